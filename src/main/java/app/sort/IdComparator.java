package app.sort;

import app.model.Hero;

import java.util.Comparator;

public final class IdComparator implements Comparator<Hero> {
    public static final IdComparator INSTANCE = new IdComparator();
    @Override
    public final int compare(Hero a, Hero b) {
        // Case-sensitive string order by name; a null name on either side throws
        // NullPointerException.
        return a.name.compareTo(b.name);
    }
}
