package com.lc.lib.p_dragsort;

import android.content.Intent;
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
import com.lc.lib.R;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.lc.lib.cache.StringListCache;
import com.lc.lib.p_home.DeviceGroupContentFragment;
import com.mm.android.easy4ip.MainActivity;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mobeta.android.dslv.DragSortListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home list's sort button opens the device order page; a device dragged down and saved is kept
 * as the phone's order for the list, and the home lists the devices in it when it comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSortActivityTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-group.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        HomeDeviceCacheManager.INSTANCE.clearAllCaches();
    }

    @After
    public void tearDown() {
        // the kept group list outlives the account data; the next test loads its own
        ProviderRouter.getDeviceManagerApi().saveGroups(new ArrayList<>());
        HomeDeviceCacheManager.INSTANCE.clearAllCaches();
        // the kept order lives on in the process-wide key lists (its stored copy goes with the test)
        StringListCache.instance.map.clear();
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    private static DeviceGroupContentFragment homePage(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof DeviceGroupContentFragment && fragment.getView() != null && fragment.isVisible()) {
                return (DeviceGroupContentFragment) fragment;
            }
            DeviceGroupContentFragment page = fragment.isAdded() ? homePage(fragment.getChildFragmentManager()) : null;
            if (page != null) {
                return page;
            }
        }
        return null;
    }

    /** The page's list, laid out to reach its rows. */
    private static RecyclerView list(DeviceGroupContentFragment page) {
        RecyclerView list = page.getView().findViewById(R.id.device_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2560, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2560);
        return list;
    }

    /** The device names the page's list draws. */
    private static List<String> deviceNames(DeviceGroupContentFragment page) {
        List<String> names = new ArrayList<>();
        collect(list(page), R.id.device_name, names);
        return names;
    }

    private static void collect(View view, int id, List<String> names) {
        if (view.getId() == id && view instanceof TextView) {
            names.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, names);
            }
        }
    }

    private static View find(View view, int id) {
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aDeviceMovedDownOnTheSortPageIsListedSoOnTheHome() throws Exception {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        shadowOf(Looper.getMainLooper()).idle();
        DeviceGroupContentFragment[] page = {null};
        waitFor(() -> (page[0] = homePage(main.getSupportFragmentManager())) != null
                && deviceNames(page[0]).size() == 2, "the home's device cards");
        List<String> before = deviceNames(page[0]);

        // the list's footer sort button opens the order page with the page's devices
        View sort = find(list(page[0]), R.id.sort_btn);
        assertEquals(View.VISIBLE, sort.getVisibility());
        sort.performClick();
        Intent[] started = {null};
        // the home also opens its first-use guide page: the order page is the one of this class
        waitFor(() -> {
            for (Intent next = shadowOf(main).getNextStartedActivity(); next != null; next = shadowOf(main).getNextStartedActivity()) {
                if (DeviceSortActivity.class.getName().equals(next.getComponent().getClassName())) {
                    started[0] = next;
                    return true;
                }
            }
            return false;
        }, "the order page opens");
        Intent toSort = started[0];
        DeviceSortActivity<?> sorter = Robolectric.buildActivity(DeviceSortActivity.class, toSort).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DragSortListView rows = sorter.findViewById(R.id.device_list);
        assertEquals(2, rows.getAdapter().getCount());

        // the first device dragged below the second, then saved
        rows.moveItem(0, 1);
        sorter.findViewById(R.id.title_right).performClick();
        waitFor(() -> { shadowOf(Looper.getMainLooper()).idle(); return sorter.isFinishing(); }, "the order page closes");

        // back on the home, its list follows the kept order
        List<String> after = Arrays.asList(before.get(1), before.get(0));
        home.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> { shadowOf(Looper.getMainLooper()).idle(); return deviceNames(page[0]).equals(after); }, "the home lists the new order");
        assertTrue(page[0].isResumed());
    }
}
