package app.sort;

import c.b.b.a.a.u.c_2;

import com.telvenor.owsoundboard.activity.MainActivity;

/**
 * Shared stateless instance; the callback ignores its argument and does nothing.
 */
public final class NoOpListener implements c_2 {
    public static final app.sort.NoOpListener INSTANCE = new app.sort.NoOpListener();

    @Override
    public final void a(c.b.b.a.a.u.b_2 type) {
        int i = MainActivity.ALL_FILTER;
        // no-op
    }
}
