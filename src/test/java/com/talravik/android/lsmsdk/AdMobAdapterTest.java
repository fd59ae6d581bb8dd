/*
 * Drives the mediation Adapter the way AdMob would. Server parameters are built from a map keyed
 * by name, banners and interstitials are requested with one Recorder as listener, and the SlotView
 * the adapter creates is read back with its fields and listener. Recorder appends one string per
 * listener call, so each test compares the whole ordered list. A "failed NO_FILL" right after a
 * request is taken as proof that loading ran. Later tests call controller callbacks directly to
 * check how they map to AdMob events and error codes. Others check destroy, and the SDK's size and
 * ad type lookups.
 */
package com.talravik.android.lsmsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.location.Location;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.MediationBannerAdapter;
import com.google.ads.mediation.MediationBannerListener;
import com.google.ads.mediation.MediationInterstitialAdapter;
import com.google.ads.mediation.MediationInterstitialListener;
import com.talravik.android.lsmsdk.adapters.mediation.admob.Adapter;
import com.talravik.android.lsmsdk.adapters.mediation.admob.InterstitialAdapterController;
import com.talravik.android.lsmsdk.adapters.mediation.admob.ServerParameters;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The AdMob mediation adapter, called as AdMob calls it, over the SDK's slots. */
@RunWith(RobolectricTestRunner.class)
public class AdMobAdapterTest {

    /** What AdMob's listeners are told, one entry per call. */
    private static class Recorder implements MediationBannerListener, MediationInterstitialListener {
        /**
         * The banner and interstitial callbacks write the same strings into this one list, and
         * each failure records its error code name.
         */
        final List<String> calls = new ArrayList<String>();

        public void onReceivedAd(MediationBannerAdapter<?, ?> adapter) { calls.add("received"); }
        public void onFailedToReceiveAd(MediationBannerAdapter<?, ?> adapter, AdRequest.ErrorCode error) { calls.add("failed " + error.name()); }
        public void onPresentScreen(MediationBannerAdapter<?, ?> adapter) { calls.add("present"); }
        public void onDismissScreen(MediationBannerAdapter<?, ?> adapter) { calls.add("dismiss"); }
        public void onLeaveApplication(MediationBannerAdapter<?, ?> adapter) { calls.add("leave"); }
        public void onClick(MediationBannerAdapter<?, ?> adapter) { calls.add("click"); }
        public void onReceivedAd(MediationInterstitialAdapter<?, ?> adapter) { calls.add("received"); }
        public void onFailedToReceiveAd(MediationInterstitialAdapter<?, ?> adapter, AdRequest.ErrorCode error) { calls.add("failed " + error.name()); }
        public void onPresentScreen(MediationInterstitialAdapter<?, ?> adapter) { calls.add("present"); }
        public void onDismissScreen(MediationInterstitialAdapter<?, ?> adapter) { calls.add("dismiss"); }
        public void onLeaveApplication(MediationInterstitialAdapter<?, ?> adapter) { calls.add("leave"); }
    }

    /**
     * JUnit builds a new test instance for each test, so every test gets a fresh adapter and
     * recorder.
     */
    private final Adapter adapter = new Adapter();
    private final Recorder recorder = new Recorder();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** As AdMob fills them: from the ad unit's server parameters by their names. */
    private ServerParameters parameters(String slotTag) throws Exception {
        // Creates the parameter type the adapter itself reports, then loads it from a map under
        // the key "SlotTag".
        ServerParameters parameters = adapter.getServerParametersType().newInstance();
        parameters.load(Map.of("SlotTag", slotTag));
        return parameters;
    }

    private SlotView requestBanner(AdSize size, MediationAdRequest request) throws Exception {
        adapter.requestBannerAd(recorder, activity, parameters("slot-1"), size, request, null);
        // Returns the latest banner view, cast to SlotView, or null when the request made no slot.
        return (SlotView) adapter.getBannerView();
    }

