/*
 * Stand-in for China Mobile's MM billing SDK (a billing service, not rebuilt). init succeeds only
 * once setAppInfo has run. order logs the paycode (tag "Purchase") and answers unpaid, a
 * not-billed code with no result map, unless a test's own call to setBilled(true) lets it bill:
 * then ORDER_OK with Paycode, OrderId and TradeID made for that order.
 */
package mm.purchasesdk;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.UUID;

public class Purchase {

    private static Purchase purchase;
    private static boolean billed;

    private String appId;

    public static Purchase getInstance() {
        if (purchase == null) {
            purchase = new Purchase();
        }
        return purchase;
    }

    /** For tests only: whether the next orders are billed. */
    public static void setBilled(boolean billed) {
        Purchase.billed = billed;
    }

    /**
     * appKey and type are ignored here, and only the app id is kept to decide init's result,
     * whereas the MM SDK also needs the key to initialise.
     */
    public void setAppInfo(String appId, String appKey, int type) {
        this.appId = appId;
    }

    public void init(Context context, OnPurchaseListener listener) {
        listener.onInitFinish(appId == null ? PurchaseCode.INIT_NO_APPINFO : PurchaseCode.INIT_OK);
    }

    public void order(Context context, String paycode, OnPurchaseListener listener) {
        Log.i("Purchase", "order " + paycode);
        if (!billed) {
            listener.onBillingFinish(PurchaseCode.ORDER_UNPAID, null);
            return;
        }
        HashMap<String, String> result = new HashMap<String, String>();
        result.put("Paycode", paycode);
        result.put("OrderId", UUID.randomUUID().toString());
        result.put("TradeID", UUID.randomUUID().toString());
        listener.onBillingFinish(PurchaseCode.ORDER_OK, result);
    }

    public static String getReason(int code) {
        switch (code) {
        case PurchaseCode.INIT_OK:
            return "初始化成功";
        case PurchaseCode.INIT_NO_APPINFO:
            return "初始化失败：未设置应用信息";
        case PurchaseCode.ORDER_OK:
            return "订购成功";
        case PurchaseCode.ORDER_UNPAID:
            return "未付费";
        default:
            return "未知结果 " + code;
        }
    }
}
