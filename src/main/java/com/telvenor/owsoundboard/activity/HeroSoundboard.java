/*
 * Activity that shows one hero's voice lines. It reads the hero key from the "hero_name" extra and
 * loads "<hero>_voice_mapping.json" through JsonReader. The two-level object (category, then voice
 * key to sound file) is flattened into VoiceLine objects and passed, with a shared SoundPlayer and
 * SoundRepository, to a VoiceLineAdapter. onStop releases the player's MediaPlayer, and the Up
 * button acts like Back.
 */
package com.telvenor.owsoundboard.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.sounds.SoundPlayer;
import app.sounds.SoundRepository;
import app.adapter.VoiceLineAdapter;
import app.json.JsonReader;
import app.model.VoiceLine;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.telvenor.owsoundboard.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HeroSoundboard extends AppCompatActivity {

    public SoundPlayer player;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hero_soundboard);

        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        // If the extra is missing, heroName is null and format yields "null_voice_mapping".
        // Opening that asset fails, and loadFromAssets throws a RuntimeException.
        String heroName = intent.getStringExtra("hero_name");

        player = new SoundPlayer(this);
        SoundRepository repository = new SoundRepository(this);

        List<VoiceLine> voiceLines = new ArrayList<>();
        // For a hero key "x" this gives "x_voice_mapping", and loadFromAssets appends ".json".
        String jsonMappingFileName = String.format("%s_voice_mapping", heroName);
        Map<String, Object> jsonMapping = JsonReader.loadFromAssets(repository.context, jsonMappingFileName);

        // Lines are added category by category, in the key order of the maps built by toMap.
        for (Map.Entry<String, Object> area : jsonMapping.entrySet()) {
            String voiceLineCategory = area.getKey();
            // The unchecked cast assumes every top-level value is a JSON object, which toMap
            // turned into a Map. A string value here throws ClassCastException, and a non-string
            // sound value fails at the assignment below.
            Map<String, String> voiceCategoryMaps = (Map<String, String>) area.getValue();
            for (Map.Entry<String, String> entry : voiceCategoryMaps.entrySet()) {
                String voiceKey = entry.getKey();
                String sound = entry.getValue();

                VoiceLine voiceLine = new VoiceLine(voiceKey, heroName, voiceLineCategory, sound);
                voiceLines.add(voiceLine);
            }
        }

        RecyclerView recyclerView = findViewById(R.id.voice_lines_recyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        VoiceLineAdapter mAdapter = new VoiceLineAdapter(voiceLines, player, this, repository);
        recyclerView.setAdapter(mAdapter);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

    @Override
    public void onStop() {
        super.onStop();

        // Don't forget to release the MediaPlayer resource when the Activity is stopped
        MediaPlayer mediaPlayer = player.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Nulling the field stops a repeated onStop from releasing the same MediaPlayer twice.
            player.mediaPlayer = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:  // Respond to the action bar's Up/Home button
                // Up is handled as Back, so it returns to the activity already on the stack
                // instead of starting a new one.
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
