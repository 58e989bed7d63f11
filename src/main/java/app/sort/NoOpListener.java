package app.sort;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.telvenor.owsoundboard.activity.MainActivity;

/**
 * Shared stateless instance; the callback ignores its argument and does nothing.
 */
public final class NoOpListener implements OnInitializationCompleteListener {
    public static final app.sort.NoOpListener INSTANCE = new app.sort.NoOpListener();

    @Override
    public final void onInitializationComplete(InitializationStatus type) {
        int i = MainActivity.ALL_FILTER;
        // no-op
    }
}
