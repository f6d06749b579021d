package com.mm.android.devicemodule.controller.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.mm.android.devicehomemodule.p_devicelist.DeviceListActivity;
import com.mm.android.devicehomemodule.p_devicelist.DeviceListFragment;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemainpage.p_detail.DeviceDetailActivity;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pulling the device list down refreshes a multi-channel device (a base station) in the device
 * cache: each channel's battery and Wi-Fi are asked of the cloud and kept on the cached channels,
 * and the device's detail page then shows them on its channel rows.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelStateRefreshTest {

    /**
     * Id of the seeded base station; both the cache lookup and the detail route use it.
     */
    private static final String BASE = "BST0007";
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-chanstate.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        // Emptied after sign-in, so a channel value found later was written by this refresh and
        // not left by an earlier test.
        HomeDeviceCacheManager.INSTANCE.clearAllCaches();
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void listRefreshBringsEachChannelsBatteryAndWifiToTheDetailPage() throws Exception {
        DeviceListActivity screen = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        // Lets the main looper's posted work run, so the activity's fragments are added before
        // they are searched.
        shadowOf(Looper.getMainLooper()).idle();
        DeviceListFragment list = null;
        // The activity must have added a DeviceListFragment by this point; if there are several,
        // the last one found is used.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof DeviceListFragment) {
                list = (DeviceListFragment) f;
            }
        }
        // Drives the refresh directly, as a finished pull gesture would, with a null view
        // argument.
        list.onPullDownToRefresh(null);

        // Polls until the cache holds both channels and the second one has battery and Wi-Fi set.
        // The failure message's call list is built once, when waitFor is called, so on a timeout
        // it shows only the calls made before the wait began.
        waitFor(() -> {
            DHDevice cached = ProviderRouter.getDeviceManagerApi().getDevice(BASE);
            return cached != null && cached.getChannels() != null && cached.getChannels().size() == 2
                    && cached.getChannels().get(1).getElectric() != null
                    && cached.getChannels().get(1).getWifiIntensity() != null;
        }, "channel battery and Wi-Fi not cached; cloud calls " + cloud.calls());
        DHDevice cached = ProviderRouter.getDeviceManagerApi().getDevice(BASE);
        // Channel 0 is checked field by field; for channel 1 only battery and Wi-Fi intensity are
        // pinned.
        DHChannel patio = cached.getChannels().get(0);
        assertEquals("76", patio.getElectric());
        assertEquals("battery", patio.getElectricType());
        assertEquals("exist", patio.getWifiLinkEnable());
        assertEquals("Garden-2G", patio.getWifiSsId());
        assertEquals("4", patio.getWifiIntensity());
        assertEquals("15", cached.getChannels().get(1).getElectric());
        assertEquals("1", cached.getChannels().get(1).getWifiIntensity());
        assertTrue(cloud.calls().contains("HTTP things.control.GetRemoteDeviceElectric"));
        assertTrue(cloud.calls().contains("HTTP transfer.wifi.WifiCurrentInfoForRemoteDevice"));

        // the device's detail page, opened as the home list's device views open it
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Uses the same route and device_id extra as the home's device views; Robolectric records
        // the resulting start on the home activity instead of launching it.
        ARouter.getInstance().build("/DHDeviceModule/activity/DeviceDetailActivity")
                .withString("device_id", BASE)
                .navigation(home);
        Intent[] next = new Intent[1];
        // The intent is kept in a one-slot array because the lambda cannot assign a local;
        // getNextStartedActivity removes it from the shadow's queue.
        waitFor(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        // Robolectric does not create started activities itself, so the detail screen is built
        // from the captured intent.
        DeviceDetailActivity<?> detail = Robolectric.buildActivity(DeviceDetailActivity.class, next[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ExpandableListView children = detail.findViewById(R.id.child_list);
        ExpandableListAdapter rows = children.getExpandableListAdapter();
        // Group 0 holds one child row per channel, matching the two cached channels.
        assertEquals(2, rows.getChildrenCount(0));
        // A null convertView makes the adapter build a fresh row; the isLastChild flag is true
        // only for the second of the two rows.
        View patioRow = rows.getChildView(0, 0, false, null, children);
        View shedRow = rows.getChildView(0, 1, true, null, children);
        // Expected pairs: battery 76 shows battery_full and 15 shows battery_s; Wi-Fi intensity 4
        // shows wifi_1 and intensity 1 shows wifi_3.
        assertEquals(R.drawable.middlepage_iconb_battery_full, iconOf(patioRow, R.id.power_img));
        assertEquals(R.drawable.middlepage_iconb_wifi_1, iconOf(patioRow, R.id.wifi_img));
        assertEquals(R.drawable.middlepage_iconb_battery_s, iconOf(shedRow, R.id.power_img));
        assertEquals(R.drawable.middlepage_iconb_wifi_3, iconOf(shedRow, R.id.wifi_img));
    }

    private static int iconOf(View row, int id) {
        ImageView icon = row.findViewById(id);
        // An icon must be visible before its drawable counts; the shadow then reports the resource
        // id the drawable was created from.
        assertEquals(View.VISIBLE, icon.getVisibility());
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }
}
