/*
 * Stand-in for the lsmsdk ad SDK, which is served nowhere: the banner slot. It keeps its settings,
 * and as no ad server is there, every load is answered with no fill, as the SDK answers when its
 * server has no ad.
 */
package com.talravik.android.lsmsdk;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.talravik.android.lsmsdk.ads.AdSize;

public class SlotView extends View {

    String slotTag;
    boolean autoRefreshEnabled = true;
    BasicSlotListener listener;
    IntegrationType integrationType;
    SlotTargeting targeting;
    AdSize slotSize = AdSize.SIZE_320x50;

    public SlotView(Context context) {
        super(context);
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

    public void setSlotSize(AdSize slotSize) {
        this.slotSize = slotSize;
    }

    public void loadAd() {
        Log.i("lsmsdk", "banner request for slot " + slotTag + " at " + slotSize + ": no fill");
        if (listener != null) {
            listener.onFailedToReceiveAd(null, this);
        }
    }

    public void destroy() {
        listener = null;
    }
}
