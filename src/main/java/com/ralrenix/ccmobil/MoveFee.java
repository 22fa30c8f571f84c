/*
 * Wraps the purchase SDK for one billing path. moveInit reads the app id and key from an encoded
 * asset and sets the activity title. It then creates the shared progress dialog, handler and init
 * listener, and starts SDK initialization. pay orders a paycode through the static purchase object
 * and turns the billing code into a PayResult status for the caller. All state is static, so
 * moveInit must run before pay; otherwise purchase is null, and the exception from the order call
 * is caught and printed with no callback to the listener.
 */
package com.ralrenix.ccmobil;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.util.Log;

import com.ralrenix.merge.CommonUtil;
import com.ralrenix.merge.FileUtils;
import com.ralrenix.merge.PayResult;
import com.ralrenix.merge.UIHelper;
import com.ralrenix.merge.UnityPayListener;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;
import mm.purchasesdk.PurchaseCode;

public class MoveFee {
	/**
	 * Lazily created singleton; its instance methods still read and write the static fields, so
	 * state belongs to the class, not to the object.
	 */
	private static MoveFee moveFee;

	private static final String PAYCODE = "Paycode";
	private static final String TAG = "MergeUtils";
	private static DwHandler iapHandler;
	/**
	 * One dialog for the whole class: moveInit replaces it on each call, showProgressDialog
	 * creates one only when none exists, and dismissProgressDialog tolerates null.
	 */
	private static ProgressDialog mProgressDialog;
	/**
	 * APPID and APPKEY are the first and second ';'-separated fields of the decoded appstore
	 * asset.
	 */
	private static String APPID;
	private static String APPKEY;
	private static DwListener dwListener;
	/**
	 * Set by moveInit and read by pay; null until moveInit has run.
	 */
	public static Purchase purchase;

	public static MoveFee getInstance() {
		if (moveFee == null) {
			moveFee = new MoveFee();
		}
		return moveFee;
	}

	/**
	 * Finishes the activity directly, unlike the two-argument overload, which only reports through
	 * the callback.
	 */
	public static void exitGame(Activity activity) {

		activity.finish();
	}

	/**
	 * Always reports EXIT_GAME to gameExit; the activity is not finished here.
	 */
	public static void exitGame(Activity activity, GameExitCallback gameExit) {
		System.out.println(activity.toString());

		gameExit.exitGame(activity, PayResult.EXIT_GAME);

	}

