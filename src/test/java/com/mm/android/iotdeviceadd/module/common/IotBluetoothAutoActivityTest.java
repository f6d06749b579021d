package com.mm.android.iotdeviceadd.module.common;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.host.Room;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;
import app.host.device.IotBleDevice;

import com.blankj.utilcode.util.Utils;
import com.mm.android.deviceaddmodule.iot.IotAddModuleHelper;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.iotdeviceadd.IotAddInfoManager;
import com.mm.android.iotdeviceadd.R;
import com.mm.android.iotdeviceadd.common.IotActivityManager;
import com.mm.android.iotdeviceadd.di.DIKt;
import com.mm.android.iotdeviceadd.module.StartActivity;
import com.mm.android.iotdeviceadd.module.success.IotBindSuccessActivity;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The IoT add flow for a device put on the network over Bluetooth: the host hands over the
 * device's serial number (scanned from its label), the start screen's cloud lookup finds it waiting
 * for a network, the user picks the home Wi-Fi and walks the guide, and the Bluetooth step finds
 * the device by the name it advertises, connects, swaps keys with it and writes the home Wi-Fi;
 * the device joins the network and the connect-cloud step binds it to the account. A device that
 * cannot be connected leads to the pairing-failed page instead.
 */
@RunWith(RobolectricTestRunner.class)
public class IotBluetoothAutoActivityTest {

    private static final String ACCOUNT = "alice@example.com";
    /** Seeded in src/test/resources/cloud/seed-iotadd-ble.json: unbound, off line, Bluetooth config. */
    private static final String SN = "IOTBLE4721";
    private static final String PID = "iot-ble-b1";
    private static final String TOKEN = "tok-ble-4721";

    private Application app;
    private CloudStandIn cloud;
    private IotBleDevice device;
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("home-net");
        shadowOf(info).setFrequency(2437);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);

        cloud = CloudStandIn.start("cloud/seed-iotadd-ble.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp(ACCOUNT, "Alice-pass-1"));
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        device = IotBleDevice.start("24:0A:C4:12:47:21", PID, SN, TOKEN, cloud::deviceOnline);
    }

    @After
    public void tearDown() {
        IotActivityManager.INSTANCE.finishAllActivity();
        DIKt.stopDependencyInjection();
        ProviderRouter.getUserProvider().clearAccountData();
        device.close();
        cloud.close();
    }

    @Test
    public void deviceIsGivenTheWifiOverBluetoothAndBound() throws Exception {
        IotBluetoothAutoActivity bluetooth = openBluetoothStep();
        assertEquals("Keep the phone near the sensor", text(bluetooth, R.id.iotadd_guide_tip1));
        Room.assertShown(bluetooth, R.id.banner_view, R.id.iotadd_guide_tip1, R.id.iotadd_guide_tip2);

        // Scan, connect, key exchange, device info, Wi-Fi: then on to the connect-cloud step.
        Intent connect = nextStarted();
        assertEquals(IotConnectCloudActivity.class.getName(), connect.getComponent().getClassName());
        assertTrue(bluetooth.isFinishing());
        assertEquals(Arrays.asList("0/1", "0/16", "0/17"), device.messages());
        assertEquals("home-net", device.joinedSsid());
        assertEquals("home-pass-1", device.joinedPassword());
        IotAddInfoManager infoManager = KoinJavaComponent.get(IotAddInfoManager.class);
        assertEquals(TOKEN, infoManager.getDeviceInfo().getToken());

        // The device, now on line, is bound to the account.
        Robolectric.buildActivity(IotConnectCloudActivity.class, connect).setup();
        Intent success = nextStarted();
        assertEquals(IotBindSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertTrue(cloud.accountHolds(ACCOUNT, SN));
    }

    @Test
    public void aDeviceThatCannotBeConnectedLeadsToThePairingFailedPage() throws Exception {
        device.refuseConnections();
        IotBluetoothAutoActivity bluetooth = openBluetoothStep();

        Intent failedIntent = nextStarted();
        assertEquals(IotBleFailedActivity.class.getName(), failedIntent.getComponent().getClassName());
        assertTrue(bluetooth.isFinishing());
        assertNull(device.joinedSsid());
        assertFalse(cloud.accountHolds(ACCOUNT, SN));

        IotBleFailedActivity failed = Robolectric.buildActivity(IotBleFailedActivity.class, failedIntent).setup().get();
        assertEquals("Pairing unsuccessful", text(failed, R.id.tip_txt));
        assertEquals("Hold the phone within one metre of the sensor and try again.", text(failed, R.id.tip_txt3));
        assertEquals(app.getString(R.string.mobile_common_retry), text(failed, R.id.next));
        Room.assertShown(failed, R.id.tip_txt, R.id.tip_txt3, R.id.next, R.id.tv_quit);

        // Retry goes back to the Bluetooth step in place of this page.
        failed.findViewById(R.id.next).performClick();
        assertTrue(failed.isFinishing());
        Intent again = shadowOf(app).getNextStartedActivity();
        assertEquals(IotBluetoothAutoActivity.class.getName(), again.getComponent().getClassName());
    }

    /** Host hand-over, start screen, Wi-Fi choose (home-net, its password), guide, Bluetooth step. */
    private IotBluetoothAutoActivity openBluetoothStep() throws Exception {
        DeviceAddInfo info = new DeviceAddInfo();
        info.setProductId(PID);
        info.setDeviceSn(SN);
        info.setSc("Sc123456");
        IotAddModuleHelper.startFromActivity(info, host);
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        Robolectric.buildActivity(StartActivity.class, start).setup();

        Intent wifiIntent = nextStarted();
        assertEquals(IotWifiChooseActivity.class.getName(), wifiIntent.getComponent().getClassName());
        IotWifiChooseActivity wifiChoose = Robolectric.buildActivity(IotWifiChooseActivity.class, wifiIntent).setup().get();
        ((EditText) wifiChoose.findViewById(R.id.wifi_pwd)).setText("home-pass-1");
        wifiChoose.findViewById(R.id.next).performClick();

        Intent guideIntent = nextStarted();
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        assertEquals("Power on the sensor", text(guide, R.id.iotadd_guide_tip1));
        guide.findViewById(R.id.iotadd_guide_operate).performClick();

        Intent bluetoothIntent = nextStarted();
        assertEquals(IotBluetoothAutoActivity.class.getName(), bluetoothIntent.getComponent().getClassName());
        return Robolectric.buildActivity(IotBluetoothAutoActivity.class, bluetoothIntent).setup().get();
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Runs the main looper, its clock at about the pace of real time (the Bluetooth writes run on
     * worker threads), until a screen is started (20 s at most) and returns it.
     */
    private Intent nextStarted() throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (shadowOf(app).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }
}
