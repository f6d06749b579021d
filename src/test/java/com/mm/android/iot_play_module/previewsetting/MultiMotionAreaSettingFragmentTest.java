/*
 * Checks the multi-area human-zone editor against a CloudStandIn seeded from seed-iotprev2.json
 * for CAM0001. openZones reports a Wi-Fi network, fills the home device cache on a worker thread,
 * turns the media canary on, and asks the IoT media provider for channel 0's human zones with
 * PRODUCT. It then builds PreviewSettingActivity from the started intent. Each test reports play
 * begun through the fragment's lazy live plugin and waits for the two seeded zones. One test adds
 * a zone, saves, and reads the cloud's zone JSON back; the other renames and deletes a selected
 * zone without saving, and tearDown resets the shared provider state.
 */
package com.mm.android.iot_play_module.previewsetting;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.lc.media.components.live.LCLivePlugin;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.iot_play_module.R;
import com.mm.android.iot_play_module.previewsetting.p_motionarea.LCMultiMotionAreaSettingFragment;
import com.mm.android.mobilecommon.widget.Point2;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.playback.PlaybackRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import kotlin.Lazy;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The human detection zones of a camera, opened through the IoT media navigator
 * (gotoMultiMotionAreaPlay, media canary on): the preview setting screen shows the multi-area
 * editor over the live picture with the zones the cloud holds for the channel, and a zone added
 * there is saved back with the others.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiMotionAreaSettingFragmentTest {

    /** Seeded in src/test/resources/cloud/seed-iotprev2.json with two human zones on channel 0. */
    private static final String PRODUCT = "iot-cam-pv";

    /**
     * Started in each setUp and closed in tearDown; cloudHumanZones reads the saved zones back
     * from it.
     */
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-iotprev2.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // Sign-in must return 1, or setup fails before any screen opens.
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        // Emptied so openZones' load fetches from this cloud rather than reusing an earlier test's
        // cache.
        HomeDeviceCacheManager.INSTANCE.clearAllCaches();
    }

    @After
    public void tearDown() {
        // The canary flag and account data sit behind the static ProviderRouter, so both are reset
        // for the next test.
        ProviderRouter.getUserProvider().setMediaCanaryOn(false);
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void zonesLoadFromTheCloudAndAnAddedZoneIsSavedWithThem() throws Exception {
        PreviewSettingActivity screen = openZones();
        LCMultiMotionAreaSettingFragment fragment = (LCMultiMotionAreaSettingFragment)
                screen.getSupportFragmentManager().findFragmentById(R.id.preview_setting_fragment);
        assertNotNull(fragment);
        View root = fragment.getView();

        streamBegins(fragment);
        // getAllCrossLines maps zone names to their points; two entries means both seeded zones
        // have arrived, through the AiDetectionQuery call checked next.
        waitFor(() -> fragment.getAllCrossLines().size() == 2);
        assertTrue(cloud.calls().contains("HTTP transfer.device.AiDetectionQuery"));
        // the cloud's first zone, back on the device's 0..8191 range
        List<Point2> first = fragment.getAllCrossLines().get("Zone 1");
        assertEquals(4, first.size());
        // Compared within 2 units, allowing for rounding when points are mapped to the picture and
        // back to the device range.
        assertEquals(1000f, first.get(0).getX(), 2f);
        assertEquals(4000f, first.get(2).getY(), 2f);
        // The second seeded zone keeps its three points, so zones of different sizes survive the
        // load.
        assertEquals(3, fragment.getAllCrossLines().get("Zone 2").size());
        assertEquals(View.VISIBLE, root.findViewById(R.id.motion_area_setting_add_config_btn).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.motion_area_setting_save_btn).getVisibility());

        // Adding makes a third zone, and the save button must then be enabled for the click below
        // to take effect.
        root.findViewById(R.id.motion_area_setting_add_config_btn).performClick();
        assertEquals(3, fragment.getAllCrossLines().size());
        assertTrue(root.findViewById(R.id.motion_area_setting_save_btn).isEnabled());
        root.findViewById(R.id.motion_area_setting_save_btn).performClick();

        // Each poll reads the channel again; three zones means the two seeded ones were sent along
        // with the added one.
        waitFor(() -> cloudHumanZones().size() == 3);
        boolean added = false;
        for (JsonElement zone : cloudHumanZones()) {
            JsonArray points = zone.getAsJsonArray();
            // the added zone: the middle half of the picture, six points
            if (points.size() == 6) {
                added = true;
                // 8191 / 4f is 2047.75, so the first point's x must lie within 10 of the quarter
                // mark; 3 * 8191 / 4f is 6143.25 for the fourth point's y.
                assertEquals(8191 / 4f, points.get(0).getAsJsonArray().get(0).getAsFloat(), 10f);
                assertEquals(3 * 8191 / 4f, points.get(3).getAsJsonArray().get(1).getAsFloat(), 10f);
            }
        }
        // Fails if no six-point zone was saved, even when three zones are present.
        assertTrue(added);
        waitFor(() -> screen.getString(R.string.device_manager_save_success).equals(ShadowToast.getTextOfLatestToast()));
        // The success toast comes before the screen finishes, so 1100 ms of main-looper time is
        // run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRenamedSelectedZoneIsTheOneDeleted() throws Exception {
        PreviewSettingActivity screen = openZones();
        LCMultiMotionAreaSettingFragment fragment = (LCMultiMotionAreaSettingFragment)
                screen.getSupportFragmentManager().findFragmentById(R.id.preview_setting_fragment);
        View root = fragment.getView();
        streamBegins(fragment);
        waitFor(() -> fragment.getAllCrossLines().size() == 2);

        // the first zone is selected (as a touch inside it reports), renamed, then deleted
        fragment.onAreaSelected("Zone 1", true, "Zone 1");
        // onRename moves the selected zone's points to the key "Door"; the delete below must then
        // act on that key and not on the old name.
        fragment.onRename("Zone 1", "Door");
        assertTrue(fragment.getAllCrossLines().containsKey("Door"));
        root.findViewById(R.id.motion_area_setting_delete_config_btn).performClick();
        // Only "Zone 2" remains, so the selection followed the rename.
        assertEquals(Collections.singleton("Zone 2"), fragment.getAllCrossLines().keySet());
    }

    /** The human zones the cloud holds for CAM0001's channel 0. */
    private JsonArray cloudHumanZones() {
        // region.human is a JSON string holding an array of zones, each an array of [x, y] pairs,
        // and is parsed here into that array.
        JsonObject channel = cloud.deviceState("CAM0001", "channels").getAsJsonArray().get(0).getAsJsonObject();
        String human = channel.getAsJsonObject("aiDetection").getAsJsonObject("region").get("human").getAsString();
        return JsonParser.parseString(human).getAsJsonArray();
    }

    /**
     * The SDK stand-in's player never starts a stream; its listener is told here that the stream
     * began, as the player tells it for a device that streams.
     */
    private static void streamBegins(LCMultiMotionAreaSettingFragment fragment) throws Exception {
        // The lazy property here is liveSettingPlugin, so its Kotlin backing field is
        // liveSettingPlugin$delegate; reading the Lazy creates the plugin if needed.
        Field delegate = LCMultiMotionAreaSettingFragment.class.getDeclaredField("liveSettingPlugin$delegate");
        delegate.setAccessible(true);
        LCLivePlugin plugin = (LCLivePlugin) ((Lazy<?>) delegate.get(fragment)).getValue();
        // Passes the plugin's own window id to the listener, then idles so the fragment's reaction
        // runs.
        plugin.getListener().onPlayBegan(plugin.getWinId());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private PreviewSettingActivity openZones() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Makes the active network a connected Wi-Fi link for any code that checks connectivity
        // before playing.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // the home's device load, which hands the channels' media configs to the media provider
        boolean[] loaded = {false};
        // The load runs off this thread while waitFor polls the flag; the one-element array lets
        // the lambda write to it.
        Thread load = new Thread(() -> {
            HomeDeviceCacheManager.INSTANCE.loadBasicInfoList(-1L, true, "");
            loaded[0] = true;
        });
        load.start();
        waitFor(() -> loaded[0]);

        // The canary must be on before init and the navigation call; tearDown turns it off.
        ProviderRouter.getUserProvider().setMediaCanaryOn(true);
        PlaybackRouter provider = ProviderRouter.getLcIoTMediaProvider();
        provider.init(app);
        provider.gotoMultiMotionAreaPlay("CAM0001", "0", "human", PRODUCT);

        // The navigator starts the screen from the application, so the intent is read from the
        // application's shadow.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(PreviewSettingActivity.class.getName(), started.getComponent().getClassName());
        // setup runs the lifecycle up to visible; idling then lets posted fragment work finish
        // before the caller looks up the fragment.
        PreviewSettingActivity screen = Robolectric.buildActivity(PreviewSettingActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }
}
