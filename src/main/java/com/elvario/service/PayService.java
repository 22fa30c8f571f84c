/*
 * Connects a Cocos2d-x game's native code with a payment SDK, app exit and analytics. Each method
 * posts its SDK work to the UI thread with runOnUiThread. Native callbacks are sent back through
 * runOnGLThread so the game code receives them on its GL thread. Purchases are looked up in
 * parallel arrays by a zero-based product index. mobileType chooses how exit and more-games behave
 * and also sets the pay channel reported to analytics.
 */
package com.elvario.service;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.ralrenix.ccmobil.GameExitCallback;
import com.ralrenix.merge.MergeUtils;
import com.ralrenix.merge.PayResult;
import com.ralrenix.merge.UnityPayListener;
import com.umeng.analytics.game.UMGameAgent;

import org.cocos2dx.lib.Cocos2dxActivity;

public class PayService {
	/**
	 * Most methods dereference this, so it must be assigned before they are called.
	 */
	public static Cocos2dxActivity activity;
	/**
	 * Compared with the PayResult operator constants. Also offset by 4 for the analytics pay
	 * channel, so a value of 1 is reported as channel 5.
	 */
	public static int mobileType = 0;// 手机运行商
	/**
	 * The native methods are implemented by the game; the code below calls them on the GL thread.
	 */
	public static native void sendSuccess();

	public static native void sendFail();

	public static native void shareSuccess();

	public static native void shareFail();

	public static native int getUMengVersion();

	public static native void updateNavicat(String updateContent,int mode);

	public static native void setSound(boolean isMute);

	public static native void resumeSound();

	public static native void setTest(int value);

	/**
	 * Holds the zero-based index from the latest pay call; pay copies it into a final local.
	 */
	static int buyId;

	// RMB转换金额
	public static double[] money = { 0.01, 5, 10, 20, 30, 5, 10, 20, 30, 6, 8,
			10, 30, 20 };

	/**
	 * The arrays are parallel: entry i in pointId, money and iapName describes one product. They
	 * must keep the same length and order. For example, pay(2) uses index 1: point "102", price 5
	 * and name 50000金币.
	 */
	public static String[] pointId = { "101", "102", "103", "104", "105",
			"106", "107", "108", "109", "110", "111", "112", "113", "114" };

	public static String[] iapName = { "新手礼包", "50000金币", "110000金币", "240000金币",
			"400000金币", "500钻石", "1100钻石", "2400钻石", "4000钻石", "英雄购买（好运姐）",
			"英雄购买（尤涅若）", "英雄购买（小黑）", "满级礼包", "奖励礼包" };

	public static int virtualMoney[] = { 0, 50000, 110000, 240000, 400000, 0,
			0, 0, 0, 0, 0, 0, 0, 0 };

	// 根据 SIM 运营商代码判断运营商：1 移动，2 联通，3 电信；无法判断时默认为 1
	public static int getMobileType(Context context) {
		int type;
		try {
			// A value of 0 means the operator is not yet known; the SIM operator code is checked
			// first. For example, "46001" yields 2.
			type = 0;
			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String simOperator = telephonyManager.getSimOperator();
			if (simOperator.length() > 0) {
				if (simOperator.equals("46000") || simOperator.equals("46002")
						|| simOperator.equals("46007")) {
					type = 1;
				} else if (simOperator.equals("46001")
						|| simOperator.equals("46006")) {
					type = 2;
				} else if (simOperator.equals("46003")
						|| simOperator.equals("46005")) {
					type = 3;
				} else {
					type = 1;
				}
			}
			String subscriberId = telephonyManager.getSubscriberId();
			// Runs only while type is still 0, which happens only when getSimOperator returned an
			// empty string.
			if (subscriberId.length() > 0 && type == 0) {
				if (subscriberId.startsWith("46000")
						|| subscriberId.startsWith("46002")
						|| subscriberId.startsWith("46007")) {
					type = 1;
				} else if (subscriberId.startsWith("46001")
						|| subscriberId.startsWith("46006")) {
					type = 2;
				} else if (subscriberId.startsWith("46003")
						|| subscriberId.startsWith("46005")) {
					type = 3;
				} else {
					type = 1;
				}
			}
		} catch (Exception ex) {
			// Any exception, including a null string from either getter, falls back to type 1.
			type = 1;
		}
		// Reached when both the operator code and the subscriber ID were empty.
		if (type == 0) {
			type = 1;
		}
		return type;
	}

