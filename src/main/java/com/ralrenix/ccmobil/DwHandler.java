/*
 * Handler tied to the activity's main looper, so INIT_FINISH can be sent from any thread while the
 * toast and MoveFee's dialog are still touched on the UI thread; message codes other than
 * INIT_FINISH are ignored.
 */
package com.ralrenix.ccmobil;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

// 处理 DwListener 发来的消息，运行在 UI 线程
public class DwHandler extends Handler {

    static final int INIT_FINISH = 10000;

    private Activity activity;

    public DwHandler(Activity activity) {
        super(activity.getMainLooper());
        this.activity = activity;
    }

    /**
     * Message INIT_FINISH: shows the reason text in msg.obj and dismisses MoveFee's progress
     * dialog.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case INIT_FINISH:
            // msg.obj must hold a String, since any other type fails this cast.
            Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
            MoveFee.getInstance().dismissProgressDialog();
            break;

        default:
            break;
        }
    }
}
