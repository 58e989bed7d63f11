/*
 * Robolectric tests for the hero soundboard screen, plus helpers that the other tests reuse:
 * laidOut forces a layout so that rows exist, row and text read a bound row, and soundboardOf
 * builds the intent that opens one hero's board. The tests follow a hero card into its board, play
 * a row's sound until the screen stops, and star and unstar a line through the shared preference
 * file.
 */
package com.telvenor.owsoundboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvenor.owsoundboard.activity.HeroSoundboard;
import com.telvenor.owsoundboard.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HeroSoundboardTest {

    static RecyclerView laidOut(RecyclerView list) {
        // measure(0, 0) passes unspecified specs, and the layout then gives 720 by 1280 px, which
        // is the configured 360 by 640 dp at xhdpi density 2, so every row gets a view holder.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        return list;
    }

    static View row(RecyclerView list, int position) {
        // Gives a null view holder, and so throws, for a position that has not been laid out.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static Intent soundboardOf(String hero) {
        // Uses the same extra key that the main screen puts on the intent for a hero card, as the
        // first test checks.
        return new Intent().putExtra("hero_name", hero);
    }

    @Test
    public void heroCardOpensItsSoundboardListingTheMapping() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView grid = laidOut(main.findViewById(R.id.heroes_recycler_view));
        // Card 0 is granite because the grid lists heroes by name.
        row(grid, 0).performClick();

        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(HeroSoundboard.class.getName(), started.getComponent().getClassName());
        assertEquals("granite", started.getStringExtra("hero_name"));

        // The recorded intent is passed to the board, so it gets exactly the extra the main screen
        // sent.
        HeroSoundboard board = Robolectric.buildActivity(HeroSoundboard.class, started).setup().get();
        RecyclerView lines = laidOut(board.findViewById(R.id.voice_lines_recyclerview));
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < lines.getAdapter().getItemCount(); i++) {
            View row = row(lines, i);
            shown.add(text(row, R.id.voice_line_name) + "/" + text(row, R.id.event_name));
        }
        // granite's two greetings come before its ultimate, each shown as name/event.
        assertEquals("[WELL_MET/GREETING, STAND_FAST/GREETING, ROCKSLIDE/ULTIMATE]", shown.toString());

        // The up arrow has to finish the board rather than start another activity.
        shadowOf(board).clickMenuItem(android.R.id.home);
        assertTrue(board.isFinishing());
    }

    @Test
    public void tappingARowPlaysItsSoundUntilTheScreenStops() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(250, 0));
        ActivityController<HeroSoundboard> controller =
                Robolectric.buildActivity(HeroSoundboard.class, soundboardOf("kestrel")).setup();
        HeroSoundboard board = controller.get();
        RecyclerView lines = laidOut(board.findViewById(R.id.voice_lines_recyclerview));

        // The click goes to voice_line_layout inside the row, and kestrel's row 1 is talons_out.
        row(lines, 1).findViewById(R.id.voice_line_layout).performClick();
        MediaPlayer player = board.player.mediaPlayer;
        assertEquals(R.raw.kestrel_talons_out, shadowOf(player).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());

        // Pausing and stopping must release the player to its END state and clear the field, so
        // the next tap creates a fresh player.
        controller.pause().stop();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertNull(board.player.mediaPlayer);
    }

    @Test
    public void starStoresTheLineAndASecondTapRemovesIt() {
        HeroSoundboard board = Robolectric.buildActivity(HeroSoundboard.class, soundboardOf("vesper")).setup().get();
        RecyclerView lines = laidOut(board.findViewById(R.id.voice_lines_recyclerview));
        SharedPreferences favourites = FavouritesTest.store();
        // Row 2 of vesper's board is nightfall.
        View star = row(lines, 2).findViewById(R.id.btn_favourite);

        star.performClick();
        Set<String> stored = favourites.getStringSet("vesper_nightfall", null);
        // The first tap stores the three prefixed tags under the sound-file key and turns the star
        // yellow, and the second tap deletes the key and turns it white.
        assertEquals(new HashSet<>(List.of("hero_vesper", "type_ultimate", "name_nightfall")), stored);
        assertEquals(R.drawable.star_yellow, shadowOf(((ImageButton) star).getDrawable()).getCreatedFromResId());

        star.performClick();
        assertFalse(favourites.contains("vesper_nightfall"));
        assertEquals(R.drawable.star_white, shadowOf(((ImageButton) star).getDrawable()).getCreatedFromResId());
    }
}
