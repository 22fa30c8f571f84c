/*
 * Stand-in for the game's native code behind PayService's native methods (the game is not
 * rebuilt): a Robolectric shadow that records each call the Java code makes, with its arguments.
 */
package com.elvario.service;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(PayService.class)
public class ShadowPayService {

    /** The calls the game heard, in order, as "name" or "name arg...";
     * MainActivityTest.start clears them. */
    public static final List<String> calls = new ArrayList<String>();

    @Implementation
    protected static void sendSuccess() {
        calls.add("sendSuccess");
    }

    @Implementation
    protected static void sendFail() {
        calls.add("sendFail");
    }

    @Implementation
    protected static void shareSuccess() {
        calls.add("shareSuccess");
    }

    @Implementation
    protected static void setSound(boolean isMute) {
        calls.add("setSound " + isMute);
    }

    @Implementation
    protected static void updateNavicat(String updateContent, int mode) {
        calls.add("updateNavicat " + updateContent + " " + mode);
    }
}
