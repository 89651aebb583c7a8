/*
 * Stand-in for the Audience Network ad SDK, which is an ad service and not rebuilt here.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/** The ad's choices badge; the stand-in shows nothing in it. */
public class AdOptionsView extends LinearLayout {
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
