/*
 * Shell for another billing path with a lazily created static instance. Every entry point (pay,
 * init, pause, resume, more games, exit) has an empty body, so pay never reaches its listener and
 * exitGame does not finish the activity.
 */
package com.ralrenix.dxmobil;

import android.app.Activity;

import com.ralrenix.merge.UnityPayListener;

public class EgameFee {
    public static EgameFee getInstances() {
        if (egame == null) {
            egame = new EgameFee();

        }
        return egame;
    }

    /**
     * Public and mutable, so outside code can replace the instance that getInstances returns.
     */
    public static EgameFee egame = null;
    protected static final String TAG = "MergeUtils";


    public static void pay(Activity activity, String payID,
                           final UnityPayListener listener) {
    }

    //===========================初始化=======
    public static void init(Activity activity) {

    }

    //暂停处理
    public static void onPause(Activity activity) {

    }

    //重启处理
    public static void onResume(Activity activity) {

    }

    //==========================更多游戏============
    public static void moreGame(Activity activity) {

    }

    //==========================退出游戏===========
    public static void exitGame(Activity activity) {

    }
}
