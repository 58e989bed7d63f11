/*
 * Toggles a line's favourite state from the main voice-line list, then redraws the row's star from
 * the repository's updated contents. Adding is done by writing a preference entry directly rather
 * than through a repository method.
 */
package app.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import app.sounds.SoundRepository;
import app.model.VoiceLine;

import com.telvenor.owsoundboard.R;

import java.util.LinkedHashSet;
import java.util.Set;

public final class FavouriteToggleListener implements View.OnClickListener {
    public final VoiceLineAdapter adapter;
    public final VoiceLineAdapter.VoiceLineViewHolder holder;
    public final VoiceLine line;

    public FavouriteToggleListener(VoiceLineAdapter adapter, VoiceLineAdapter.VoiceLineViewHolder holder, VoiceLine line) {
        this.adapter = adapter;
        this.holder = holder;
        this.line = line;
    }

    @Override
    public final void onClick(View view) {
        VoiceLineAdapter adapter = this.adapter;
        VoiceLineAdapter.VoiceLineViewHolder holder = this.holder;
        VoiceLine target = this.line;

        SoundRepository favourites = adapter.favourites;
        // A line already in the repository is deleted; otherwise it is added as a string set keyed
        // by its sound file name.
        if (favourites.getSounds().contains(target)) {
            favourites.deleteSound(target);
        } else {
            SoundRepository repo = adapter.favourites;
            Context context = repo.context;
            SharedPreferences pref = context.getSharedPreferences(
                    context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            // For heroName "ana", category "voice_line" and voiceKey "hello", the stored set is
            // hero_ana, type_voice_line and name_hello.
            Set<String> attributes = new LinkedHashSet<>();
            attributes.add("hero_" + target.heroName);
            attributes.add("type_" + target.category);
            attributes.add("name_" + target.voiceKey);
            editor.putStringSet(target.soundFile, attributes);
            editor.apply();
            // apply() updates the in-memory preferences at once, and the repository's sounds field
            // is cleared here before the getSounds() read below that picks the star.
            repo.sounds = null;
        }

        SoundRepository favs = adapter.favourites;
        boolean isFavourite = favs.getSounds().contains(target);

        if (isFavourite) {
            holder.favouriteButton.setImageResource(R.drawable.star_yellow);
        } else {
            holder.favouriteButton.setImageResource(R.drawable.star_white);
        }
    }
}
