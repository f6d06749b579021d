package com.mm.android.deviceaddmodule.p_wiredwireless;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.mm.android.deviceaddmodule.DeviceAddActivity;
import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.helper.DeviceAddNavigator;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.deviceaddmodule.p_showdevicemodel.TipShowModelFragment;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A Wi-Fi camera that is not on the network yet (CAM7100WIFI01, seeded unbound and offline, put
 * on the network by smart config or sound wave): from the wizard's Wi-Fi tip page, once the phone
 * is on Wi-Fi and the device is not found there, the Wi-Fi password page shows the phone's
 * network; the password typed there goes with the SSID into the flow's add info when Next moves
 * on to the step that sends them to the device.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiPwdFragmentTest {

    private static final String ROUTE = "/DeviceAddModule/activity/DeviceAddActivity";
    private static final String SN = "CAM7100WIFI01";

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudClients.startCloud();
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void wifiPasswordPageKeepsTheNetworkAndMovesOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build(ROUTE).navigation(app);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        DeviceAddActivity screen = Robolectric.buildActivity(DeviceAddActivity.class, started).setup().get();

        // The serial number is typed and looked up in the cloud, which names its Wi-Fi modes; the
        // wizard shows the model it found (before that page, a step taken would be replaced by it).
        ((EditText) screen.findViewById(R.id.et_user_input)).setText(SN);
        screen.findViewById(R.id.next_btn).performClick();
        DeviceAddInfo info = DeviceAddModel.getInstance().getDeviceAddInfo();
        waitFor(() -> current(screen) instanceof TipShowModelFragment);
        assertEquals("SmartConfig,SoundWave", info.getConfigMode());

        // The wizard's network step: the Wi-Fi tip page.
        DeviceAddNavigator.goConfigStep(current(screen), false);
        idle();
        assertTrue(current(screen) instanceof TipWifiConnectFragment);

        // The phone joins its Wi-Fi; the device is not found on it within the search time.
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("home-net");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        idle();
        assertTrue(current(screen) instanceof WifiPwdFragment);

        TextView ssid = screen.findViewById(R.id.ssid);
        assertEquals("home-net", ssid.getText().toString());
        ((EditText) screen.findViewById(R.id.wifi_pwd)).setText("garden-gate-42");
        screen.findViewById(R.id.next).performClick();
        idle();

        assertTrue(current(screen) instanceof TipSoundFragment);
        assertEquals("home-net", info.getWifiInfo().getSsid());
        assertEquals("garden-gate-42", info.getWifiInfo().getPwd());
    }

    private static Fragment current(DeviceAddActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.device_add_content);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
