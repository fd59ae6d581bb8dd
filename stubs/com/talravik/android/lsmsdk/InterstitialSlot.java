/*
 * Stand-in for the lsmsdk ad SDK, which is served nowhere: the interstitial slot. It keeps its
 * settings, and as no ad server is there, every fetch is answered with no fill, so there is never
 * an ad to show.
 */
package com.talravik.android.lsmsdk;

import android.content.Context;
import android.util.Log;

public class InterstitialSlot {

    String slotTag;
    boolean autoRefreshEnabled = true;
    BasicSlotListener listener;
    IntegrationType integrationType;
    SlotTargeting targeting;

    public InterstitialSlot(Context context) {
    }

    public void setSlotTag(String slotTag) {
        this.slotTag = slotTag;
    }

    public void setAutoRefreshEnabled(boolean autoRefreshEnabled) {
        this.autoRefreshEnabled = autoRefreshEnabled;
    }

    public void setListener(BasicSlotListener listener) {
        this.listener = listener;
    }

    public void setIntegrationType(IntegrationType integrationType) {
        this.integrationType = integrationType;
    }

    public void setTargeting(SlotTargeting targeting) {
        this.targeting = targeting;
    }

    public void fetchAd() {
        Log.i("lsmsdk", "interstitial request for slot " + slotTag + ": no fill");
        if (listener != null) {
            listener.onFailedToReceiveInterstitialAd(null, this);
        }
    }

    public void showAd() {
        Log.i("lsmsdk", "no interstitial to show for slot " + slotTag);
    }

    public void destroy() {
        listener = null;
    }
}
