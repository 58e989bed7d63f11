package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ads SDK's banner view (the real SDK is not served here): an empty view that a
 * layout can hold; it loads and shows no ads.
 */
public class AdView extends View {

    /**
     * This stub extends plain View, but the SDK's AdView is a ViewGroup, so this stub cannot hold
     * child views.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
