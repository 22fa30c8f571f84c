/*
 * Single callback that reports one payment's trade id, status code, message and an extra object.
 */
package com.ralrenix.merge;

// 支付结果回调，errorType 为 PayResult.PAY_RESULT_* 之一
public interface UnityPayListener {
    void PayResult(String tradeId, int errorType, String msg, Object obj);
}
