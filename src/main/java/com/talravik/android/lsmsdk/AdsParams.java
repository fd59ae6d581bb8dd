/*
 * Holds one request id, fixed at construction and never changed, alongside a constant holding the
 * requestId property key.
 */
package com.talravik.android.lsmsdk;

public final class AdsParams {

    public final static String PROPERTY_REQUEST_ID = "requestId";

    private final String mRequestId;

    public AdsParams(String requestId) {
        this.mRequestId = requestId;
    }

    public String getRequestId() {
        return mRequestId;
    }
}
