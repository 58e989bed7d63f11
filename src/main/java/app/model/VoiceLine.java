/*
 * Value holder for one playable voice line: its key, hero, category and sound file.
 */
package app.model;

import java.util.Objects;

public class VoiceLine {
    public String voiceKey;
    public String heroName;
    public String category;
    public String soundFile;

    public VoiceLine(String voiceKey, String heroName, String category, String soundFile) {
        this.voiceKey = voiceKey;
        this.heroName = heroName;
        this.category = category;
        this.soundFile = soundFile;
    }

    /**
     * All four fields are compared with null-tolerant Objects helpers, and hashCode hashes the
     * same four. Two lines built from the same mapping entry therefore match in lists and
     * hash-based collections.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VoiceLine that = (VoiceLine) o;
        return Objects.equals(voiceKey, that.voiceKey) &&
                Objects.equals(heroName, that.heroName) &&
                Objects.equals(category, that.category) &&
                Objects.equals(soundFile, that.soundFile);
    }

    @Override
    public int hashCode() {
        return Objects.hash(voiceKey, heroName, category, soundFile);
    }
}
