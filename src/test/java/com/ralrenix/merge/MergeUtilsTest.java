package com.ralrenix.merge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.telephony.TelephonyManager;

import com.telvanor.dotalolcwb.b.MainActivity;
import com.telvanor.dotalolcwb.b.MainActivityTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MergeUtilsTest {

    private final List<Integer> results = new ArrayList<Integer>();

    private final UnityPayListener listener = new UnityPayListener() {
        @Override
        public void PayResult(String tradeId, int errorType, String msg, Object obj) {
            results.add(errorType);
        }
    };

    @Test
    public void operatorFollowsSimCode() {
        Application application = RuntimeEnvironment.getApplication();
        TelephonyManager telephony = application.getSystemService(TelephonyManager.class);
        // 46000 maps to 1, 46001 to 2 and 46003 to 3, while an empty code also falls back to 1.
        String[][] cases = { { "46000", "1" }, { "46001", "2" }, { "46003", "3" }, { "", "1" } };
        for (String[] c : cases) {
            shadowOf(telephony).setSimOperator(c[0]);
            assertEquals(c[0], Integer.parseInt(c[1]), CommonUtil.getOperator(application));
        }
    }

    @Test
    public void unknownPointIdOrdersNothing() {
        MainActivity activity = MainActivityTest.start("46000");
        // Point id 199 matches nothing, so no order is logged and the listener is never called,
        // not even with a failure.
        MergeUtils.pay(activity, "199", listener);
        assertTrue(ShadowLog.getLogsForTag("Purchase").isEmpty());
        assertTrue(results.isEmpty());
    }

    @Test
    public void onlyKnownStatusesReachListener() {
        MergeUtils.callBackFee(PayResult.PAY_RESULT_CANNEL, listener);
        // An unknown status such as 99 is dropped instead of being passed to the listener.
        MergeUtils.callBackFee(99, listener);
        assertEquals(Arrays.asList(PayResult.PAY_RESULT_CANNEL), results);
    }

    @Test
    public void missingAssetReadsAsNull() {
        Application application = RuntimeEnvironment.getApplication();
        // A missing asset gives null from both the plain and the decrypting read, with no
        // exception.
        assertNull(FileUtils.readAssetsFile(application, "missing"));
        assertNull(FileUtils.readAssetsFileDecrypt(application, "missing"));
    }
}
