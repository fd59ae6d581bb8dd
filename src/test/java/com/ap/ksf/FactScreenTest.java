/*
 * Runs every test once per fact screen, English and Arabic. Each row of the parameters gives the
 * activity class, the string expected on the new-fact button, the string appended to shared text,
 * the dialog button that keeps the language, the one that switches it, and the screen switched to.
 * Before each test, launch sets up the screen through Robolectric and keeps its fact text view.
 * Most tests first press new fact and idle the main looper so a fact is showing. They then click
 * one control and check its effect on views, the favorites database, the pictures folder, started
 * intents, toasts or the "Ads" log.
 */
package com.ap.ksf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ap.ksf.arabic.ArabicFactActivity;
import com.ap.ksf.english.TrueFactActivity;
import com.ap.ksf.utils.DatabaseHandler;
import com.ap.ksf.utils.Favorite;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The jobs of the English and the Arabic fact screen, each run on both screens as launched. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class FactScreenTest {

    /**
     * The name pattern labels each run with its activity class.
     */
    @Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        // The dialog roles are mirrored: the English screen keeps its language on NEGATIVE and
        // switches on POSITIVE, and the Arabic screen does the reverse.
        return Arrays.asList(new Object[][] {
                { TrueFactActivity.class, R.string.another_fact_button, R.string.share_text,
                        DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE, ArabicFactActivity.class },
                { ArabicFactActivity.class, R.string.another_fact_ar, R.string.share_ar,
                        DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, TrueFactActivity.class },
        });
    }

    private final Class<? extends Activity> screen;
    private final int anotherFact;
    private final int shareText;
    private final int sameLanguageButton;
    private final int otherLanguageButton;
    private final Class<? extends Activity> otherScreen;

    /**
     * Both fields are set afresh by launch before every test.
     */
    private Activity activity;
    private TextView factText;

    public FactScreenTest(Class<? extends Activity> screen, int anotherFact, int shareText,
            int sameLanguageButton, int otherLanguageButton, Class<? extends Activity> otherScreen) {
        this.screen = screen;
        this.anotherFact = anotherFact;
        this.shareText = shareText;
        this.sameLanguageButton = sameLanguageButton;
        this.otherLanguageButton = otherLanguageButton;
        this.otherScreen = otherScreen;
    }

    @Before
    public void launch() {
        activity = Robolectric.setupActivity(screen);
        factText = activity.findViewById(R.id.factText);
    }

    /**
     * Idling one second of main-looper time lets the fade run through, so the new fact is in place
     * before the caller asserts anything.
     */
    private void pressNewFact() {
        activity.findViewById(R.id.newFact).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    /**
     * The capture tests call this after their click to check that each listed control has come
     * back as VISIBLE.
     */
    private void assertTheControlsShowAgain() {
        for (int id : new int[] { R.id.adView, R.id.newFact, R.id.cap, R.id.share, R.id.lang, R.id.fav, R.id.sm }) {
            assertEquals(View.VISIBLE, visibility(id));
        }
    }

    /**
     * Fails unless the trueFact folder under the public Pictures directory holds exactly one file,
     * and returns that file.
     */
    private File onlyCapture() {
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "trueFact").listFiles();
        assertEquals(1, files.length);
        return files[0];
    }

    @Test
    public void newFactFadesInAFactWithOneColourAndShowsTheIcons() {
        String ready = factText.getText().toString();
        Button newFact = activity.findViewById(R.id.newFact);
        newFact.performClick();
        // the text changes only once the fade-out has run
        assertEquals(ready, factText.getText().toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        String fact = factText.getText().toString();
        assertNotEquals(ready, fact);
        // The shown text must not be empty and must carry no '#', the separator the fact libraries
        // put between a fact and its index.
        assertFalse(fact.isEmpty() || fact.contains("#"));
        // The new-fact button's text colour must equal the colour of the layout's background
        // drawable.
        int background = ((ColorDrawable) activity.findViewById(R.id.relativeLayout).getBackground()).getColor();
        assertEquals(background, newFact.getCurrentTextColor());
        assertEquals(activity.getString(anotherFact), newFact.getText().toString());
        for (int id : new int[] { R.id.cap, R.id.share, R.id.sm, R.id.fav }) {
            assertEquals(View.VISIBLE, visibility(id));
        }
    }

    @Test
    public void theStarStoresTheFactShownAndHides() throws Exception {
        pressNewFact();
        activity.findViewById(R.id.sm).performClick();

        List<Favorite> favorites = new DatabaseHandler(activity).getAllFavorites();
        assertEquals(1, favorites.size());
        Favorite favorite = favorites.get(0);
        assertEquals(factText.getText().toString(), favorite.getText());
        // The stored date must have the form yyyy-MM-dd HH:mm:ss.
        assertTrue(favorite.getDate().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // Reads the public int field thisFactId by reflection, so both screens must declare a
        // field under exactly that name.
        assertEquals(screen.getField("thisFactId").getInt(activity), favorite.getFID());
        assertEquals(View.GONE, visibility(R.id.sm));
    }

    @Test
    public void aFactAlreadyStoredShowsNoStar() {
        DatabaseHandler db = new DatabaseHandler(activity);
        // every fact's index, and the id the cycle message carries
        for (int id = 0; id < 200; id++) {
            db.addFavorite(new Favorite("stored", "2026-01-01 00:00:00", id));
        }
        db.addFavorite(new Favorite("stored", "2026-01-01 00:00:00", 123456789));
        // Whichever fact is drawn, isFav finds at least one row for its id, so the star must stay
        // GONE.
        pressNewFact();
        assertEquals(View.GONE, visibility(R.id.sm));
    }

    @Test
    public void captureSavesAPngAndShowsTheControlsAgain() throws Exception {
        pressNewFact();
        activity.findViewById(R.id.cap).performClick();

        File png = onlyCapture();
        // The first four bytes of the file must be the start of the PNG signature.
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(png)) {
            assertEquals(4, in.read(head));
        }
        assertArrayEquals(new byte[] { (byte) 0x89, 'P', 'N', 'G' }, head);
        // The most recent broadcast must be the media-scanner request for the saved file.
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(png), scan.getData());
        // Exactly one toast must have been shown.
        assertEquals(1, ShadowToast.shownToastCount());
        assertTheControlsShowAgain();
    }

    @Test
    public void aCaptureWhoseFolderCannotBeMadeStillShowsTheControlsAgain() throws Exception {
        pressNewFact();
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // trueFact links into a plain file, so the folder cannot be made there (even as root)
        File plain = new File(pictures, "plain");
        assertTrue(plain.createNewFile());
        Files.createSymbolicLink(new File(pictures, "trueFact").toPath(), new File(plain, "trueFact").toPath());
        activity.findViewById(R.id.cap).performClick();

        // Only the controls' return is checked here; no file, toast or broadcast is expected.
        assertTheControlsShowAgain();
    }

    @Test
    public void shareCapturesThenOffersTheFactAsText() {
        pressNewFact();
        activity.findViewById(R.id.share).performClick();

        // Sharing also saves a capture, and this fails unless exactly one file was written.
        onlyCapture();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The shared text is the shown fact with the screen's share string appended directly, with
        // no separator.
        assertEquals(factText.getText().toString() + activity.getString(shareText),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theLanguageDialogSwitchesOnlyToTheOtherScreen() {
        // The first round presses the button that keeps the language, so no activity may start.
        activity.findViewById(R.id.lang).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(sameLanguageButton).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.lang).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(otherLanguageButton).performClick();
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(otherScreen.getName(), started.getComponent().getClassName());
        // Both NEW_TASK and CLEAR_TASK must be set; masking ignores any other flags.
        int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(newTask, started.getFlags() & newTask);
    }

    @Test
    public void favoritesOpensMyFavorites() {
        pressNewFact();
        activity.findViewById(R.id.fav).performClick();
        assertEquals(MyFavorites.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBannerLoadsAtStartAndEveryTenthPressRequestsAnInterstitial() {
        // The banner must already be loading right after launch.
        assertTrue(((AdView) activity.findViewById(R.id.adView)).isLoading());
        // After nine presses only the banner's request is logged. The tenth press adds the
        // interstitial request, which brings the count to 2.
        for (int press = 1; press < 10; press++) {
            pressNewFact();
        }
        assertEquals(1, adRequests());
        pressNewFact();
        assertEquals(2, adRequests());
    }

    /**
     * Counts "Ads" log lines with exactly this message; the test relies on one such line per ad
     * request.
     */
    private static long adRequests() {
        return ShadowLog.getLogsForTag("Ads").stream().filter(log -> log.msg.equals("Starting ad request.")).count();
    }
}