	// 游戏退出
	public static void exitGame() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// On China Mobile the SDK's exit dialog decides. Only EXIT_GAME closes the app, and
				// any other flag leaves the game running.
				if (mobileType == PayResult.OPERATOR_YD) {
					MergeUtils.exitGame(activity, new GameExitCallback() {

						@Override
						public void exitGame(Activity activity,int flag) {
							switch (flag) {
							case PayResult.EXIT_GAME:
								activity.finish();
								System.exit(0);
								break;
							}
						}
					});
				} else {
					// Other operators close right after the SDK call, without waiting for a
					// callback.
					MergeUtils.exitGame(activity);
					activity.finish();
					System.exit(0);
				}
			}
		});
	}

	public static void upDateUM() {
		activity.runOnUiThread(new Runnable() {
			public void run() {

			}
		});
	}

	// 更多游戏
	public static void moreGame() {
		// Only China Telecom has a more-games page. Other types do nothing.
		if (mobileType == PayResult.OPERATOR_DX) {
			MergeUtils.moreGame(activity);
		}
	}

	public static void bbs() {

	}

	// 声音控制
	public static void onMusicAbled(final boolean isAbled) {
		// setSound is native, so it is dispatched to the GL thread like the other callbacks.
		activity.runOnGLThread(new Runnable() {
			public void run() {
				setSound(isAbled);
			}
		});

	}

	public static void playAudio() {
	}

	// 读取友盟在线参数 version 并交给游戏
	public static void getTestValue() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					String version = UMGameAgent.getConfigParams(activity,
							"version");
					// An empty version skips the native update; the mode passed is always 0.
					if (!"".equals(version))
						updateNavicat(version, 0);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
	}

	// 支付
	public static void pay(int id) {
		// Game ids start at 1, so pay(1) maps to index 0, the 0.01 starter pack. An id of 0 or
		// above 14 makes pointId[index] throw inside the try, which is reported as sendFail.
		buyId = id - 1;
		final int index = buyId;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					// The listener keeps the index of this call, so a later pay does not change it.
					MergeUtils.pay(activity, pointId[index],
							new UnityPayListener() {
								@Override
								public void PayResult(String tradeId,
										int errorType, String msg, Object obj) {
									// errorType 1 is success and 3 is cancel; 2 or any other value
									// is failure. Every non-success path calls sendFail, so the
									// game cannot tell a cancel from a failure.
									switch (errorType) {
									case 1:
										Toast.makeText(activity, "购买成功",
												Toast.LENGTH_SHORT).show();
										// Analytics record a purchase only on success.
										UMGameAgent.pay(money[index],// 现金
												iapName[index], // 物品名称
												1, // 物品数量
												money[index], // 虚拟币
												mobileType + 4); // 支付渠道（运营商类型 + 4）
										activity.runOnGLThread(new Runnable() {
											public void run() {
												sendSuccess();
											}
										});
										break;
									case 2:
										Toast.makeText(activity, "购买失败",
												Toast.LENGTH_SHORT).show();
										activity.runOnGLThread(new Runnable() {
											public void run() {
												sendFail();
											}
										});
										break;
									case 3:
										Toast.makeText(activity, "购买取消",
												Toast.LENGTH_SHORT).show();
										activity.runOnGLThread(new Runnable() {
											public void run() {
												sendFail();
											}
										});
										break;
									default:
										Toast.makeText(activity, "购买失败",
												Toast.LENGTH_SHORT).show();
										activity.runOnGLThread(new Runnable() {
											public void run() {
												sendFail();
											}
										});
										break;
									}
								}
							});
				} catch (Exception ex) {
					// Any exception thrown while starting the SDK payment becomes a failure notice
					// to the game.
					ex.printStackTrace();
					activity.runOnGLThread(new Runnable() {
						public void run() {
							sendFail();
						}
					});
				}
			}
		});
	}

	public static void pushSuccess() {
		// Forwards a share result to the native shareSuccess on the GL thread.
		activity.runOnGLThread(new Runnable() {
			public void run() {
				shareSuccess();
			}
		});
	}

	/*
	 * 友盟游戏统计
	 * 
	 * 3000：奖励 bonus，4000：消耗 buy，6000/7000/8000：关卡开始/完成/失败，
	 * 小于 1000：自定义事件
	 */
	public static void onEvent(final String eventid, String iapid,
			String amount, String eventType,String iapName) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if("3000".equals(eventid)){
					UMGameAgent.bonus(Double.parseDouble(amount),
							Integer.parseInt(iapid));
				}else if("4000".equals(eventid)){
					// The price arrives in eventType and is negated, so "5" is recorded as -5.0.
					UMGameAgent.buy(iapid, Integer.parseInt(amount),
							Double.parseDouble(eventType) * -1);
				}else if("6000".equals(eventid)){
					UMGameAgent.startLevel(iapid);
				}else if("7000".equals(eventid)){
					UMGameAgent.finishLevel(iapid);
				}else if("8000".equals(eventid)){
					UMGameAgent.failLevel(iapid);
				}else if(Integer.parseInt(eventid)<1000){
					UMGameAgent.onEvent(activity, eventid);
				}
			}
		});
	}

	public static void onEvent(final int flag, final String stage, final int num) {
	}
}
