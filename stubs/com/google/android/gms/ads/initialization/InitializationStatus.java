package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the ads SDK's start-up status (the real SDK is not served here); it holds nothing.
 */
public interface InitializationStatus {
}
