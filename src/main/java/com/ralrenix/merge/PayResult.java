/*
 * Shared integer codes for operators, payment outcomes and exit outcomes. Values repeat across
 * groups: OPERATOR_YD, PAY_RESULT_SUCCESS and CANNEL_GAME are all 1, so a code means something
 * only within its group.
 */
package com.ralrenix.merge;

public class PayResult {
	// 代码的运营商号
	public static final int OPERATOR_TW = 0;
	public static final int OPERATOR_YD = 1;
	public static final int OPERATOR_UNION = 2;
	public static final int OPERATOR_DX = 3;
	
	public static final int NO_OPERATOR = 10;
	
	// 点击购买后的回调支付结果
	public static final int PAY_RESULT_SUCCESS = 1;
	public static final int PAY_RESULT_FAILED = 2;
	public static final int PAY_RESULT_CANNEL = 3;
	
	// 游戏退出调用或者取消回调
	public static final int EXIT_GAME = 0;
	public static final int CANNEL_GAME = 1;
	
	// 计费点ID在其他运营商下面不存在，无法取到付费代码
	public static final int POINTID_ERROR = 1001;
}
