/*
 * Robolectric tests for the long-press menu on voice-line rows, which saves a sound as the default
 * ringtone, notification or alarm. A context menu is built by hand from a laid-out row, an item is
 * run, and then the default URI from RingtoneManager, the media store row and the copied bytes are
 * checked. The last test denies the write-settings right and expects nothing saved and the grant
 * screen requested.
 */
package com.telvenor.owsoundboard;

import static com.telvenor.owsoundboard.HeroSoundboardTest.laidOut;
import static com.telvenor.owsoundboard.HeroSoundboardTest.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.telvenor.owsoundboard.activity.Favourites;
import com.telvenor.owsoundboard.activity.HeroSoundboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RingtoneTest {

    /** The context menu that a long press on a row of the screen's voice-line list opens. */
    static ContextMenuBuilder menuOfRow(Activity screen, int position) {
        // ContextMenuBuilder is a hidden framework class, and createContextMenu has the row fill
        // it through its own context-menu listener.
        ContextMenuBuilder menu = new ContextMenuBuilder(screen);
        row(laidOut(screen.findViewById(R.id.voice_lines_recyclerview)), position).createContextMenu(menu);
        return menu;
    }

    static HeroSoundboard halvard() {
        return Robolectric.buildActivity(HeroSoundboard.class, HeroSoundboardTest.soundboardOf("halvard")).setup().get();
    }

    @Test
    public void setAsNotificationSavesTheSoundAsTheDefault() throws Exception {
        HeroSoundboard board = halvard();
        // Halvard's row 1 is too_slow, and the menu items are ringtone, notification and alarm at
        // indices 0, 1 and 2.
        ContextMenuBuilder menu = menuOfRow(board, 1);
        assertEquals("Set as ringtone", menu.getItem(0).getTitle());
        assertEquals("Set as alarm", menu.getItem(2).getTitle());

        assertEquals("Set as notification", menu.getItem(1).getTitle());
        // performIdentifierAction returns true only when an item with that id ran.
        assertTrue(menu.performIdentifierAction(menu.getItem(1).getItemId(), 0));

        Uri saved = RingtoneManager.getActualDefaultRingtoneUri(board, RingtoneManager.TYPE_NOTIFICATION);
        try (Cursor row = board.getContentResolver().query(saved, new String[] {
                MediaStore.MediaColumns.TITLE, MediaStore.Audio.AudioColumns.IS_NOTIFICATION}, null, null, null)) {
            assertTrue(row.moveToFirst());
            // The saved title is the line's name tag without the hero prefix, and the flag column
            // marks it as a notification.
            assertEquals("too_slow", row.getString(0));
            assertEquals(1, row.getInt(1));
        }
        try (InputStream copy = board.getContentResolver().openInputStream(saved);
             InputStream raw = board.getResources().openRawResource(R.raw.halvard_too_slow)) {
            // The stored copy must match the raw resource byte for byte.
            assertArrayEquals(raw.readAllBytes(), copy.readAllBytes());
        }
        assertEquals("Done!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setAsAlarmFromAFavouritesRow() {
        // Starring nightfall makes it the only favourite, so it sits at row 0.
        FavouritesTest.star("vesper_nightfall", "hero_vesper", "type_ultimate", "name_nightfall");
        Favourites favourites = Robolectric.setupActivity(Favourites.class);
        ContextMenuBuilder menu = menuOfRow(favourites, 0);
        assertEquals("Set as alarm", menu.getItem(2).getTitle());
        assertTrue(menu.performIdentifierAction(menu.getItem(2).getItemId(), 0));

        Uri saved = RingtoneManager.getActualDefaultRingtoneUri(favourites, RingtoneManager.TYPE_ALARM);
        try (Cursor row = favourites.getContentResolver().query(saved,
                new String[] {MediaStore.Audio.AudioColumns.IS_ALARM}, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals(1, row.getInt(0));
        }
    }

    @Test
    public void withoutTheRightToWriteSettingsNothingIsSaved() {
        HeroSoundboard board = halvard();
        // Denying the write-settings app op makes Settings.System.canWrite report false, so
        // Utils.canWriteSettings opens the grant screen and returns false.
        shadowOf(board.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), board.getPackageName(), AppOpsManager.MODE_ERRORED);

        assertFalse(menuOfRow(board, 1).performIdentifierAction(1, 0));

        // With the right missing, no default ringtone is set and no audio row is added to external
        // storage.
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(board, RingtoneManager.TYPE_RINGTONE));
        try (Cursor rows = board.getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(0, rows.getCount());
        }
        Intent asked = shadowOf(board).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, asked.getAction());
        // The grant screen is asked for this app's own package, as Utils.canWriteSettings builds
        // the data URI.
        assertEquals("package:com.telvenor.owsoundboard", asked.getDataString());
    }
}
