package com.mm.android.iotdeviceadd.module.common;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.Network;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.host.ClickClock;
import app.host.Room;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;
import app.host.device.IotSoftApDevice;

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
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The IoT add flow for a Wi-Fi device that is not on line yet, joined from the Wi-Fi choose step:
 * the host hands the device over, the start screen's cloud lookup finds it waiting for a network,
 * the user picks the home Wi-Fi, walks the product's guide steps (as the cloud gives them), and
 * the device-hotspot step joins the phone to the device's hotspot (the system grants the network
 * requests), hands the device the home Wi-Fi, and goes on to the connect-cloud step, which binds
 * the device, now on line, to the account.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    private static final String ACCOUNT = "alice@example.com";
    /** Seeded in src/test/resources/cloud/seed-iotadd-softap.json: unbound, off line, Wi-Fi config. */
    private static final String SN = "IOTSAP4711";
    private static final String PID = "iot-cam-w1";

    private Application app;
    private CloudStandIn cloud;
    private IotSoftApDevice device;
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The phone is on the home Wi-Fi (2.4 GHz); on the device's hotspot the gateway is the device.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("home-net");
        shadowOf(info).setFrequency(2437);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = (1 << 24) | 127; // 127.0.0.1, as DHCP gives it (little-endian)
        shadowOf(wifi).setDhcpInfo(dhcp);

        cloud = CloudStandIn.start("cloud/seed-iotadd-softap.json", ServerConfigManager.getInstance().getEntryHttpPort());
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
    public void wifiDeviceIsGuidedOntoTheNetworkAndBound() throws Exception {
        device = IotSoftApDevice.start(PID, SN, cloud::deviceOnline);
        GuideActivity guide = openGuide();

        // The guide shows the cloud's steps one by one.
        assertEquals("Power on the camera", text(guide, R.id.iotadd_guide_tip1));
        assertEquals("Next", text(guide, R.id.iotadd_guide_operate));
        guide.findViewById(R.id.iotadd_guide_operate).performClick();
        assertEquals("Wait for the blinking light", text(guide, R.id.iotadd_guide_tip1));
        assertEquals("The light blinks", text(guide, R.id.iotadd_guide_operate));
        guide.findViewById(R.id.iotadd_guide_operate).performClick();

        // The last step leads to the device-hotspot step, which shows the cloud's config step.
        Intent softApIntent = nextStarted();
        assertEquals(IotSoftApActivity.class.getName(), softApIntent.getComponent().getClassName());
        Set<ConnectivityManager.NetworkCallback> before = callbacks();
        IotSoftApActivity softAp = Robolectric.buildActivity(IotSoftApActivity.class, softApIntent).setup().get();
        assertEquals("Join the camera's hotspot", text(softAp, R.id.tv_tip_title));
        Room.assertShown(softAp, R.id.banner_view, R.id.tv_tip_title, R.id.tv_tip, R.id.tv_next);

        // The phone asks for the device's hotspot, then for the Wi-Fi network; the system grants both.
        grantNewNetworkRequests(before);
        Intent connect = nextStarted();
        assertEquals(IotConnectCloudActivity.class.getName(), connect.getComponent().getClassName());
        assertEquals("home-net", device.joinedSsid());
        assertEquals("home-pass-1", device.joinedPassword());

        // The connect-cloud step binds the device, now on line, to the account.
        Robolectric.buildActivity(IotConnectCloudActivity.class, connect).setup();
        Intent success = nextStarted();
        assertEquals(IotBindSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertTrue(cloud.accountHolds(ACCOUNT, SN));

        // The success step offers the product's usage scenes; the one chosen is kept by the cloud.
        IotBindSuccessActivity done = Robolectric.buildActivity(IotBindSuccessActivity.class, success).setup().get();
        ViewGroup scenes = done.findViewById(R.id.flow_layout);
        assertEquals("Living room", text(scenes.getChildAt(1), R.id.tv_name));
        ClickClock.reset();
        scenes.getChildAt(1).findViewById(R.id.ll_scenes).performClick();
        ((EditText) done.findViewById(R.id.iotadd_tv_device_name)).setText("Lounge");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        done.findViewById(R.id.tv_next).performClick();
        waitFor(done::isFinishing, "the success step closes the flow; calls " + cloud.calls());
        assertEquals("livingRoom", cloud.deviceState(SN, "usage").getAsJsonObject().get("scene").getAsString());
    }

    @Test
    public void backWalksTheGuideStepsBackBeforeLeaving() throws Exception {
        GuideActivity guide = openGuide();
        guide.findViewById(R.id.iotadd_guide_operate).performClick();
        assertEquals("Wait for the blinking light", text(guide, R.id.iotadd_guide_tip1));
        assertEquals("The light does not blink", text(guide, R.id.iotadd_tv_tip));
        Room.assertShown(guide, R.id.banner_view, R.id.iotadd_guide_tip1, R.id.iotadd_guide_tip2, R.id.iotadd_tv_tip,
                R.id.iotadd_guide_operate);

        guide.onBackPressed();
        assertEquals("Power on the camera", text(guide, R.id.iotadd_guide_tip1));
        assertFalse(guide.isFinishing());
        guide.onBackPressed();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void aPhoneNotOnTheDeviceHotspotStaysOnTheStep() throws Exception {
        // No device answers on the gateway: the phone did not get onto the device's hotspot.
        GuideActivity guide = openGuide();
        guide.findViewById(R.id.iotadd_guide_operate).performClick();
        guide.findViewById(R.id.iotadd_guide_operate).performClick();
        Intent softApIntent = nextStarted();
        Set<ConnectivityManager.NetworkCallback> before = callbacks();
        IotSoftApActivity softAp = Robolectric.buildActivity(IotSoftApActivity.class, softApIntent).setup().get();
        ShadowToast.reset();

        grantNewNetworkRequests(before);
        String fail = app.getString(R.string.add_device_softap_connect_device_hotspot_fail);
        long end = System.currentTimeMillis() + 20000;
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(10);
        }
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals(fail, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(softAp.isFinishing());
        assertFalse(cloud.accountHolds(ACCOUNT, SN));
    }

    @Test
    public void theTitlesMoreButtonOffersTheSetUpOptions() throws Exception {
        GuideActivity guide = openGuide();
        guide.findViewById(R.id.title_right).performClick();
        PopupWindow sheet = shadowOf(app).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        ListView options = sheet.getContentView().findViewById(R.id.iotadd_option_list);
        Room.assertShown(sheet.getContentView(), R.id.iotadd_option_list, R.id.option_name);
        assertEquals(app.getString(R.string.add_device_restart), text(options.getChildAt(0), R.id.option_name));
        int cancel = options.getCount() - 1;
        assertEquals(app.getString(R.string.common_cancel), text(options.getChildAt(cancel), R.id.option_name));

        options.performItemClick(options.getChildAt(cancel), cancel, cancel);
        assertFalse(sheet.isShowing());
        assertFalse(guide.isFinishing());
    }

    /** Host hand-over, start screen, Wi-Fi choose (home-net, its password), then the guide. */
    private GuideActivity openGuide() throws Exception {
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
        assertEquals("home-net", ((EditText) wifiChoose.findViewById(R.id.ssid)).getText().toString());
        Room.assertShown(wifiChoose, R.id.tv_title, R.id.tv_5g_tip, R.id.ssid, R.id.switch_wifi, R.id.wifi_pwd,
                R.id.wifi_pwd_check, R.id.next);
        ((EditText) wifiChoose.findViewById(R.id.wifi_pwd)).setText("home-pass-1");
        wifiChoose.findViewById(R.id.next).performClick();

        Intent guideIntent = nextStarted();
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        return Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private Set<ConnectivityManager.NetworkCallback> callbacks() {
        return new HashSet<>(shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getNetworkCallbacks());
    }

    /**
     * The system's side: each network the screen requests from now on (the device's hotspot, then
     * the Wi-Fi the process binds to) becomes available.
     */
    private void grantNewNetworkRequests(Set<ConnectivityManager.NetworkCallback> before) throws InterruptedException {
        Set<ConnectivityManager.NetworkCallback> granted = new HashSet<>(before);
        Network network = ShadowNetwork.newInstance(101);
        long end = System.currentTimeMillis() + 10000;
        int grants = 0;
        while (grants < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (ConnectivityManager.NetworkCallback callback : callbacks()) {
                if (granted.add(callback)) {
                    callback.onAvailable(network);
                    grants++;
                }
            }
            Thread.sleep(10);
        }
        assertEquals(2, grants);
    }

    /** Runs the main looper (its clock too) until a screen is started (20 s at most) and returns it. */
    private Intent nextStarted() throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (shadowOf(app).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(10);
        }
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }
}
