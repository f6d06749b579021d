package com.mm.android.deviceaddmodule;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.StandInLan;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * While a flow adds a device, DeviceAddManager keeps the add flow's search service bound: its
 * search of the phone's network finds the flow's device and tells whether it can collect its own
 * log (bit 2 of its search answer's unlogin function mask). The service is handed to the binding
 * here, as a phone runs it (Robolectric runs no bound service).
 */
@RunWith(RobolectricTestRunner.class)
public class SeachDeviceServiceTest {

    @Before
    public void setUp() {
        // A wizard of an earlier test in this JVM may have left its flow (and binding) running.
        DeviceAddManager.getInstance().stopAdding();
    }

    @After
    public void tearDown() {
        DeviceAddManager.getInstance().stopAdding();
        INetSDK.clearStandInDevices();
    }

    @Test
    public void searchFindsTheFlowsDeviceAndItsLogAbility() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, SeachDeviceService.class);
        SeachDeviceService service = Robolectric.setupService(SeachDeviceService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, SeachDeviceService.class), service.onBind(intent));
        StandInLan.add("CAM7600LOG01", "192.168.1.130", "Log-pass-1").unLoginFuncMask = 0x04;
        StandInLan.add("CAM7600NOLOG01", "192.168.1.131", "Log-pass-2").unLoginFuncMask = 0x03;

        DeviceAddModel.getInstance().reset();
        DeviceAddInfo info = DeviceAddModel.getInstance().getDeviceAddInfo();
        info.setDeviceSn("CAM7600LOG01");
        DeviceAddManager.getInstance().startAdding(app);
        waitFor(info::isSupportCollectDeviceLog);

        DeviceAddModel.getInstance().reset();
        DeviceAddInfo other = DeviceAddModel.getInstance().getDeviceAddInfo();
        other.setDeviceSn("CAM7600NOLOG01");
        // The next search round: this device's answer does not offer the log.
        ((SeachDeviceService.LocalBinder) service.onBind(intent)).startSearch();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(other.isSupportCollectDeviceLog());
    }
}
