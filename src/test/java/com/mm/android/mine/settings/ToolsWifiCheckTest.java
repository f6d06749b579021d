package com.mm.android.mine.settings;

import app.host.ClickClock;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.p_wificheck.WifiCheckActivity;
import com.mm.android.deviceaddmodule.p_wificheck.WifiCheckResultFragment;
import com.mm.android.deviceaddmodule.p_wificheck.WifiCheckTipFragment;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.lc.ipDevice.WifiConnectFragment;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Wi-Fi check of the "me" tab's tools screen: on Wi-Fi the check page asks the cloud for its
 * check server, measures the connection time and the download and upload speeds against it and
 * shows them; off Wi-Fi the screen asks the user to join Wi-Fi first.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsWifiCheckTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        ClickClock.reset();
        cloud = CloudClients.startCloud();
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    @After
    public void tearDown() throws Exception {
        ClickClock.reset();
        // Account data is cleared before the cloud closes so the next test starts signed out.
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    /**
     * Opens the tools screen, clicks its Wi-Fi check row and returns a set-up WifiCheckActivity
     * built from the intent that click started; it fails if the started screen is any other class.
     */
    private WifiCheckActivity openFromTools() throws Exception {
        ToolsActivity tools = Robolectric.buildActivity(ToolsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tools.findViewById(com.mm.android.mine.R.id.wifi_check_item).performClick();
        // Peeking leaves the intent on the queue so the next line can take it off.
        waitFor(() -> shadowOf(tools).peekNextStartedActivity() != null, 10000);
        Intent started = shadowOf(tools).getNextStartedActivity();
        assertEquals(WifiCheckActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(WifiCheckActivity.class, started).setup().get();
    }

    @Test
    public void onWifiTheCheckMeasuresAndShowsTheResult() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Type TYPE_WIFI in state CONNECTED is what puts the phone on Wi-Fi for the screen.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiCheckActivity screen = openFromTools();
        // On Wi-Fi the first page is the tip page, whose next button starts the check.
        assertTrue(current(screen) instanceof WifiCheckTipFragment);

        screen.findViewById(R.id.btn_next).performClick();
        // Waiting for either the result or the failed page lets a failed check end the wait early,
        // where the exact class check below reports it instead of a timeout.
        waitFor(() -> current(screen) instanceof WifiCheckResultFragment
                || current(screen) instanceof com.mm.android.deviceaddmodule.p_wificheck.WifiCheckFailedFragment, 20000);
        // The call log is the assertion message, so a missing request shows which calls were made
        // instead.
        assertTrue(cloud.calls().toString(), cloud.calls().contains("HTTP transfer.wifi.WifiCheckAddrGet"));
        assertEquals(WifiCheckResultFragment.class, current(screen).getClass());
        String delay = ((TextView) screen.findViewById(R.id.connect_delay)).getText().toString();
        // The connection time must be digits followed by ms, as in "35ms".
        assertTrue(delay, delay.matches("\\d+ms"));
        assertTrue(((TextView) screen.findViewById(R.id.download)).getText().toString().endsWith("/s"));
        assertTrue(((TextView) screen.findViewById(R.id.upload)).getText().toString().endsWith("/s"));
    }

    @Test
    public void offWifiTheScreenAsksToJoinWifi() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The same connected state but TYPE_MOBILE, so the phone is online but not on Wi-Fi.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        WifiCheckActivity screen = openFromTools();
        assertTrue(current(screen) instanceof WifiConnectFragment);
        assertTrue(screen.findViewById(R.id.tv_goto_connect).isShown());
        // Off Wi-Fi the check address must not be requested from the cloud at all.
        assertTrue(!cloud.calls().contains("HTTP transfer.wifi.WifiCheckAddrGet"));
    }

    /**
     * Returns whichever fragment sits in the screen's content container, or null if there is none.
     */
    private static Fragment current(WifiCheckActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.content);
    }
}
