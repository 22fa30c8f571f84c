/*
 * Stand-in for Umeng's game analytics SDK, a service that is not rebuilt (the versions Maven
 * Central serves no longer have getConfigParams). Each event writes a log line, tag
 * "UMGameAgent", with its name and arguments; getConfigParams returns the online parameter
 * stored on the device (the "umeng_online_params" preferences), "" when there is none.
 */
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

public class UMGameAgent {

    private static final String TAG = "UMGameAgent";

    private static void log(String event, Object... args) {
        StringBuilder line = new StringBuilder(event);
        for (Object arg : args) {
            line.append(' ').append(arg);
        }
        Log.i(TAG, line.toString());
    }

    public static void pay(double money, String item, int number, double price, int source) {
        log("pay", money, item, number, price, source);
    }

    public static void bonus(double coin, int trigger) {
        log("bonus", coin, trigger);
    }

    public static void buy(String item, int number, double price) {
        log("buy", item, number, price);
    }

    public static void startLevel(String level) {
        log("startLevel", level);
    }

    public static void finishLevel(String level) {
        log("finishLevel", level);
    }

    public static void failLevel(String level) {
        log("failLevel", level);
    }

    /**
     * The context is ignored and the event is only logged, whereas Umeng's onEvent uses the
     * context to record the event for upload.
     */
    public static void onEvent(Context context, String eventId) {
        log("onEvent", eventId);
    }

    public static String getConfigParams(Context context, String key) {
        return context.getSharedPreferences("umeng_online_params", Context.MODE_PRIVATE)
                .getString(key, "");
    }
}
