/*
 * Stand-in for the lsmsdk ad SDK, which is served nowhere: the SDK's adapter behind an
 * interstitial ad, handed to the slot listener's interstitial callbacks.
 */
package com.talravik.android.lsmsdk;

public interface InterstitialAdapter<T> {
}
