package com.talravik.android.lsmsdk.adapters.mediation.admob;

import android.content.Context;
import android.view.View;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.MediationBannerListener;
import com.talravik.android.lsmsdk.BannerAdapter;
import com.talravik.android.lsmsdk.IntegrationType;
import com.talravik.android.lsmsdk.InterstitialAdapter;
import com.talravik.android.lsmsdk.SlotView;

/**
 * Implementation of an adapter for allowing SDK ads to be monetized by Google AdMob. This is not
 * an adapter for mediation of AdMob ads through the SDK.
 */
public final class BannerAdapterController extends BaseAdapterController {

    /**
     * Cleared in destroy(), so every callback below checks for null and drops events that arrive
     * after destruction.
     */
    private MediationBannerListener mListener;
    /**
     * Owned by this controller; set to null once destroyed, which loadAd() and getSlotView() treat
     * as the destroyed state.
     */
    private SlotView mSlotView;

    /**
     * Construct a new controller instance that controls the displays, requesting and receiving of
     * a {@link SlotView} instance configured with the provided data. The controller will set itself
     * as the listener for the <code>SlotView</code> and serve as the bridge between the AdMob API
     * and the SDK.
     *
     * If the given size fits none of the supported ad sizes, a failed ad request is reported and
     * the controller destroys itself.
     *
     * @param adapter The AdMob mediation adapter representing this ad network in the AdMob SDK.
     * @param context Any instantiated <code>Context</code> instance.
     * @param adSize The <code>AdSize</code> instance that configures the size of the <code>SlotView</code>.
     * @param slotTag The required <code>SlotTag</code> identifier for the ad slot.
     * @param request The AdMob request used to build the targeting data, or <code>null</code>.
     * @param listener The AdMob listener notified of the ad events.
     */
    public BannerAdapterController(Adapter adapter,
                                   Context context,
                                   AdSize adSize,
                                   String slotTag,
                                   MediationAdRequest request,
                                   MediationBannerListener listener) {
        super(adapter);

        //Set the listener
        mListener = listener;

        //Instantiate the slot and configure it
        SlotView slotView = new SlotView(context);
        mSlotView = slotView;

        slotView.setSlotTag(slotTag);
        // Auto refresh is switched off so the slot loads only when AdMob requests it through
        // loadAd().
        slotView.setAutoRefreshEnabled(false);
        // The controller receives all slot events and translates them into MediationBannerListener
        // calls.
        slotView.setListener(this);
        slotView.setIntegrationType(IntegrationType.ADMOB);
        // A null request gives null targeting, and the slot is configured without targeting data.
        slotView.setTargeting(newSlotTargetingInstance(request));

        com.talravik.android.lsmsdk.ads.AdSize size;
        AdSize admobSize;

        // Each candidate AdMob size is built from the matching SDK size so the two always share
        // width and height, for example 320 by 50 for the banner.
        AdSize admobLeaderboard = new AdSize(com.talravik.android.lsmsdk.ads.AdSize.SIZE_1024x768.getIntWidth(),
                                com.talravik.android.lsmsdk.ads.AdSize.SIZE_1024x768.getIntHeight());

        AdSize admobIPLeaderboard = new AdSize(com.talravik.android.lsmsdk.ads.AdSize.SIZE_768x1024.getIntWidth(),
                                com.talravik.android.lsmsdk.ads.AdSize.SIZE_768x1024.getIntHeight());

        AdSize admobTablet = new AdSize(com.talravik.android.lsmsdk.ads.AdSize.SIZE_728x90.getIntWidth(),
                                com.talravik.android.lsmsdk.ads.AdSize.SIZE_728x90.getIntHeight());

        AdSize admobTabletRectangle = new AdSize(com.talravik.android.lsmsdk.ads.AdSize.SIZE_320x480.getIntWidth(),
                                com.talravik.android.lsmsdk.ads.AdSize.SIZE_320x480.getIntHeight());

        AdSize admobIPTabletRectangle = new AdSize(com.talravik.android.lsmsdk.ads.AdSize.SIZE_480x320.getIntWidth(),
                                com.talravik.android.lsmsdk.ads.AdSize.SIZE_480x320.getIntHeight());

        AdSize admobSkyscraper = new AdSize(com.talravik.android.lsmsdk.ads.AdSize.SIZE_160x600.getIntWidth(),
                                com.talravik.android.lsmsdk.ads.AdSize.SIZE_160x600.getIntHeight());

        AdSize admobRectangle = new AdSize(com.talravik.android.lsmsdk.ads.AdSize.SIZE_300x250.getIntWidth(),
                                com.talravik.android.lsmsdk.ads.AdSize.SIZE_300x250.getIntHeight());

        AdSize admobBanner = new AdSize(com.talravik.android.lsmsdk.ads.AdSize.SIZE_320x50.getIntWidth(),
                                com.talravik.android.lsmsdk.ads.AdSize.SIZE_320x50.getIntHeight());

        //Configure the size of the slot
        if (adSize != null) {

            //Determine realistic sizing
            admobSize = adSize.findBestSize(admobLeaderboard,
                                            admobIPLeaderboard,
                                            admobTablet,
                                            admobTabletRectangle,
                                            admobIPTabletRectangle,
                                            admobSkyscraper,
                                            admobRectangle,
                                            admobBanner);

            //Map the best fitting AdMob size to the matching slot size
            if (admobSize == admobLeaderboard) {
                // The mapping compares references, not dimensions, which works because
                // findBestSize is given exactly these instances to choose from.
                size = com.talravik.android.lsmsdk.ads.AdSize.SIZE_1024x768;
            } else if (admobSize == admobIPLeaderboard) {
                size = com.talravik.android.lsmsdk.ads.AdSize.SIZE_768x1024;
            } else if (admobSize == admobTablet) {
                size = com.talravik.android.lsmsdk.ads.AdSize.SIZE_728x90;
            } else if (admobSize == admobIPTabletRectangle) {
                size = com.talravik.android.lsmsdk.ads.AdSize.SIZE_480x320;
            } else if (admobSize == admobTabletRectangle) {
                size = com.talravik.android.lsmsdk.ads.AdSize.SIZE_320x480;
            } else if (admobSize == admobSkyscraper) {
                size = com.talravik.android.lsmsdk.ads.AdSize.SIZE_160x600;
            } else if (admobSize == admobRectangle) {
                size = com.talravik.android.lsmsdk.ads.AdSize.SIZE_300x250;
            } else if (admobSize == admobBanner) {
                size = com.talravik.android.lsmsdk.ads.AdSize.SIZE_320x50;
            } else {
                // Reached when findBestSize finds no fitting candidate, for example when the
                // requested area is smaller than every unit listed.
                size = null;
            } /* end-if: fit for a common ad unit */ //end-if

            if (size != null) {
                // The slot size is set only after the match is found, so an unsupported size never
                // leaves a partially sized slot.
                slotView.setSlotSize(size);
            } else {

                //Asking for something not realistic
                onFailedToReceiveAd(null, null);
                // Destroying here nulls the slot view, so the loadAd() call that follows in the
                // adapter does nothing.
                destroy();
            } /* end-if: valid size */
        } /* end-if: ad size provided */ //end-if
    } //end-constructor: BannerAdapterController(::,::)

