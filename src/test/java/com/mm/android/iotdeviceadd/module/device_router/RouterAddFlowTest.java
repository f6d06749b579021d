package com.mm.android.iotdeviceadd.module.device_router;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.host.Room;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;
import app.host.device.IotRouterDevice;

import com.blankj.utilcode.util.Utils;
import com.mm.android.deviceaddmodule.iot.IotAddModuleHelper;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.iotdeviceadd.R;
import com.mm.android.iotdeviceadd.common.IotActivityManager;
import com.mm.android.iotdeviceadd.di.DIKt;
import com.mm.android.iotdeviceadd.module.StartActivity;
import com.mm.android.iotdeviceadd.module.common.GuideActivity;
import com.mm.android.iotdeviceadd.module.common.IotConnectCloudActivity;
import com.mm.android.iotdeviceadd.module.success.IotBindSuccessActivity;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The IoT add flow for a router (a "lan" product whose config unit is the router's): the phone is
 * on the router's Wi-Fi, whose gateway is the router. A router fresh from the box is walked from
 * the guide through its WAN (PPPoE found by the router, or a fixed address chosen by the user when
 * the line hands out none) to its Wi-Fi setting; a router already set up and on line goes straight
 * to its admin password check and is bound.
 */
@RunWith(RobolectricTestRunner.class)
public class RouterAddFlowTest {

    /**
     * Account signed in for every test; the bind test checks that the cloud lists the router under
     * it.
     */
    private static final String ACCOUNT = "alice@example.com";
    /** Seeded in src/test/resources/cloud/seed-iotadd-router.json: unbound, off line, "lan". */
    private static final String NEW_ROUTER = "IOTRT0001";
    /**
     * Serial of the router that the bind test starts on line and already configured.
     */
    private static final String SET_UP_ROUTER = "IOTRT0002";
    /**
     * Product id for both routers, passed by startFlow.
     */
    private static final String PID = "iot-router-r1";

    private Application app;
    private CloudStandIn cloud;
    private IotRouterDevice router;
    /**
     * Bare activity built in setUp, which startFlow hands to the module's helper as the screen the
     * flow starts from.
     */
    private FragmentActivity host;
    /**
     * Controller of the guide opened by openGuide. Tests hold only its activity, in a local of the
     * same name, and tearDown destroys this controller.
     */
    private ActivityController<GuideActivity> guide;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The phone is on the router's Wi-Fi; the gateway is the router (this machine).
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("IoT-Router-0001");
        // 2437 MHz lies in the 2.4 GHz band.
        shadowOf(info).setFrequency(2437);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        // In little-endian order the low byte holds the first octet: 127 | 1 << 24 = 16777343,
        // whose bytes from low to high are 127, 0, 0, 1.
        dhcp.gateway = (1 << 24) | 127; // 127.0.0.1, as DHCP gives it (little-endian)
        shadowOf(wifi).setDhcpInfo(dhcp);

        cloud = CloudStandIn.start("cloud/seed-iotadd-router.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // Sign-in must return 1, or no test starts.
        assertEquals(1, CloudClients.signInThroughApp(ACCOUNT, "Alice-pass-1"));
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // the guide's router heartbeat runs until the guide is destroyed (Robolectric destroys
        // nothing): left on, it fails on later tests' pages and its "quit adding" dialog covers theirs
        if (guide != null) {
            guide.destroy();
        }
        IotActivityManager.INSTANCE.finishAllActivity();
        DIKt.stopDependencyInjection();
        ProviderRouter.getUserProvider().clearAccountData();
        // Tests start the router themselves, so it may be null here if a test failed before
        // starting it.
        if (router != null) {
            router.close();
        }
        cloud.close();
    }

    @Test
    public void newRouterOnPppoeDialsTheAccountAndTakesItsWifi() throws Exception {
        // The line is set up with the same account pair the user types on the PPPoE page below.
        router = IotRouterDevice.start(NEW_ROUTER, "IoT-Router-0001", cloud::deviceOnline)
                .pppoeLine("isp-user-77", "isp-pass-9");
        GuideActivity guide = openGuide(NEW_ROUTER);
        assertEquals("Cable the router", text(guide, R.id.iotadd_guide_tip1));
        Room.assertShown(guide, R.id.banner_view, R.id.iotadd_guide_tip1, R.id.iotadd_guide_tip2, R.id.iotadd_guide_operate);
        // The guide's two steps share one activity: the first click changes the tips in place, and
        // the second leaves the guide.
        guide.findViewById(R.id.iotadd_guide_operate).performClick();
        assertEquals("Join the router's Wi-Fi", text(guide, R.id.iotadd_guide_tip1));
        guide.findViewById(R.id.iotadd_guide_operate).performClick();

        // The router is cabled but off line and finds a PPPoE line: the user gives the account.
        Intent pppoeIntent = nextStarted();
        assertEquals(PPPoEActivity.class.getName(), pppoeIntent.getComponent().getClassName());
        PPPoEActivity pppoe = Robolectric.buildActivity(PPPoEActivity.class, pppoeIntent).setup().get();
        // The dial button is disabled before the fields are filled and enabled once both hold
        // text.
        assertFalse(pppoe.findViewById(R.id.iotadd_pppoe_operate).isEnabled());
        ((EditText) pppoe.findViewById(R.id.iotadd_tv_pppoe_account)).setText("isp-user-77");
        ((EditText) pppoe.findViewById(R.id.iotadd_tv_pwd)).setText("isp-pass-9");
        assertTrue(pppoe.findViewById(R.id.iotadd_pppoe_operate).isEnabled());
        pppoe.findViewById(R.id.iotadd_pppoe_operate).performClick();

        // On line now; its Wi-Fi is not set yet, so the Wi-Fi setting page shows its own name.
        Intent wifiIntent = nextStarted();
        assertEquals(RouterWifiSettingActivity.class.getName(), wifiIntent.getComponent().getClassName());
        // The router is on line by the time the Wi-Fi page is started, so dialing finished first.
        assertTrue(router.online());
        RouterWifiSettingActivity wifi = Robolectric.buildActivity(RouterWifiSettingActivity.class, wifiIntent).setup().get();
        // The name field is filled with the router's own name asynchronously, so the test waits
        // for it before typing over it.
        waitFor(() -> "IoT-Router-0001".equals(text(wifi, R.id.iotadd_tv_wifi_name_24g)));
        ((EditText) wifi.findViewById(R.id.iotadd_tv_wifi_name_24g)).setText("home-net");
        ((EditText) wifi.findViewById(R.id.iotadd_tv_pwd)).setText("short");
        // A five-letter password leaves the button disabled, while the twelve-letter one below
        // enables it.
        assertFalse(wifi.findViewById(R.id.iotadd_guide_operate1).isEnabled());
        ((EditText) wifi.findViewById(R.id.iotadd_tv_pwd)).setText("Home-wifi-88");
        assertTrue(wifi.findViewById(R.id.iotadd_guide_operate1).isEnabled());
        wifi.findViewById(R.id.iotadd_guide_operate1).performClick();

        // The router takes the Wi-Fi (one name on both bands) and the same password as admin.
        Intent initIntent = nextStarted();
        assertEquals(RouterWifiInitActivity.class.getName(), initIntent.getComponent().getClassName());
        assertEquals("home-net", router.wifiSettings().get("2601"));
        assertEquals("Home-wifi-88", router.wifiSettings().get("2602"));
        assertEquals("1", router.wifiSettings().get("2605"));
        assertEquals("Home-wifi-88", router.adminPassword());
        RouterWifiInitActivity init = Robolectric.buildActivity(RouterWifiInitActivity.class, initIntent).setup().get();
        assertTrue(text(init, R.id.iotadd_tv_24g_info).contains("home-net"));
        assertTrue(text(init, R.id.tv_router_manager_pwd).endsWith("Home-wifi-88"));
        // The init page's button is disabled right after setup.
        assertFalse(init.findViewById(R.id.iotadd_tv_init_operate).isEnabled());
    }

    @Test
    public void aWifiPasswordOverTheByteLimitIsCutToTheLettersThatFit() throws Exception {
        // With a DHCP line the router gets an address by itself, and the guide leads straight to
        // the Wi-Fi page.
        router = IotRouterDevice.start(NEW_ROUTER, "IoT-Router-0001", cloud::deviceOnline).dhcpLine();
        GuideActivity guide = openGuide(NEW_ROUTER);
        // Two clicks: the first turns the guide to its second step, and the second leaves it.
        guide.findViewById(R.id.iotadd_guide_operate).performClick();
        guide.findViewById(R.id.iotadd_guide_operate).performClick();

        // A DHCP line takes the router on line; the Wi-Fi setting page is next.
        Intent wifiIntent = nextStarted();
        assertEquals(RouterWifiSettingActivity.class.getName(), wifiIntent.getComponent().getClassName());
        RouterWifiSettingActivity wifi = Robolectric.buildActivity(RouterWifiSettingActivity.class, wifiIntent).setup().get();
        // 40 two-byte letters are 80 bytes: the 31 that fit in 63 bytes stay.
        EditText pwd = wifi.findViewById(R.id.iotadd_tv_pwd);
        // U+00E9 takes two bytes in UTF-8, so 40 copies make 80 bytes. 31 copies make 62 bytes and
        // fit in 63, while 32 would make 64, so the field keeps 31.
        pwd.setText("\u00e9".repeat(40));
        assertEquals("\u00e9".repeat(31), pwd.getText().toString());
    }

    @Test
    public void lineWithoutAddressesLeadsToTheWanChoiceAndAFixedAddress() throws Exception {
        router = IotRouterDevice.start(NEW_ROUTER, "IoT-Router-0001", cloud::deviceOnline)
                .staticLine("192.168.5.1");
        GuideActivity guide = openGuide(NEW_ROUTER);
        guide.findViewById(R.id.iotadd_guide_operate).performClick();
        guide.findViewById(R.id.iotadd_guide_operate).performClick();

        // The line gives the router no address: the user picks how it reaches the internet.
        Intent chooseIntent = nextStarted();
        assertEquals(ChooseWanConnectActivity.class.getName(), chooseIntent.getComponent().getClassName());
        ChooseWanConnectActivity choose = Robolectric.buildActivity(ChooseWanConnectActivity.class, chooseIntent).setup().get();
        // Choosing the fixed address starts the static IP page.
        choose.findViewById(R.id.iotadd_tv_static_ip).performClick();

        Intent staticIntent = nextStarted();
        assertEquals(StaticIpActivity.class.getName(), staticIntent.getComponent().getClassName());
        StaticIpActivity staticIp = Robolectric.buildActivity(StaticIpActivity.class, staticIntent).setup().get();
        ((EditText) staticIp.findViewById(R.id.iotadd_tv_ip)).setText("192.168.5.20");
        ((EditText) staticIp.findViewById(R.id.iotadd_tv_subnet_mask)).setText("255.255.255.0");
        ((EditText) staticIp.findViewById(R.id.iotadd_tv_default_gateway)).setText("192.168.5.1");
        ((EditText) staticIp.findViewById(R.id.iotadd_tv_first_dns)).setText("192.168.5.1");
        // With address, mask, gateway and first DNS filled, the save button is enabled.
        assertTrue(staticIp.findViewById(R.id.iotadd_static_ip_operate).isEnabled());
        staticIp.findViewById(R.id.iotadd_static_ip_operate).performClick();

        Intent wifiIntent = nextStarted();
        assertEquals(RouterWifiSettingActivity.class.getName(), wifiIntent.getComponent().getClassName());
        // The router is on line once the fixed address is saved, before the Wi-Fi page is built.
        assertTrue(router.online());
    }

    @Test
    public void unpluggedRouterShowsTheCableTipAndRetriesOncePlugged() throws Exception {
        // Started with no line, as an unplugged router, so the end of the guide leads to the cable
        // tip.
        router = IotRouterDevice.start(NEW_ROUTER, "IoT-Router-0001", cloud::deviceOnline);
        GuideActivity guide = openGuide(NEW_ROUTER);
        guide.findViewById(R.id.iotadd_guide_operate).performClick();
        guide.findViewById(R.id.iotadd_guide_operate).performClick();

        Intent tipIntent = nextStarted();
        assertEquals(ConnectNetTipActivity.class.getName(), tipIntent.getComponent().getClassName());
        ConnectNetTipActivity tip = Robolectric.buildActivity(ConnectNetTipActivity.class, tipIntent).setup().get();
        // Title and retry button come from the app's fixed strings.
        assertEquals(app.getString(R.string.iotadd_connect_net_title), text(tip, R.id.iotadd_guide_tip1));
        assertEquals(app.getString(R.string.iotadd_connect_retry_net), text(tip, R.id.iotadd_guide_operate1));
        Room.assertShown(tip, R.id.iotadd_guide_tip1, R.id.iotadd_guide_tip2, R.id.iotadd_guide_operate1, R.id.iotadd_guide_operate2);

        // The user plugs the operator's cable in and retries: the router finds a PPPoE line.
        router.pppoeLine("isp-user-77", "isp-pass-9");
        // The line was set just before Retry, so this retry finds the PPPoE line that the first
        // try did not.
        tip.findViewById(R.id.iotadd_guide_operate1).performClick();
        Intent pppoe = nextStarted();
        assertEquals(PPPoEActivity.class.getName(), pppoe.getComponent().getClassName());
        // The router is still off line: finding the line only leads to the PPPoE page, and no
        // account has been given yet.
        assertFalse(router.online());
    }

    @Test
    public void accountTakenFromTheOldRouterDialsTheLine() throws Exception {
        // A fixed-address line again, so the guide ends on the WAN choice page.
        router = IotRouterDevice.start(NEW_ROUTER, "IoT-Router-0001", cloud::deviceOnline)
                .staticLine("192.168.5.1");
        GuideActivity guide = openGuide(NEW_ROUTER);
        guide.findViewById(R.id.iotadd_guide_operate).performClick();
        guide.findViewById(R.id.iotadd_guide_operate).performClick();
        Intent chooseIntent = nextStarted();
        ChooseWanConnectActivity choose = Robolectric.buildActivity(ChooseWanConnectActivity.class, chooseIntent).setup().get();
        // The old-router option is taken; the old router is attached before the step page is
        // awaited.
        choose.findViewById(R.id.iotadd_tv_old_obtain).performClick();

        // The user cables the old router to the WAN port; the router takes its PPPoE account.
        router.oldRouter("isp-user-77", "isp-pass-9");
        Intent stepIntent = nextStarted();
        assertEquals(OldObtainStepActivity.class.getName(), stepIntent.getComponent().getClassName());
        OldObtainStepActivity step = Robolectric.buildActivity(OldObtainStepActivity.class, stepIntent).setup().get();
        assertEquals(app.getString(R.string.iotadd_connect_old_obtain_step1_title), text(step, R.id.iotadd_guide_tip1));
        // The first click leaves the button disabled and shows the checkbox and its tip; checking
        // the box lets the next click go on.
        step.findViewById(R.id.iotadd_guide_operate).performClick();
        assertFalse(step.findViewById(R.id.iotadd_guide_operate).isEnabled());
        Room.assertShown(step, R.id.iotadd_guide_iv, R.id.iotadd_guide_tip1, R.id.iotadd_guide_tip2, R.id.iotadd_cb_tip,
                R.id.iotadd_tv_tip, R.id.iotadd_guide_operate);
        ((android.widget.CheckBox) step.findViewById(R.id.iotadd_cb_tip)).setChecked(true);
        step.findViewById(R.id.iotadd_guide_operate).performClick();

        // The account has been taken from the old router, so the result page reports success.
        Intent resultIntent = nextStarted();
        assertEquals(OperateResultActivity.class.getName(), resultIntent.getComponent().getClassName());
        OperateResultActivity result = Robolectric.buildActivity(OperateResultActivity.class, resultIntent).setup().get();
        assertEquals(app.getString(R.string.iotadd_connect_old_obtain_success_title), text(result, R.id.iotadd_guide_tip1));
        Room.assertShown(result, R.id.iotadd_iv_status, R.id.iotadd_guide_tip1, R.id.iotadd_guide_tip2, R.id.iotadd_guide_operate1);
        // This click leads back to the steps page.
        result.findViewById(R.id.iotadd_guide_operate1).performClick();

        // Back on the steps at the last one: the operator's line is back on the WAN port and the
        // router dials it with the account taken.
        router.pppoeLine("isp-user-77", "isp-pass-9");
        // The steps page is started again, now at its third step.
        Intent lastIntent = nextStarted();
        OldObtainStepActivity last = Robolectric.buildActivity(OldObtainStepActivity.class, lastIntent).setup().get();
        assertEquals(app.getString(R.string.iotadd_connect_old_obtain_step3_title), text(last, R.id.iotadd_guide_tip1));
        // With the PPPoE line back, the last step dials and the router goes on line before the
        // Wi-Fi page is started.
        last.findViewById(R.id.iotadd_guide_operate).performClick();
        Intent wifiIntent = nextStarted();
        assertEquals(RouterWifiSettingActivity.class.getName(), wifiIntent.getComponent().getClassName());
        assertTrue(router.online());
    }

    @Test
    public void setUpRouterIsBoundAfterItsAdminPasswordChecks() throws Exception {
        // The router is on line and configured before the flow starts, so the guide is skipped.
        router = IotRouterDevice.start(SET_UP_ROUTER, "IoT-Router-0002", cloud::deviceOnline)
                .dhcpLine().configured();
        // On line already: the start screen's lookup says "bind", and a router asks its password.
        startFlow(SET_UP_ROUTER);
        Intent verifyIntent = nextStarted();
        assertEquals(PasswordVerifyActivity.class.getName(), verifyIntent.getComponent().getClassName());
        PasswordVerifyActivity verify = Robolectric.buildActivity(PasswordVerifyActivity.class, verifyIntent).setup().get();
        // The verify button is disabled while the password field is empty.
        assertFalse(verify.findViewById(R.id.iotadd_ac_verify_operate).isEnabled());
        Room.assertShown(verify, R.id.iotadd_et_verify_pwd, R.id.iotadd_tv_warm_prompt_content, R.id.iotadd_ac_verify_operate);
        ((EditText) verify.findViewById(R.id.iotadd_et_verify_pwd)).setText("Router-admin-2");
        // Any text in the field enables the button; whether the password is right is only checked
        // after the click.
        assertTrue(verify.findViewById(R.id.iotadd_ac_verify_operate).isEnabled());
        verify.findViewById(R.id.iotadd_ac_verify_operate).performClick();

        Intent connect = nextStarted();
        assertEquals(IotConnectCloudActivity.class.getName(), connect.getComponent().getClassName());
        // No click is needed on the connect page: it binds on its own and then starts the success
        // page.
        IotConnectCloudActivity binding = Robolectric.buildActivity(IotConnectCloudActivity.class, connect).setup().get();
        Room.assertShown(binding, R.id.iotadd_iv_tip, R.id.iotadd_tv_time, R.id.iotadd_guide_tip1);
        Intent success = nextStarted();
        assertEquals(IotBindSuccessActivity.class.getName(), success.getComponent().getClassName());
        // The cloud must now list the router under the signed-in account.
        assertTrue(cloud.accountHolds(ACCOUNT, SET_UP_ROUTER));
    }

    /** Host hand-over and the start screen's cloud lookup. */
    private void startFlow(String sn) throws Exception {
        DeviceAddInfo info = new DeviceAddInfo();
        info.setProductId(PID);
        info.setDeviceSn(sn);
        info.setSc("Sc123456");
        // The helper records StartActivity's start at once, so it is read without running the
        // looper.
        IotAddModuleHelper.startFromActivity(info, host);
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        // The controller is dropped; StartActivity's lookup goes on through the looper that
        // nextStarted runs.
        Robolectric.buildActivity(StartActivity.class, start).setup();
    }

    /** A router off line: the start screen leads to the product's guide. */
    private GuideActivity openGuide(String sn) throws Exception {
        // The router must be off line here, so that the start screen leads to the guide.
        startFlow(sn);
        Intent guideIntent = nextStarted();
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        // Kept in the field so that tearDown can destroy the guide and stop its heartbeat.
        guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup();
        return guide.get();
    }

    private static String text(android.app.Activity screen, int id) {
        // Casts to TextView, which also covers EditText and Button; a view of any other type
        // throws ClassCastException.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Runs the main looper (its clock too) until a screen is started (20 s at most) and returns it. */
    private Intent nextStarted() throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        // peek leaves the intent in place. The loop ends at the first recorded start or after 20 s
        // of wall-clock time, moving the looper clock 200 ms per pass.
        while (shadowOf(app).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(10);
        }
        // This removes the intent. On a timeout it is null, and the assert fails the test.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }
}
