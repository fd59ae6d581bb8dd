/*
 * Stand-in for the lsmsdk ad SDK, which is served nowhere: the SDK's adapter behind a banner ad,
 * handed to the slot listener's banner callbacks.
 */
package com.talravik.android.lsmsdk;

public interface BannerAdapter<T> {
}
