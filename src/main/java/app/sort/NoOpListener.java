/*
 * Mobile Ads initialization callback that ignores the reported status; INSTANCE is one shared
 * listener for callers that must supply one.
 */
package app.sort;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class NoOpListener implements OnInitializationCompleteListener {
    public static final NoOpListener INSTANCE = new NoOpListener();

    @Override
    public final void onInitializationComplete(InitializationStatus type) {
        // no-op
    }
}
