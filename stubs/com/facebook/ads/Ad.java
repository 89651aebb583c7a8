/*
 * Stand-in for the Audience Network ad SDK, which is an ad service and not rebuilt here.
 */
package com.facebook.ads;

/** An ad that a listener is told about. */
public interface Ad {
}
