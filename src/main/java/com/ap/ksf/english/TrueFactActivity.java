/*
 * Shows one fact at a time from EnFactLibrary on a colored background, with buttons to save a
 * favorite, share, save a screenshot, open the favorites list and switch to the Arabic screen.
 * Each press of the new-fact button fetches the next "text#index" string and a color and fades the
 * old text out. Only when the fade ends does it split the string, show the text and ask the
 * database whether that index is a favorite. thisFactId and isFavedAlready, set at that moment,
 * are then read by the favorite button, addToFavorite and captureScreen.
 */
package com.ap.ksf.english;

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
import com.ap.ksf.arabic.ArabicFactActivity;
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

public class TrueFactActivity extends Activity {
	
	public ImageView mFavorite;
	private InterstitialAd interstitial;
	public AdRequest adRequest;
	public ImageView favoriteActivity;
	/**
	 * Each activity gets its own library object, but the record of used facts is static, so a
	 * recreated screen continues the same cycle.
	 */
	private EnFactLibrary mFactLibrary = new EnFactLibrary();
	private ColorWheel mColorWheel = new ColorWheel();
	/**
	 * Counts presses since the last ad. It resets at 10, so an ad is loaded on the 10th, 20th,
	 * 30th press and so on.
	 */
	private int mCount = 0;
	public TextView factText;
	public String normalFontPath = "fonts/DSGabriele.ttf";
	public String boldFontPath ="fonts/DSGabriele.ttf";
	public TextView dyn,favId;
	public Button newFact;
	public ImageView capture, share ;
	public RelativeLayout relativeLayout ;
	public  DatabaseHandler db = new DatabaseHandler(this);
	/**
	 * Index of the fact on screen, parsed from the text after '#'; it is the id passed to the
	 * database.
	 */
	public int thisFactId ;
	/**
	 * 0 means the fact on screen is not a favorite. Otherwise it holds the value from db.isFav, or
	 * 1 once the user adds the fact.
	 */
	public int isFavedAlready = 0;
	public ImageView lang ;
	/**
	 * One fade-in and one fade-out are reused for every fact; their 350 ms durations are set in
	 * onCreate.
	 */
	public Animation in = new AlphaAnimation(0.0f, 1.0f);
	public Animation out = new AlphaAnimation(1.0f, 0.0f);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_true_fact);
		in.setDuration(350);
		out.setDuration(350);
		
		ParseAnalytics.trackAppOpened(getIntent());
		AdView adView = (AdView) this.findViewById(R.id.adView);
		// Kept in a field so the interstitial loaded on the tenth press reuses the same request.
		adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		favoriteActivity = (ImageView) findViewById(R.id.fav);
	    favoriteActivity.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	            Intent favoritesIntent;
	            favoritesIntent=new Intent(TrueFactActivity.this,MyFavorites.class);
	            TrueFactActivity.this.startActivity(favoritesIntent); 
	        }
	    });
	
		factText = (TextView)findViewById(R.id.factText);
		dyn = (TextView)findViewById(R.id.textView1);
		newFact = (Button)findViewById(R.id.newFact);
		relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
		capture = (ImageView) findViewById(R.id.cap);
		share = (ImageView) findViewById(R.id.share);
		mFavorite = (ImageView)findViewById(R.id.sm);
		Typeface tf = Typeface.createFromAsset(getAssets(), normalFontPath);
		factText.setTypeface(tf);
		dyn.setText(R.string.hello_there);
		Typeface tfs = Typeface.createFromAsset(getAssets(), boldFontPath);
		dyn.setTypeface(tfs);
		factText.setText(R.string.ready_text);
		newFact.setText(R.string.lets_go_button);
		// These controls stay hidden until the first press, whose handler makes them visible.
		capture.setVisibility(View.GONE);
		share.setVisibility(View.GONE);
		mFavorite.setVisibility(View.GONE);
		favoriteActivity.setVisibility(View.GONE);
		
			 View.OnClickListener listener = new View.OnClickListener() {
				 
				@Override
				public void onClick(View view) {
					mCount++;
					// every tenth fact shows an interstitial ad
					if (mCount == 10) {		
						interstitial = new InterstitialAd(TrueFactActivity.this);
						interstitial.setAdUnitId(getString(R.string.interstitial_add));
						interstitial.loadAd(adRequest);
						// The ad is shown from onAdLoaded, only after loading finishes, so the
						// press never waits for it.
						interstitial.setAdListener(new AdListener() {
							public void onAdLoaded() {
								if (interstitial.isLoaded()) {
									interstitial.show();
								}
							}
						});
		
		
						mCount = 0;
					}
					dyn.setText(R.string.hello_world);
					factText.setAnimation(out);
					capture.setVisibility(View.VISIBLE);
					share.setVisibility(View.VISIBLE);
					mFavorite.setVisibility(View.VISIBLE);
					favoriteActivity.setVisibility(View.VISIBLE);
					// The fact is fetched before the fade starts but shown only in onAnimationEnd,
					// through the final local theFact.
					final String theFact =mFactLibrary.getFact();
					newFact.setText(R.string.another_fact_button);
					final int color = mColorWheel.getColor();
					relativeLayout.setBackgroundColor(color);
					newFact.setTextColor(color);
					// out is one shared Animation, so this replaces the listener set by the
					// previous press, and only the newest fact is shown when the fade ends.
					out.setAnimationListener(new Animation.AnimationListener(){
						@Override
						public void onAnimationEnd(Animation animation) {
							// the fact text and its index are joined by '#'
							String[] separated = theFact.split("#");
							// For the completion message the part after '#' is its fixed number,
							// so parseInt still succeeds there too.
							thisFactId = Integer.parseInt(separated[1]);
							int placeholderFactId = 1234567890;
							if(thisFactId == placeholderFactId ){
							mFavorite.setVisibility(View.GONE);
							}else{
							mFavorite.setVisibility(View.VISIBLE);}
							factText.setText(separated[0]);
							factText.startAnimation(in);
							// This check runs after the one above, so its result decides whether
							// the favorite button ends up visible.
							int isFactFaved= db.isFav(thisFactId);
							isFavedAlready = isFactFaved;
							if (isFactFaved==0)
							{
								mFavorite.setVisibility(View.VISIBLE);
								faveds();
							}
							else
							{
								// faveds is not called here, so the button keeps whatever handler
								// it had before and stays hidden.
								mFavorite.setVisibility(View.GONE);
							}
						}
						@Override
						public void onAnimationRepeat(Animation animation) {}
						@Override
						public void onAnimationStart(Animation animation) {}
			       });
					factText.startAnimation(out);
				}
			};
			newFact.setOnClickListener(listener);
			
			share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                	
            	    // A screenshot is saved before sharing; its result is ignored and only the
            	    // text is sent.
            	    captureScreen();
            		// The body is the text currently on screen followed by the share_text
            		// resource.
            		String shareBody =factText.getText().toString()+getString(R.string.share_text);
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Did you Know ?");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_dialog_title)));    
                    
                }
           });
			
			capture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                // The toast appears only when captureScreen reports that the PNG was written.
                if (captureScreen())
                    Toast.makeText(getApplicationContext(), "Wooha, This Fact Image Saved to Your Gallery", Toast.LENGTH_SHORT).show();
            
         }
			});
			

		
			lang = (ImageView)findViewById(R.id.lang);
			lang.setOnClickListener(new View.OnClickListener() {
			    public void onClick(View v) {
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							TrueFactActivity.this);
					alertDialogBuilder.setMessage("What Language You Want ?");
					// The positive button opens the Arabic screen.
					alertDialogBuilder.setPositiveButton("\u00ff\u00df\u0178\u00d1\u00ff\u03c0\u00ff\u00b1\u00ff\u00ae\u0178\u00e4\u00ff\u00a9",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									
									Intent arabicIntent = new Intent(
											getApplicationContext(), ArabicFactActivity.class);
									
									// NEW_TASK together with CLEAR_TASK clears the current task
									// before the Arabic screen starts, so back does not return
									// here.
									arabicIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									arabicIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
									startActivity(arabicIntent);
								}
							});
					
					// The negative button only dismisses the dialog and keeps the English screen.
					alertDialogBuilder.setNegativeButton("English",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
								}
							});
					AlertDialog alertDialog = alertDialogBuilder.create();

					// show it
					alertDialog.show();

			    }
			});
			
			
	}
		
	/**
	 * Attaches the favorite click handler only while isFavedAlready is 0. The flag is set from the
	 * database for every new fact and becomes 1 once the fact on screen is added.
	 */
	public void faveds(){
		if(isFavedAlready ==0 ){
			mFavorite.setVisibility(View.VISIBLE);	
			
			mFavorite.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
					Log.e("Clicked", "Clicked Favorite Button");
					addToFavorite();
					// The flag is set and the button hidden right after the add, so the same fact
					// cannot be added twice while it stays on screen.
					isFavedAlready=1;
					mFavorite.setVisibility(View.GONE);
				}
			});	
		}		
	}		


	/**
	 * Hides the controls, renders the window to a bitmap, writes it as a PNG under
	 * Pictures/trueFact and then restores the controls, also when saving fails. The favorite button
	 * is hidden and restored only while the fact on screen is not a favorite. Returns whether the
	 * PNG was written.
	 */
	private boolean captureScreen() {

		newFact = (Button)findViewById(R.id.newFact);
		ImageView cap = (ImageView)findViewById(R.id.cap);
		ImageView share = (ImageView)findViewById(R.id.share);
		AdView ad = (AdView) this.findViewById(R.id.adView);

		// hide the controls so they are not part of the screenshot
		if(isFavedAlready==0){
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
		// The bitmap is made while the drawing cache is enabled, before the cache is turned off on
		// the next line.
		Bitmap bmp = Bitmap.createBitmap(v.getDrawingCache());
		v.setDrawingCacheEnabled(false);
		boolean saved = false;

		try {
		    File captureFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "trueFact");
		    //check if external directory exists
		    if (!captureFolder.exists()){
		        // If the directory cannot be created, this counts as a failed save and the hidden
		        // controls are still made visible again.
		        if(!captureFolder.mkdirs()){
		            Log.e("wwwwwww-=========", "Failed to Create directory !");
		            throw new IOException("Failed to Create directory !");
		        }
		    }

		    // The millisecond timestamp gives each capture its own file name.
		    File file = new File(captureFolder, "trueFact_"+System.currentTimeMillis()+".png");
		    FileOutputStream fileOutput = new FileOutputStream(file);
		    Log.e("======2", ""+fileOutput);
		    // The quality value has no effect for PNG, which is lossless.
		    bmp.compress(Bitmap.CompressFormat.PNG, 100, fileOutput);
		    Uri contentUri = Uri.fromFile(file);
            // The media scanner broadcast makes the new file show up in the gallery.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(contentUri);
            this.sendBroadcast(mediaScanIntent);
		    
		    Log.e("=============2222", ""+Uri.fromFile(file));
		    fileOutput.close();
		    // Reached only when no step above threw, so a caught IOException leaves saved false.
		    saved = true;
		} catch (FileNotFoundException e) {
		    e.printStackTrace();
		} catch (IOException e) {
		    e.printStackTrace();
		}
		
		// Restored both on success and after a caught IOException.
		ad.setVisibility(View.VISIBLE);
		newFact.setVisibility(View.VISIBLE);
		cap.setVisibility(View.VISIBLE);
		share.setVisibility(View.VISIBLE);
		lang.setVisibility(View.VISIBLE);
		favoriteActivity.setVisibility(View.VISIBLE);
		
		if(isFavedAlready==0){
			mFavorite.setVisibility(View.VISIBLE);
		}
		return saved;

	}

	
	public void addToFavorite(){
		
		// Stores the text currently shown, not the library string, together with the local time as
		// "yyyy-MM-dd HH:mm:ss" and the fact's index.
		String FactTexts =  factText.getText().toString();
		Calendar c = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String strDate = sdf.format(c.getTime());							
		db.addFavorite(new Favorite(FactTexts ,strDate, thisFactId ));
		
	}
			
}
