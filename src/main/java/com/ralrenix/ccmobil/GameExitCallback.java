/*
 * One-method callback that hands an exit flag, with its activity, to the code that acts on it.
 */
package com.ralrenix.ccmobil;

import android.app.Activity;

// 退出游戏的回调：flag 0 退出，其他值继续游戏
public interface GameExitCallback {
    void exitGame(Activity activity, int flag);
}
