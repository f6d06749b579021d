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

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;
import app.host.device.IotBleDevice;

import com.blankj.utilcode.util.Utils;
import com.mm.android.deviceaddmodule.iot.IotAddModuleHelper;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.iotdeviceadd.R;
import com.mm.android.iotdeviceadd.helper.ble.BatchDevice;
import com.mm.android.iotdeviceadd.helper.ble.BleDiscoverHelper;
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
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The IoT add flow for devices the host found nearby: the host's Bluetooth discovery finds the
 * device advertising its product and hands it over (as the device type page does for a found
 * device, one device at a time). The flow opens on the found-device page with the device chosen;
 * Next asks for the home Wi-Fi, after which the page connects the device, gives it the Wi-Fi over
 * Bluetooth and hands its serial number to the connect-cloud step, which binds it.
 */
@RunWith(RobolectricTestRunner.class)
public class IotDiscoverBluetoothConnectActivityTest {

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
        device = IotBleDevice.start("24:0A:C4:12:47:21", PID, SN, "tok-ble-4721", cloud::deviceOnline);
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
    public void aFoundDeviceIsGivenTheWifiOverBluetoothAndBound() throws Exception {
        // The host's discovery finds the device by the product id it advertises.
        List<BatchDevice> found = new ArrayList<>();
        BleDiscoverHelper discovery = new BleDiscoverHelper(host);
        discovery.onScan((batchDevice, finished) -> {
            if (batchDevice != null) {
                found.add(batchDevice);
            }
            return kotlin.Unit.INSTANCE;
        });
        discovery.startScan();
        long end = System.currentTimeMillis() + 5000;
        while (found.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        discovery.stopScan();
        assertEquals(1, found.size());
        assertEquals("DAP4721", found.get(0).getName());
        assertEquals(PID, found.get(0).getPid());

        // Handed over as the device type page does for a found device.
        DeviceAddInfo info = new DeviceAddInfo();
        info.setProductId(found.get(0).getPid());
        info.setConfigMode("iotBluetooth");
        info.setStatus("");
        info.setNextStep("");
        info.setWifiOfflineMode(false);
        info.setSupportBatchAdd(false);
        IotAddModuleHelper.startWithDiscoveredDevices(info, found, null, host);
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        Robolectric.buildActivity(StartActivity.class, start).setup();

        // The found-device page lists it, chosen; Next asks for the Wi-Fi.
        Intent pickIntent = nextStarted();
        assertEquals(IotDiscoverBluetoothConnectActivity.class.getName(), pickIntent.getComponent().getClassName());
        IotDiscoverBluetoothConnectActivity pick = Robolectric.buildActivity(IotDiscoverBluetoothConnectActivity.class, pickIntent).setup().get();
        assertEquals(app.getString(R.string.add_device_select_device_bluetooth), text(pick, R.id.tv_step_title));
        assertTrue(found.get(0).getCheck());
        assertTrue(pick.findViewById(R.id.next).isEnabled());
        pick.findViewById(R.id.next).performClick();

        Intent wifiIntent = nextStarted();
        assertEquals(IotWifiChooseActivity.class.getName(), wifiIntent.getComponent().getClassName());
        IotWifiChooseActivity wifiChoose = Robolectric.buildActivity(IotWifiChooseActivity.class, wifiIntent).setup().get();
        ((EditText) wifiChoose.findViewById(R.id.wifi_pwd)).setText("home-pass-1");
        wifiChoose.findViewById(R.id.next).performClick();

        // The page connects the chosen device and gives it the Wi-Fi; the cloud step binds it.
        Intent connectingIntent = nextStarted();
        assertEquals(IotDiscoverBluetoothConnectActivity.class.getName(), connectingIntent.getComponent().getClassName());
        IotDiscoverBluetoothConnectActivity connecting = Robolectric.buildActivity(IotDiscoverBluetoothConnectActivity.class, connectingIntent).setup().get();
        assertEquals(app.getString(R.string.add_device_iot_cloud_connect_step1), text(connecting, R.id.tv_step_title));
        Intent connect = nextStarted();
        assertEquals(IotConnectCloudActivity.class.getName(), connect.getComponent().getClassName());
        assertTrue(connecting.isFinishing());
        assertEquals("home-net", device.joinedSsid());
        assertEquals("home-pass-1", device.joinedPassword());
        Robolectric.buildActivity(IotConnectCloudActivity.class, connect).setup();
        Intent success = nextStarted();
        assertEquals(IotBindSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertTrue(cloud.accountHolds(ACCOUNT, SN));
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
