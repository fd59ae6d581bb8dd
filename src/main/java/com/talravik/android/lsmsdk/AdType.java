/*
 * Lists four ad formats with BANNER as the default, and reports whether a string matches no
 * constant's exact name.
 */
package com.talravik.android.lsmsdk;

public enum AdType {
    BANNER,
    INTERSTITIAL,
    VIDEO,
    AUDIO;

    public static final AdType DEFAULT = BANNER;

    public static boolean doesNotExist(String adTypeName) {

        boolean notFound = true;
        for(AdType adType : AdType.values()) {
            // The match is case-sensitive, and a null name matches nothing, so it yields true.
            if(adType.name().equals(adTypeName)) {
                notFound = false;
                break;

            }
        }
        return notFound;
    }

}
