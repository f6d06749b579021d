/*
 * Drives the scene page's group-control tab in Robolectric while the app's HTTP calls go to a
 * CloudStandIn seeded from a JSON file. openTab adds the scene page to a bare BaseFragmentActivity
 * and waits until both the scene list and the group-control list have been fetched; laidOut then
 * measures and lays out the group list by hand so its rows get view holders, and names reads the
 * name each row shows. Every check polls with waitFor, as the page loads in the background, and
 * failure messages list the calls the cloud logged.
 */
package com.mm.android.inteligentscene.p_intelligentscene;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.google.gson.JsonArray;
import com.mm.android.inteligentscene.R;
import com.mm.android.inteligentscene.data.SceneDataManager;
import com.mm.android.inteligentscene.event.SceneNameEvent;
import com.mm.android.inteligentscene.p_senceedit.RemoveBottomDialog;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The scene page's group-control tab against the cloud stand-in: the user deletes a group control
 * through the row's long-press remove dialog and its confirmation; a reload of the scene list
 * leaves the group tab's rows in place.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupControlTabTest {

    /**
     * Started for each test and closed in tearDown.
     */
    private CloudStandIn cloud;
    private BaseFragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        // Listens on the port the app's server configuration names, so the app's own HTTP clients
        // reach it.
        cloud = CloudStandIn.start("cloud/seed-groupctl.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.signIn(CloudClients.connect(cloud), "alice@example.com", "Alice-pass-1", null);
        // SceneDataManager is a shared singleton, so it is emptied before and after each test.
        SceneDataManager.getInstance().clearAll();
    }

    @After
    public void tearDown() {
        SceneDataManager.getInstance().clearAll();
        cloud.close();
    }

    @Test
    public void deletingAGroupControlRemovesItFromTheTabAndTheCloud() throws Exception {
        openTab();
        // Waits for both group controls to be on screen.
        RecyclerView groups = laidOut(2);
        assertEquals(java.util.Arrays.asList("Hall lights", "Porch lights"), names(groups));

        // long-press "Hall lights", remove in the bottom dialog, delete in the confirmation
        groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.parent_layout).performLongClick();
        // The group tab sits inside the scene page, so it is found by searching child fragment
        // managers too.
        InteligentSeceneGroupFragment<?> tab = find(activity.getSupportFragmentManager(), InteligentSeceneGroupFragment.class);
        assertNotNull(tab);
        // A one-element array lets the wait condition keep the dialog it finds, since a lambda may
        // not assign a local variable.
        RemoveBottomDialog[] remove = new RemoveBottomDialog[1];
        // The dialog is shown through a fragment transaction, so the test waits until it is
        // attached and has its view.
        waitFor(() -> (remove[0] = (RemoveBottomDialog) tab.getChildFragmentManager().findFragmentByTag("RemoveBottomDialog")) != null
                && remove[0].getView() != null, "remove dialog");
        remove[0].getView().findViewById(R.id.tv_remove_btn).performClick();
        LCAlertDialog[] confirm = new LCAlertDialog[1];
        waitFor(() -> (confirm[0] = find(activity.getSupportFragmentManager(), LCAlertDialog.class)) != null
                && confirm[0].getView() != null, "confirm dialog");
        // The right button confirms the delete.
        confirm[0].getView().findViewById(R.id.tv_right_btn).performClick();

        // The adapter dropping to one row shows the delete has come back.
        waitFor(() -> groups.getAdapter().getItemCount() == 1, "the tab still lists the group; calls " + cloud.calls());
        assertTrue(cloud.calls().contains("HTTP iot.smart.delGroupControl"));
        // Laid out again, as the remaining row has moved to position 0 and needs a bound view
        // holder.
        laidOut(1);
        assertEquals(Collections.singletonList("Porch lights"), names(groups));
        // The cloud's own record must agree: one group control left, and not the deleted one.
        JsonArray held = cloud.groupControls("alice@example.com");
        assertEquals(1, held.size());
        assertEquals(32, held.get(0).getAsJsonObject().get("groupControlId").getAsLong());
    }

    @Test
    public void aReloadOfTheSceneListKeepsTheGroupRows() throws Exception {
        openTab();
        RecyclerView groups = laidOut(2);
        // the scene tab reloads its list as after a scene edit; the group rows stay
        RecyclerView manual = activity.findViewById(R.id.manual_operation_data_recycler_view);
        // Counts full data-set changes on the manual-scene list, which mark its reload.
        AtomicInteger redrawn = new AtomicInteger();
        manual.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                redrawn.incrementAndGet();
            }
        });
        // The event a scene edit posts to make the scene tab reload.
        EventBus.getDefault().post(new SceneNameEvent("scene_refresh_data"));
        // Until the manual list is redrawn the reload has not finished, and the group checks below
        // would prove nothing.
        waitFor(() -> redrawn.get() > 0, "no scene list reload; calls " + cloud.calls());
        assertEquals(2, groups.getAdapter().getItemCount());
        assertEquals(2, SceneDataManager.getInstance().getGroupControls().size());
        laidOut(2);
        assertEquals(java.util.Arrays.asList("Hall lights", "Porch lights"), names(groups));
    }

    /** Opens the scene page as MainActivity does and waits for its scene list and group controls. */
    private void openTab() throws InterruptedException {
        // setup takes the activity through create, start and resume so fragments can be added.
        activity = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        InteligentScenceTabFragment page = new InteligentScenceTabFragment();
        // commitNow adds the page at once, so its views exist when the wait begins.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Ready once the off-home manual list holds exactly one scene and the cloud has logged the
        // group-control list call.
        waitFor(() -> SceneDataManager.getInstance().getOtherManualScenes().size() == 1
                && cloud.calls().contains("HTTP iot.smart.getGroupControlList"), "scene page lists; calls " + cloud.calls());
    }

    /** The group tab's list, laid out so that its rows exist. */
    private RecyclerView laidOut(int rows) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.scene_group_data_recycler_view);
        waitFor(() -> {
            // Nothing is laid out until the adapter has exactly the expected count, so a call with
            // 1 also waits for the delete to show.
            if (list.getAdapter() == null || list.getAdapter().getItemCount() != rows) {
                return false;
            }
            // Robolectric does not lay out views by itself, so the list is measured and laid out
            // at a fixed 1080 by 1920 to make it create view holders.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            // A holder at the last position means every row is bound: for rows 2 it checks
            // position 1.
            return list.findViewHolderForAdapterPosition(rows - 1) != null;
        }, "group rows");
        return list;
    }

    /** The names the rows show. */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Needs a view holder at every position, which laidOut provides.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.sence_group_name)).getText().toString());
        }
        return names;
    }

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F find(FragmentManager manager, Class<?> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return (F) fragment;
            }
            F inner = find(fragment.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
