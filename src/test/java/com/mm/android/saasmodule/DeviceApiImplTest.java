/*
 * Calls DeviceApiImpl directly against a local cloud server started from the default seed. setUp
 * connects a client, installs ApiErrorCodeFilter on it and signs in, so each test's calls run as a
 * signed-in account. The tests check what the API returns, and use the cloud's call log and
 * channel state to check what it sent.
 */
package com.mm.android.saasmodule;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import android.util.SparseArray;

import com.google.gson.JsonObject;
import com.lc.lib.http.client.CivilClient2;
import com.lc.stl.exception.BusinessException;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.user.AbilityStatusInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The device API provider against the cloud stand-in: the device list comes back as the app's
 * devices, and a call the cloud refuses surfaces as BusinessException.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceApiImplTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        cloud = CloudClients.startCloud();
        CivilClient2 client = CloudClients.connect(cloud);
        // The filter is installed before sign-in, so every call in these tests goes through it.
        client.setCodeFilter(new ApiErrorCodeFilter());
        CloudClients.signIn(client, "alice@example.com", "Alice-pass-1", null);
    }

    @After
    public void tearDown() {
        cloud.close();
    }

    @Test
    public void listsTheAccountsDevices() throws Exception {
        List<DHDevice> devices = new DeviceApiImpl().listDevices(10000);
        // Devices are checked by position, so a change in list order fails this test even if the
        // same devices come back.
        assertEquals(2, devices.size());
        assertEquals("CAM0001", devices.get(0).getDeviceId());
        assertEquals("Front door", devices.get(0).getName());
        assertEquals("IPC", devices.get(0).getCatalog());
        assertEquals(1, devices.get(0).getChannelNum());
        assertEquals("NVR0002", devices.get(1).getDeviceId());
        assertEquals(2, devices.get(1).getChannelNum());
        assertEquals("PaaS", devices.get(1).getAccessType());
    }

    @Test
    public void aRefusedCallThrowsBusinessException() {
        try {
            new DeviceApiImpl().getDeviceDistance("CAM0001", 10000);
            // Reached only if the call returned normally.
            fail("a refused call must throw");
        } catch (BusinessException e) {
            // the stand-in does not serve this API: HTTP 404, the app's error 5
            assertEquals(5, e.errorCode);
        }
        // The last logged call must be the distance request, which shows the failure came from the
        // cloud's answer and not from before the request was sent.
        String last = cloud.calls().get(cloud.calls().size() - 1);
        assertTrue(last, last.endsWith("transfer.alarm.DistanceGet"));
    }

    @Test
    public void switchesOfEveryChannelAreSent() throws Exception {
        // Two channels, keys 0 and 1, each switching the same ability on.
        SparseArray<HashMap<String, String>> channels = new SparseArray<>();
        HashMap<String, String> gate = new HashMap<>();
        gate.put("HeaderDetect", "on");
        channels.put(0, gate);
        HashMap<String, String> yard = new HashMap<>();
        yard.put("HeaderDetect", "on");
        channels.put(1, yard);
        AbilityStatusInfo info = new AbilityStatusInfo();
        info.setChannelArray(channels);

        // The call names channel 0, yet both channels are checked below, so every entry of the
        // channel array has to be sent.
        assertTrue(new DeviceApiImpl().setAbilityStatus("NVR0002", "0", info, 10000));
        for (String channelId : new String[]{"0", "1"}) {
            JsonObject channel = cloud.channelState("NVR0002", channelId);
            assertTrue("channel " + channelId + ": " + channel, channel.has("abilityStatus"));
            assertEquals("on", channel.getAsJsonObject("abilityStatus").get("HeaderDetect").getAsString());
        }
    }
}
