/*
 * Robolectric tests for the hero grid on the main screen. One checks that every hero gets a card
 * in name order, that the column count comes from the screen width, and that the title is set. The
 * other presses the role buttons and reads the adapter's list directly to check both the order and
 * each hero's isVisible flag, and it reads each button's background colour to see which button is
 * active.
 */
package com.telvenor.owsoundboard;

import static com.telvenor.owsoundboard.HeroSoundboardTest.laidOut;
import static com.telvenor.owsoundboard.HeroSoundboardTest.row;
import static com.telvenor.owsoundboard.HeroSoundboardTest.text;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import android.graphics.drawable.ColorDrawable;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.HeroAdapter;
import app.model.Hero;

import com.telvenor.owsoundboard.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityTest {

    @Test
    public void showsACardForEachHeroOrderedByName() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView grid = laidOut(activity.findViewById(R.id.heroes_recycler_view));

        // There are six heroes, ordered by display name, and card text is read from the laid-out
        // rows.
        String[] names = {"Granite", "Halvard", "Kestrel", "Mirelle", "Solace", "Vesper"};
        assertEquals(names.length, grid.getAdapter().getItemCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], text(row(grid, i), R.id.hero_name));
        }
        // 720 px at density 2 over 90dp images: 4 columns
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // The activity title must be "Heroes".
        assertEquals("Heroes", activity.getTitle().toString());
    }

    @Test
    public void roleButtonPutsThatRoleFirstAndDimsTheRest() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView grid = activity.findViewById(R.id.heroes_recycler_view);

        // Tank reorders rather than filters: halvard and vesper move first and stay visible, and
        // the other four keep name order with isVisible false, so six entries remain.
        activity.findViewById(R.id.sort_tank).performClick();
        assertEquals("[halvard true, vesper true, granite false, kestrel false, mirelle false, solace false]",
                shown((HeroAdapter) grid.getAdapter()));
        // getColor resolves the colour resources to ARGB ints, which can be compared with each
        // button's background colour.
        int active = activity.getColor(R.color.active_button_bg);
        int inactive = activity.getColor(R.color.inactive_button_bg);
        assertEquals(active, background(activity.findViewById(R.id.sort_tank)));
        assertEquals(inactive, background(activity.findViewById(R.id.sort_all)));
        assertEquals(inactive, background(activity.findViewById(R.id.sort_damage)));
        assertEquals(inactive, background(activity.findViewById(R.id.sort_support)));

        // All restores the plain name order with every hero visible, and it moves the active
        // colour back to its own button.
        activity.findViewById(R.id.sort_all).performClick();
        assertEquals("[granite true, halvard true, kestrel true, mirelle true, solace true, vesper true]",
                shown((HeroAdapter) grid.getAdapter()));
        assertEquals(active, background(activity.findViewById(R.id.sort_all)));
        assertEquals(inactive, background(activity.findViewById(R.id.sort_tank)));
    }

    private static String shown(HeroAdapter adapter) {
        List<String> shown = new ArrayList<>();
        // Reads adapter.heroes rather than the rendered rows, so these checks need no layout and
        // see the adapter's own list order.
        for (Hero hero : adapter.heroes) {
            shown.add(hero.key + " " + hero.isVisible);
        }
        return shown.toString();
    }

    private static int background(Button button) {
        // Throws ClassCastException if a button's background is not a ColorDrawable.
        return ((ColorDrawable) button.getBackground()).getColor();
    }
}
