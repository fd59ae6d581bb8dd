package com.talravik.android.lsmsdk.adapters.mediation.admob;

import android.app.Activity;
import android.view.View;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.MediationBannerAdapter;
import com.google.ads.mediation.MediationBannerListener;
import com.google.ads.mediation.MediationInterstitialAdapter;
import com.google.ads.mediation.MediationInterstitialListener;

/**
 * Implements AdMob Mediation interface to support SDK ads, serving SDK ads through AdMob SDK.
 * This is a mediated network for Google AdMob, and not an adapter for an LSM SlotView to use while
 * being monetized by Google AdMob.
 *
 * This implementation expects a single server parameter representing the SlotTag identifier for the
 * given network:
 * <ul>
 * <li><code>SlotTag</code> (required)
 * </ul>
 */
public final class Adapter implements
        MediationBannerAdapter<Extras, ServerParameters>, MediationInterstitialAdapter<Extras, ServerParameters> {

    /**
     * Holds at most one banner controller; a new banner request destroys the previous one before
     * building its replacement, and destroy() clears it.
     */
    private BannerAdapterController mAdapterController;
    /**
     * Kept separately from the banner controller so a banner request never tears down a fetched
     * interstitial that is still waiting for showInterstitial().
     */
    private InterstitialAdapterController mInterstitialAdapterController;

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<Extras> getAdditionalParametersType() {
        return Extras.class;
    } //end-method: getAdditionalParametersType

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<ServerParameters> getServerParametersType() {
        return ServerParameters.class;
    } //end-method: getServerParametersType

    /**
     * {@inheritDoc}
     *
     * Request a banner ad from the adapter using the provided <code>SlotTag</code> and
     * <code>MediationAdRequest</code> parameters.
     *
     * @see MediationBannerAdapter#requestBannerAd(
     *       MediationBannerListener, Activity, Object, AdSize, MediationAdRequest, Object)
     */
    @Override
    public void requestBannerAd(MediationBannerListener listener,
                                Activity instance, ServerParameters parameter, AdSize size,
                                MediationAdRequest request, Extras extras) {

        //Destroy an existing banner controller
        if (mAdapterController != null) {
            // The old controller is destroyed before any validation, so even a request that fails
            // for missing parameters leaves no banner controller and getBannerView() returns null.
            mAdapterController.destroy();
            mAdapterController = null;
        } /* end-if: requesting a banner ad while another request is pending */ //end-if

        // The parameter and SlotTag checks report INVALID_REQUEST synchronously and return without
        // creating a controller.
        if (parameter == null) {

            //No server parameters: report an invalid request
            listener.onFailedToReceiveAd(this, AdRequest.ErrorCode.INVALID_REQUEST);
            return;
        } /* end-if: no parameters supplied */ //end-if

        String slotTag = parameter.slotTag;

        //Missing the required SlotTag parameter
        if (slotTag == null) {
            listener.onFailedToReceiveAd(this, AdRequest.ErrorCode.INVALID_REQUEST);
            return;
        } /* end-if: no slot tag parameter supplied */ //end-if

        // The constructor may already report a failure and destroy itself when the size fits no
        // supported unit; loadAd() then finds no slot view and does nothing.
        mAdapterController = new BannerAdapterController(this,
                                                         instance,
                                                         size,
                                                         slotTag,
                                                         request,
                                                         listener);

        mAdapterController.loadAd();
    } //end-method: requestBannerAd

    /**
     * {@inheritDoc}
     *
     * Request an interstitial ad from the adapter using the provided <code>SlotTag</code> and
     * <code>MediationAdRequest</code> parameters.
     *
     * @see MediationInterstitialAdapter#requestInterstitialAd(
     *       MediationInterstitialListener, Activity, Object, MediationAdRequest, Object)
     */
    @Override
    public void requestInterstitialAd(MediationInterstitialListener listener,
                                      Activity instance, ServerParameters parameter,
                                      MediationAdRequest request, Extras extras) {

        //Destroy an existing interstitial controller
        if (mInterstitialAdapterController != null) {
            // As with banners, the previous interstitial controller is released first, so only the
            // most recent interstitial request can be shown.
            mInterstitialAdapterController.destroy();
            mInterstitialAdapterController = null;
        } /* end-if: requesting an interstitial ad while another request is pending */ //end-if

        if (parameter == null) {

            //No server parameters: report an invalid request
            listener.onFailedToReceiveAd(this, AdRequest.ErrorCode.INVALID_REQUEST);
            return;
        } /* end-if: no parameters supplied */ //end-if

        String slotTag = parameter.slotTag;

        //Missing the required SlotTag parameter
        if (slotTag == null) {
            listener.onFailedToReceiveAd(this, AdRequest.ErrorCode.INVALID_REQUEST);
            return;
        } /* end-if: no slot tag parameter supplied */ //end-if

        mInterstitialAdapterController = new InterstitialAdapterController(this,
                                                                           instance,
                                                                           slotTag,
                                                                           request,
                                                                           listener);

        // fetchAd only loads the interstitial; it appears only after a later showInterstitial()
        // call.
        mInterstitialAdapterController.fetchAd();
    } //end-method: requestInterstitialAd

    /**
     * {@inheritDoc}
     *
     * @see MediationInterstitialAdapter#showInterstitial()
     */
    @Override
    public void showInterstitial() {
        // Relies on a prior successful requestInterstitialAd; if none was made, or destroy() ran
        // since, the field is null and this call throws NullPointerException.
        mInterstitialAdapterController.showAd();
    } //end-method: showInterstitial

    /**
     * {@inheritDoc}
     *
     * Destroy any underlying {@link BannerAdapterController} and
     * {@link InterstitialAdapterController} instances.
     *
     * @see MediationAdapter#destroy()
     */
    @Override
    public void destroy() {

        // Both controllers are released independently and the fields cleared, so calling destroy()
        // twice is harmless.
        if (mAdapterController != null) {
            mAdapterController.destroy();
            mAdapterController = null;
        } /* end-if: banner ad controller still exists */ //end-if

        if (mInterstitialAdapterController != null) {
            mInterstitialAdapterController.destroy();
            mInterstitialAdapterController = null;
        } /* end-if: interstitial controller still exists */ //end-if
    } //end-method: destroy

    /**
     * {@inheritDoc}
     *
     * @see MediationBannerAdapter#getBannerView()
     */
    @Override
    public View getBannerView() {
        // Returns null when no banner was requested or after destroy(); once the controller
        // destroys itself over an unsupported size, its slot view is also null.
        return mAdapterController != null ? mAdapterController.getSlotView() : null;
    } //end-method: getBannerView

} //end-class: Adapter
