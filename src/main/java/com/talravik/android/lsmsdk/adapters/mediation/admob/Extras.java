package com.talravik.android.lsmsdk.adapters.mediation.admob;

import com.google.ads.mediation.NetworkExtras;

/**
 * Empty concrete implementation of the <code>NetworkExtras</code> interface for the custom
 * {@link Adapter}.
 *
 */
public final class Extras implements NetworkExtras {
} //end-class: Extras
