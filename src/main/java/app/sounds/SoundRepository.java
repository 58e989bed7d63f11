/*
 * Builds a sorted list of voice lines from the app's SharedPreferences file and caches it until a
 * deletion clears the cache. Each preference key is a sound file name, and its string-set value
 * carries hero_, type_ and name_ tags. getIcon maps a line's category to a drawable, and
 * deleteSound removes one key.
 */
package app.sounds;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;

import app.model.VoiceLine;

import com.telvenor.owsoundboard.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SoundRepository {
    public Context context;
    public List<VoiceLine> sounds;


    public SoundRepository(Context context) {
        this.context = context;
    }

    public List<VoiceLine> getSounds() {
        if (sounds == null) {
            SharedPreferences datastore = context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);

            // Assumes every stored value is a string set.
            Map<String, Set<String>> all = (Map<String, Set<String>>) datastore.getAll();
            sounds = new ArrayList<>();

            // Each stored entry maps the sound file to a set of prefixed tags (hero_, type_, name_)
            for (Map.Entry<String, Set<String>> entry : all.entrySet()) {
                // A tag missing from the set leaves its field as an empty string; if a prefix
                // repeats, the last one iterated wins.
                String heroName = "";
                String category = "";
                String voiceKey = "";
                Set<String> detailsSet = entry.getValue();
                for (String details : detailsSet) {
                    if (details.startsWith("hero_")) {
                        heroName = details.replace("hero_", "");
                    }
                    if (details.startsWith("type_")) {
                        category = details.replace("type_", "");
                    }
                    if (details.startsWith("name_")) {
                        voiceKey = details.replace("name_", "");
                    }
                }
                sounds.add(new VoiceLine(voiceKey, heroName, category, entry.getKey()));
            }
            SoundComparator soundComparator = new SoundComparator(this);
            // Sorting runs once per load, so the cached list stays ordered by hero, category and
            // key.
            Collections.sort(sounds, soundComparator);
        }
        return sounds;
    }

    public Drawable getIcon(VoiceLine item) {
        String category = item.category;
        if (category.isEmpty()) {
            return null;
        }
        // Ultimate icons are per hero: hero "max" with category "ultimate" looks up the drawable
        // "max_ultimate".
        if ("ultimate".equals(category)) {
            category = String.format("%s_%s", item.heroName, category);
        }
        int id = context.getResources().getIdentifier(category, "drawable", context.getPackageName());
        return context.getDrawable(id);
    }

    public void deleteSound(VoiceLine voiceLine) {
        SharedPreferences datastore = context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = datastore.edit();
        editor.remove(voiceLine.soundFile);
        editor.apply();
        // Clearing the cache makes the next getSounds call rebuild the list without the removed
        // entry.
        sounds = null;
    }

}
