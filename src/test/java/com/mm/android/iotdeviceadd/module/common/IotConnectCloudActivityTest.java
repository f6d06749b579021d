package com.mm.android.iotdeviceadd.module.common;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.host.Room;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.deviceaddmodule.iot.IotAddModuleHelper;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.iotdeviceadd.IotAddControl;
import com.mm.android.iotdeviceadd.IotAddInfoManager;
import com.mm.android.iotdeviceadd.R;
import com.mm.android.iotdeviceadd.common.IotActivityManager;
import com.mm.android.iotdeviceadd.di.DIKt;
import com.mm.android.iotdeviceadd.entity.QueryNetworkIntroduction;
import com.mm.android.iotdeviceadd.module.StartActivity;
import com.mm.android.iotdeviceadd.module.success.IotBindSuccessActivity;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The IoT add flow's cloud step. The host hands the device (product, serial number, security
 * code) to the flow; its start screen looks the device up in the cloud, and a device on line that
 * no account holds goes straight to the connect-cloud step, which binds it to the signed-in
 * account (iot.manager.BindDevice) and shows bind success with the cloud's name for it, where the
 * user names the device and the flow ends. A device
 * that turns out to be bound already ends on the bind-failed page, saying by whom, without retry.
 */
@RunWith(RobolectricTestRunner.class)
public class IotConnectCloudActivityTest {

    private static final String ACCOUNT = "alice@example.com";
    /** Seeded in src/test/resources/cloud/seed-iotadd.json: unbound and on line. */
    private static final String UNBOUND_SN = "IOTCAM7001";
    /** Alice's own device, and one Bob holds. */
    private static final String MINE_SN = "IOTCAM0001";
    private static final String BOBS_SN = "IOTCAM0002";

    private Application app;
    private CloudStandIn cloud;
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        cloud = CloudStandIn.start("cloud/seed-iotadd.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp(ACCOUNT, "Alice-pass-1"));
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        IotActivityManager.INSTANCE.finishAllActivity();
        DIKt.stopDependencyInjection();
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    /** The host's hand-over, as the add-device screen does for an IoT device. */
    private Intent handOver(String sn) {
        DeviceAddInfo info = new DeviceAddInfo();
        info.setProductId("iot-cam-t1");
        info.setDeviceSn(sn);
        info.setSc("Sc123456");
        IotAddModuleHelper.startFromActivity(info, host);
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        return start;
    }

    @Test
    public void bindsAnUnboundDeviceAndShowsSuccess() throws Exception {
        Robolectric.buildActivity(StartActivity.class, handOver(UNBOUND_SN)).setup();
        Intent connect = nextStarted();
        assertEquals(IotConnectCloudActivity.class.getName(), connect.getComponent().getClassName());
        assertFalse(cloud.accountHolds(ACCOUNT, UNBOUND_SN));

        Robolectric.buildActivity(IotConnectCloudActivity.class, connect).setup();
        Intent success = nextStarted();
        assertEquals(IotBindSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertTrue(cloud.calls().contains("HTTP iot.manager.BindDevice"));
        assertTrue(cloud.accountHolds(ACCOUNT, UNBOUND_SN));

        IotBindSuccessActivity done = Robolectric.buildActivity(IotBindSuccessActivity.class, success).setup().get();
        EditText name = done.findViewById(R.id.iotadd_tv_device_name);
        assertEquals("Garage", name.getText().toString());

        // The success step names the device in the cloud and closes the flow.
        name.setText("Garage door");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        done.findViewById(R.id.tv_next).performClick();
        long end = System.currentTimeMillis() + 20000;
        while (!done.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.isFinishing());
        assertEquals("Garage door", cloud.deviceName(UNBOUND_SN));
    }

    @Test
    public void deviceBoundByAnotherAccountEndsOnTheFailedPage() throws Exception {
        Activity failed = connectWithStaleLookup(BOBS_SN);
        TextView note = failed.findViewById(R.id.tip_txt2);
        assertEquals(View.VISIBLE, note.getVisibility());
        assertEquals(app.getString(R.string.add_device_bound_to_other_notice), note.getText().toString());
        assertEquals(View.GONE, failed.findViewById(R.id.next).getVisibility());
        Room.assertShown(failed, R.id.img_fail_type, R.id.tip_txt, R.id.tip_txt3, R.id.tip_txt2, R.id.tv_quit);
        assertFalse(cloud.calls().contains("HTTP iot.manager.BindDevice"));
        assertFalse(cloud.accountHolds(ACCOUNT, BOBS_SN));
    }

    @Test
    public void deviceAlreadyOnTheAccountEndsOnTheFailedPage() throws Exception {
        Activity failed = connectWithStaleLookup(MINE_SN);
        assertEquals(app.getString(R.string.add_device_device_bind_by_yourself),
                ((TextView) failed.findViewById(R.id.tip_txt2)).getText().toString());
        assertEquals(View.GONE, failed.findViewById(R.id.next).getVisibility());
        assertFalse(cloud.calls().contains("HTTP iot.manager.BindDevice"));
    }

    /**
     * The flow as its start screen leaves it when its lookup found the device free to bind
     * (nextStep "bind", no config steps); the device has been bound since. The flow's own start
     * opens the connect-cloud step, whose fresh lookup sends it to the failed page.
     */
    private Activity connectWithStaleLookup(String sn) throws Exception {
        handOver(sn);
        DIKt.dependencyInjectionInit();
        IotAddInfoManager infoManager = KoinJavaComponent.get(IotAddInfoManager.class);
        infoManager.createDeviceInfo();
        infoManager.getDeviceInfo().setNextStep("bind");
        infoManager.createNetWorkInfo(new QueryNetworkIntroduction(Collections.emptyList(), "", "v1", ""));
        IotActivityManager.INSTANCE.addActivity(host);

        IotAddControl addControl = KoinJavaComponent.get(IotAddControl.class);
        addControl.start();
        Intent connect = nextStarted();
        assertEquals(IotConnectCloudActivity.class.getName(), connect.getComponent().getClassName());
        Robolectric.buildActivity(IotConnectCloudActivity.class, connect).setup();
        Intent failed = nextStarted();
        assertEquals(IotBindFailedActivity.class.getName(), failed.getComponent().getClassName());
        return Robolectric.buildActivity(IotBindFailedActivity.class, failed).setup().get();
    }

    /** Runs the main looper until a screen is started (20 s at most) and returns its intent. */
    private Intent nextStarted() throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (shadowOf(app).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }
}
