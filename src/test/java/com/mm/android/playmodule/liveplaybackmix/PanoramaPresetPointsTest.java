/*
 * Checks a PTZ camera's preset points, reaching the panorama view in two ways. The first test
 * builds the home device list itself and opens the channel's preview from it. It then follows
 * "more" to the preset page, which it builds from the recorded intent. The second test opens the
 * play screen through MediaPlayAllRecordsTest.playScreenFromHome, adds a preset and calls one.
 * panoramaOf finds the panorama fragment at either nesting level, presetNames reads the names the
 * cloud holds, and setUp and tearDown bracket each test with a freshly seeded cloud, a signed-in
 * account, emptied home caches and a reset click clock.
 */
package com.mm.android.playmodule.liveplaybackmix;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.host.ClickClock;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.lc.lib.entity.HomeDeviceInfo;
import com.lc.lib.helper.HomeListHelper;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.google.gson.JsonElement;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.playmodule.MediaPlayActivity;
import com.mm.android.playmodule.MediaPlayAllRecordsTest;
import com.mm.android.playmodule.R;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A PTZ camera's live preview on the old play screen: its PTZ button opens the panorama view,
 * whose preset points page lists the channel's saved positions from the cloud, and "more" opens
 * the preset points page with them; a preset added there is kept by the cloud (a name held
 * already is refused), and tapping one turns the camera to it.
 */
