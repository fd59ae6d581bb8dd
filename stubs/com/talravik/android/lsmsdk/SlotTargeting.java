/*
 * Stand-in for the lsmsdk ad SDK, which is served nowhere: the user targeting sent with a slot's
 * ad request.
 */
package com.talravik.android.lsmsdk;

public class SlotTargeting {

    public enum Gender {
        UNKNOWN,
        MALE,
        FEMALE
    }

    Gender gender;
    String latitude;
    String longitude;
    boolean allowAutoLocation = true;

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setAllowAutoLocation(boolean allowAutoLocation) {
        this.allowAutoLocation = allowAutoLocation;
    }
}
