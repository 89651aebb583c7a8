/*
 * Stand-in for the Audience Network ad SDK, which is an ad service and not rebuilt here.
 */
package com.facebook.ads;

/** Why a load served no ad. */
public final class AdError {

    /**
     * Unlike the SDK's, this holds no code or message.
     */
    public static final AdError NO_FILL = new AdError();

    private AdError() {
    }
}
