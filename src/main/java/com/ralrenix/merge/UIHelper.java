/*
 * Sends a message to the Android log level named by a one-letter type and falls back to info for
 * any other type. A null tag or message is skipped silently, but a null type throws.
 */
package com.ralrenix.merge;

import android.util.Log;

public class UIHelper {
    public static void printLog(String type, String tag,String msg){
        if (tag == null || msg == null) {
            return;
        }
        if(type.equals("i")){
            Log.i(tag, msg);
            return;
        }
        if(type.equals("d")){
            Log.d(tag, msg);
            return;
        }
        if(type.equals("e")){
            Log.e(tag, msg);
            return;
        }
        if(type.equals("v")){
            Log.v(tag, msg);
            return;
        }
        if(type.equals("w")){
            Log.w(tag, msg);
            return;
        }
        Log.i(tag, msg);
    }
}
