package com.lc.lib.p_home;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.google.android.material.tabs.TabLayout;
import com.lc.device.cache.DeviceLitesMemoryCache;
import com.lc.lib.R;
import com.mm.android.easy4ip.MainActivity;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Coming back from the message tab to the home tab, the home page re-checks its group's devices
 * (onResume) and still lists them.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabAfterMessageTabTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-msgcentre.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    /**
     * Depth-first search: each fragment is checked, then the child manager of each added fragment.
     * The first matching page that has a view is returned, and null if none exists yet, which
     * keeps the waitFor below polling.
     */
    private static DeviceGroupContentFragment homePage(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof DeviceGroupContentFragment && fragment.getView() != null) {
                return (DeviceGroupContentFragment) fragment;
            }
            DeviceGroupContentFragment page = fragment.isAdded() ? homePage(fragment.getChildFragmentManager()) : null;
            if (page != null) {
                return page;
            }
        }
        return null;
    }

    /** The device names the page's list draws. */
    public static List<String> deviceNames(DeviceGroupContentFragment page) {
        RecyclerView list = page.getView().findViewById(R.id.device_list);
        // Laying the list out at a fixed 720 by 2560 pixels makes it create its row views; an
        // unlaid list has no children for collect to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2560, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2560);
        List<String> names = new ArrayList<>();
        collect(list, names);
        return names;
    }

    private static void collect(View view, List<String> names) {
        // Names are added in view-tree order, so comparing two results also compares their order.
        if (view.getId() == R.id.device_name && view instanceof TextView) {
            names.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), names);
            }
        }
    }

    @Test
    public void theHomeTabStillListsTheDevicesAfterTheMessageTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Three cached devices are awaited while only two cards are expected, so one cached entry
        // draws no card.
        waitFor(() -> DeviceLitesMemoryCache.INSTANCE.getDeviceLites(-1L) != null
                && DeviceLitesMemoryCache.INSTANCE.getDeviceLites(-1L).size() == 3, "the home's devices (with the Bluetooth lock)");
        // A one-element array lets the lambda store the page it finds for use after the wait.
        DeviceGroupContentFragment[] page = {null};
        waitFor(() -> (page[0] = homePage(main.getSupportFragmentManager())) != null
                && deviceNames(page[0]).size() == 2, "the home's device cards");
        List<String> before = deviceNames(page[0]);

        TabLayout tabs = main.findViewById(com.mm.android.easy4ip.R.id.tab_layout);
        tabs.getTabAt(2).select();
        // The 300 ms of looper time let delayed work from the tab switch run before the switch
        // back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        tabs.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();

        // The page is looked up again rather than taken from page[0], so the check does not depend
        // on whether the same instance survives the tab switch.
        DeviceGroupContentFragment back = homePage(main.getSupportFragmentManager());
        assertTrue(back.isResumed());
        assertEquals(before, deviceNames(back));
    }
}
