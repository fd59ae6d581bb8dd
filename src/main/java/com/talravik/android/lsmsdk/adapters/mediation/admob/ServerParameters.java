package com.talravik.android.lsmsdk.adapters.mediation.admob;

import com.google.ads.mediation.MediationServerParameters;

/**
 * Concrete subclass of <code>MediationServerParameters</code> for conforming
 * to the requirements for passing metadata to the request ad method.
 *
 */
public final class ServerParameters extends MediationServerParameters {

    /**
     * The AdMob server parameter key must be exactly "SlotTag"; without it the field stays null
     * and requests fail with INVALID_REQUEST.
     */
    @Parameter(name = "SlotTag")
    public String slotTag;

} //end-class: ServerParameters
