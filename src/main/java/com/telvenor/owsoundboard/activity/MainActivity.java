/*
 * Home activity that builds the hero grid. onCreate reads the "heroes" asset, where each key is a
 * hero id and each value its role. It looks up the "<id>_portrait" drawable and "<id>_name" string
 * by name, sorts the Hero list with NameComparator and shows it. sortHeroes takes a view whose tag
 * names the filter, reorders and hides heroes, rebuilds the grid through setupHeroGrid and
 * highlights the sort buttons whose tag matches. The bottom navigation opens Favourites.
 */
package com.telvenor.owsoundboard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.HeroAdapter;
import app.json.JsonReader;
import app.model.Hero;
import app.sort.NameComparator;
import app.sort.NoOpListener;
import app.util.Utils;

import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telvenor.owsoundboard.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MainActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    public List<Hero> heroes;
    public BottomNavigationView bottomNav;
    public List<Button> sortButtons;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setTitle(R.string.title_activity_heroes);

        heroes = new ArrayList<>();

        Map<String, Object> jsonMapping = JsonReader.loadFromAssets(this, "heroes");

        for (Map.Entry<String, Object> entry : jsonMapping.entrySet()) {
            String id = entry.getKey();
            String portraitResName = entry.getKey() + "_portrait";
            // getIdentifier returns 0 when no drawable has that name, and the Hero then keeps 0 as
            // its portrait id.
            int portraitRes = getResources().getIdentifier(portraitResName, "drawable", getPackageName());
            // The cast assumes every value is a string role. A nested object would arrive as a Map
            // and throw ClassCastException.
            String role = (String) entry.getValue();
            String heroNameResName = entry.getKey() + "_name";
            // An id of 0 from a missing "<id>_name" string makes getString throw
            // Resources.NotFoundException, so every key needs a matching string resource.
            String heroName = getString(getResources().getIdentifier(heroNameResName, "string", getPackageName()));

            Hero hero = new Hero(id, heroName, portraitRes, role, true);
            heroes.add(hero);
        }

        // The order of the JSON keys is not relied on. The list is put into NameComparator order
        // before the first grid is built.
        Collections.sort(heroes, NameComparator.INSTANCE);

        setupHeroGrid();

        // List order does not matter: buttons are matched to the filter by tag, not by position.
        sortButtons = new ArrayList<>();
        sortButtons.add(findViewById(R.id.sort_all));
        sortButtons.add(findViewById(R.id.sort_tank));
        sortButtons.add(findViewById(R.id.sort_damage));
        sortButtons.add(findViewById(R.id.sort_support));

        bottomNav = findViewById(R.id.nav_view);
        bottomNav.setOnNavigationItemSelectedListener(this);

        // Initialise the Mobile Ads SDK
        NoOpListener listener = NoOpListener.INSTANCE;
        MobileAds.initialize(this, listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs again on returning from Favourites, so the home tab is re-selected.
        bottomNav.getMenu().findItem(R.id.navigation_home).setChecked(true);
    }

    /**
     * The tag is "all" or a role. Matching heroes keep their relative order at the front. The rest
     * are sorted by NameComparator and follow, hidden. "all" restores full NameComparator order and
     * shows every hero.
     */
    public void sortHeroes(View view) {
        String filter = view.getTag().toString();
        List<Hero> heroesSorted = new ArrayList<>(heroes.size());
        List<Hero> heroesNotVisible = new ArrayList<>(heroes.size());

        if (filter.equals("all")) {
            Collections.sort(heroes, NameComparator.INSTANCE);
            for(Hero hero : heroes) {
                hero.isVisible = true;
            }
        } else {
            // Example: with [A(tank), B(damage), C(tank)] in name order, filter "tank" gives
            // visible [A, C] followed by hidden [B], so heroes becomes [A, C, B]. A later "all"
            // sorts back to [A, B, C].
            for (Hero hero : heroes) {
                if (hero.role.equals(filter)) {
                    heroesSorted.add(hero);
                    hero.isVisible = true;
                } else {
                    heroesNotVisible.add(hero);
                    hero.isVisible = false;
                }
            }

            // heroes now points at a new list instead of being edited in place. The grid only
            // shows it because setupHeroGrid below builds a fresh adapter over this reference.
            heroes = heroesSorted;

            // Sort the not visible heroes and move them to the back of the grid
            Collections.sort(heroesNotVisible, NameComparator.INSTANCE);
            heroes.addAll(heroesNotVisible);

        }

        setupHeroGrid();
        // A button is highlighted only when its tag equals the filter string exactly, so button
        // tags and role values in the asset must match.
        for (Button button : sortButtons) {
            if (button.getTag().toString().equals(filter)) {
                button.setBackgroundColor(getResources().getColor(R.color.active_button_bg));
            } else {
                button.setBackgroundColor(getResources().getColor(R.color.inactive_button_bg));
            }
        }
    }

    public final void setupHeroGrid() {
        RecyclerView recyclerView = findViewById(R.id.heroes_recycler_view);
        recyclerView.setHasFixedSize(true);

        int imageSizePx = Utils.getImageSize(this);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        // Integer division drops the remainder: a 1080 px width with 300 px images gives 3
        // columns. An image wider than the screen gives 0, which GridLayoutManager rejects with an
        // IllegalArgumentException.
        int columnNumber = widthPixels / imageSizePx;
        recyclerView.setLayoutManager(new GridLayoutManager(this, columnNumber));

        // A new adapter on each call picks up the current heroes reference and each hero's
        // isVisible flag.
        HeroAdapter mAdapter = new HeroAdapter(this, heroes);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.navigation_favourites) {
            Intent intent = new Intent(this, Favourites.class);
            startActivity(intent);
        }

        // Returning true selects the tapped item, and home starts nothing because it is this
        // activity.
        return true;
    }
}
