/*
 * Both tests sign in against a cloud seeded from cloud/seed-groups.json, start the main activity,
 * and wait for three group tabs. The first test only checks their order and that GroupListPageGet
 * was called. The second test walks from the Me tab into the device centre and opens its groups
 * tab. It long-presses the first row and confirms the dialog, then checks the result in the cloud
 * and in the adapter's data. The tab helpers find names by walking the view tree, and
 * HomeFamiliesTest and ChooseHomeFromTheStartTest also use them.
 */
package com.mm.android.devicehomemodule.group;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.host.ClickClock;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.google.android.material.tabs.TabLayout;
import com.mm.android.devicehomemodule.R;
import com.mm.android.devicehomemodule.p_devicelist.DeviceListActivity;
import com.mm.android.devicehomemodule.p_group.GroupListFragment;
import com.mm.android.devicehomemodule.p_group.adapter.HeaderAndFooterAdapter;
import com.mm.android.devicehomemodule.p_home.DeviceHomeFragment;
import com.mm.android.easy4ip.MainActivity;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home loads the signed-in user's device groups (GroupListPageGet) at start and shows them as
 * tabs after "All"; deleting a group from the device centre's group list (from the Me tab) removes
 * it in the cloud and from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeGroupsTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-groups.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    @After
    public void tearDown() throws Exception {
        // the kept group list outlives the account data; the next test loads its own
        ProviderRouter.getDeviceManagerApi().saveGroups(new ArrayList<>());
        ClickClock.reset();
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    /**
     * Returns the first fragment of the given type among the fragments that the activity's support
     * fragment manager holds directly, or null if there is none. Nested child fragments are not
     * searched.
     */
    private static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The names the home's group tabs show, in order. */
    static List<String> tabNames(MainActivity main) {
        // If the indicator is missing, the result is an empty list, so a wait on the tab count
        // simply stays false until the indicator exists.
        List<String> names = new ArrayList<>();
        View indicator = main.findViewById(R.id.channel_group_indicator);
        if (indicator != null) {
            collectNames(indicator, names);
        }
        return names;
    }

    private static void collectNames(View view, List<String> names) {
        // A depth-first walk in child order, so names come out in the order the tabs are drawn.
        // TextViews with any other id are skipped.
        if (view.getId() == R.id.group_name && view instanceof TextView) {
            names.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectNames(((ViewGroup) view).getChildAt(i), names);
            }
        }
    }

    private static MainActivity startHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void homeShowsTheGroupTabsAfterAll() throws Exception {
        MainActivity main = startHome();
        // The home fragment must be attached right after setup, before the groups have loaded.
        assertTrue(fragment(main, DeviceHomeFragment.class) != null);

        waitFor(() -> tabNames(main).size() == 3, "the group tabs");
        assertEquals(Arrays.asList("All", "Living room", "Garage"), tabNames(main));
        assertTrue(cloud.calls().contains("HTTP device.group.GroupListPageGet"));
    }

    @Test
    public void deletingAGroupInTheDeviceCentreRemovesItInTheCloudAndTheList() throws Exception {
        MainActivity main = startHome();
        waitFor(() -> tabNames(main).size() == 3, "the group tabs");

        // the device centre, from the Me tab, and its groups tab
        ((TabLayout) main.findViewById(com.mm.android.easy4ip.R.id.tab_layout)).getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(com.mm.android.mine.R.id.me_device_center_tv).performClick();
        // A one-element array lets the lambda keep the intent it finds.
        Intent[] toCentre = {null};
        waitFor(() -> {
            // Reads intents until it meets the one for DeviceListActivity. Other intents started
            // by the home are discarded, and the loop stops once the match is kept.
            for (Intent next; toCentre[0] == null && (next = shadowOf(main).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && DeviceListActivity.class.getName().equals(next.getComponent().getClassName())) {
                    toCentre[0] = next;
                }
            }
            return toCentre[0] != null;
        }, "the device centre opens");
        // The centre is built from the captured intent, so it receives whatever extras the Me tab
        // put in it.
        DeviceListActivity centre = Robolectric.buildActivity(DeviceListActivity.class, toCentre[0]).setup().get();
        ((TabHost) centre.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        // setCurrentTab(1) selects the second tab, and the GroupListFragment is looked up only
        // after an idle has attached it.
        GroupListFragment<?> groups = fragment(centre, GroupListFragment.class);
        RecyclerView rows = groups.getView().findViewById(R.id.group_list_rv);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2, "the group rows");
        // the pager's page is not laid out under Robolectric: lay the list out to reach its rows
        rows.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 320, 480);
        assertEquals("Living room", ((TextView) rows.getChildAt(0).findViewById(R.id.list_item)).getText().toString());

        // long press the first group and confirm
        rows.getChildAt(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        LCAlertDialog dialog = fragment(centre, LCAlertDialog.class);
        // The right-hand button of the alert dialog is the one clicked to confirm the delete.
        dialog.getView().findViewById(R.id.tv_right_btn).performClick();

        // Only the other group must remain in the cloud's list for the signed-in account, as a
        // single-element list.
        waitFor(() -> cloud.groupNames("alice@example.com").equals(Arrays.asList("Garage")), "the group deleted in the cloud");
        // The cloud's groupId field for CAM0001 must read "-1" once the delete has gone through.
        assertEquals("-1", cloud.deviceField("CAM0001", "groupId"));
        // the list keeps the group that is left
        waitFor(() -> ((HeaderAndFooterAdapter) rows.getAdapter()).getData().size() == 1, "the deleted group left the list");
        // The cloud and the adapter are checked separately, because the list drops its row on its
        // own path.
        assertEquals("Garage", ((HeaderAndFooterAdapter) rows.getAdapter()).getData().get(0).getGroupName());
        // let the pages' refresh after the delete finish here, not in the next test
        for (int i = 0; i < 100; i++) {
            // One hundred rounds of idling and sleeping 20 ms give about two seconds of real time.
            // Work finished on background threads can then post back to the main looper and run
            // here.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
