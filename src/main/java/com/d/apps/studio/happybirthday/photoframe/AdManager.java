package com.d.apps.studio.happybirthday.photoframe;

import android.app.Activity;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import app.photoframe.NativeAdLoadListener;

/**
 * Loads the native ad for an activity; NativeAdLoadListener shows it in the given layout.
 */
public final class AdManager {

    public final Activity activity;

    public AdManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each call builds a new NativeAd and listener for the placement id held in resources.
     */
    public void loadNativeAd(NativeAdLayout adLayout) {
        NativeAd nativeAd = new NativeAd(activity, activity.getString(R.string.native_placement_id));
        // The listener goes on before loadAd, so the load's result always has somewhere to go.
        nativeAd.setAdListener(new NativeAdLoadListener(this, nativeAd, adLayout));
        nativeAd.loadAd();
    }
}
