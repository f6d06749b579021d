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
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.host.Room;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;
import app.host.device.IotBleDevice;

import com.blankj.utilcode.util.Utils;
import com.mm.android.deviceaddmodule.iot.IotAddModuleHelper;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The IoT add flow's Bluetooth step for a device chosen by product (no serial number to hand):
 * the host says the product is put on the network over Bluetooth and takes one device at a time;
 * after the Wi-Fi choose and guide steps the Bluetooth step scans for devices advertising the
 * product, lists them, and the chosen one is connected and given the home Wi-Fi over Bluetooth;
 * the serial number it reports goes on to the connect-cloud step, which binds it. A scan that
 * finds nothing says so and offers to try again.
 */
@RunWith(RobolectricTestRunner.class)
public class IotBluetoothConnectActivityTest {

    private static final String ACCOUNT = "alice@example.com";
    /** Seeded in src/test/resources/cloud/seed-iotadd-ble.json: unbound, off line, Bluetooth config. */
    private static final String SN = "IOTBLE4721";
    private static final String PID = "iot-ble-b1";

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
    }

    @After
    public void tearDown() {
        IotActivityManager.INSTANCE.finishAllActivity();
        DIKt.stopDependencyInjection();
        ProviderRouter.getUserProvider().clearAccountData();
        if (device != null) {
            device.close();
        }
        cloud.close();
    }

    @Test
    public void theChosenDeviceIsGivenTheWifiOverBluetoothAndBound() throws Exception {
        device = IotBleDevice.start("24:0A:C4:12:47:21", PID, SN, "tok-ble-4721", cloud::deviceOnline);
        IotBluetoothConnectActivity bluetooth = openBluetoothStep();
        assertEquals("Keep the phone near the sensor", text(bluetooth, R.id.tv_step_title));
        assertFalse(bluetooth.findViewById(R.id.next).isEnabled());

        // The scan lists the device by the name it advertises; the user picks it and goes on.
        ListView list = scanned(bluetooth);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getChildAt(0);
        assertEquals("DAP4721", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        Room.assertShown(bluetooth, R.id.iv_device_icon, R.id.tv_step_title, R.id.tv_step_operate, R.id.list_device,
                R.id.tv_name, R.id.bluetooth_check_box, R.id.next);
        list.performItemClick(row, 0, 0);
        assertTrue(bluetooth.findViewById(R.id.next).isEnabled());
        bluetooth.findViewById(R.id.next).performClick();

        // Connected and given the Wi-Fi, the device's serial number goes on to the cloud step.
        Intent connect = nextStarted();
        assertEquals(IotConnectCloudActivity.class.getName(), connect.getComponent().getClassName());
        assertEquals("home-net", device.joinedSsid());
        assertEquals("home-pass-1", device.joinedPassword());
        Robolectric.buildActivity(IotConnectCloudActivity.class, connect).setup();
        Intent success = nextStarted();
        assertEquals(IotBindSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertTrue(cloud.accountHolds(ACCOUNT, SN));
    }

    @Test
    public void aScanThatFindsNothingSaysSo() throws Exception {
        IotBluetoothConnectActivity bluetooth = openBluetoothStep();

        ListView list = scanned(bluetooth);
        assertEquals(View.GONE, list.getVisibility());
        TextView empty = bluetooth.findViewById(R.id.tv_empty_status);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("No devices found\nTap to try again", empty.getText().toString());
        Room.assertShown(bluetooth, R.id.tv_empty_status, R.id.next);
        assertFalse(bluetooth.findViewById(R.id.next).isEnabled());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aDeviceOfAnotherProductIsNotListed() throws Exception {
        // Its product id holds the same bytes as this product's, in another order.
        device = IotBleDevice.start("24:0A:C4:12:47:22", "1b-elb-toi", "IOTBLE4722", "tok-ble-4722", cloud::deviceOnline);
        IotBluetoothConnectActivity bluetooth = openBluetoothStep();

        ListView list = scanned(bluetooth);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, bluetooth.findViewById(R.id.tv_empty_status).getVisibility());
    }

    /** Host hand-over (product only), start screen, Wi-Fi choose, guide, then the Bluetooth step. */
    private IotBluetoothConnectActivity openBluetoothStep() throws Exception {
        DeviceAddInfo info = new DeviceAddInfo();
        info.setProductId(PID);
        info.setDefaultCommunication("bluetooth");
        info.setSupportBatchAdd(false);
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
        guide.findViewById(R.id.iotadd_guide_operate).performClick();

        Intent bluetoothIntent = nextStarted();
        assertEquals(IotBluetoothConnectActivity.class.getName(), bluetoothIntent.getComponent().getClassName());
        return Robolectric.buildActivity(IotBluetoothConnectActivity.class, bluetoothIntent).setup().get();
    }

    /** Lets the five-second scan run out; the page lays its device list out. */
    private ListView scanned(IotBluetoothConnectActivity bluetooth) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        shadowOf(Looper.getMainLooper()).idle();
        return bluetooth.findViewById(R.id.list_device);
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
