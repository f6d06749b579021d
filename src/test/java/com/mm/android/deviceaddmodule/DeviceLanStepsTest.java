/*
 * Drives the add-device wizard through the steps that talk to a device on the phone's network,
 * with devices placed on the NetSDK LAN through StandInLan. Each test opens the wizard by its
 * ARouter route and types a serial via typeSerial; wired devices also pass the Wi-Fi step in
 * wiredDeviceFoundOnWifi. The test then works the current step, read by step from the content
 * container, and checks the step reached and the state of the cloud or the LAN device. Teardown
 * clears the LAN devices, the account data and the server.
 */
package com.mm.android.deviceaddmodule;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.StandInLan;
import com.mm.android.deviceaddmodule.helper.DeviceAddNavigator;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.deviceaddmodule.p_bindsuccess.BindSuccessFragment;
import com.mm.android.deviceaddmodule.p_devicelocal.TipDeviceLocalFragment;
import com.mm.android.deviceaddmodule.p_devlogin.DevLoginFragment;
import com.mm.android.deviceaddmodule.p_devlogin.DevSecCodeFragment;
import com.mm.android.deviceaddmodule.p_init.InitFragment;
import com.mm.android.deviceaddmodule.p_inputsn.ManualInputFragment;
import com.mm.android.deviceaddmodule.p_showdevicemodel.TipShowModelFragment;
import com.mm.android.deviceaddmodule.p_wiredwireless.TipWifiConnectFragment;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The add-device steps that reach the device on the phone's network (the NetSDK stand-in's LAN)
 * and the local-config tip: a wired device not initialised yet gets its password on the init
 * step and is bound; a device whose password the cloud does not know is logged in to on the
 * device-password step (a wrong password is refused); a device configured on the spot ends on
 * the local tip; the security-code step keeps the code for the bind. Devices are seeded in
 * src/test/resources/cloud/seed-devadd.json.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceLanStepsTest {

    private static final String ROUTE = "/DeviceAddModule/activity/DeviceAddActivity";
    private static final String ACCOUNT = "alice@example.com";

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // The CloudStandIn server is started on the port the app's server config uses for entry
        // HTTP calls, and loads the device-add seed file.
        cloud = CloudStandIn.start("cloud/seed-devadd.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // The app sign-in is expected to return 1; each bind later is checked against this
        // account.
        assertEquals(1, CloudClients.signInThroughApp(ACCOUNT, "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        // Removes the LAN devices the test added, so the next test's search starts from none.
        INetSDK.clearStandInDevices();
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void uninitialisedDeviceOnTheLanGetsItsPasswordAndIsBound() throws Exception {
        // A null password with initStatus 1 leads the wizard to the init step asserted below.
        // After init, the device is expected to hold the new password and initStatus 2.
        StandInLan.LanDevice device = StandInLan.add("CAM7300INIT01", "192.168.1.108", null);
        device.mac = "3c:ef:8c:00:00:01";
        device.initStatus = 1;
        DeviceAddActivity screen = wiredDeviceFoundOnWifi("CAM7300INIT01");
        assertTrue(step(screen) instanceof InitFragment);

        EditText password = screen.findViewById(R.id.et_pwd_new);
        password.setText("Cam-pas");
        // The seven-character "Cam-pas" leaves the init button off, while the eleven-character
        // "Cam-pass-42" turns it on.
        assertFalse(screen.findViewById(R.id.tv_init).isEnabled());
        password.setText("Cam-pass-42");
        assertTrue(screen.findViewById(R.id.tv_init).isEnabled());
        screen.findViewById(R.id.tv_init).performClick();

        // Init and bind happen behind the click, so the test waits for the success step before
        // checking the device's password and the account's devices.
        waitFor(() -> step(screen) instanceof BindSuccessFragment);
        assertEquals("Cam-pass-42", device.password);
        assertEquals(2, device.initStatus);
        assertTrue(cloud.accountHolds(ACCOUNT, "CAM7300INIT01"));
    }

    @Test
    public void initialisedDeviceSkipsInitAndIsLoggedInTo() throws Exception {
        StandInLan.add("CAM7300INIT01", "192.168.1.108", "Garage-pass-3");
        DeviceAddActivity screen = wiredDeviceFoundOnWifi("CAM7300INIT01");

        // It has its account: no init, the flow goes on and asks for its password.
        waitFor(() -> step(screen) instanceof DevLoginFragment);
        ((EditText) screen.findViewById(R.id.et_device_pwd)).setText("Garage-pass-3");
        // The typed password matches the one the device was added with, so the login is expected
        // to pass and the bind to follow.
        screen.findViewById(R.id.tv_input_ok).performClick();
        waitFor(() -> step(screen) instanceof BindSuccessFragment);
        assertTrue(cloud.accountHolds(ACCOUNT, "CAM7300INIT01"));
    }

    @Test
    public void initFailsWhenTheDeviceIsNoLongerOnTheLan() throws Exception {
        StandInLan.LanDevice device = StandInLan.add("CAM7300INIT01", "192.168.1.108", null);
        device.mac = "3c:ef:8c:00:00:01";
        device.initStatus = 1;
        DeviceAddActivity screen = wiredDeviceFoundOnWifi("CAM7300INIT01");
        assertTrue(step(screen) instanceof InitFragment);

        // Removing every LAN device after the init step is shown leaves the init call nothing to
        // reach, so the click must fail.
        StandInLan.clear();
        ((EditText) screen.findViewById(R.id.et_pwd_new)).setText("Cam-pass-42");
        screen.findViewById(R.id.tv_init).performClick();

        // The failure shows the init-failed toast, keeps the wizard on the init step and leaves
        // the device unbound.
        String failed = screen.getString(R.string.mobile_common_bec_device_initial_failed);
        waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(step(screen) instanceof InitFragment);
        assertFalse(cloud.accountHolds(ACCOUNT, "CAM7300INIT01"));
    }

    @Test
    public void devicePasswordIsCheckedOnTheDeviceBeforeTheBind() throws Exception {
        // The wizard is expected to ask for this device's password after the model step; the LAN
        // device checks it.
        StandInLan.add("CAM7200LOGIN01", "192.168.1.109", "Hall-pass-7");
        DeviceAddActivity screen = typeSerial("CAM7200LOGIN01");
        step(screen).requireView().findViewById(R.id.tv_next).performClick();
        waitFor(() -> step(screen) instanceof DevLoginFragment);

        EditText password = screen.findViewById(R.id.et_device_pwd);
        password.setText("not-the-pass");
        screen.findViewById(R.id.tv_input_ok).performClick();
        // A wrong password shows the will-lock warning toast, leaves the login step up and binds
        // nothing.
        String refused = screen.getString(R.string.add_device_password_error_and_will_lock);
        waitFor(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(step(screen) instanceof DevLoginFragment);
        assertFalse(cloud.accountHolds(ACCOUNT, "CAM7200LOGIN01"));

        // Retrying with the right password binds the device, and the model keeps that password in
        // its add info.
        password.setText("Hall-pass-7");
        screen.findViewById(R.id.tv_input_ok).performClick();
        waitFor(() -> step(screen) instanceof BindSuccessFragment);
        assertEquals("Hall-pass-7", DeviceAddModel.getInstance().getDeviceAddInfo().getDevicePwd());
        assertTrue(cloud.accountHolds(ACCOUNT, "CAM7200LOGIN01"));
    }

    @Test
    public void deviceConfiguredOnTheSpotEndsOnTheLocalTip() throws Exception {
        // No LAN device is added for this serial. The wizard is expected to go from the model step
        // to the local-config tip, whose button reads the common confirm text.
        DeviceAddActivity screen = typeSerial("CAM7400LOCAL01");
        step(screen).requireView().findViewById(R.id.tv_next).performClick();
        waitFor(() -> step(screen) instanceof TipDeviceLocalFragment);
        assertEquals(screen.getString(R.string.common_confirm),
                ((android.widget.TextView) step(screen).requireView().findViewById(R.id.tv_next)).getText().toString());

        // Confirming the tip returns to serial entry; idle runs the fragment change queued on the
        // main looper.
        step(screen).requireView().findViewById(R.id.tv_next).performClick();
        idle();
        assertTrue(step(screen) instanceof ManualInputFragment);
    }

    @Test
    public void securityCodeIsRequiredAndKeptForTheBind() throws Exception {
        DeviceAddActivity screen = typeSerial("CAM7000ADDME01");
        // The navigator opens the security-code step directly from the model step, and idle lets
        // that fragment transaction run.
        DeviceAddNavigator.goToSecurityCode(step(screen));
        idle();
        assertTrue(step(screen) instanceof DevSecCodeFragment);

        // Pressing Next with the code field empty shows the enter-code toast and keeps the step.
        screen.findViewById(R.id.next_btn).performClick();
        idle();
        assertEquals(screen.getString(R.string.add_device_input_security_code), ShadowToast.getTextOfLatestToast());
        assertTrue(step(screen) instanceof DevSecCodeFragment);

        ((EditText) step(screen).requireView().findViewById(R.id.et_user_input)).setText(" Sc654321 ");
        // The code was typed with spaces on both sides, and the add info is expected to hold it
        // trimmed.
        step(screen).requireView().findViewById(R.id.next_btn).performClick();
        idle();
        assertEquals("Sc654321", DeviceAddModel.getInstance().getDeviceAddInfo().getRegCode());
        // Connecting again: the cloud knows no password of this device, so the device password is asked next.
        waitFor(() -> step(screen) instanceof DevLoginFragment);
    }

    /** Opens the wizard and types this serial number; waits for the recognised model. */
    private DeviceAddActivity typeSerial(String sn) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Navigates without the scan flag, so the first step is serial entry. Robolectric records
        // the started activity instead of creating it, so the intent is taken and built by hand.
        ARouter.getInstance().build(ROUTE).navigation(app);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        DeviceAddActivity screen = Robolectric.buildActivity(DeviceAddActivity.class, started).setup().get();
        ((EditText) screen.findViewById(R.id.et_user_input)).setText(sn);
        // Next leads to the model step once the cloud recognises the serial; waiting here lets
        // callers start from that step.
        screen.findViewById(R.id.next_btn).performClick();
        waitFor(() -> step(screen) instanceof TipShowModelFragment);
        return screen;
    }

    /** A wired device: the network step, then the phone joins Wi-Fi and the LAN search finds the device. */
    private DeviceAddActivity wiredDeviceFoundOnWifi(String sn) throws Exception {
        DeviceAddActivity screen = typeSerial(sn);
        // Moves to the network step with false as the navigator's flag; idle applies the fragment
        // change before the assertion.
        DeviceAddNavigator.goConfigStep(step(screen), false);
        idle();
        assertTrue(step(screen) instanceof TipWifiConnectFragment);

        Application app = RuntimeEnvironment.getApplication();
        // Sets up a connected Wi-Fi network named home-net, both in the Wi-Fi manager and as the
        // active network, then broadcasts the connectivity change so the Wi-Fi step reacts.
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("home-net");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // A second of looper time lets delayed work after the broadcast run. The wait then returns
        // once the wizard has left the Wi-Fi step, for whatever step the LAN search led to.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> !(step(screen) instanceof TipWifiConnectFragment));
        return screen;
    }

    /**
     * The current wizard step is whichever fragment fills device_add_content.
     */
    private static Fragment step(DeviceAddActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.device_add_content);
    }

    /**
     * Runs the main-looper tasks queued so far. It is used after calls that post fragment changes
     * instead of making them at once.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
