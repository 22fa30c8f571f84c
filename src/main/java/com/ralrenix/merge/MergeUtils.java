/*
 * Routes game payment and exit requests by carrier. sdkInit records the SIM's operator and the
 * configured one, and starts MoveFee.moveInit when both equal OPERATOR_YD. pay maps a game point
 * id to a carrier fee id from an encoded asset, charges through MoveFee, and relays success,
 * failure or cancel to the caller. curOperator and inputOperator are set only by sdkInit; before
 * it runs both are 0, so the fee lookup uses key "0". Both pay and sdkInit post their work to the
 * UI thread.
 */
package com.ralrenix.merge;

import android.app.Activity;
import android.content.Context;

import com.ralrenix.ccmobil.GameExitCallback;
import com.ralrenix.ccmobil.MoveFee;

import org.json.JSONException;
import org.json.JSONObject;

public class MergeUtils {

    private static MergeUtils mergeUtils;

    public static MergeUtils getInstances() {
        if (mergeUtils == null) {
            mergeUtils = new MergeUtils();

        }
        return mergeUtils;
    }

    static String TAG = "MergeUtils";

    public static void pay(final Activity activity, final String payID,
            final UnityPayListener listener) {
        activity.runOnUiThread(new Runnable() {
            
            @Override
            public void run() {
                // operator is read fresh from the SIM here, while the id lookup and the check
                // below use the curOperator saved by sdkInit.
                int operator = CommonUtil.getOperator(activity);
                // 计费的用户或者没有计费的用户直接计费，非计费的用户回调结果
                if (!(operator == PayResult.OPERATOR_YD || operator == PayResult.OPERATOR_TW)) {
                    // A SIM operator other than OPERATOR_YD or OPERATOR_TW gets a failure callback
                    // here, and the method does not return, so the lookup and check below still
                    // run.
                    listener.PayResult("", PayResult.PAY_RESULT_FAILED, "", null);
                }
                String realPayID = getRealFeeId(activity, payID);
                UIHelper.printLog("i", TAG, curOperator+"");
                UIHelper.printLog("i", TAG, inputOperator+"");
                // When this check fails, no charge is made, and for an OPERATOR_YD SIM the
                // listener hears nothing.
                if (realPayID != null && !realPayID.equals("") && operator != PayResult.NO_OPERATOR && curOperator == inputOperator) {
                    // The inner listener drops MoveFee's paycode and description and forwards only
                    // the status through callBackFee.
                    MoveFee.pay(activity, realPayID, new UnityPayListener() {

                        @Override
                        public void PayResult(String free, int status,
                                String des, Object payID) {
                            callBackFee(status, listener);
                        }
                    });
                } 
            }
        }); 
    }