    @Test
    public void aBannerRequestConfiguresAndLoadsASlot() throws Exception {
        Location location = new Location("test");
        location.setLatitude(37.5);
        location.setLongitude(-122.25);
        // Only gender and location are given here; the other arguments are null or false.
        MediationAdRequest request = new MediationAdRequest(null, AdRequest.Gender.MALE, null, false, location);

        SlotView slot = requestBanner(AdSize.BANNER, request);

        assertEquals("slot-1", slot.slotTag);
        // Auto refresh must be off and the integration type must be ADMOB.
        assertFalse(slot.autoRefreshEnabled);
        assertEquals(IntegrationType.ADMOB, slot.integrationType);
        assertEquals(com.talravik.android.lsmsdk.ads.AdSize.SIZE_320x50, slot.slotSize);
        assertEquals(SlotTargeting.Gender.MALE, slot.targeting.gender);
        // The coordinates reach the targeting as strings; for example, 37.5 becomes "37.5".
        assertEquals("37.5", slot.targeting.latitude);
        assertEquals("-122.25", slot.targeting.longitude);
        // loadAd reached the slot, and with no ad server there it answered no fill
        assertEquals(List.of("failed NO_FILL"), recorder.calls);
    }

    @Test
    public void theSlotTakesTheSizeThatBestFitsAndItsTargetingFollowsTheRequest() throws Exception {
        // A leaderboard request maps to SIZE_728x90. A null request leaves targeting null rather
        // than empty.
        assertEquals(com.talravik.android.lsmsdk.ads.AdSize.SIZE_728x90,
                requestBanner(AdSize.IAB_LEADERBOARD, null).slotSize);
        assertNull(requestBanner(AdSize.IAB_LEADERBOARD, null).targeting);

        SlotTargeting targeting = requestBanner(AdSize.BANNER,
                new MediationAdRequest(null, null, null, false, null)).targeting;
        // A request with every field null or false still creates targeting, with a null gender and
        // auto location off.
        assertNull(targeting.gender);
        assertFalse(targeting.allowAutoLocation);
    }

    @Test
    public void slotEventsReachTheBannerListener() throws Exception {
        SlotView slot = requestBanner(AdSize.BANNER, null);
        recorder.calls.clear();
        // The controller the adapter attached to the slot is called directly here.
        BasicSlotListener controller = slot.listener;

        controller.onFailedToLoadSlotView(slot);
        controller.onReceiveAd(null, slot);
        controller.onPresentScreen(null, slot);
        controller.onDismissScreen(null, slot);
        controller.onLeaveApplication(null, slot);
        controller.onClick(null, slot);
        controller.onFailedToReceiveInterstitialAd(null, slot);

        // A slot that fails to load maps to NETWORK_ERROR, and an interstitial failure arriving at
        // the banner controller maps to NO_FILL.
        assertEquals(List.of("failed NETWORK_ERROR", "received", "present", "dismiss", "leave", "click",
                "failed NO_FILL"), recorder.calls);
    }

    @Test
    public void badBannerRequestsFailWithoutASlot() throws Exception {
        // Null parameters and parameters without a SlotTag both fail with INVALID_REQUEST, and no
        // banner view is left.
        adapter.requestBannerAd(recorder, activity, null, AdSize.BANNER, null, null);
        adapter.requestBannerAd(recorder, activity, new ServerParameters(), AdSize.BANNER, null, null);
        assertEquals(List.of("failed INVALID_REQUEST", "failed INVALID_REQUEST"), recorder.calls);
        assertNull(adapter.getBannerView());

        recorder.calls.clear();
        // A 10 by 10 size makes no slot and reports NO_FILL.
        assertNull(requestBanner(new AdSize(10, 10), null));
        assertEquals(List.of("failed NO_FILL"), recorder.calls);
    }

    @Test
    public void aNewBannerRequestDestroysThePreviousSlot() throws Exception {
        SlotView first = requestBanner(AdSize.BANNER, null);
        SlotView second = requestBanner(AdSize.BANNER, null);
        // Each request makes a new slot, and the first slot's listener is cleared, so it no longer
        // points at the controller.
        assertTrue(first != second);
        assertNull(first.listener);
        assertSame(second, adapter.getBannerView());
    }

