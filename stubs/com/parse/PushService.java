/*
 * Stand-in for the Parse Android SDK's PushService: it keeps the activity that opened pushes
 * launch. No push server can be had, so no push ever arrives.
 */
package com.parse;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class PushService {

    static Class<? extends Activity> defaultPushCallback;

    private PushService() {
    }

    public static void setDefaultPushCallback(Context context, Class<? extends Activity> cls) {
        defaultPushCallback = cls;
        // A null class throws here, unlike Parse, which accepts null.
        Log.i("Parse", "pushes open " + cls.getName());
    }
}
