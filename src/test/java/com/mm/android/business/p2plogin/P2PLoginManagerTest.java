package com.mm.android.business.p2plogin;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorreno.lcsdk.login.LoginListener;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/**
 * The P2P info the login SDK reports for a device is kept (encrypted, per serial) and handed back
 * to the SDK with that device when the device list is added again.
 */
@RunWith(RobolectricTestRunner.class)
public class P2PLoginManagerTest {

    private static final String PREFIX = "LCSDK_Login addDevices";

    /** The device list the SDK facade last received, as it logs it. */
    private static JSONArray lastAddedDevices() throws Exception {
        String added = null;
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("LCSDK");
        for (ShadowLog.LogItem item : logs) {
            if (item.msg.startsWith(PREFIX)) {
                added = item.msg.substring(PREFIX.length());
            }
        }
        assertNotNull(added);
        return new JSONArray(added);
    }

    @Test
    public void reportedP2PInfoGoesBackToTheSdkWithItsDevice() throws Exception {
        String info = "{\"devSn\":\"SN42\",\"relay\":\"p2p.example.com:8800\"}";
        P2PLoginManager.initSdk();
        LoginListener.getInstance().onGetDevP2PInfo(info);

        // The report is stored off the callback thread.
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("p2p_config", Context.MODE_PRIVATE);
        long deadline = System.currentTimeMillis() + 5_000;
        while (prefs.getAll().isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        // Stored encrypted, not as the plain report.
        assertEquals(1, prefs.getAll().size());
        assertFalse(prefs.getAll().values().iterator().next().toString().contains("SN42"));

        P2PLoginManager.addDevices2("[{\"Sn\":\"SN42\",\"Type\":0,\"Port\":37777},"
                + "{\"Sn\":\"SN7\",\"Type\":0,\"Port\":37777}]");

        JSONArray devices = lastAddedDevices();
        assertEquals(2, devices.length());
        assertEquals("SN42", devices.getJSONObject(0).getString("Sn"));
        assertEquals(info, devices.getJSONObject(0).getString("DevP2PInfo"));
        // A device with nothing reported gets an empty entry.
        assertEquals("", devices.getJSONObject(1).getString("DevP2PInfo"));
    }
}
