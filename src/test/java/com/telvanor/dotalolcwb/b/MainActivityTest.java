/*
 * Launches MainActivity under Robolectric with a chosen SIM and checks what billing init leaves
 * behind in the title, the toast and the progress dialog. start and setSim are public and static
 * so the other test classes use them to set up the phone and reset the stubs' shared state.
 */
package com.telvanor.dotalolcwb.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.elvario.service.ShadowPayService;
import com.ralrenix.merge.FileUtils;

import mm.purchasesdk.Purchase;
import mm.purchasesdk.PurchaseCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Launches MainActivity as Android does, on a phone whose SIM has the given operator code. */
    public static MainActivity start(String simOperator) {
        // Each launch starts with billing off and no recorded native calls, whatever an earlier
        // test left in these statics.
        Purchase.setBilled(false);
        ShadowPayService.calls.clear();
        // The subscriber id is the operator code followed by ten digits, so 46000 gives
        // 460000123456789.
        setSim(simOperator, simOperator + "0123456789");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idles the main looper so messages posted during startup have been handled before the
        // activity is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Puts a SIM with the given operator code and subscriber id in the phone, readable by the app. */
    public static void setSim(String simOperator, String subscriberId) {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions("android.permission.READ_PHONE_STATE");
        TelephonyManager telephony = application.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setSimOperator(simOperator);
        shadowOf(telephony).setSubscriberId(subscriberId);
    }

    @Test
    public void chinaMobileSimInitsBilling() {
        MainActivity activity = start("46000");
        // The expected title carries the APPID, which is the first ;-separated field of the
        // appstore asset.
        String appId = FileUtils.readAssetsFile(activity, "appstore").split(";")[0];
        assertEquals("dotalolcwb(APPID:" + appId + ")", activity.getTitle().toString());
        assertEquals(Purchase.getReason(PurchaseCode.INIT_OK), ShadowToast.getTextOfLatestToast());
        Dialog progress = ShadowDialog.getLatestDialog();
        // The dialog was created but is no longer showing, because DwHandler dismisses it on
        // INIT_FINISH.
        assertFalse(progress.isShowing());
    }

    @Test
    public void unicomSimSkipsBillingInit() {
        MainActivity activity = start("46001");
        assertEquals("dotalolcwb", activity.getTitle().toString());
        // On a 46001 SIM no dialog or toast ever appears and the title has no APPID suffix.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
