package com.mm.android.saasmodule;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.lc.lib.http.client.CivilClient2;
import com.lc.stl.exception.BusinessException;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.entity.device.DHDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
            fail("a refused call must throw");
        } catch (BusinessException e) {
            // the stand-in does not serve this API: HTTP 404, the app's error 5
            assertEquals(5, e.errorCode);
        }
        String last = cloud.calls().get(cloud.calls().size() - 1);
        assertTrue(last, last.endsWith("transfer.alarm.DistanceGet"));
    }
}