	public static void pay(final Activity activity, String payID,
			final UnityPayListener listener) {

		// A paycode saved under the "Paycode" key of the private "data" preferences takes
		// priority; payID is used only when that key is absent.
		String paycode = getInstance().readPaycode(activity, payID);
		UIHelper.printLog("i", TAG, payID);
		long t = System.currentTimeMillis();
		UIHelper.printLog("i", TAG, t + "");
            try {
                // The anonymous listener below receives this order's billing result, while init
                // callbacks go to dwListener instead.
                purchase.order(activity, paycode,
                        new OnPurchaseListener() {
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

                            // ORDER_OK, AUTH_OK and WEAK_ORDER_OK all count as billed. On success
                            // the listener gets the Paycode from the result map, not the code that
                            // was ordered, or null when there is no map.
                            @Override
                            public void onBillingFinish(int code,
                                                        HashMap paramHashMap) {
                                Log.d(TAG, "billing finish, status code = "
                                        + code);
                                // result holds the success text and is replaced by the failure
                                // reason only when the code is not a billed one; it is printed and
                                // never passed to the listener.
                                String result = "订购结果：订购成功";
                                iapHandler.obtainMessage(10001);
                                boolean billed = code == PurchaseCode.ORDER_OK
                                        || code == PurchaseCode.AUTH_OK
                                        || code == PurchaseCode.WEAK_ORDER_OK;
                                if (!billed) {
                                    result = "订购结果：" + Purchase.getReason(code);
                                    listener.PayResult(null,
                                            PayResult.PAY_RESULT_FAILED, null,
                                            null);
                                } else if (paramHashMap != null) {
                                    // Each optional map field is appended only when it is present
                                    // and not blank; for example, LeftDay "3" with OrderId " "
                                    // adds just ",剩余时间 ： 3".
                                    String leftDay = (String) paramHashMap
                                            .get("LeftDay");
                                    if (leftDay != null
                                            && leftDay.trim().length() != 0)
                                        result += ",剩余时间 ： " + leftDay;
                                    String orderID = (String) paramHashMap
                                            .get("OrderId");
                                    if (orderID != null
                                            && orderID.trim().length() != 0)
                                        result += ",OrderID ： " + orderID;
                                    // This local paycode hides the one read from preferences, so a
                                    // map without a Paycode entry also gives the listener null on
                                    // success.
                                    String paycode = (String) paramHashMap
                                            .get("Paycode");
                                    if (paycode != null
                                            && paycode.trim().length() != 0)
                                        result += ",Paycode:" + paycode;
                                    String tradeID = (String) paramHashMap
                                            .get("TradeID");
                                    if (tradeID != null
                                            && tradeID.trim().length() != 0)
                                        result += ",tradeID:" + tradeID;
                                    String ordertype = (String) paramHashMap
                                            .get("OrderType");
                                    if (ordertype != null
                                            && ordertype.trim().length() != 0)
                                        result += ",ORDERTYPE:" + ordertype;
                                    listener.PayResult(paycode,
                                            PayResult.PAY_RESULT_SUCCESS, null,
                                            null);
                                } else {
                                    listener.PayResult(null,
                                            PayResult.PAY_RESULT_SUCCESS, null,
                                            null);
                                }

                                // Dismissal runs after the listener call on both the failure and
                                // the success paths.
                                MoveFee.getInstance().dismissProgressDialog();
                                System.out.println(result);
                            }

                            @Override
                            public void onInitFinish(int arg0) {

                            }

                            @Override
                            public void onQueryFinish(int arg0,
                                                      HashMap paramHashMap) {

                            }

                            @Override
                            public void onUnsubscribeFinish(int arg0) {

                            }
                        });
            } catch (Exception e) {
                // An exception while placing the order is only printed, and the listener gets no
                // result in that case.
                e.printStackTrace();
            }

	}

	/*** 创建进度框 */
	private void showProgressDialog(Activity activity) {
		// Reuses the dialog created by moveInit, so the message below applies only when no dialog
		// exists yet.
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(activity);
			mProgressDialog.setIndeterminate(true); // 设置是否需要明确显示进度的进度对话框
			mProgressDialog.setMessage("请稍候.....");
		}

		// Calls show only when the dialog is not already visible.
		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}

	public void dismissProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	public void moveInit(Activity activity) {
		// The asset is XOR-decoded by FileUtils. A missing asset gives null, so split throws, and
		// text without ';' makes codeString[1] throw.
		String code = FileUtils.readAssetsFile(activity, "appstore");
		String codeString[] = code.split(";");
		MoveFee.APPID = codeString[0];
		MoveFee.APPKEY = codeString[1];
		UIHelper.printLog("i", TAG, "APPID is " + APPID);
		// The title becomes the app_name string followed by the APPID in parentheses, for example
		// "Game(APPID:123)".
		activity.setTitle(activity.getResources().getString(
				CommonUtil.getResId(activity, "app_name", "string"))
				+ "(APPID:" + APPID + ")");
		// Recreated on every call, replacing any earlier dialog reference.
		mProgressDialog = new ProgressDialog(activity);
		mProgressDialog.setIndeterminate(true); // 设置是否需要明确显示进度的进度对话框
		mProgressDialog.setMessage("请稍候...");
		// dwListener posts its INIT_FINISH message to this handler.
		iapHandler = new DwHandler(activity);
		dwListener = new DwListener(activity, iapHandler);
		purchase = Purchase.getInstance();

		try {
			// A failure here is only printed, so init below still runs.
			purchase.setAppInfo(MoveFee.APPID, MoveFee.APPKEY, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// If init throws, the method returns before the dialog is shown; otherwise the dialog
		// stays visible until dismissProgressDialog runs, which pay's billing callback does.
		try {
			purchase.init(activity, MoveFee.dwListener);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		showProgressDialog(activity);

	}

	public String readPaycode(Activity activity, String defPaycode) {
		// Nothing in this class writes the Paycode key.
		SharedPreferences preferences = activity.getSharedPreferences(
				"data", Activity.MODE_PRIVATE);
		String paycode = preferences.getString("Paycode", defPaycode);
		return paycode;
	}
}
