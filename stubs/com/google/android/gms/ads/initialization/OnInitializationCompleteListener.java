package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the ads SDK's start-up callback (the real SDK is not served here).
 */
public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus status);
}
