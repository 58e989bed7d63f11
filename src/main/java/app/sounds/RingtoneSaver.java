/*
 * Turns a bundled raw voice line into the default ringtone, notification or alarm sound. It
 * registers an audio row in MediaStore, fills that row with the sound's bytes through
 * copyRawToUri, and points RingtoneManager at it. From Android 10 on, the row is inserted first
 * and the bytes are written through its URI. Earlier versions write a file under a package-named
 * folder on external storage and register that file by its path.
 */
package app.sounds;

import android.content.ContentValues;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import app.model.VoiceLine;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class RingtoneSaver {

    public static boolean saveAsRingtone(Context context, int type, VoiceLine line) {
        // Keeps the first character as written and lowercases the rest, so "GOOD_DAY" becomes
        // "Good_day". An empty voiceKey makes substring throw.
        String title = line.voiceKey.substring(0, 1) + line.voiceKey.substring(1).toLowerCase();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(MediaStore.MediaColumns.TITLE, title);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, title);

        // Only the flag that matches the type is set; any other type value adds no flag.
        switch (type) {
            case RingtoneManager.TYPE_ALARM:
                values.put(MediaStore.Audio.AudioColumns.IS_ALARM, true);
                break;
            case RingtoneManager.TYPE_NOTIFICATION:
                values.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, true);
                break;
            case RingtoneManager.TYPE_RINGTONE:
                values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, true);
                break;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {


            // The row must exist first because the URI it returns is where the bytes are written.
            Uri insertUri = context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            copyRawToUri(context, line, insertUri);
            RingtoneManager.setActualDefaultRingtoneUri(context, type, insertUri);

        } else {
            File directory = new File(Environment.getExternalStorageDirectory(), context.getPackageName());
            if (!directory.exists()) {
                directory.mkdirs();
            }
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + context.getPackageName();
            File file = new File(path + "/", line.soundFile);
            copyRawToUri(context, line, Uri.fromFile(file));

            values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
            Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
            // Deleting any earlier row for this path stops repeated saves from piling up duplicate
            // entries.
            context.getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=\"" + file.getAbsolutePath() + "\"", null);

            Uri newUri = context.getContentResolver().insert(uri, values);
            RingtoneManager.setActualDefaultRingtoneUri(context, type, newUri);
        }
        Toast.makeText(context, "Done!", Toast.LENGTH_LONG).show();
        return true;
    }

    /**
     * Resolves the raw resource named by soundFile and copies it in 1024-byte chunks.
     * Try-with-resources closes both streams, and an IOException is logged and rethrown unchecked.
     */
    public static void copyRawToUri(Context context, VoiceLine line, Uri uri) {
        int id = context.getResources().getIdentifier(line.soundFile, "raw", context.getPackageName());

        try (OutputStream out = context.getContentResolver().openOutputStream(uri);
             BufferedInputStream in = new BufferedInputStream(context.getResources().openRawResource(id))) {
            int len;
            byte[] buffer = new byte[1024];
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            Log.e("RingtoneHelper", "IOException: " + e.getMessage());
            throw new RuntimeException(e.getMessage());
        }
    }

}
