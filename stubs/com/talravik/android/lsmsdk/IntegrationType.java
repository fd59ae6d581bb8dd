/*
 * Stand-in for the lsmsdk ad SDK, which is served nowhere: how a slot is integrated in the app.
 */
package com.talravik.android.lsmsdk;

public enum IntegrationType {
    ADMOB
}
