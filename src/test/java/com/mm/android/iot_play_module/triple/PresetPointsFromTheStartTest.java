/*
 * Exercises a PTZ camera's preset points against a seeded cloud server, from the program's start.
 * The home card opens the three-in-one screen, and its preset page adds a point, first trying an
 * empty name and then a taken one. A bound list item calls a point. The settings page, opened for
 * a result, renames a point and then deletes it. After each step, names() reads what the server
 * keeps for the channel, and the test checks that list's order and contents. Toasts show the
 * refusals, and the name helper checks each one.
 */
package com.mm.android.iot_play_module.triple;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.host.ClickClock;
import app.host.Launch;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lc.lib.template.view.ChannelItemView;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.iot_play_module.R;
import com.mm.android.iot_play_module.liveplaybackmix.CollectionPointSettingActivity;
import com.mm.android.iot_play_module.liveplaybackmix.dialog.CollectionPointNameDialog;
import com.mm.android.iot_play_module.triple.plugin.PanoramaView;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the program's start, the home's PTZ camera opens the three-in-one screen, whose preset page
 * adds a preset point (an empty or taken name refused) and calls one; its settings page renames
 * one (a taken name refused) and deletes one, each kept by the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class PresetPointsFromTheStartTest {

    /**
     * Started per test from the presets seed and closed in tearDown; names() and the ptzPreset
     * checks read its channel state.
     */
    private CloudStandIn cloud;
    /**
     * Holds the settings activity so tearDown can pause, stop and destroy it; the three-in-one
     * screen is only finished.
     */
    private ActivityController<CollectionPointSettingActivity> settings;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-triple-presets.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // The test stops here unless the sign-in reports 1.
        assertEquals(1, CloudClients.signInThroughApp("hugo@example.net", "Hugo-pw-19"));
    }

    @After
    public void tearDown() {
        if (settings != null) {
            settings.pause().stop().destroy();
        }
        DataStore.getInstance(RuntimeEnvironment.getApplication())
                .putInt(ProviderRouter.getUserProvider().getUserId() + "USER_CANARY_INFO", 0);
        ProviderRouter.getUserProvider().setMediaCanaryOn(false);
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void presetPointsAreAddedCalledRenamedAndDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // ARouter keeps its providers across the tests of a run: this run's application is theirs
        ProviderRouter.getLcIoTMediaProvider().init(app);
        View card = Launch.homeCard(Launch.toMainScreen(), ChannelItemView.class);
        ClickClock.reset();
        card.findViewById(com.lc.lib.R.id.content).performClick();
        LCMediaPlayActivity screen = Robolectric.buildActivity(LCMediaPlayActivity.class,
                Launch.started(LCMediaPlayActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.ll_function).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.panorama_item).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ClickClock.reset();
        screen.findViewById(R.id.ll_collection_view).performClick();
        RecyclerView points = screen.findViewById(R.id.rv_fav_point_list);
        // The list must show and hold 3 items before the add starts.
        waitFor(() -> points.isShown() && points.getAdapter().getItemCount() == 3, "the preset page lists the channel's points");

        // add: an empty or taken name is refused, a new one is kept by the cloud under that name
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ClickClock.reset();
        screen.findViewById(R.id.tv_fav_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The add dialog is tagged with PanoramaView's class name, not its own.
        CollectionPointNameDialog add = (CollectionPointNameDialog) screen.getSupportFragmentManager()
                .findFragmentByTag(PanoramaView.class.getName());
        // Each refusal leaves the dialog open, so the same dialog is reused for the next name.
        name(add, "", R.string.play_module_media_play_collection_name_not_null);
        name(add, "Lifeboat", R.string.play_module_media_play_collection_name_exist);
        ((TextView) add.getView().findViewById(R.id.et_user_input)).setText("Slipway");
        add.getView().findViewById(R.id.tv_confirm).performClick();
        // Polls the server until it keeps a third point.
        waitFor(() -> names().size() == 3, "the new point is kept");
        // The new point is appended after the two seeded names.
        assertEquals(Arrays.asList("Jetty end", "Lifeboat", "Slipway"), names());

        // call: the camera turns to the tapped point
        RecyclerView.ViewHolder first = points.getAdapter().createViewHolder(points, points.getAdapter().getItemViewType(0));
        points.getAdapter().bindViewHolder(first, 0);
        first.itemView.findViewById(R.id.root_layout).performClick();
        waitFor(() -> cloud.channelState("CAMG2201", "0").has("ptzPreset"), "the camera turns to the point");
        // Calling the first point records its name as the channel's ptzPreset.
        assertEquals("Jetty end", cloud.channelState("CAMG2201", "0").get("ptzPreset").getAsString());

        // the settings page: rename the first point (a taken name refused), then delete it
        ClickClock.reset();
        screen.findViewById(R.id.tv_fav_more).performClick();
        // The settings page is opened for a result, and its intent carries what the page lists.
        ShadowActivity.IntentForResult opened = shadowOf(screen).getNextStartedActivityForResult();
        // visible() attaches the page's window so its dialogs and list rows can be shown.
        settings = Robolectric.buildActivity(CollectionPointSettingActivity.class, opened.intent).setup().visible();
        CollectionPointSettingActivity page = settings.get();
        ListView list = page.findViewById(R.id.list_view);
        // getView with no recycled view inflates a fresh row for position 0; its edit icon opens
        // the action dialog.
        list.getAdapter().getView(0, null, list).findViewById(R.id.iv_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClickClock.reset();
        // The action dialog, tagged "CollectionPointNameDialog", offers rename and delete.
        dialog(page, "CollectionPointNameDialog").getView().findViewById(R.id.tv_rename).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The rename dialog is found by a tag made from a listener's class name.
        CollectionPointNameDialog rename = (CollectionPointNameDialog) dialog(page,
                "com.mm.android.iot_play_module.liveplaybackmix.EditDialogListener");
        // "Slipway" was added above, so the rename is refused.
        name(rename, "Slipway", R.string.play_module_media_play_collection_name_exist);
        ((TextView) rename.getView().findViewById(R.id.et_user_input)).setText("Pier head");
        rename.getView().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> names().contains("Pier head"), "the point is renamed");
        // The renamed point keeps its first position.
        assertEquals(Arrays.asList("Pier head", "Lifeboat", "Slipway"), names());

        list.getAdapter().getView(0, null, list).findViewById(R.id.iv_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog(page, "CollectionPointNameDialog").getView().findViewById(R.id.tv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Every LCAlertDialog in the page's fragment manager is confirmed with its right button;
        // here that is the delete confirmation.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof LCAlertDialog) {
                f.getView().findViewById(com.mm.android.mobilecommon.R.id.tv_right_btn).performClick();
            }
        }
        // Both the server's list and the page's list must drop to two, so the page has refreshed
        // as well.
        waitFor(() -> names().size() == 2 && list.getAdapter().getCount() == 2, "the point is deleted");
        assertEquals(Arrays.asList("Lifeboat", "Slipway"), names());
        screen.finish();
    }

    /** Types a name into the name dialog and confirms it: it is refused with this message. */
    private static void name(CollectionPointNameDialog dialog, String name, int refusal) {
        ((TextView) dialog.getView().findViewById(R.id.et_user_input)).setText(name);
        // The toast is read right after the click, so the refusal's toast must be shown before the
        // click returns.
        dialog.getView().findViewById(R.id.tv_confirm).performClick();
        assertEquals(dialog.getString(refusal), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns null when no fragment has this tag, and the caller then fails on getView().
     */
    private static Fragment dialog(FragmentActivity page, String tag) {
        return page.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The names of the preset points the cloud keeps for the camera's channel. */
    private List<String> names() {
        // Returns a new list on each call, so a list taken earlier does not change.
        List<String> names = new ArrayList<>();
        JsonObject channel = cloud.channelState("CAMG2201", "0");
        synchronized (channel) { // the server changes the points under this lock
            for (JsonElement point : channel.getAsJsonArray("collections")) {
                JsonElement name = point.getAsJsonObject().get("Name");
                // A point whose Name is JSON null is listed as null, not as a string.
                names.add(name.isJsonNull() ? null : name.getAsString());
            }
        }
        return names;
    }
}