    /**
     * Return the underlying <code>SlotView</code> instance controlled by this controller.
     *
     * @return The slot view, or <code>null</code> once the controller has been destroyed.
     */
    public SlotView getSlotView() {
        return mSlotView;
    } //end-method: getSlotView

    /**
     * Request an ad for the underlying <code>SlotView</code> instance. This method will call
     * the <code>SlotView.loadAd()</code> method if the instance has not been destroyed.
     */
    public void loadAd() {

        if (mSlotView != null) {
            mSlotView.loadAd();
        }
    } //end-method: loadAd

    /**
     * Destroy the underlying {@link SlotView} to free all its resources. To ensure this controller
     * is also freed, clear all strong references to the instance.
     *
     * @see BaseAdapterController#destroy()
     */
    @Override
    public void destroy() {

        if (mSlotView != null) {

            // Release the slot's resources before dropping the reference, so it cannot be used
            // again.
            mSlotView.destroy();
            mSlotView = null;
        } /* end-if: destroy the slot view */ //end-if

        mListener = null;
    } //end-method: destroy

    /**
     * Event when an attempt to load the given slot failed. This will translate to a failed
     * banner ad request.
     *
     * @see BasicSlotListener#onFailedToLoadSlotView(SlotView)
     */
    @Override
    public void onFailedToLoadSlotView(SlotView slotView) {

        if (mListener != null) {
            // A load failure of the slot itself is reported as NETWORK_ERROR, unlike an empty ad
            // response, which is reported as NO_FILL.
            mListener.onFailedToReceiveAd(getAdapter(), AdRequest.ErrorCode.NETWORK_ERROR);
        }
    } //end-method: onFailedToLoadSlotView

