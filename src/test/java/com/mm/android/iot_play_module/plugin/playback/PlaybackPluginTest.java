/*
 * Tests the playback plugin of the IoT live page against the default seeded cloud server. The test
 * signs in, loads the home's devices on a background thread, and opens the live screen for
 * CAM0001, channel 0, with the media canary on. It reaches the live plugin through the page's
 * private plugin map and has its control bar open playback. It then clicks the day switcher until
 * the seeded record's day is shown. Finally it waits for the cloud-record play call in the LCSDK
 * log, and then for the record window's replay layout to show text.
 */
package com.mm.android.iot_play_module.plugin.playback;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.iot_play_module.MediaPlayActivity;
import com.mm.android.iot_play_module.R;
import com.mm.android.iot_play_module.plugin.LCMediaLivePreviewFragment;
import com.mm.android.iot_play_module.plugin.live.LivePreviewPlugin;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.playback.PlaybackRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * On the IoT play screen of a seeded camera, the live page opens the playback plugin; stepping
 * its day switcher to the day of the camera's cloud record lists that day's records, and the
 * record plays back: the cloud player is asked for that record of the camera, and as the
 * stand-in player cannot play it, the record window shows its failure and retry.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackPluginTest {

    /**
     * Started in setUp and closed in tearDown.
     */
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // startCloud uses the default seed, not a seed file named by the test.
        cloud = CloudClients.startCloud();
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        HomeDeviceCacheManager.INSTANCE.clearAllCaches();
    }

    @After
    public void tearDown() {
        // Resets the canary flag that the test turns on.
        ProviderRouter.getUserProvider().setMediaCanaryOn(false);
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void aCloudRecordOfTheChosenDayPlaysThroughTheCloudPlayer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        boolean[] loaded = {false};
        // The device load runs on its own thread; the test waits on the flag the lambda sets.
        Thread load = new Thread(() -> {
            HomeDeviceCacheManager.INSTANCE.loadBasicInfoList(-1L, true, "");
            loaded[0] = true;
        });
        load.start();
        waitFor(() -> loaded[0]);

        // Set before any provider call, so it applies to the preview below.
        ProviderRouter.getUserProvider().setMediaCanaryOn(true);
        PlaybackRouter provider = ProviderRouter.getLcIoTMediaProvider();
        provider.init(app);
        // Robolectric only records the live screen's start intent, and the screen is built from it
        // below.
        provider.previewChannel(provider.getChannelUuid("CAM0001", "0", null));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        MediaPlayActivity screen = Robolectric.buildActivity(MediaPlayActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LCMediaLivePreviewFragment page =
                (LCMediaLivePreviewFragment) screen.getSupportFragmentManager().findFragmentById(R.id.comment);

        // the live page hands its current window over to playback
        LivePreviewPlugin live = (LivePreviewPlugin) plugins(page).get("LivePreview_TYPE");
        live.getControlBar().openPlaybackBusiness(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric creates no surfaces, so every texture view with a listener is told that a
        // 640x360 surface is available.
        for (TextureView window : textures(page.getView())) {
            if (window.getSurfaceTextureListener() != null) {
                window.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
            }
        }

        // the seeded cloud record 5003 was made on 2026-12-11
        // (on that very day the switcher goes one day on and back again)
        long days = ChronoUnit.DAYS.between(LocalDate.of(2026, 12, 11), LocalDate.now());
        // days > 0 means today is after the record day: with days = 3, steps holds three
        // previous-day clicks; with days = -2, it holds two next-day clicks.
        List<Integer> steps = new ArrayList<>();
        if (days == 0) {
            steps.add(R.id.iv_next_day_record_video);
            steps.add(R.id.iv_last_day_record_video);
        }
        for (long i = 0; i < Math.abs(days); i++) {
            steps.add(days > 0 ? R.id.iv_last_day_record_video : R.id.iv_next_day_record_video);
        }
        for (int step : steps) {
            // Each click is followed by an idle, so the day change and its query run before the
            // next click.
            page.getView().findViewById(step).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Waits for the cloud player to be asked for record 5003 of this camera and channel.
        waitFor(() -> sdkLogged("playCloudRecordStream deviceSnCAM0001 channelId : 0 recordId : 5003"));
        // the stand-in player can't play it: the record window shows its failure and retry
        waitFor(() -> {
            // Idles inside the poll, so main-thread updates from the player's answer are applied
            // before each check.
            shadowOf(Looper.getMainLooper()).idle();
            View recordCover = page.getView().findViewById(R.id.device_stint_tv);
            // Climbs from device_stint_tv to the nearest ancestor that contains replay_layout, so
            // the layout checked is the one in the record window.
            while (recordCover.findViewById(R.id.replay_layout) == null) {
                recordCover = (View) recordCover.getParent();
            }
            // The replay layout must be visible and its description must not be empty.
            return recordCover.findViewById(R.id.replay_layout).getVisibility() == View.VISIBLE
                    && ((TextView) recordCover.findViewById(R.id.tv_replay_description)).getText().length() > 0;
        });
        screen.finish();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> plugins(LCMediaLivePreviewFragment page) throws Exception {
        // pluginMap is private; it maps plugin type names such as LivePreview_TYPE to plugin
        // objects.
        Field field = LCMediaLivePreviewFragment.class.getDeclaredField("pluginMap");
        field.setAccessible(true);
        return (Map<String, Object>) field.get(page);
    }

    private static boolean sdkLogged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LCSDK")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static List<TextureView> textures(View view) {
        // Depth-first: the view itself first, then each child's subtree in child order.
        List<TextureView> out = new ArrayList<>();
        if (view instanceof TextureView) {
            out.add((TextureView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(textures(group.getChildAt(i)));
            }
        }
        return out;
    }
}