@RunWith(RobolectricTestRunner.class)
public class PanoramaPresetPointsTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        ClickClock.reset();
        // Seeded from the preset points file, which holds the channel's saved presets, on the port
        // the app's server config reads.
        cloud = CloudStandIn.start("cloud/seed-presetpoints.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        // The home device cache is one object shared by the whole run, so it is emptied before
        // each test to keep one test's list out of the next.
        HomeDeviceCacheManager.INSTANCE.clearAllCaches();
    }

    @After
    public void tearDown() throws Exception {
        // Reset on the way out as well as in, so no click time carries into the following test.
        ClickClock.reset();
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    /**
     * Looks one level down: first among each top-level fragment's children, then at that fragment
     * itself. It returns the first match, or null when no fragment holds the panorama view.
     */
    private static PanoramaViewFragment panoramaOf(MediaPlayActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof PanoramaViewFragment) {
                    return (PanoramaViewFragment) child;
                }
            }
            if (f instanceof PanoramaViewFragment) {
                return (PanoramaViewFragment) f;
            }
        }
        return null;
    }

    @Test
    public void thePanoramaViewsMoreOpensThePresetPointsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks a connected Wi-Fi network as active before anything loads, so code that checks
        // connectivity sees the phone online.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        boolean[] loaded = {false};
        // loadBasicInfoList runs on a plain thread, and the main thread waits on the loaded flag
        // until the call returns.
        new Thread(() -> {
            HomeDeviceCacheManager.INSTANCE.loadBasicInfoList(-1L, true, "");
            loaded[0] = true;
        }).start();
        waitFor(() -> loaded[0]);
        // The device is loaded only after the home list exists.
        assertEquals(1, CloudClients.loadDeviceThroughApp("CAM0001"));
        // With the media canary off, the preview goes to the old play screen, MediaPlayActivity,
        // which the test builds below.
        ProviderRouter.getUserProvider().setMediaCanaryOn(false);
        ProviderRouter.getIotPlaybackRouter().init(app);
        ProviderRouter.getPlaybackRouter().init(app);
        HomeDeviceInfo camera = null;
        // Picks CAM0001 out of the built list; camera stays null if the list lacks it.
        for (HomeDeviceInfo device : HomeDeviceCacheManager.INSTANCE.buildHomeDeviceList(-1L, "")) {
            if ("CAM0001".equals(device.getDeviceId())) {
                camera = device;
            }
        }
        // previewChannel only starts an intent, which Robolectric records; the next line builds
        // MediaPlayActivity from that recorded intent.
        HomeListHelper.previewChannel(camera, "0");
        MediaPlayActivity screen = Robolectric.buildActivity(MediaPlayActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        screen.findViewById(R.id.iv_ptz_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PanoramaViewFragment panorama = panoramaOf(screen);
        assertNotNull("no panorama view", panorama);
        // The clock is reset before each click. The wait below takes an existing, enabled "more"
        // link as the sign that the preset list has loaded.
        ClickClock.reset();
        panorama.getView().findViewById(R.id.ll_collection_view).performClick();
        waitFor(() -> panorama.getView().findViewById(R.id.tv_fav_more) != null
                && panorama.getView().findViewById(R.id.tv_fav_more).isEnabled(), "the preset points are listed");
        ClickClock.reset();
        panorama.getView().findViewById(R.id.tv_fav_more).performClick();
        // "More" starts the setting page for a result, so the intent is read from the screen's
        // for-result starts, not from the application's.
        ShadowActivity.IntentForResult opened = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CollectionPointSettingActivity.class.getName(), opened.intent.getComponent().getClassName());
        // The list extra carries the two presets seeded for the channel; the page's adapter must
        // show the same two, Gate first.
        assertEquals(2, ((ArrayList<?>) opened.intent.getSerializableExtra("fav_point_list")).size());
        // declared in the manifest, so a phone starts it
        assertNotNull(app.getPackageManager().resolveActivity(opened.intent, 0));
        // Also checked above: the package manager resolves the intent, so the activity is declared
        // in the manifest.
        CollectionPointSettingActivity page = Robolectric.buildActivity(CollectionPointSettingActivity.class, opened.intent).setup().get();
        ListView points = page.findViewById(R.id.list_view);
        assertEquals(2, points.getAdapter().getCount());
        View first = points.getAdapter().getView(0, null, points);
        assertEquals("Gate", ((TextView) first.findViewById(R.id.tv_collection_point_name)).getText().toString());
    }

    @Test
    public void aPresetAddedFromTheHomesCameraIsKeptAndCallingOneTurnsTheCamera() throws Exception {
        // The home list route of another test class; its arguments are passed as given.
        MediaPlayActivity screen = MediaPlayAllRecordsTest.playScreenFromHome(() -> true, "");
        ClickClock.reset();
        screen.findViewById(R.id.iv_ptz_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View panorama = panoramaOf(screen).getView();
        ClickClock.reset();
        panorama.findViewById(R.id.ll_collection_view).performClick();
        waitFor(() -> panorama.findViewById(R.id.tv_fav_more).isEnabled(), "the preset points are listed");

        ClickClock.reset();
        panorama.findViewById(R.id.tv_fav_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The name dialog is added to the activity's own fragment manager under the panorama
        // class's name as tag, not as a child of the panorama.
        Fragment named = screen.getSupportFragmentManager().findFragmentByTag(PanoramaViewFragment.class.getName());
        assertNotNull("no name dialog", named);
        EditText name = named.getView().findViewById(R.id.et_user_input);
        // Gate is already a preset, so confirming it only shows the toast and leaves the dialog
        // open. The same field is then reused for Porch.
        name.setText("Gate");
        named.getView().findViewById(R.id.tv_confirm).performClick();
        assertEquals("This name is already used", ShadowToast.getTextOfLatestToast());
        name.setText("Porch");
        named.getView().findViewById(R.id.tv_confirm).performClick();
        // The new preset is checked in the cloud's channel state, not in the app's list; the
        // dialog then closes on its own.
        waitFor(() -> presetNames().contains("Porch"), "the cloud keeps the new preset");
        waitFor(() -> !named.isAdded(), "the name dialog closes");

        RecyclerView presets = panorama.findViewById(R.id.rv_fav_point_list);
        // Row 1 is created and bound by hand rather than read from laid-out children, so the check
        // needs no layout pass; that row is Garden.
        RecyclerView.ViewHolder second = presets.getAdapter().createViewHolder(presets, presets.getAdapter().getItemViewType(1));
        presets.getAdapter().bindViewHolder(second, 1);
        assertEquals("Garden", ((TextView) second.itemView.findViewById(R.id.tv_name)).getText().toString());
        // Tapping the row's root layout calls the preset, and the cloud records the called name
        // under ptzPreset for channel 0.
        second.itemView.findViewById(R.id.root_layout).performClick();
        waitFor(() -> cloud.channelState("CAM0001", "0").has("ptzPreset"), "the camera is not turned");
        assertEquals("Garden", cloud.channelState("CAM0001", "0").get("ptzPreset").getAsString());
    }

    /**
     * Returns the names of the cloud's collections array for channel 0, in the array's order;
     * called inside waitFor, so it is re-read on each poll.
     */
    private java.util.List<String> presetNames() {
        java.util.List<String> names = new ArrayList<>();
        for (JsonElement point : cloud.channelState("CAM0001", "0").getAsJsonArray("collections")) {
            names.add(point.getAsJsonObject().get("name").getAsString());
        }
        return names;
    }
}
