/*
 * Singleton shell for another billing path: getInstances lazily creates the shared instance, but
 * pay and unipayInit have empty bodies, so pay never calls its listener.
 */
package com.ralrenix.cumobil;

import android.app.Activity;

import com.ralrenix.merge.UnityPayListener;

public class UniPay {


    public static UniPay getInstances() {
        if (unipay == null) {
            unipay = new UniPay();

        }
        return unipay;
    }

    public static UniPay unipay;

    public static void pay(Activity activity, String payID,
                           final UnityPayListener listener) {

    }

    //===========================初始化=======
    public void unipayInit(Activity activity) {

    }
}
