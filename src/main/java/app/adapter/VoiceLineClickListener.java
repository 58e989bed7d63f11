package app.adapter;

import android.view.View;

import app.model.VoiceLine;

/**
 * Plays the captured line through adapter.player, read at click time, so a replaced player
 * applies to bound rows.
 */
public final class VoiceLineClickListener implements View.OnClickListener {
    public final VoiceLineAdapter adapter;
    public final VoiceLine line;

    public VoiceLineClickListener(VoiceLineAdapter adapter, VoiceLine line) {
        this.adapter = adapter;
        this.line = line;
    }

    @Override
    public final void onClick(View view) {
        adapter.player.play(line);
    }
}
