package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stand-in for the ads SDK's entry point (the real SDK is not served here): there is nothing to
 * start, so the listener is told at once that initialisation is complete.
 */
public class MobileAds {

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // The listener runs before initialize returns, on the caller's thread, whereas the SDK
        // reports completion later, so here code after the call runs after the callback.
        listener.onInitializationComplete(new InitializationStatus() { });
    }
}
