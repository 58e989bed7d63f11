package app.adapter;

import android.view.View;

import app.model.VoiceLine;

/**
 * Plays the captured line through adapter.player, read at click time, so replacing the adapter's
 * player also affects rows already bound.
 */
public final class FavouriteClickListener implements View.OnClickListener {
    public final FavouriteAdapter adapter;
    public final VoiceLine line;

    public FavouriteClickListener(FavouriteAdapter adapter, VoiceLine line) {
        this.adapter = adapter;
        this.line = line;
    }

    @Override
    public final void onClick(View view) {
        adapter.player.play(line);
    }
}
