/*
 * Stand-in for the Parse Android SDK's ParseAnalytics: with no Parse server to report to, the app
 * open is written to the log.
 */
package com.parse;

import android.content.Intent;
import android.util.Log;

public final class ParseAnalytics {

    private ParseAnalytics() {
    }

    public static void trackAppOpened(Intent intent) {
        Log.i("Parse", "app opened for " + Parse.applicationId + " by " + intent);
    }
}
