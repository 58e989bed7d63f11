/*
 * Plays a voice line's raw resource with a new MediaPlayer on each call.
 */
package app.sounds;

import android.content.Context;
import android.media.MediaPlayer;

import app.model.VoiceLine;

public class SoundPlayer {
    public Context context;

    public MediaPlayer mediaPlayer;

    public SoundPlayer(Context context) {
        this.context = context;
    }

    public void play(VoiceLine sound) {
        int soundID = context.getResources().getIdentifier(sound.soundFile, "raw", context.getPackageName());
        mediaPlayer = MediaPlayer.create(context, soundID);
        mediaPlayer.start();
        // The player releases itself when playback completes. The field holds only the most recent
        // player and is replaced on each play call.
        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
    }


}
