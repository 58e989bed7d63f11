/*
 * Activity that lists the voice lines returned by the repository's getSounds() in a vertical
 * RecyclerView. One SoundPlayer and one SoundRepository are created here and handed, with the list
 * and the activity, to a FavouriteAdapter, so the adapter plays through this activity's player.
 * onStop releases that player's MediaPlayer. The bottom navigation opens MainActivity for the home
 * item.
 */
package com.telvenor.owsoundboard.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.sounds.SoundPlayer;
import app.sounds.SoundRepository;
import app.adapter.FavouriteAdapter;
import app.model.VoiceLine;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telvenor.owsoundboard.R;

import java.util.List;

public class Favourites extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    public BottomNavigationView navigationView;
    public SoundPlayer player;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourites);

        navigationView = findViewById(R.id.nav_view);
        navigationView.setOnNavigationItemSelectedListener(this);

        player = new SoundPlayer(this);

        RecyclerView recyclerView = findViewById(R.id.voice_lines_recyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        SoundRepository repository = new SoundRepository(this);
        List<VoiceLine> voiceLines = repository.getSounds();
        FavouriteAdapter adapter = new FavouriteAdapter(voiceLines, player, this, repository);
        recyclerView.setAdapter(adapter);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart also runs when returning from another activity, so the favourites tab is
        // re-selected after navigating back.
        navigationView.getMenu().findItem(R.id.navigation_favourites).setChecked(true);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Don't forget to release the MediaPlayer resource when the Activity is stopped
        MediaPlayer mediaPlayer = player.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Clearing the field makes the null check skip a second release if onStop runs again.
            player.mediaPlayer = null;
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.navigation_home) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }

        // Returning true for every item marks the tapped item as selected. Tapping favourites
        // itself starts nothing.
        return true;
    }
}
