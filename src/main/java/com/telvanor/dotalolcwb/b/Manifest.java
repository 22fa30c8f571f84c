/*
 * Holds the app's custom permission name as a string constant.
 */
package com.telvanor.dotalolcwb.b;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.telvanor.dotalolcwb.b.permission.JPUSH_MESSAGE";
    }
}
