/*
 * Stand-in for the lsmsdk ad SDK, which is served nowhere: the interstitial slot, a full-screen
 * slot whose settings its SlotView keeps. As no ad server is there, every fetch is answered with
 * no fill, so there is never an ad to show.
 */
package com.talravik.android.lsmsdk;

import android.content.Context;
import android.util.Log;

public class InterstitialSlot {

    private final SlotView slot;

    public InterstitialSlot(Context context) {
        slot = new SlotView(context);
    }

    public void setSlotTag(String slotTag) {
        slot.setSlotTag(slotTag);
    }

    public void setAutoRefreshEnabled(boolean autoRefreshEnabled) {
        slot.setAutoRefreshEnabled(autoRefreshEnabled);
    }

    public void setListener(BasicSlotListener listener) {
        slot.setListener(listener);
    }

    public void setIntegrationType(IntegrationType integrationType) {
        slot.setIntegrationType(integrationType);
    }

    public void setTargeting(SlotTargeting targeting) {
        slot.setTargeting(targeting);
    }

    public void fetchAd() {
        Log.i("lsmsdk", "interstitial request for slot " + slot.slotTag + ": no fill");
        if (slot.listener != null) {
            slot.listener.onFailedToReceiveInterstitialAd(null, this);
        }
    }

    public void showAd() {
        Log.i("lsmsdk", "no interstitial to show for slot " + slot.slotTag);
    }

    public void destroy() {
        slot.destroy();
    }
}
