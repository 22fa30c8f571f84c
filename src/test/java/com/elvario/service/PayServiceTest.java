package com.elvario.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.ralrenix.ccmobil.MoveFee;
import com.telvanor.dotalolcwb.b.MainActivity;
import com.telvanor.dotalolcwb.b.MainActivityTest;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;
import mm.purchasesdk.PurchaseCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.internal.DoNotInstrument;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayServiceTest {

    /**
     * Keeps only the message text of each entry under the tag, in log order, so a whole sequence
     * can be compared as one list.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Idles the main looper first so anything posted there has run before the recorded calls are
     * read; the live list is returned, not a copy.
     */
    private static List<String> heardByGame() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowPayService.calls;
    }

    @Test
    public void billedItemIsPaidAndReported() {
        MainActivityTest.start("46000");
        Purchase.setBilled(true);
        PayService.pay(2);
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        // pay(2) is reported as money 5.0, item 50000金币, quantity 1, price 5.0, source 5, joined
        // in the stub's argument order.
        assertEquals(Arrays.asList("pay 5.0 50000金币 1 5.0 5"), logs("UMGameAgent"));
        assertEquals(Arrays.asList("sendSuccess"), heardByGame());

        // A billed order whose result map is null still pays.
        ShadowPayService.calls.clear();
        // Assigning MoveFee.purchase replaces the billing object for later pay calls, so this
        // order skips both the billed flag and the Purchase log.
        MoveFee.purchase = new Purchase() {
            @Override
            public void order(Context context, String paycode, OnPurchaseListener listener) {
                listener.onBillingFinish(PurchaseCode.ORDER_OK, null);
            }
        };
        PayService.pay(2);
        assertEquals(Arrays.asList("sendSuccess"), heardByGame());
    }

    @Test
    public void unpaidItemFails() {
        MainActivityTest.start("46000");
        // start leaves billing off, so the stub answers ORDER_UNPAID and pay turns that into the
        // failure toast and sendFail.
        PayService.pay(2);
        assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("sendFail"), heardByGame());
    }

    @Test
    public void storedPaycodeIsOrdered() {
        MainActivity activity = MainActivityTest.start("46000");
        // A Paycode stored in the "data" preferences is the one pay(2) sends to order, as the
        // stub's log line shows.
        activity.getSharedPreferences("data", Context.MODE_PRIVATE).edit()
                .putString("Paycode", "30000000000199").commit();
        PayService.pay(2);
        assertEquals(Arrays.asList("order 30000000000199"), logs("Purchase"));
    }

    @Test
    public void unicomSimFailsWithoutOrder() {
        // On a 46001 SIM pay reports failure without calling order, even with billing switched on.
        MainActivityTest.start("46001");
        Purchase.setBilled(true);
        PayService.pay(2);
        assertEquals(Arrays.asList("sendFail"), heardByGame());
        assertTrue(logs("Purchase").isEmpty());
    }

    /**
     * Thrown from checkExit so System.exit unwinds into the test instead of ending the JVM; status
     * keeps the exit code.
     */
    private static class ExitCalled extends SecurityException {
        final int status;

        ExitCalled(int status) {
            this.status = status;
        }
    }

    /** Turns System.exit into ExitCalled; not instrumented, as threads outside the test call it. */
    @DoNotInstrument
    private static class ExitTrap extends SecurityManager {
        /**
         * Left empty so no check other than exit fails while the trap is installed, including the
         * setSecurityManager(null) call in the finally block.
         */
        @Override
        public void checkPermission(Permission permission) {
        }

        @Override
        public void checkExit(int status) {
            throw new ExitCalled(status);
        }
    }

    @Test
    public void exitFinishesAndEndsProcess() {
        // Both SIM codes must lead to the same end: the activity finishing and System.exit(0).
        for (String sim : new String[] { "46000", "46001" }) {
            MainActivity activity = MainActivityTest.start(sim);
            System.setSecurityManager(new ExitTrap());
            try {
                PayService.exitGame();
                fail("no exit with SIM " + sim);
            } catch (ExitCalled exit) {
                assertEquals(0, exit.status);
            } finally {
                // Removed in finally so a failed assertion does not leave exit trapped for later
                // tests.
                System.setSecurityManager(null);
            }
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void soundSwitchReachesGame() {
        MainActivityTest.start("46000");
        PayService.onMusicAbled(true);
        PayService.onMusicAbled(false);
        assertEquals(Arrays.asList("setSound true", "setSound false"), heardByGame());
    }

    @Test
    public void onlineVersionReachesGameOnlyWhenSet() {
        MainActivity activity = MainActivityTest.start("46000");
        // The stub's getConfigParams reads "umeng_online_params", so with no "version" stored
        // nothing reaches the game, and with 2.1 stored the game hears that text with mode 0.
        PayService.getTestValue();
        assertTrue(heardByGame().isEmpty());
        activity.getSharedPreferences("umeng_online_params", Context.MODE_PRIVATE).edit()
                .putString("version", "2.1").commit();
        PayService.getTestValue();
        assertEquals(Arrays.asList("updateNavicat 2.1 0"), heardByGame());
    }

    @Test
    public void shareSuccessReachesGame() {
        MainActivityTest.start("46000");
        PayService.pushSuccess();
        assertEquals(Arrays.asList("shareSuccess"), heardByGame());
    }

    @Test
    public void eventsReachAnalytics() {
        MainActivityTest.start("46000");
        // The first argument picks the call: 3000 gives bonus(100.0, 2) from the third and second
        // arguments, 4000 gives buy with the price negated to -9.5, 6000, 7000 and 8000 start,
        // finish and fail a level, and 12 becomes a plain onEvent.
        PayService.onEvent("3000", "2", "100", "", "");
        PayService.onEvent("4000", "sword", "3", "9.5", "");
        PayService.onEvent("6000", "L1", "", "", "");
        PayService.onEvent("7000", "L1", "", "", "");
        PayService.onEvent("8000", "L2", "", "", "");
        PayService.onEvent("12", "", "", "", "");
        assertEquals(Arrays.asList("bonus 100.0 2", "buy sword 3 -9.5", "startLevel L1",
                "finishLevel L1", "failLevel L2", "onEvent 12"), logs("UMGameAgent"));
    }

    @Test
    public void mobileTypeFollowsSimThenSubscriberId() {
        // Rows are operator code, subscriber id, expected type; when the code is empty the
        // subscriber id's prefix decides (46006 gives 2, 46005 gives 3), and with both empty the
        // type is 1.
        String[][] cases = { { "46000", "", "1" }, { "46002", "", "1" }, { "46007", "", "1" },
                { "46001", "", "2" }, { "46006", "", "2" }, { "46003", "", "3" },
                { "46005", "", "3" }, { "", "460060123456789", "2" },
                { "", "460050123456789", "3" }, { "", "", "1" } };
        for (String[] c : cases) {
            MainActivityTest.setSim(c[0], c[1]);
            assertEquals(c[0] + "/" + c[1], Integer.parseInt(c[2]),
                    PayService.getMobileType(RuntimeEnvironment.getApplication()));
        }
    }
}
