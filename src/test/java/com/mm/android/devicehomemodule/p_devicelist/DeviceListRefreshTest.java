/*
 * Checks that pulling the device centre's list down fills it from the cloud. setUp starts a local
 * cloud, points the app's clients at it with the app's error code filter, signs in and empties the
 * home device cache. The test then builds the list screen, finds its list fragment and triggers
 * the refresh directly. It polls until the adapter holds three rows, then checks the first row and
 * the cloud's call log. tearDown clears the account data and closes the cloud.
 */
package com.mm.android.devicehomemodule.p_devicelist;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.Fragment;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.lc.lib.entity.HomeDeviceInfo;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pulling the device centre's device list down loads the devices' details (BasicInfoQuery) from
 * the cloud and the list then shows each device with its name and online state.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceListRefreshTest {

    /**
     * Started for each test and closed in tearDown; it also records the calls the app makes, which
     * the test reads at the end.
     */
    private CloudStandIn cloud;
    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudClients.startCloud();
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // The sign-in must report 1, or setUp fails before any screen is built, so no test runs
        // signed out.
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        // Emptied so the rows counted below come from this test's refresh and not from devices an
        // earlier test left in the cache.
        HomeDeviceCacheManager.INSTANCE.clearAllCaches();
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void pullingTheListDownShowsTheDevicesWithTheirState() throws Exception {
        DeviceListActivity screen = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Holds the last DeviceListFragment attached to the screen; if none is attached it stays
        // null, and the refresh call below throws.
        DeviceListFragment list = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof DeviceListFragment) {
                list = (DeviceListFragment) f;
            }
        }
        // Copied into an effectively final local so the waitFor lambda can read it.
        DeviceListFragment fragment = list;

        // Calls the pull handler directly with a null view, in place of a drag gesture.
        fragment.onPullDownToRefresh(null);
        // Polled because the answer arrives off the main thread, and the adapter can be null until
        // the first load.
        waitFor(() -> fragment.adapter != null && fragment.adapter.getGroupCount() == 3); // two devices and the Bluetooth lock
        HomeDeviceInfo first = fragment.adapter.getGroup(0);
        assertEquals("Front door", first.getName());
        assertEquals("online", first.getStatus());
        assertTrue(cloud.calls().contains("HTTP device.list.BasicInfoQuery"));
    }
}
