package com.mm.android.devicemodule.controller.device;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.lc.lib.http.client.CivilClient2;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.device.DeviceSecurityApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The accessory provider that ProviderRouter finds at /DHDeviceModule/provider/DHApNetProvider:
 * removing an accessory sends the cloud's accessory-delete request for that device and answers
 * the caller's handler; the seeded camera has no such accessory, so the cloud refuses and the
 * answer is the failure message with the app's error code.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSecurityProviderTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        cloud = CloudClients.startCloud();
        CivilClient2 client = CloudClients.connect(cloud);
        client.setCodeFilter(new ApiErrorCodeFilter());
        CloudClients.signIn(client, "alice@example.com", "Alice-pass-1", null);
    }

    @After
    public void tearDown() {
        cloud.close();
    }

    @Test
    public void removingAnAccessorySendsTheCloudRequestAndAnswersTheHandler() {
        DeviceSecurityApi api = ProviderRouter.getDeviceSecurityApi();
        assertNotNull("no provider at /DHDeviceModule/provider/DHApNetProvider", api);

        AtomicReference<Message> answer = new AtomicReference<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                answer.set(Message.obtain(msg));
            }
        };
        int callsBefore = cloud.calls().size();
        api.updateDeviceOwner("CAM0001", "AP01", handler);

        long end = System.currentTimeMillis() + 15000;
        while (answer.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertNotNull("the handler got no answer", answer.get());

        assertTrue(cloud.calls().size() > callsBefore);
        String last = cloud.calls().get(cloud.calls().size() - 1);
        assertTrue(last, last.endsWith("ag.operate.DeleteAPDevice"));
        // refused by the cloud (no accessory AP01, 1200): what=2 with the app's error 4001
        assertEquals(2, answer.get().what);
        assertEquals(4001, answer.get().arg1);
    }
}
