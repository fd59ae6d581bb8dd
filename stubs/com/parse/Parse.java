/*
 * Stand-in for the Parse Android SDK's Parse class: no served Parse SDK has the calls the app
 * makes, and no Parse server can be had. It keeps the keys it is given and talks to no server.
 */
package com.parse;

import android.content.Context;
import android.util.Log;

public final class Parse {

    static String applicationId;
    static String clientKey;

    private Parse() {
    }

    public static void initialize(Context context, String applicationId, String clientKey) {
        Parse.applicationId = applicationId;
        Parse.clientKey = clientKey;
        Log.i("Parse", "initialized for application " + applicationId);
    }
}
