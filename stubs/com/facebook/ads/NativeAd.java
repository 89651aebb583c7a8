/*
 * Stand-in for the Audience Network ad SDK, which is an ad service and not rebuilt here.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A native ad for one placement. A load answers its listener on the main thread: onAdLoaded with
 * the ad given by serve(), which is used once, or onError with NO_FILL when none was given.
 */
public class NativeAd implements Ad {

    private static String[] served;

    private final List<View> registered = new ArrayList<>();
    private NativeAdListener listener;
    private String[] texts;

    /**
     * Context and placement id are ignored here; the SDK's NativeAd uses the placement id to
     * request an ad.
     */
    public NativeAd(Context context, String placementId) {
    }

    /** Gives the next load an ad to serve; a null call to action makes hasCallToAction false. */
    public static void serve(String advertiserName, String body, String socialContext,
                             String sponsored, String callToAction) {
        served = new String[]{advertiserName, body, socialContext, sponsored, callToAction};
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final String[] fill = served;
        served = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            texts = fill;
            if (fill == null) {
                listener.onError(this, AdError.NO_FILL);
            } else {
                listener.onAdLoaded(this);
            }
        });
    }

    public String getAdvertiserName() {
        return texts[0];
    }

    public String getAdBodyText() {
        return texts[1];
    }

    public String getAdSocialContext() {
        return texts[2];
    }

    public String getSponsoredTranslation() {
        return texts[3];
    }

    public String getAdCallToAction() {
        return texts[4];
    }

    public boolean hasCallToAction() {
        return texts[4] != null;
    }

    public void registerViewForInteraction(View adView, MediaView mediaView, MediaView iconView,
                                           List<View> clickableViews) {
        for (View view : clickableViews) {
            view.setOnClickListener(clicked -> listener.onAdClicked(this));
            registered.add(view);
        }
    }

    public void unregisterView() {
        for (View view : registered) {
            view.setOnClickListener(null);
        }
        registered.clear();
    }
}
