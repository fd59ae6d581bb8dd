package com.ap.ksf;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
    /**
     * Generated from the manifest; change the permission there, not here.
     */
    public static final class permission {
        public static final String C2D_MESSAGE="com.twaa9l.truefact.permission.C2D_MESSAGE";
    }
}
