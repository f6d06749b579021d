/*
 * Drives the device centre's group pages end to end against a local cloud seeded with two groups.
 * openGroupsTab starts the home, waits for its group tabs, opens the device centre from the Me tab
 * and switches to the groups tab. Each test then opens the manager or editor, acts on its views
 * and waits for the cloud to hold the change. Started pages are found with started() and built by
 * hand, and their results are handed back with receiveResult. tearDown saves an empty group list,
 * resets the click clock and signs out, so the next test begins from empty state.
 */
package com.mm.android.devicehomemodule.p_group;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.host.ClickClock;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.devicehomemodule.R;
import com.mm.android.devicehomemodule.p_devicelist.DeviceListActivity;
import com.mm.android.devicehomemodule.p_group.adapter.HeaderAndFooterAdapter;
import com.mm.android.easy4ip.MainActivity;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mine.MeTabFragmentNew;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.entity.device.DHGroup;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The device centre's group pages, reached from the home's Me tab: renaming a group or taking a
 * device out of it in the group manager, and reordering the groups in the group editor; the cloud
 * keeps the change and the app's pages show it.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupPagesTest {

    /**
     * A fresh cloud for each test, seeded from the group seed file; tests read group names and
     * device fields back from it.
     */
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // Listens on the entry HTTP port the app's server config reports, so the app's own
        // requests reach it.
        cloud = CloudStandIn.start("cloud/seed-group.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    @After
    public void tearDown() throws Exception {
        // the kept group list outlives the account data; the next test loads its own
        ProviderRouter.getDeviceManagerApi().saveGroups(new ArrayList<>());
        // Reset here as well as before the clicks in the tests, so every test starts from the same
        // clock.
        ClickClock.reset();
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    /**
     * Runs the tasks queued on the main looper, so posted UI work has happened before a view is
     * read.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first attached fragment of the given type, or null if none is attached.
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
    private static List<String> tabNames(MainActivity main) {
        List<String> names = new ArrayList<>();
        // With no indicator view the list stays empty, so a waitFor on it keeps polling instead of
        // throwing.
        View indicator = main.findViewById(R.id.channel_group_indicator);
        if (indicator != null) {
            collectNames(indicator, names);
        }
        return names;
    }

    private static void collectNames(View view, List<String> names) {
        // Depth-first walk. A TextView with the group_name id is taken and not searched further;
        // other view groups are searched child by child, so names come out in tree order.
        if (view.getId() == R.id.group_name && view instanceof TextView) {
            names.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectNames(((ViewGroup) view).getChildAt(i), names);
            }
        }
    }

    /** The home (it loads the devices and groups at start), then Me tab -> device centre -> its groups tab. */
    private DeviceListActivity openGroupsTab(MainActivity[] home) throws Exception {
        // The home loads the devices and groups when it starts. Three tab names are awaited: All
        // plus the two seeded groups.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        waitFor(() -> tabNames(main).size() == 3, "the home's group tabs");
        home[0] = main;

        // A plain fragment activity hosts the Me tab, because only its device centre row is needed
        // here.
        BaseFragmentActivity host = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its view exists for the click below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MeTabFragmentNew()).commitNow();
        idle();
        host.findViewById(com.mm.android.mine.R.id.me_device_center_tv).performClick();
        Intent toCentre = started(host, DeviceListActivity.class);
        DeviceListActivity centre = Robolectric.buildActivity(DeviceListActivity.class, toCentre).setup().get();
        ((TabHost) centre.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        idle();
        // the groups tab loads which group holds each channel (the group manager lists from it)
        // under its loading circle
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing(), "the groups tab's loading");
        return centre;
    }

    /** The next page the app started of that class (the home also opens its first-use guide page). */
    private static Intent started(Activity from, Class<?> page) throws Exception {
        // One-element array, so the lambda can hand the matching intent out.
        Intent[] found = {null};
        waitFor(() -> {
            // Idled on each poll, so starts made by posted work are recorded before they are read.
            idle();
            // Drains the recorded starts. Intents for other pages, such as the home's first-use
            // guide, are consumed and dropped, so a later call won't see them.
            for (Intent next = shadowOf(from).getNextStartedActivity(); next != null; next = shadowOf(from).getNextStartedActivity()) {
                if (next.getComponent() != null && page.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        }, "the app opens " + page.getSimpleName());
        return found[0];
    }

    /** The group list's rows, laid out (the pager's page is not laid out under Robolectric). */
    private static RecyclerView groupRows(DeviceListActivity centre, int count) throws Exception {
        // The wait needs the adapter's item count to equal count exactly. The RecyclerView is then
        // measured and laid out at 320 by 480 by hand, so getChildAt returns bound rows.
        GroupListFragment<?> groups = fragment(centre, GroupListFragment.class);
        RecyclerView rows = groups.getView().findViewById(R.id.group_list_rv);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == count, "the group rows");
        rows.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 320, 480);
        return rows;
    }

    /**
     * i indexes laid-out child views, not adapter data; these match here because both rows fit in
     * the 480 pixel height.
     */
    private static String rowName(RecyclerView rows, int i) {
        return ((TextView) rows.getChildAt(i).findViewById(R.id.list_item)).getText().toString();
    }

    @Test
    public void renamingAGroupInTheGroupManagerKeepsTheNewName() throws Exception {
        MainActivity[] home = new MainActivity[1];
        DeviceListActivity centre = openGroupsTab(home);
        // The seed gives the account two groups, Living room first.
        RecyclerView rows = groupRows(centre, 2);
        assertEquals("Living room", rowName(rows, 0));

        // a tap on the group opens its manager
        rows.getChildAt(0).performClick();
        Intent toManager = started(centre, GroupManagerActivity.class);
        // The manager is started for group 11. The default of 0 is returned when the extra is
        // missing, so a missing id fails here too.
        assertEquals(11L, toManager.getLongExtra("group_id", 0));
        GroupManagerActivity<?> manager = Robolectric.buildActivity(GroupManagerActivity.class, toManager).setup().get();
        idle();
        TextView name = manager.findViewById(R.id.group_manager_name);
        assertEquals("Living room", name.getText().toString());

        // the name row opens the name page on the current name; its back arrow hands the new one back
        manager.findViewById(R.id.group_manager_name_rl).performClick();
        Intent toName = started(manager, GroupModifyNameActivity.class);
        GroupModifyNameActivity<?> namePage = Robolectric.buildActivity(GroupModifyNameActivity.class, toName).setup().get();
        idle();
        EditText field = namePage.findViewById(R.id.group_modify_name_tv);
        assertEquals("Living room", field.getText().toString());
        // The typed name has a trailing space, yet the manager is expected to show "Den", so the
        // name comes back trimmed.
        field.setText("Den ");
        namePage.findViewById(R.id.title_left).performClick();
        assertTrue(namePage.isFinishing());
        // The back arrow only finishes the name page. Its result intent is delivered to the
        // manager by hand, since the activities here are built one by one.
        shadowOf(manager).receiveResult(toName, Activity.RESULT_OK, shadowOf(namePage).getResultIntent());
        assertEquals("Den", name.getText().toString());

        // save: the cloud keeps the name, the manager closes and the device centre's list shows it
        manager.findViewById(R.id.title_right).performClick();
        // The cloud's group names in order: the renamed first group, then the untouched Garage.
        waitFor(() -> cloud.groupNames("alice@example.com").equals(Arrays.asList("Den", "Garage")), "the cloud keeps the new name");
        waitFor(() -> { idle(); return manager.isFinishing(); }, "the manager closes");
        // The camera in that group carries the new group name in its own record.
        assertEquals("Den", cloud.deviceField("CAM0001", "groupName"));
        // Delivers the manager's OK to the device centre by hand, so the centre can reload its
        // groups.
        shadowOf(centre).receiveResult(toManager, Activity.RESULT_OK, null);
        RecyclerView shown = groupRows(centre, 2);
        // Checks the adapter's data first, since the laid-out rows can still show the old binding;
        // the row text is read after a fresh layout.
        waitFor(() -> { idle(); return "Den".equals(((HeaderAndFooterAdapter) shown.getAdapter()).getData().get(0).getGroupName()); }, "the device centre's list has the new name");
        assertEquals("Den", rowName(groupRows(centre, 2), 0));
    }

    @Test
    public void reorderingTheGroupsKeepsTheOrderAndTheHomeTabsFollow() throws Exception {
        MainActivity[] home = new MainActivity[1];
        DeviceListActivity centre = openGroupsTab(home);
        // The two rows must be loaded before the title's edit button is used.
        groupRows(centre, 2);

        // the title's edit button opens the group editor
        centre.findViewById(R.id.title_right).performClick();
        idle();
        Intent toEditor = started(centre, GroupEditedActivity.class);
        GroupEditedActivity<?> editor = Robolectric.buildActivity(GroupEditedActivity.class, toEditor).setup().get();
        idle();
        DragSortListView list = editor.findViewById(R.id.device_list);
        assertEquals(Arrays.asList("Living room", "Garage"), names(list.getAdapter()));

        // the first row dragged below the second
        list.moveItem(0, 1);
        assertEquals(Arrays.asList("Garage", "Living room"), names(list.getAdapter()));
        editor.findViewById(R.id.title_right).performClick();

        // The cloud must hold the new order before the editor's closing and the sort call are
        // checked.
        waitFor(() -> cloud.groupNames("alice@example.com").equals(Arrays.asList("Garage", "Living room")), "the cloud keeps the order");
        waitFor(() -> { idle(); return editor.isFinishing(); }, "the editor closes");
        assertTrue(cloud.calls().contains("HTTP device.group.SaveGroupSort"));
        // The home's first tab is All, followed by the groups in the saved order, so the home is
        // shown to pick up the change.
        waitFor(() -> { idle(); return tabNames(home[0]).equals(Arrays.asList("All", "Garage", "Living room")); }, "the home's tabs in the new order");
    }

    @Test
    public void aGroupCheckedInTheEditorStaysCheckedWhenItIsMoved() throws Exception {
        MainActivity[] home = new MainActivity[1];
        DeviceListActivity centre = openGroupsTab(home);
        groupRows(centre, 2);
        centre.findViewById(R.id.title_right).performClick();
        idle();
        Intent toEditor = started(centre, GroupEditedActivity.class);
        GroupEditedActivity<?> editor = Robolectric.buildActivity(GroupEditedActivity.class, toEditor).setup().get();
        idle();
        DragSortListView list = editor.findViewById(R.id.device_list);
        // Laid out first, so getChildAt(0) is the Living room row with its check box.
        layOut(list);

        // "Living room" checked, then dragged below "Garage": the rows are bound again
        list.getChildAt(0).findViewById(R.id.group_edited_check_box).performClick();
        // The move binds the rows again. The check is therefore read from the moved DHGroup item
        // and from the row now at index 1.
        list.moveItem(0, 1);
        idle();
        layOut(list);
        assertEquals(Arrays.asList("Garage", "Living room"), names(list.getAdapter()));
        assertTrue("Living room is no longer checked", ((DHGroup) list.getAdapter().getItem(1)).isChecked());
        assertTrue(((CheckBox) list.getChildAt(1).findViewById(R.id.group_edited_check_box)).isChecked());
    }

    /**
     * Fixed 320 by 480 layout, so a list's rows exist as children under Robolectric.
     */
    private static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 480);
    }

    @Test
    public void takingADeviceOutOfAGroupInTheGroupManagerLeavesItInNoGroup() throws Exception {
        MainActivity[] home = new MainActivity[1];
        DeviceListActivity centre = openGroupsTab(home);
        // The first row is Living room, whose manager lists the group's devices.
        groupRows(centre, 2).getChildAt(0).performClick();
        Intent toManager = started(centre, GroupManagerActivity.class);
        GroupManagerActivity<?> manager = Robolectric.buildActivity(GroupManagerActivity.class, toManager).setup().get();
        idle();

        // the group's devices: the front door camera; its remove button takes it out of the list
        RecyclerView inGroup = manager.findViewById(R.id.group_manager_select_rv);
        inGroup.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        inGroup.layout(0, 0, 320, 480);
        // One child, because the seed puts only the front door camera in this group.
        assertEquals(1, inGroup.getChildCount());
        View row = inGroup.getChildAt(0);
        assertEquals("Front door", ((TextView) row.findViewById(R.id.group_device_name)).getText().toString());
        // Reset just before the remove button's click.
        ClickClock.reset();
        row.findViewById(R.id.group_device_op).performClick();
        idle();
        // The remove button empties the adapter's data right away, before anything is saved.
        assertTrue(((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) inGroup.getAdapter()).getData().isEmpty());

        // save: the cloud holds the camera in no group, the group stays
        manager.findViewById(R.id.title_right).performClick();
        // The test reads a groupId of "-1" as the camera being in no group.
        waitFor(() -> "-1".equals(cloud.deviceField("CAM0001", "groupId")), "the cloud takes the camera out of the group");
        waitFor(() -> { idle(); return manager.isFinishing(); }, "the manager closes");
        // Removing the device leaves both groups in place, and the NVR stays in group 12.
        assertEquals(Arrays.asList("Living room", "Garage"), cloud.groupNames("alice@example.com"));
        assertEquals("12", cloud.deviceField("NVR0002", "groupId"));
    }

    /**
     * Each item is cast to DHGroup, so an adapter holding other types would throw
     * ClassCastException.
     */
    private static List<String> names(ListAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((DHGroup) adapter.getItem(i)).getGroupName());
        }
        return names;
    }
}
