package com.talravik.android.lsmsdk.adapters.mediation.admob;

import android.location.Location;

import com.google.ads.AdRequest;
import com.google.ads.mediation.MediationAdRequest;
import com.talravik.android.lsmsdk.BasicSlotListener;
import com.talravik.android.lsmsdk.SlotTargeting;

/**
 * An abstract base implementation to share behaviour common to one or more AdMob adapter
 * implementations that adapt SDK ads.
 *
 */
public abstract class BaseAdapterController extends BasicSlotListener {

    private final Adapter mAdapter;

    /**
     * Construct a new controller with the given adapter.
     *
     * @param adapter AdMob custom adapter instance.
     */
    public BaseAdapterController(Adapter adapter) {
        mAdapter = adapter;
    } //end-constrcutor: BaseAdapterController

    /**
     * Destroy this controller and release any underlying resources. This includes any underlying
     * components requiring a similar release operation.
     */
    public abstract void destroy();

    /**
     * Configure the user targeting parameters in a new {@link SlotTargeting} construction. The
     * object returned by this method is suitable to be given to a new slot removing the need to
     * copy targeting objects around.
     *
     * @param adMediationRequest Native request container instance.
     * @return The new targeting, or <code>null</code> if no request is given.
     */
    protected SlotTargeting newSlotTargetingInstance(MediationAdRequest adMediationRequest) {

        // Return value is either null, when there is no request, or a fresh instance that the
        // caller's slot owns.
        SlotTargeting slotTargeting;

        if (adMediationRequest == null) {
            slotTargeting = null;
        } else {

            slotTargeting = new SlotTargeting();

            AdRequest.Gender gender = adMediationRequest.getGender();
            if (gender != null) {
                // Any gender without a case here leaves the targeting gender unset instead of
                // failing.
                switch (gender) {
                    case UNKNOWN:
                        slotTargeting.setGender(SlotTargeting.Gender.UNKNOWN);
                        break;
                    case MALE:
                        slotTargeting.setGender(SlotTargeting.Gender.MALE);
                        break;
                    case FEMALE:
                        slotTargeting.setGender(SlotTargeting.Gender.FEMALE);
                        break;
                    default:
                        break;
                } //end-switch
            } //end-if: valid gender

            //Use the request's location; without one, disable automatic location lookup
            Location location = adMediationRequest.getLocation();
            if (location != null) {
                // Coordinates are passed as decimal strings, for example a latitude of 37.5
                // becomes "37.5".
                slotTargeting.setLatitude(String.valueOf(location.getLatitude()));
                slotTargeting.setLongitude(String.valueOf(location.getLongitude()));
            } else {
                // With no location in the request, the slot is told not to look one up itself, so
                // only data that AdMob supplies is used.
                slotTargeting.setAllowAutoLocation(false);
            } //end-if: valid location
        } //end-if: valid AdMob ad request

        return slotTargeting;
    } //end-method: newSlotTargetingInstance

    /**
     * Access the <code>Adapter</code> instance for this controller.
     *
     * @return The <code>Adapter</code> instance for this controller, set at construction time.
     */
    protected Adapter getAdapter() {
        return mAdapter;
    } //end-method: getAdapter

} //end-class: BaseAdapterController
