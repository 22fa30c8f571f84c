/*
 * Receives the purchase SDK's callbacks for the initialization that MoveFee.moveInit starts.
 * Initialization completion is the one callback that does work: it turns the status code into
 * reason text and posts that text to the DwHandler given at construction. Every other callback has
 * an empty body.
 */
package com.ralrenix.ccmobil;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

// 回调接口请求结果的函数
public class DwListener implements OnPurchaseListener {

    private DwHandler handler;
    private Context activity;

    public DwListener(Context activity,DwHandler handler) {
        super();
        this.activity = activity;
        this.handler = handler;
    }

    private final String TAG = "DwListener";

    @Override
    public void onAfterApply() {
    }

    @Override
    public void onAfterDownload() {

    }

    @Override
    public void onBeforeApply() {

    }

    @Override
    public void onBeforeDownload() {

    }

    @Override
    public void onBillingFinish(int code, HashMap paramHashMap) {
    }

    /**
     * Posts message INIT_FINISH to handler with the reason text for code as its object; handler
     * must be non-null.
     */
    @Override
    public void onInitFinish(int code) {
        Log.d(TAG, "Init finish, status code = " + code);
        // result starts as an empty string and the reason is appended, so a null reason is sent as
        // the text "null", never as a null object.
        String result = "";
        String getMsg = Purchase.getReason(code);
        result += getMsg;
        Message msg = this.handler.obtainMessage(DwHandler.INIT_FINISH);
        msg.obj = ""+result;
        msg.sendToTarget();
    }

    @Override
    public void onQueryFinish(int code, HashMap paramHashMap) {
    }

    @Override
    public void onUnsubscribeFinish(int code) {
    }

}
