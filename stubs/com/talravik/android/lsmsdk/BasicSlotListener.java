/*
 * Stand-in for the lsmsdk ad SDK, which is served nowhere: the listener of a slot's ad events,
 * each callback doing nothing until a subclass overrides it.
 */
package com.talravik.android.lsmsdk;

import android.view.View;

public class BasicSlotListener {

    public void onFailedToLoadSlotView(SlotView slotView) {
    }

    public void onReceiveAd(BannerAdapter<?> bannerAdapter, View view) {
    }

    public void onFailedToReceiveAd(BannerAdapter<?> bannerAdapter, View view) {
    }

    public void onPresentScreen(BannerAdapter<?> bannerAdapter, View view) {
    }

    public void onDismissScreen(BannerAdapter<?> bannerAdapter, View view) {
    }

    public void onLeaveApplication(BannerAdapter<?> bannerAdapter, View view) {
    }

    public void onClick(BannerAdapter<?> bannerAdapter, View view) {
    }

    public void onReceiveInterstitialAd(InterstitialAdapter<?> interstitialAdapter, Object object) {
    }

    public void onFailedToReceiveInterstitialAd(InterstitialAdapter<?> interstitialAdapter, Object object) {
    }

    public void onPresentInterstitialScreen(InterstitialAdapter<?> interstitialAdapter, Object object) {
    }

    public void onDismissInterstitialScreen(InterstitialAdapter<?> interstitialAdapter, Object object) {
    }

    public void onLeaveApplicationInterstitial(InterstitialAdapter<?> interstitialAdapter, Object object) {
    }
}
