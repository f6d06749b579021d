package com.mm.android.iotdeviceadd.module.common;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import app.host.Launch;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.deviceaddmodule.DeviceAddActivity;
import com.mm.android.deviceaddmodule.p_inputsn.ScanFragment;
import com.mm.android.easy4ip.MainActivity;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.iotdeviceadd.R;
import com.mm.android.iotdeviceadd.common.IotActivityManager;
import com.mm.android.iotdeviceadd.di.DIKt;
import com.mm.android.iotdeviceadd.module.StartActivity;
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
import static org.robolectric.Shadows.shadowOf;

/**
 * From the program's start, the home's scan reads a label that holds only a Bluetooth product's id
 * (no serial): the add flow takes the product's config mode from the cloud and walks its Bluetooth
 * guide on to the Bluetooth step, as a label with a serial does.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductLabelFromTheStartTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The utility library is given the test application before any app code reaches it.
        Utils.init(app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("home-net");
        // 2437 MHz lies in the 2.4 GHz band, so the connection reads as a 2.4 GHz network.
        shadowOf(info).setFrequency(2437);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        cloud = CloudStandIn.start("cloud/seed-iotadd-ble.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // Sign-in must return 1, or the test stops here before any screen opens.
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        IotActivityManager.INSTANCE.finishAllActivity();
        DIKt.stopDependencyInjection();
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void aLabelWithOnlyTheProductLeadsToItsBluetoothSteps() throws Exception {
        MainActivity main = Launch.toMainScreen();
        // The add button opens a popup. Robolectric keeps the latest popup window, so its scan
        // entry is reached through the application shadow.
        main.findViewById(com.mm.android.devicehomemodule.R.id.add_device_image).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(com.mm.android.devicehomemodule.R.id.device_add_scan_ll).performClick();
        // The scan entry only records a start of DeviceAddActivity, so the activity is built here
        // from that intent, and its content container holds the scan fragment.
        DeviceAddActivity add = Robolectric.buildActivity(DeviceAddActivity.class, Launch.started(DeviceAddActivity.class)).setup().get();
        ScanFragment scan = (ScanFragment) add.getSupportFragmentManager()
                .findFragmentById(com.mm.android.deviceaddmodule.R.id.device_add_content);
        // the scanner reads the label: an address and the product id, no serial
        scan.onDecoded("https://qr.example.com/add iot-ble-b1", null, 0, 0);

        // The decoded label leads to the start screen, which is set up and not kept, because the
        // test only needs the screen it starts next.
        Robolectric.buildActivity(StartActivity.class, next(StartActivity.class)).setup();
        IotWifiChooseActivity wifi = Robolectric.buildActivity(IotWifiChooseActivity.class, next(IotWifiChooseActivity.class)).setup().get();
        ((EditText) wifi.findViewById(R.id.wifi_pwd)).setText("home-pass-1");
        // The password is typed before Next, so the Wi-Fi step has what it needs to hand on.
        wifi.findViewById(R.id.next).performClick();

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next(GuideActivity.class)).setup().get();
        // The guide's first tip must match the seeded text exactly.
        assertEquals("Power on the sensor", ((TextView) guide.findViewById(R.id.iotadd_guide_tip1)).getText().toString());
        guide.findViewById(R.id.iotadd_guide_operate).performClick();
        // next() throws an AssertionError if the Bluetooth connect screen is not started within
        // its 20 s.
        assertEquals(IotBluetoothConnectActivity.class.getName(), next(IotBluetoothConnectActivity.class).getComponent().getClassName());
    }

    /**
     * Runs the main looper, its clock too (the add steps post delayed work), until the app starts
     * a screen of that class (20 s at most); screens it starts meanwhile are passed over.
     */
    private static Intent next(Class<?> screen) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // The deadline is wall-clock time. Each pass sleeps at least 10 ms, so there are at most
        // about 2000 passes, and each one moves the looper clock 200 ms.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // getNextStartedActivity removes the intent it returns. A screen of another class is
            // therefore dropped for good, and the next pass reads the start after it.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && screen.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
            // idleFor runs every task due within 200 ms of simulated time, so delayed posts fire
            // without real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // The short real sleep gives other threads time between passes.
            Thread.sleep(10);
        }
        throw new AssertionError(screen.getSimpleName() + " was not started");
    }
}
