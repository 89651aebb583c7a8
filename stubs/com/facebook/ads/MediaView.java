/*
 * Stand-in for the Audience Network ad SDK, which is an ad service and not rebuilt here.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Where an ad's icon or media would show; the stand-in shows none. */
public class MediaView extends View {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