    @Test
    public void anInterstitialIsFetchedThenShown() throws Exception {
        // The fetch answers NO_FILL at once, so showInterstitial then only logs that there is
        // nothing to show.
        adapter.requestInterstitialAd(recorder, activity, parameters("slot-2"), null, null);
        assertEquals(List.of("failed NO_FILL"), recorder.calls);
        adapter.showInterstitial();

        List<String> slotLog = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("lsmsdk")) {
            slotLog.add(item.msg);
        }
        // Both lines sit under the tag "lsmsdk" and name the slot tag.
        assertEquals(List.of("interstitial request for slot slot-2: no fill", "no interstitial to show for slot slot-2"),
                slotLog);
    }

    @Test
    public void interstitialEventsReachTheInterstitialListener() {
        InterstitialAdapterController controller =
                new InterstitialAdapterController(adapter, activity, "slot-3", null, recorder);

        controller.onFailedToLoadSlotView(null);
        controller.onReceiveInterstitialAd(null, null);
        controller.onFailedToReceiveAd(null, null);
        controller.onPresentInterstitialScreen(null, null);
        controller.onDismissInterstitialScreen(null, null);
        controller.onLeaveApplicationInterstitial(null, null);
        // After destroy, the receive event adds nothing, so the list ends at "leave".
        controller.destroy();
        controller.onReceiveInterstitialAd(null, null);

        // An interstitial load failure maps to NETWORK_ERROR, and a receive failure maps to
        // NO_FILL.
        assertEquals(List.of("failed NETWORK_ERROR", "received", "failed NO_FILL", "present", "dismiss", "leave"),
                recorder.calls);
    }

    @Test
    public void destroyReleasesBothControllersAndIsHarmlessTwice() throws Exception {
        SlotView slot = requestBanner(AdSize.BANNER, null);
        adapter.requestInterstitialAd(recorder, activity, parameters("slot-2"), null, null);

        // The second destroy must return normally. Afterwards the slot's listener is null,
        // getBannerView gives null and showInterstitial throws NullPointerException.
        adapter.destroy();
        adapter.destroy();
        assertNull(slot.listener);
        assertNull(adapter.getBannerView());
        assertThrows(NullPointerException.class, adapter::showInterstitial);
    }

    @Test
    public void theSdkFindsTheFirstSizeThatFitsInDeclarationOrder() {
        // The first size in declaration order that fits the space is chosen; for example, 800 by
        // 600 cannot hold 1024 by 768, so it gets 728 by 90, and 500 by 500 gets 480 by 320. Both
        // 319.6 by 49.6 and 100 by 40 give SIZE_320x50.
        assertEquals(com.talravik.android.lsmsdk.ads.AdSize.SIZE_1024x768,
                com.talravik.android.lsmsdk.ads.AdSize.findAdSizeThatFits(1024f, 768f));
        assertEquals(com.talravik.android.lsmsdk.ads.AdSize.SIZE_728x90,
                com.talravik.android.lsmsdk.ads.AdSize.findAdSizeThatFits(800f, 600f));
        assertEquals(com.talravik.android.lsmsdk.ads.AdSize.SIZE_480x320,
                com.talravik.android.lsmsdk.ads.AdSize.findAdSizeThatFits(500f, 500f));
        assertEquals(com.talravik.android.lsmsdk.ads.AdSize.SIZE_320x50,
                com.talravik.android.lsmsdk.ads.AdSize.findAdSizeThatFits(319.6f, 49.6f));
        assertEquals(com.talravik.android.lsmsdk.ads.AdSize.SIZE_320x50,
                com.talravik.android.lsmsdk.ads.AdSize.findAdSizeThatFits(100f, 40f));
    }

    @Test
    public void anAdTypeExistsOnlyUnderItsExactName() {
        // The match is case-sensitive, and a null name counts as not existing.
        assertFalse(AdType.doesNotExist("INTERSTITIAL"));
        assertTrue(AdType.doesNotExist("interstitial"));
        assertTrue(AdType.doesNotExist(null));
    }
}
