/*
 * Sorts heroes by their name field in String natural order, and the shared INSTANCE can be reused
 * since the class holds no state.
 */
package app.sort;

import app.model.Hero;

import java.util.Comparator;

public final class NameComparator implements Comparator<Hero> {
    public static final NameComparator INSTANCE = new NameComparator();
    @Override
    public final int compare(Hero a, Hero b) {
        // Case-sensitive string order by name; a null name on either side throws
        // NullPointerException.
        return a.name.compareTo(b.name);
    }
}
