/*
 * Drives the camera's motion area screen end to end against a cloud server started for each test
 * from a seed resource. setUp starts that server, connects the app's clients to it, signs in and
 * empties the device cache. openMotionArea then loads the home's devices, turns the media canary
 * on and asks the IoT media provider for the single motion area play. It rebuilds the activity the
 * provider started from that provider's intent. streamBegins fires the live plugin's play-began
 * callback, which the editor needs before it shows the grid. tearDown turns the canary off, drops
 * account data and closes the server.
 */
package com.mm.android.iot_play_module.previewsetting;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.lc.media.components.live.LCLivePlugin;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.iot_play_module.R;
import com.mm.android.iot_play_module.previewsetting.p_motionarea.LCMotionAreaSettingFragment;
import com.mm.android.iot_play_module.previewsetting.views.MotionAreaView;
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
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import kotlin.Lazy;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The motion detection area of a camera, opened through the IoT media provider the way the
 * detection settings open it (gotoSingleMotionAreaPlay, media canary on): the preview setting
 * screen shows the single-area editor over the live picture, loads the area the device holds, and
 * saves the edited grid back to the device's MotionDetectRegion property.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewSettingActivityTest {

    /** Seeded in src/test/resources/cloud/seed-iotpreview.json with MotionDetectRegion as ref 4101. */
    private static final String PRODUCT = "iot-cam-pv";

    /**
     * One server per test, closed in tearDown; the tests read the requests it received through
     * calls() and the values it keeps through deviceProperties().
     */
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // The server is bound to the entry HTTP port from the server config, which is the port the
        // app's requests are built for.
        cloud = CloudStandIn.start("cloud/seed-iotpreview.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // The sign-in must report 1, or every later step would run without an account.
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        // Cleared so the load in openMotionArea asks this test's server and does not reuse devices
        // cached by an earlier test.
        HomeDeviceCacheManager.INSTANCE.clearAllCaches();
    }

    @After
    public void tearDown() {
        // Undoes the setMediaCanaryOn(true) in openMotionArea, so the next test starts with the
        // flag off.
        ProviderRouter.getUserProvider().setMediaCanaryOn(false);
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void motionAreaLoadsTheDevicesGridAndSavesTheInvertedOne() throws Exception {
        PreviewSettingActivity screen = openMotionArea();
        LCMotionAreaSettingFragment fragment = (LCMotionAreaSettingFragment)
                screen.getSupportFragmentManager().findFragmentById(R.id.preview_setting_fragment);
        assertNotNull(fragment);
        View root = fragment.getView();
        // The live window is found by searching video_view's tree, because the TextureView is
        // nested inside it.
        assertNotNull(findTexture(root.findViewById(R.id.video_view)));
        // without a playing stream the editing tools stay hidden
        assertEquals(View.GONE, root.findViewById(R.id.motion_area_setting_motion_area_view).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.motion_area_setting_save_btn).getVisibility());

        // the device's stream begins (what a real device reports to the player)
        streamBegins(fragment);
        // waitFor polls until the save button shows, which happens only after the play-began
        // callback has been handled.
        waitFor(() -> root.findViewById(R.id.motion_area_setting_save_btn).getVisibility() == View.VISIBLE);
        assertTrue(cloud.calls().contains("HTTP iot.control.GetProperties"));
        // the grid is the device's 3 x 4 area "15,0,9" (rows as binary numbers)
        assertArrayEquals(new byte[][]{{1, 1, 1, 1}, {0, 0, 0, 0}, {1, 0, 0, 1}}, fragment.getRegion());
        assertEquals(View.VISIBLE, root.findViewById(R.id.motion_area_setting_motion_area_view).getVisibility());
        // Saving is disabled until the loaded grid has been edited.
        assertFalse(root.findViewById(R.id.motion_area_setting_save_btn).isEnabled());

        // Reverse flips every cell: rows 1111, 0000 and 1001 become 0000, 1111 and 0110, which
        // read as binary are 0, 15 and 6.
        root.findViewById(R.id.motion_area_setting_reverse_btn).performClick();
        assertTrue(root.findViewById(R.id.motion_area_setting_save_btn).isEnabled());
        root.findViewById(R.id.motion_area_setting_save_btn).performClick();
        // Polls the value the server keeps for the device's property 4101 until the saved grid
        // arrives.
        waitFor(() -> "0,15,6".equals(cloud.deviceProperties("CAM0001").get("4101").getAsString()));
        assertEquals(screen.getString(R.string.device_manager_save_success), ShadowToast.getTextOfLatestToast());
        // Advancing the main looper's clock by 1100 ms runs the delayed work the screen posted
        // after the success toast, which leads to the finish checked next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aTouchOnTheGridsRightEdgeSelectsTheLastCellOfItsRow() throws Exception {
        PreviewSettingActivity screen = openMotionArea();
        LCMotionAreaSettingFragment fragment = (LCMotionAreaSettingFragment)
                screen.getSupportFragmentManager().findFragmentById(R.id.preview_setting_fragment);
        View root = fragment.getView();
        streamBegins(fragment);
        waitFor(() -> root.findViewById(R.id.motion_area_setting_save_btn).getVisibility() == View.VISIBLE);

        // a finger goes down on the grid's right edge, in its middle row (empty in "15,0,9")
        View grid = root.findViewById(R.id.motion_area_setting_motion_area_view);
        // x is the view's full width, exactly on the right edge; with 4 columns, this checks that
        // the edge maps to column index 3 and not one past it.
        float x = intField(grid, "viewWidth");
        // Half the height of a 3-row grid lands in row index 1, which is all zeros in the loaded
        // area.
        float y = intField(grid, "viewHeight") / 2f;
        long now = SystemClock.uptimeMillis();
        // DOWN, MOVE and UP at the same point share one down time and have rising event times, the
        // shape of a single tap.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x, y, 0));
        // Only the touched row is checked; of its cells, only the last one becomes set.
        assertArrayEquals(new byte[]{0, 0, 0, 1}, fragment.getRegion()[1]);
    }

    /**
     * Reads a private int of MotionAreaView by reflection and throws if no field has that name.
     */
    private static int intField(View view, String name) throws Exception {
        Field field = MotionAreaView.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.getInt(view);
    }

    /**
     * The SDK stand-in's player never starts a stream; its listener is told here that the stream
     * began, as the player tells it for a device that streams.
     */
    private static void streamBegins(LCMotionAreaSettingFragment fragment) throws Exception {
        // The Kotlin lazy property's backing delegate; getValue creates the plugin if the fragment
        // has not yet done so.
        Field delegate = LCMotionAreaSettingFragment.class.getDeclaredField("_liveSettingPlugin$delegate");
        delegate.setAccessible(true);
        LCLivePlugin plugin = (LCLivePlugin) ((Lazy<?>) delegate.get(fragment)).getValue();
        // Passes the plugin's own window id, so the listener treats the callback as being about
        // its window.
        plugin.getListener().onPlayBegan(plugin.getWinId());
        // Runs the main-thread work the callback posted before the test checks any views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first TextureView found, or null when the tree has none.
     */
    private static TextureView findTexture(View view) {
        if (view instanceof TextureView) {
            return (TextureView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextureView found = findTexture(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private PreviewSettingActivity openMotionArea() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the home's device load, which hands the channels' media configs to the media provider
        boolean[] loaded = {false};
        // The load runs on its own thread, and waitFor polls the flag; a one-element array is used
        // because the lambda cannot assign a local variable.
        Thread load = new Thread(() -> {
            HomeDeviceCacheManager.INSTANCE.loadBasicInfoList(-1L, true, "");
            loaded[0] = true;
        });
        load.start();
        waitFor(() -> loaded[0]);

        // The canary must be on before the provider is used, since the test expects the provider
        // to start PreviewSettingActivity.
        ProviderRouter.getUserProvider().setMediaCanaryOn(true);
        PlaybackRouter provider = ProviderRouter.getLcIoTMediaProvider();
        provider.init(app);
        provider.gotoSingleMotionAreaPlay("CAM0001", "0", PRODUCT);

        // Robolectric records the started intent but does not launch it, so the activity is built
        // from that same intent to keep its extras.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(PreviewSettingActivity.class.getName(), started.getComponent().getClassName());
        PreviewSettingActivity screen = Robolectric.buildActivity(PreviewSettingActivity.class, started).setup().get();
        // Runs the work the activity posted during setup, such as the fragment transaction.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }
}
