package com.telvenor.owsoundboard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.b.b.a.e.a.aq;
import c.b.b.a.e.a.cr;
import c.b.b.a.e.a.g10;
import c.b.b.a.e.a.kr;
import c.b.b.a.e.a.l10;
import c.b.b.a.e.a.ln;
import c.b.b.a.e.a.xa0;
import c.b.b.a.e.a.xp;
import c.b.b.a.e.a.yp;
import c.b.b.a.e.a.zp;
import app.adapter.HeroAdapter;
import app.json.JsonReader;
import app.model.Hero;
import app.sort.IdComparator;
import app.sort.NoOpListener;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telvenor.owsoundboard.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Hero grid with role filters. heroes.json maps each hero key to its role.
 */
public class MainActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    public static final int ALL_FILTER = 0;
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
            // Resources are found by naming convention: key "abc" needs drawable abc_portrait and
            // string abc_name. A missing drawable leaves portraitRes at 0, and a missing string
            // makes getString throw.
            String portraitResName = entry.getKey() + "_portrait";
            int portraitRes = getResources().getIdentifier(portraitResName, "drawable", getPackageName());
            String role = (String) entry.getValue();
            String heroNameResName = entry.getKey() + "_name";
            String heroName = getString(getResources().getIdentifier(heroNameResName, "string", getPackageName()));

            Hero hero = new Hero(id, heroName, portraitRes, role, true);
            heroes.add(hero);
        }

        // The order of the JSON keys is not relied on. The list is put into IdComparator order
        // before the first grid is built.
        Collections.sort(heroes, IdComparator.INSTANCE);

        setupHeroGrid();

        // sortHeroes compares these tags with the filter and with hero roles, so each tag must be
        // "all" or a role string used in heroes.json.
        sortButtons = new ArrayList<>();
        sortButtons.add(findViewById(R.id.sort_all));
        sortButtons.add(findViewById(R.id.sort_tank));
        sortButtons.add(findViewById(R.id.sort_damage));
        sortButtons.add(findViewById(R.id.sort_support));

        bottomNav = findViewById(R.id.nav_view);
        bottomNav.setOnNavigationItemSelectedListener(this);

        // Initialise the Mobile Ads SDK
        NoOpListener listener = NoOpListener.INSTANCE;
        aq settingManager = aq.a();
        // Flags e and f are read and set here under the lock on c_4. If e is already set, the
        // listener is only queued on b_4. If f is set, it is called at once with c(). Otherwise e
        // is set first, so later calls only queue.
        synchronized (settingManager.c_4) {
            if (settingManager.e) {
                aq.a().b_4.add(listener);
            } else if (settingManager.f) {
                listener.a(settingManager.c());
            } else {
                settingManager.e = true;
                aq.a().b_4.add(listener);
                try {
                    if (g10.a == null) {
                        g10.a = new g10();
                    }
                    g10.a.a(this, null);
                    settingManager.d(this);
                    settingManager.d.c1(new zp(settingManager));
                    settingManager.d.o0(new l10());
                    settingManager.d.b();
                    settingManager.d.j0(null, new c.b.b.a.c.b_2<>(null));
                    Objects.requireNonNull(settingManager.g);
                    Objects.requireNonNull(settingManager.g);
                    kr.a(this);
                    cr<Boolean> initFlag = kr.c3;
                    if (!ln.a.d.a(initFlag).booleanValue() && !settingManager.b().endsWith("0")) {
                        c.b.b.a.b.l.a_2.h2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.h = new yp(settingManager);
                        xa0.a.post(new xp(settingManager, listener));
                    }
                } catch (RemoteException e) {
                    c.b.b.a.b.l.a_2.z2("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        bottomNav.getMenu().findItem(R.id.navigation_home).setChecked(true);
    }

    /**
     * The tag is "all" or a role. Matching heroes keep their relative order at the front. The rest
     * are sorted by IdComparator and follow, hidden. "all" restores full IdComparator order and
     * shows every hero.
     */
    public void sortHeroes(View view) {
        String filter = view.getTag().toString();
        List<Hero> heroesSorted = new ArrayList<>(heroes.size());
        List<Hero> heroesNotVisible = new ArrayList<>(heroes.size());

        if (filter.equals("all")) {
            Collections.sort(heroes, IdComparator.INSTANCE);
            for(Hero hero : heroes) {
                hero.isVisible = true;
            }
        } else {
            for (Hero hero : heroes) {
                if (hero.role.equals(filter)) {
                    heroesSorted.add(hero);
                    hero.isVisible = true;
                } else {
                    heroesNotVisible.add(hero);
                    hero.isVisible = false;
                }
            }

            // The field now refers to a new list, so setupHeroGrid must run afterwards to hand it
            // to a new adapter.
            heroes = heroesSorted;

            // Sort the not visible heroes and move them to the back of the grid
            Collections.sort(heroesNotVisible, IdComparator.INSTANCE);
            heroes.addAll(heroesNotVisible);

        }

        setupHeroGrid();
        // Exactly the buttons whose tag equals the filter are drawn as active.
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

        int imageSizePx = c.b.b.b.a_2.a(this);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int dpWidth = displayMetrics.widthPixels;
        // Width in pixels is divided by the image size, e.g. 1080 / 270 gives 4 columns. The image
        // size must not exceed the width, because a result of 0 makes GridLayoutManager throw.
        int columnNumber = dpWidth / imageSizePx;
        recyclerView.setLayoutManager(new GridLayoutManager(this, columnNumber));

        // A new adapter is built on every call, so it always shows the current list and its
        // isVisible flags.
        HeroAdapter mAdapter = new HeroAdapter(this, heroes);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.navigation_favourites) {
            Intent intent = new Intent(this, Favourites.class);
            startActivity(intent);
        }

        // Returning true shows the tapped item as selected, including home, which starts nothing.
        return true;
    }
}
