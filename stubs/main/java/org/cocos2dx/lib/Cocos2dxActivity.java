/*
 * Stand-in for the Cocos2d-x engine's Cocos2dxActivity; the engine and its renderer are not
 * rebuilt. A plain Activity whose "GL thread" is its own looper: runOnGLThread queues the
 * runnable there.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {

    private final Handler glHandler = new Handler(Looper.getMainLooper());

    public void runOnGLThread(Runnable runnable) {
        // Runs on the UI thread, unlike the engine's separate renderer thread.
        glHandler.post(runnable);
    }
}
