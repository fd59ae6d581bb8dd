package com.talravik.android.lsmsdk.adapters.mediation.admob;

import android.content.Context;
import android.view.View;

import com.google.ads.AdRequest;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.MediationInterstitialListener;
import com.talravik.android.lsmsdk.BannerAdapter;
import com.talravik.android.lsmsdk.IntegrationType;
import com.talravik.android.lsmsdk.InterstitialAdapter;
import com.talravik.android.lsmsdk.InterstitialSlot;
import com.talravik.android.lsmsdk.SlotView;

/**
 * Implementation of an adapter for allowing SDK ads to be monetized by Google AdMob. This is not
 * an adapter for mediation of AdMob ads through the SDK.
 *
 */
public final class InterstitialAdapterController extends BaseAdapterController {

    private MediationInterstitialListener mListener;
    private InterstitialSlot mInterstitialSlot;

    /**
     * Construct a new controller with the given <code>Context</code>, <code>SlotTag</code>, and
     * targeting information. This controller assigns itself as the listener for all the slot events.
     *
     * @param adapter The adapter associated with this controller.
     * @param context Any <code>Context</code> instance associated with the AdMob ad request.
     * @param slotTag Required <code>SlotTag</code> identifier for the ad slot.
     * @param request Resource for producing the native targeting data, or <code>null</code>.
     * @param listener The AdMob listener notified of the ad events.
     */
    public InterstitialAdapterController(Adapter adapter,
                                         Context context,
                                         String slotTag,
                                         MediationAdRequest request,
                                         MediationInterstitialListener listener) {

        super(adapter);

        //Set the listener
        mListener = listener;

        // Owned by this controller; set to null in destroy(), which fetchAd() and showAd() treat
        // as the destroyed state.
        InterstitialSlot interstitialSlot = new InterstitialSlot(context);
        mInterstitialSlot = interstitialSlot;

        //Configure the slot
        interstitialSlot.setSlotTag(slotTag);
        // Auto refresh is switched off so loading happens only through fetchAd() when AdMob asks.
        interstitialSlot.setAutoRefreshEnabled(false);
        // Registering this controller routes every slot event to the
        // MediationInterstitialListener.
        interstitialSlot.setListener(this);
        interstitialSlot.setIntegrationType(IntegrationType.ADMOB);
        // A null request gives null targeting, and the slot runs without targeting data.
        interstitialSlot.setTargeting(newSlotTargetingInstance(request));
    } //end-constructor: InterstitialAdapterController

    /**
     * Forwards the request to fetch an ad the underlying {@link InterstitialSlot} instance if
     * the controller has not been destroyed.
     */
    public void fetchAd() {

        // Calls after destroy() are ignored instead of throwing.
        if (mInterstitialSlot != null) {
            mInterstitialSlot.fetchAd();
        }
    } //end-method: fetchAd

    /**
     * Forwards the request to show an interstitial ad to the underlying {@link InterstitialSlot}
     * instance if the controller has not been destroyed.
     */
    public void showAd() {

        if (mInterstitialSlot != null) {
            // Reports nothing if no ad was received; the outcome comes only through the slot's
            // callbacks.
            mInterstitialSlot.showAd();
        }
    } //end-method: showAd

    /**
     * Destroy the underlying {@link InterstitialSlot} to free all its resources. To ensure this
     * controller is also freed, clear all strong references to the instance.
     *
     * @see BaseAdapterController#destroy()
     */
    @Override
    public void destroy() {

        if (mInterstitialSlot != null) {

            mInterstitialSlot.destroy();
            // The listener is cleared as well, so callbacks arriving after destruction are
            // dropped.
            mInterstitialSlot = null;
        } /* end-if: interstitialSlot still exists */ //end-if

        mListener = null;
    } //end-method: destroy

    /**
     * Event when an attempt to load the given slot failed. This will translate to a failed
     * ad request.
     *
     * @see BasicSlotListener#onFailedToLoadSlotView(SlotView)
     */
    @Override
    public void onFailedToLoadSlotView(SlotView slotView) {

        if (mListener != null) {
            // A load failure of the slot is reported as NETWORK_ERROR, while empty responses below
            // are reported as NO_FILL.
            mListener.onFailedToReceiveAd(getAdapter(), AdRequest.ErrorCode.NETWORK_ERROR);
        }
    } //end-method: onFailedToLoadSlotView

    /**
     * If the underlying interstitial slot receives an interstitial ad it sends a success
     * notification to the {@link MediationInterstitialListener} instance.
     *
     * @see BasicSlotListener#onReceiveInterstitialAd(InterstitialAdapter, Object)
     */
    @Override
    public void onReceiveInterstitialAd(InterstitialAdapter<?> interstitialAdapter, Object object) {

        if (mListener != null) {
            mListener.onReceivedAd(getAdapter());
        }
    } //end-method: onReceiveInterstitialAd

    /**
     * Dispatch a failed banner request to the <code>MediationInterstitialListener</code> instance.
     *
     * @see BasicSlotListener#onFailedToReceiveAd(BannerAdapter, View)
     */
    @Override
    public void onFailedToReceiveAd(BannerAdapter<?> bannerAdapter, View view) {

        if (mListener != null) {
            // Banner-style failure events reaching this controller are still reported to the
            // interstitial listener as NO_FILL.
            mListener.onFailedToReceiveAd(getAdapter(), AdRequest.ErrorCode.NO_FILL);
        }
    } //end-method: onFailedToReceiveAd

    /**
     * Upon confirmation that the SDK encountered a failure in receiving an interstitial ad,
     * dispatch this error to the listener.
     *
     * @see BasicSlotListener#onFailedToReceiveInterstitialAd(InterstitialAdapter, Object)
     */
    @Override
    public void onFailedToReceiveInterstitialAd(InterstitialAdapter<?> interstitialAdapter, Object object) {

        if (mListener != null) {
            mListener.onFailedToReceiveAd(getAdapter(), AdRequest.ErrorCode.NO_FILL);
        }
    } //end-method: onFailedToReceiveInterstitialAd

    /**
     * When the interstitial screen is presented, notify the
     * <code>MediationInterstitialListener</code> instance.
     *
     * @see BasicSlotListener#onPresentInterstitialScreen(InterstitialAdapter, Object)
     */
    @Override
    public void onPresentInterstitialScreen(InterstitialAdapter<?> interstitialAdapter, Object object) {

        if (mListener != null) {
            mListener.onPresentScreen(getAdapter());
        }
    } //end-method: onPresentInterstitialScreen

    /**
     * Upon the request to dismiss an interstitial ad, notify the
     * <code>MediationInterstitialListener</code> instance if one exists.
     *
     * @see BasicSlotListener#onDismissInterstitialScreen(InterstitialAdapter, Object)
     */
    @Override
    public void onDismissInterstitialScreen(InterstitialAdapter<?> interstitialAdapter, Object object) {

        if (mListener != null) {
            mListener.onDismissScreen(getAdapter());
        }
    } //end-method: onDismissInterstitialScreen

    /**
     * If an interstitial ad forces the application to the background, send the standard message
     * to the interstitial listener.
     *
     * @see BasicSlotListener#onLeaveApplicationInterstitial(InterstitialAdapter, Object)
     */
    @Override
    public void onLeaveApplicationInterstitial(InterstitialAdapter<?> interstitialAdapter, Object object) {

        if (mListener != null) {
            mListener.onLeaveApplication(getAdapter());
        }
    } //end-method: onLeaveApplicationInterstitial

} //end-class: InterstitialAdapterController
