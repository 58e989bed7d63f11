/*
 * Orders voice lines by hero name, then category, then voice key, each compared as a string.
 */
package app.sounds;

import java.util.Comparator;

import app.model.VoiceLine;

public class SoundComparator implements Comparator<VoiceLine> {

    public SoundComparator(SoundRepository repository) {
    }

    public int compare(VoiceLine a, VoiceLine b)
    {
        int c = a.heroName.compareTo(b.heroName);
        // Later fields only break ties, so lines with the same hero fall through to category.
        if (c == 0) {
            c = a.category.compareTo(b.category);
            if (c == 0) {
                c = a.voiceKey.compareTo(b.voiceKey);
            }
        }
        return c;
    }
}
