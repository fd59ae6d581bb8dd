/*
 * Shows Arabic facts one at a time, each with a random background colour, and lets the user
 * favourite, screenshot or share the current fact. Each tap on the fact button draws a "text#id"
 * string from the fact library and fades the old text out. When the fade-out ends, the new text
 * and id are shown and the id is checked against the favourites database. The fields thisFactId
 * and isFavedAlready carry that result to the favourite button, the screenshot routine and
 * addToFavorite. A counter on the same button loads a full-screen ad on every tenth tap, reusing
 * the banner's ad request.
 */
package com.ap.ksf.arabic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ap.ksf.ColorWheel;
import com.ap.ksf.MyFavorites;
import com.ap.ksf.R;
import com.ap.ksf.english.TrueFactActivity;
import com.ap.ksf.utils.DatabaseHandler;
import com.ap.ksf.utils.Favorite;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.parse.ParseAnalytics;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ArabicFactActivity extends Activity
{

    /**
     * Supplies the fact strings; each must have the form "text#id", because the click handler
     * splits on '#' and parses the second part as an int.
     */
    private ArFactLibrary mFactLibrary = new ArFactLibrary();
    private ColorWheel mColorWheel = new ColorWheel();
    public TextView factText;
    public TextView dyn;
    public Button newFact;
    public RelativeLayout relativeLayout;
    /**
     * Counts fact-button taps since the last full-screen ad; it runs 1 to 10 and is reset to 0 on
     * reaching 10.
     */
    private int mCount = 0;
    public String normalFontPath = "fonts/arNormal.otf";
    public String boldFontPath = "fonts/arBold.ttf";
    public TextView favId;
    /**
     * Built with the activity as its context while the field is initialised; it is only queried
     * after onCreate, when the first fade-out ends.
     */
    public DatabaseHandler db = new DatabaseHandler(this);
    public ImageView mFavorite;
    /**
     * Id of the fact on screen, set when the fade-out ends; addToFavorite stores it, so a
     * favourite always pairs the shown text with this id.
     */
    public int thisFactId;
    /**
     * 0 means the current fact is not in the favourites table; 1 means it is, or was just added.
     * The screenshot routine uses it to decide whether to restore the favourite button.
     */
    public int isFavedAlready = 0;
    /**
     * The fade pair used to swap fact text; both durations are set to 350 ms in onCreate.
     */
    public Animation in = new AlphaAnimation(0.0f, 1.0f);
    public Animation out = new AlphaAnimation(1.0f, 0.0f);
    public ImageView lang;
    public ImageView   capture,share,favoriteActivity;
    /**
     * Kept as a field so the interstitial built in the click handler can load with the same
     * request as the banner.
     */
    public AdRequest adRequest;

    /**
     * Wires up every button; until the first fact is requested, only the welcome text, the fact
     * button and the language button are visible.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arabic_fact);
        in.setDuration(350);
        out.setDuration(350);
        ParseAnalytics.trackAppOpened(getIntent());

        // ad Requesting..
        final AdView adView = (AdView) findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        //Favorite Activity

        favoriteActivity = (ImageView) findViewById(R.id.fav);
        favoriteActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent favoritesIntent = new Intent(ArabicFactActivity.this,MyFavorites.class);
                startActivity(favoritesIntent);

            }
        });

        factText = (TextView) findViewById(R.id.factText);
        dyn = (TextView) findViewById(R.id.textView1);
        newFact = (Button) findViewById(R.id.newFact);
        relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
        capture = (ImageView) findViewById(R.id.cap);
        share = (ImageView) findViewById(R.id.share);
        mFavorite = (ImageView) findViewById(R.id.sm);

        Typeface tf = Typeface.createFromAsset(getAssets(), normalFontPath);
        factText.setTypeface(tf);
        dyn.setText(R.string.welcome_ar);
        Typeface tfs = Typeface.createFromAsset(getAssets(), boldFontPath);
        dyn.setTypeface(tfs);
        factText.setText(R.string.ready_ara);
        newFact.setText(R.string.begin_ar);
        // The capture, share and favourite controls stay hidden until the first fact exists, since
        // they act on factText and thisFactId.
        capture.setVisibility(View.GONE);
        share.setVisibility(View.GONE);
        mFavorite.setVisibility(View.GONE);
        favoriteActivity.setVisibility(View.GONE);

        //=======================================================================================================
        //Generate a True Fact

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Counts taps. On tap 10 an interstitial is created and shown once it has loaded,
                // and the counter drops back to 0, so ads come on taps 10, 20, 30 and so on.
                mCount++;

                if (mCount == 10) {

                    interstitial = new InterstitialAd(ArabicFactActivity.this);
                    interstitial.setAdUnitId(getString(R.string.interstitial_add));
                    interstitial.loadAd(adRequest);
                    interstitial.setAdListener(new AdListener() {
                        public void onAdLoaded() {
                            if (interstitial.isLoaded()) {
                                interstitial.show();
                            }
                        }
                    });

                    mCount = 0;
                }

                dyn.setText(R.string.do_you_know_ar);
                    factText.setAnimation(out);
                    capture.setVisibility(View.VISIBLE);
                    share.setVisibility(View.VISIBLE);
                    mFavorite.setVisibility(View.VISIBLE);
                    favoriteActivity.setVisibility(View.VISIBLE);
                    // The fact is drawn now but held in a final local, so the fade-out listener
                    // created on this tap shows this fact and not a later one.
                    final String theFact = mFactLibrary.getArFact();
                    newFact.setText(R.string.another_fact_ar);
                    // The same colour goes to the background and the button text, so the button
                    // matches the new backdrop.
                    int color = mColorWheel.getColor();
                    relativeLayout.setBackgroundColor(color);
                    newFact.setTextColor(color);

                    // Replaces any listener from an earlier tap; the text swap happens here so the
                    // new fact only appears once the old one has fully faded.
                    out.setAnimationListener(new Animation.AnimationListener(){

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // For "text#42", separated[0] is "text" and thisFactId becomes 42; a
                            // string with no '#' or a non-numeric id throws here.
                            String[] separated = theFact.split("#");
                            thisFactId = Integer.parseInt(separated[1]);
                            // A fact whose id equals this value has its favourite button hidden at
                            // this point.
                            int placeholderFactId=1234567890;
                            if(thisFactId == placeholderFactId)

                            {
                                mFavorite.setVisibility(View.GONE);

                            }
                            else
                            {
                                mFavorite.setVisibility(View.VISIBLE);
                            }


                            factText.setText(separated[0]);
                            factText.startAnimation(in);
                            // A result of 0 means the fact is not yet a favourite; the button is
                            // then shown and given its click handler through faveds.
                            int isFactFaved = db.isFav(thisFactId);
                            isFavedAlready = isFactFaved;

                            if(isFactFaved == 0)
                            {
                                mFavorite.setVisibility(View.VISIBLE);
                                faveds();
                            }
                            else
                            {
                                mFavorite.setVisibility(View.GONE);
                            }

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }

                        @Override
                        public void onAnimationStart(Animation animation) {

                        }});

                    // Starting the fade-out is what triggers onAnimationEnd above, so the new fact
                    // is displayed only through this call.
                    factText.startAnimation(out);



            }
            };
            newFact.setOnClickListener(listener);

            //=======================================================================
            //Share Code | To Another App

            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Also writes a screenshot PNG to the Pictures folder; the share itself sends
                    // plain text only.
                    captureScreen ();

                    // The shared body is the shown fact text followed by the share string
                    // resource.
                    String shareBody = factText.getText().toString() + getString(R.string.share_ar) ;
                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "\u0178\u00e1\u0178\u00d1 \u00ff\u2122\u00ff\u03c0\u0178\u00d1\u0178\u00d6 \u00ff\u00a3\u0178\u00dc ?");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_ar)));
                }
            });

        //======================================================================================
        ///Capture The Facts msg and Save It As Screen Shot && save in devices folder


        capture.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The toast appears only when captureScreen reports the PNG was fully written; on
                // failure nothing is shown.
                if (captureScreen ())
                    Toast.makeText(getApplicationContext(), "\u00ff\u00a8\u0178\u00d6\u0178\u00e4\u0178\u00d1, \u00ff\u2122\u0178\u00d6 \u00ff\u2260\u0178\u00c5\u00ff\u220f \u00ff\u00df\u0178\u00d1\u00ff\u00b5\u0178\u00e0\u00ff\u00b1\u00ff\u00a9 \u0178\u00c5\u0178\u00e4 \u0178\u00d6\u0178\u00c9\u00ff\u2122\u00ff\u00ae\u00ff\u00a9 \u00ff\u00df\u0178\u00d1\u00ff\u00b5\u0178\u00e0\u00ff\u00b1", Toast.LENGTH_SHORT).show();

            }
        });

        //Language Changer Button

        lang = (ImageView) findViewById(R.id.lang);

        lang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ArabicFactActivity.this);


                alertDialogBuilder.setMessage("What Language You Want ?");


                // This button has an empty handler, so choosing it only closes the dialog and
                // keeps the Arabic screen.
                alertDialogBuilder.setPositiveButton("\u00ff\u00df\u0178\u00d1\u00ff\u03c0\u00ff\u00b1\u00ff\u00ae\u0178\u00e4\u00ff\u00a9", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                });


                alertDialogBuilder.setNegativeButton("English", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Intent englishIntent = new Intent(getApplicationContext(),
                                TrueFactActivity.class);
                        // NEW_TASK together with CLEAR_TASK removes this activity from the back
                        // stack, so Back from the English screen does not return here.
                        englishIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        englishIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(englishIntent);

                    }
                });


                AlertDialog alertDialog = alertDialogBuilder.create();


                alertDialog.show();

            }
        });

    }/// End OF OnCreate Method

    //Add To Favorite Button code
    public void faveds(){
        // Attaches the favourite click handler only while the fact is not yet saved. A click
        // stores the fact, sets the flag to 1 and hides the button so the same fact cannot be
        // added twice.
        if (isFavedAlready == 0) {
            mFavorite.setVisibility(View.VISIBLE);
            mFavorite.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Log.e("Clicked", "Clicked Favorite Button");
                    addToFavorite();
                    isFavedAlready = 1;
                    mFavorite.setVisibility(View.GONE);

                }


            });
        }
    }

        // Returns whether the PNG was written.
        private boolean captureScreen () {
            // Hides the ad, the buttons and the language icon, so the root view's drawing shows
            // only the fact and its background. The favourite icon is hidden only when it was
            // showing, that is, when the flag is 0.
            newFact = (Button) findViewById(R.id.newFact);
            ImageView cap = (ImageView) findViewById(R.id.cap);
            ImageView share = (ImageView) findViewById(R.id.share);
            AdView ad = (AdView) findViewById(R.id.adView);

            if (isFavedAlready == 0)
            {
                mFavorite.setVisibility(View.GONE);
            }
            ad.setVisibility(View.GONE);
            newFact.setVisibility(View.GONE);
            cap.setVisibility(View.GONE);
            share.setVisibility(View.GONE);
            lang.setVisibility(View.GONE);
            favoriteActivity.setVisibility(View.GONE);
            View v = getWindow().getDecorView().getRootView();
            v.setDrawingCacheEnabled(true);
            // Copies the cached drawing before the cache is disabled, because turning the cache
            // off discards that bitmap.
            Bitmap bmp = Bitmap.createBitmap(v.getDrawingCache());
            v.setDrawingCacheEnabled(false);
            boolean saved = false;

            try {

                // Images go into a "trueFact" folder under the public Pictures directory. If that
                // folder cannot be created, the save fails like a failed write, and the hidden
                // views are still restored.
                File captureFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "trueFact");
                // mkdirs returning false is turned into an IOException, so the catch below handles
                // it the same way as a failed write.
                if (!captureFolder.exists()) {
                    if (!captureFolder.mkdirs()) {
                        Log.e("wwwwwww-=========", "Failed to Create directory !");
                        throw new IOException("Failed to Create directory !");
                    }
                }


                // The millisecond timestamp gives each capture its own file name, so earlier
                // screenshots are not overwritten.
                File file = new File(captureFolder, "trueFact_" + System.currentTimeMillis() + ".png");

                FileOutputStream fileOutput = new FileOutputStream(file);
                Log.e("======2",""+ fileOutput);

                // PNG is lossless, so the quality value 100 has no effect on the output.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fileOutput);
                Uri contentUri = Uri.fromFile(file);
                // Asks the media scanner to index the new file so it shows up in gallery apps.
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                mediaScanIntent.setData(contentUri);
                ArabicFactActivity.this.sendBroadcast(mediaScanIntent);
                Log.e("=============2222",""+ Uri.fromFile(file));


                fileOutput.close();
                // Set only after the stream closes without an exception; any IOException,
                // including the folder failure above, leaves it false.
                saved = true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Runs whether or not the save succeeded, so the controls hidden above always come
            // back; the favourite icon returns only if the fact is still unsaved.
            ad.setVisibility(View.VISIBLE);
            newFact.setVisibility(View.VISIBLE);
            cap.setVisibility(View.VISIBLE);
            share.setVisibility(View.VISIBLE);
            lang.setVisibility(View.VISIBLE);
            favoriteActivity.setVisibility(View.VISIBLE);
            if (isFavedAlready == 0)
            {
                mFavorite.setVisibility(View.VISIBLE);
            }
            return saved;
        }

    //==========================================================================================
    //Adding Facts To Favorite System
    public void addToFavorite() {
        // Saves the text currently on screen, the current time formatted as "yyyy-MM-dd HH:mm:ss",
        // and thisFactId as a single Favorite row.
        String FactTexts = factText.getText().toString();
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String strDate = sdf.format(c.getTime());
        db.addFavorite(new Favorite(FactTexts, strDate, thisFactId));
    }

    /**
     * Created afresh on every tenth fact-button tap; its listener shows the ad as soon as loading
     * finishes.
     */
    private InterstitialAd interstitial;
}
