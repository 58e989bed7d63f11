package app.sort;

import app.model.Hero;

import com.telvenor.owsoundboard.activity.MainActivity;

import java.util.Comparator;

public final class IdComparator implements Comparator<Hero> {
    public static final app.sort.IdComparator INSTANCE = new app.sort.IdComparator();
    @Override
    public final int compare(Hero a, Hero b) {
        int i = MainActivity.ALL_FILTER;
        // Case-sensitive string order by name; a null name on either side throws
        // NullPointerException.
        return a.name.compareTo(b.name);
    }
}
