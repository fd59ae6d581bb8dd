/*
 * Starts the Parse client when the app process starts, and sets TrueFactActivity as the screen
 * that opens when a push notification is tapped.
 */
package com.ap.ksf;

import android.app.Application;

import com.ap.ksf.english.TrueFactActivity;
import com.parse.Parse;
import com.parse.PushService;

public class ApplicationFact extends Application{
	
public void Application(){
		
	}
  @Override
  public void onCreate() {
    super.onCreate();

    // Add your initialization code here
    Parse.initialize(this, "Application_ID", "Client_Key");
    
    PushService.setDefaultPushCallback(this, TrueFactActivity.class);

  }

}
