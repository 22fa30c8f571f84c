/*
 * Device and resource lookups: getOperator maps the SIM operator code to a PayResult operator
 * value, and getResId finds a resource id by name in the app's own package.
 */
package com.ralrenix.merge;

import android.content.Context;
import android.telephony.TelephonyManager;

public class CommonUtil {
    /***
     * 判断SIM卡类型
     */
    public static int getOperator(Context context) {
        // The default of 1 covers null, the three listed codes and any unlisted code; for example,
        // "46001" gives 2 and "99999" gives 1.
        int operator = 1;
        TelephonyManager man = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String operatorCode = man.getSimOperator();
        if (operatorCode == null) {
            operator = 1;
        } else if (operatorCode.equals("46000") || operatorCode.equals("46002")
                || operatorCode.equals("46007")) {
            operator = 1;
        } else if (operatorCode.equals("46001")) {
            operator = 2;
        } else if (operatorCode.equals("46003")) {
            operator = 3;
        }
        return operator;
    }
    
    /**
     * Returns 0 when no resource with that name and type exists.
     */
    public static int getResId(Context context, String resName, String resType) {
        return context.getResources().getIdentifier(resName, resType,
                context.getApplicationInfo().packageName);
    }
}