    /**
     * When a banner slot view receives a response from the ad server the event translates to a
     * successful received ad call from AdMob.
     *
     * @see BasicSlotListener#onReceiveAd(BannerAdapter, View)
     */
    @Override
    public void onReceiveAd(BannerAdapter<?> bannerAdapter, View view) {

        if (mListener != null) {
            mListener.onReceivedAd(getAdapter());
        }
    } //end-method: onReceiveAd

    /**
     * When a banner slot view fails to receive an ad from the ad server the event translates to a
     * failed received ad call from AdMob.
     *
     * @see BasicSlotListener#onFailedToReceiveAd(BannerAdapter, View)
     */
    @Override
    public void onFailedToReceiveAd(BannerAdapter<?> bannerAdapter, View view) {

        if (mListener != null) {
            mListener.onFailedToReceiveAd(getAdapter(), AdRequest.ErrorCode.NO_FILL);
        }
    } //end-method: onFailedToReceiveAd

    /**
     * When an interstitial ad fails to be received, report a no-fill failure to the listener.
     *
     * @see BasicSlotListener#onFailedToReceiveInterstitialAd(InterstitialAdapter, Object)
     */
    @Override
    public void onFailedToReceiveInterstitialAd(InterstitialAdapter<?> interstitialAdapter, Object object) {

        if (mListener != null) {
            // An interstitial event on a banner controller is also reported to the banner listener
            // as NO_FILL.
            mListener.onFailedToReceiveAd(getAdapter(), AdRequest.ErrorCode.NO_FILL);
        }
    } //end-method: onFailedToReceiveInterstitialAd

    /**
     * The banner ad was requested and broke the normal flow of an application. Send the obligatory
     * notification to the listener that an ad was launched.
     *
     * @see BasicSlotListener#onPresentScreen(BannerAdapter, View)
     */
    @Override
    public void onPresentScreen(BannerAdapter<?> bannerAdapter, View view) {

        if (mListener != null) {
            mListener.onPresentScreen(getAdapter());
        }
    } //end-method: onPresentScreen

    /**
     * At a point when user action forced a banner ad to overlay the app, signal to the listener
     * that the screen is being dismissed and the app should be restored.
     *
     * @see BasicSlotListener#onDismissScreen(BannerAdapter, View)
     */
    @Override
    public void onDismissScreen(BannerAdapter<?> bannerAdapter, View view) {

        if (mListener != null) {
            mListener.onDismissScreen(getAdapter());
        }
    } //end-method: onDismissScreen

    /**
     * If a banner ad just sent the application to the background, forward the event to the
     * listener.
     *
     * @see BasicSlotListener#onLeaveApplication(BannerAdapter, View)
     */
    @Override
    public void onLeaveApplication(BannerAdapter<?> bannerAdapter, View view) {

        if (mListener != null) {
            mListener.onLeaveApplication(getAdapter());
        }
    } //end-method: onLeaveApplication

    /**
     * Captures when the banner ad is clicked. Send the standard notification to the listener.
     *
     * @see BasicSlotListener#onClick(BannerAdapter, View)
     */
    @Override
    public void onClick(BannerAdapter<?> bannerAdapter, View view) {

        if (mListener != null) {
            mListener.onClick(getAdapter());
        }
    } //end-method: onClick

} //end-class: BannerAdapterController