    /***
     * 根据运营商返回pointId
     * 
     * @param activity
     * @param pointId
     * @return
     */
    protected static String getRealFeeId(Activity activity, String pointId) {
        UIHelper.printLog("i", TAG, "the operator is "+curOperator);
        String realFeeId = null;
        // The asset is read, decoded and parsed again on every payment.
        JSONObject json = getInstances().getCodeFromAssets(
                activity.getApplicationContext());
        UIHelper.printLog("i", TAG, "the pointId is "+pointId);
        if (json != null) {
            try {
                // The key is curOperator as decimal text, so curOperator 1 reads
                // json["1"][pointId]; a missing key throws JSONException, which is printed and
                // leaves the result null.
                JSONObject data = json.getJSONObject(curOperator + "");
                if (data != null) {
                    realFeeId = data.getString(pointId);
                    UIHelper.printLog("i", TAG, "the point is "+realFeeId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            UIHelper.printLog("i", TAG, "the code is not json");
        }
        return realFeeId;
    }

    public JSONObject getCodeFromAssets(Context context) {
        // The decoded text must be a JSON object; null text and a parse failure both give null,
        // which getRealFeeId treats as no fee id.
        String code = FileUtils.readAssetsFileDecrypt(context, "unioncode");
        JSONObject json = null;
        if (code != null) {
            try {
                json = new JSONObject(code);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            UIHelper.printLog("i", TAG, "unioncode is null in getCodeFromAssets");
        }
        return json;
    }
    
    /**
     * Reports each known status with empty strings and a null payID; any other status value is
     * dropped with no callback.
     */
    protected static void callBackFee(int status, final UnityPayListener listener){
            switch (status) {
            case PayResult.PAY_RESULT_SUCCESS:
                listener.PayResult("", PayResult.PAY_RESULT_SUCCESS, "", null);
                break;

            case PayResult.PAY_RESULT_FAILED:
                listener.PayResult("", PayResult.PAY_RESULT_FAILED, "", null);
                break;

            case PayResult.PAY_RESULT_CANNEL:
                listener.PayResult("", PayResult.PAY_RESULT_CANNEL, "", null);
                break;

            default:
                break;
            }
    }

    /**
     * Both start at 0 and are set together by either sdkInit overload; pay and getRealFeeId read
     * them.
     */
    protected static int inputOperator;
    protected static int curOperator;
    public void sdkInit(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            
            @Override
            public void run() {
                // Both operators are saved before the checks, so even an early return leaves them
                // set for pay.
                curOperator = CommonUtil.getOperator(activity);
                UIHelper.printLog("i", TAG, "Init is init(activity)");
                // The operatorid string resource must hold a decimal integer; otherwise parseInt
                // throws NumberFormatException, which nothing in this runnable catches.
                inputOperator = Integer.parseInt(activity.getString(CommonUtil.getResId(activity, "operatorid", "string")));
                UIHelper.printLog("i", TAG, "inputOperator is "+inputOperator);
                // 计费的用户或者没有计费的用户直接计费，非计费的用户回调结果
                if (!(curOperator == PayResult.OPERATOR_YD || curOperator == PayResult.OPERATOR_TW)) {
                    return;
                }
                if (curOperator != inputOperator) {
                    return;
                } else {
                    // Only an OPERATOR_YD match starts SDK initialization.
                    switch (curOperator) {
                    case PayResult.OPERATOR_YD:
                        MoveFee.getInstance().moveInit(activity);
                        break;

                    default:
                        break;
                    }
                }
            }
        });
        }
    
    /**
     * Works like the other overload, but the expected operator comes from the argument instead of
     * the operatorid resource; for example, passing 1 on a SIM that maps to 1 runs moveInit.
     */
    public void sdkInit(final Activity activity, final int operator) {
        activity.runOnUiThread(new Runnable() {
            
            @Override
            public void run() {
                curOperator = CommonUtil.getOperator(activity);
                UIHelper.printLog("i", TAG, "Init is init(activity, int)");
                inputOperator = operator;
                UIHelper.printLog("i", TAG, "inputOperator is "+inputOperator);
                // 计费的用户或者没有计费的用户直接计费，非计费的用户回调结果
                if (!(curOperator == PayResult.OPERATOR_YD || curOperator == PayResult.OPERATOR_TW)) {
                    return;
                }
                if (curOperator != inputOperator) {
                    return;
                } else {
                    switch (curOperator) {
                    case PayResult.OPERATOR_YD:
                        MoveFee.getInstance().moveInit(activity);
                        break;

                    default:
                        break;
                    }
                }
                
            }
        });
                
            }
    
    
    /***
     * 暂停处理
     * 
     * @param activity
     */
    public static void onPause(Activity activity){
    }
    
    
    /***
     * 重启处理
     * 
     * @param activity
     */
    public static void onResume(Activity activity){
    }
    
    /***
     * 更多游戏
     * 
     * @param activity
     */
    public static void moreGame(Activity activity) {
    }

    /**
     * MoveFee.exitGame always reports EXIT_GAME, so gameExitCallBack always receives EXIT_GAME,
     * and the activity is not finished here.
     */
    public static void exitGame(final Activity activity,
            GameExitCallback gameExitCallBack) {
        MoveFee.exitGame(activity, new GameExitCallback() {
            
            @Override
            public void exitGame(Activity activity, int code) {
                // Any code other than EXIT_GAME is reported as CANNEL_GAME.
                switch (code) {
                case PayResult.EXIT_GAME:
                    gameExitCallBack.exitGame(activity, PayResult.EXIT_GAME);
                    break;

                default:
                    gameExitCallBack.exitGame(activity, PayResult.CANNEL_GAME);
                    break;
                }
            
            }
        });
    }

    /**
     * Finishes the activity directly, unlike the callback overload.
     */
    public static void exitGame(Activity activity) {
        activity.finish();
    }

    /**
     * Always reports music as disabled.
     */
    public static boolean isMusicAbled() {
        return false;
    }
}
