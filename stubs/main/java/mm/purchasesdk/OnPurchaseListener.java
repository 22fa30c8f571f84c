/*
 * Stand-in for China Mobile's MM billing SDK (a billing service, not rebuilt): the callbacks
 * through which Purchase reports its results.
 */
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {
    void onAfterApply();

    void onAfterDownload();

    void onBeforeApply();

    void onBeforeDownload();

    void onBillingFinish(int code, HashMap paramHashMap);

    void onInitFinish(int code);

    void onQueryFinish(int code, HashMap paramHashMap);

    void onUnsubscribeFinish(int code);
}
