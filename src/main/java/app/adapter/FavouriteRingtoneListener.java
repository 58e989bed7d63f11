/*
 * Handles the "Set as ringtone" context-menu item for a favourites row, saving that row's voice
 * line as the phone ringtone.
 */
package app.adapter;

import android.app.Activity;
import android.media.RingtoneManager;
import android.view.MenuItem;

import app.sounds.RingtoneSaver;
import app.model.VoiceLine;
import app.util.Utils;

public final class FavouriteRingtoneListener implements MenuItem.OnMenuItemClickListener {
    public final FavouriteAdapter.FavouriteViewHolder holder;

    public FavouriteRingtoneListener(FavouriteAdapter.FavouriteViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        FavouriteAdapter.FavouriteViewHolder viewHolder = this.holder;
        Activity activity = viewHolder.activity;
        VoiceLine line = viewHolder.voiceLine;

        // Returns false without saving when Utils.canWriteSettings denies the activity, leaving
        // the menu click unconsumed.
        if (!Utils.canWriteSettings(activity)) {
            return false;
        }

        RingtoneSaver.saveAsRingtone(activity, RingtoneManager.TYPE_RINGTONE, line);
        return true;
    }
}
