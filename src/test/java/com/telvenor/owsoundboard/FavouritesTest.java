/*
 * Robolectric tests for the favourites screen and SoundRepository. They seed the app's preference
 * file with starred lines, each keyed by sound-file name and holding a set of prefixed tags
 * (hero_, type_, name_), then check what Favourites lists, plays and removes, how the bottom bar
 * switches screens, and how stored entries become VoiceLine objects and icons. The store and star
 * helpers are shared with HeroSoundboardTest and RingtoneTest, and the row, text and laidOut
 * helpers come from HeroSoundboardTest.
 */
package com.telvenor.owsoundboard;

import static com.telvenor.owsoundboard.HeroSoundboardTest.laidOut;
import static com.telvenor.owsoundboard.HeroSoundboardTest.row;
import static com.telvenor.owsoundboard.HeroSoundboardTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.recyclerview.widget.RecyclerView;

import app.model.VoiceLine;
import app.sounds.SoundRepository;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telvenor.owsoundboard.activity.Favourites;
import com.telvenor.owsoundboard.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FavouritesTest {

    /**
     * Opens the same file name and mode that the app's screens use, so entries written here are
     * the ones those screens read.
     */
    static SharedPreferences store() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
    }

    static void star(String soundFile, String... tags) {
        // commit() writes synchronously, so an activity started right after sees the entry, and
        // Set.of throws if a tag repeats or is null.
        store().edit().putStringSet(soundFile, Set.of(tags)).commit();
    }

    static List<String> shown(RecyclerView list) {
        List<String> shown = new ArrayList<>();
        // row() needs view holders, so the list must have been laid out first, otherwise
        // findViewHolderForAdapterPosition gives null and this throws.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            shown.add(text(row(list, i), R.id.voice_line_name));
        }
        return shown;
    }

    @Test
    public void listsStarredLinesSortedAndTheStarRemovesOne() {
        // The entries are seeded in no particular order, and the expected list puts granite's
        // lines before vesper's and granite's greeting before its ultimate, with each name shown
        // in upper case.
        star("vesper_lights_out", "hero_vesper", "type_taunt", "name_lights_out");
        star("granite_rockslide", "hero_granite", "type_ultimate", "name_rockslide");
        star("granite_well_met", "hero_granite", "type_greeting", "name_well_met");
        // MediaInfo(250, 0) gives every source a 250 ms duration and no preparation delay, and
        // without a provider the shadow player has no info for the source and fails.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(250, 0));
        Favourites favourites = Robolectric.setupActivity(Favourites.class);
        RecyclerView list = laidOut(favourites.findViewById(R.id.voice_lines_recyclerview));
        assertEquals(List.of("WELL_MET", "ROCKSLIDE", "LIGHTS_OUT"), shown(list));

        // Row 1 is ROCKSLIDE, so the click has to load that raw resource into the activity's
        // player.
        row(list, 1).performClick();
        assertEquals(R.raw.granite_rockslide, shadowOf(favourites.player.mediaPlayer).getSourceResId());

        // Row 0 is WELL_MET. Laying out again rebinds the rows after the adapter change, and the
        // key set afterwards shows that removal deletes the preference key instead of leaving an
        // empty set.
        row(list, 0).findViewById(R.id.btn_favourite).performClick();
        laidOut(list);
        assertEquals(List.of("ROCKSLIDE", "LIGHTS_OUT"), shown(list));
        assertEquals(Set.of("granite_rockslide", "vesper_lights_out"), store().getAll().keySet());
    }

    @Test
    public void noFavouritesGiveAnEmptyList() {
        // This test relies on the store being empty when it starts, and it needs no layout because
        // it only checks the item count.
        Favourites favourites = Robolectric.setupActivity(Favourites.class);
        RecyclerView list = favourites.findViewById(R.id.voice_lines_recyclerview);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void bottomBarItemsOpenTheOtherScreen() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        BottomNavigationView bar = main.findViewById(R.id.nav_view);
        assertTrue(bar.getMenu().findItem(R.id.navigation_home).isChecked());
        bar.findViewById(R.id.navigation_favourites).performClick();
        // getNextStartedActivity only records the intent and launches nothing, so the reverse
        // direction is checked by setting up Favourites directly.
        assertEquals(Favourites.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Favourites favourites = Robolectric.setupActivity(Favourites.class);
        bar = favourites.findViewById(R.id.nav_view);
        assertTrue(bar.getMenu().findItem(R.id.navigation_favourites).isChecked());
        bar.findViewById(R.id.navigation_home).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(favourites).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storedEntriesMissingTagsReadAsEmptyFields() {
        // Only a hero tag is stored, so the missing type and name must come back as empty strings,
        // in VoiceLine's order of name, hero, type, file.
        star("odd_sound", "hero_solace");
        List<VoiceLine> sounds = new SoundRepository(RuntimeEnvironment.getApplication()).getSounds();
        assertEquals(new VoiceLine("", "solace", "", "odd_sound"), sounds.get(0));
    }

    @Test
    public void iconsComeFromTheCategoryAndUltimatesFromTheHero() {
        SoundRepository repository = new SoundRepository(RuntimeEnvironment.getApplication());
        // An ultimate takes the hero's own drawable, another type takes the shared drawable named
        // after that type, and an empty type gives null.
        assertEquals(R.drawable.vesper_ultimate, shadowOf(repository.getIcon(
                new VoiceLine("nightfall", "vesper", "ultimate", "vesper_nightfall"))).getCreatedFromResId());
        assertEquals(R.drawable.taunt, shadowOf(repository.getIcon(
                new VoiceLine("too_slow", "halvard", "taunt", "halvard_too_slow"))).getCreatedFromResId());
        assertNull(repository.getIcon(new VoiceLine("odd", "solace", "", "odd_sound")));
    }
}
