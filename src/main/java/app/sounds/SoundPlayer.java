package app.sounds;

import android.content.Context;
import android.media.MediaPlayer;

import app.model.VoiceLine;

public class SoundPlayer {
    public Context context;

    public MediaPlayer player;

    public SoundPlayer(Context context) {
        this.context = context;
    }

    public void play(VoiceLine sound) {
        int soundID = context.getResources().getIdentifier(sound.soundFile, "raw", context.getPackageName());
        player = MediaPlayer.create(context, soundID);
        player.start();
        // Each call creates a new player; the completion listener releases it once playback ends.
        player.setOnCompletionListener(MediaPlayer::release);
    }


}
