package com.mm.android.iot_play_module;

import android.app.Application;
import android.content.Intent;
import android.graphics.SurfaceTexture;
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
import com.mm.android.iot_play_module.plugin.LCMediaLivePreviewFragment;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A channel of the signed-in user's home list, previewed through the IoT media provider
 * ("/IOTPlayModule/provider/LCIoTMediaProvider") with the media canary on, opens the media play
 * screen; the screen's live preview names the channel and, once its window has a surface, asks
 * the device SDK for that channel's live stream.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaPlayActivityTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudClients.startCloud();
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        HomeDeviceCacheManager.INSTANCE.clearAllCaches();
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().setMediaCanaryOn(false);
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void previewOpensThePlayScreenWithTheChannelsLiveStream() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the home's device load, which hands the channels' media configs to the media provider
        boolean[] loaded = {false};
        Thread load = new Thread(() -> {
            HomeDeviceCacheManager.INSTANCE.loadBasicInfoList(-1L, true, "");
            loaded[0] = true;
        });
        load.start();
        waitFor(() -> loaded[0]);

        ProviderRouter.getUserProvider().setMediaCanaryOn(true);
        PlaybackRouter provider = ProviderRouter.getLcIoTMediaProvider();
        // ARouter keeps its providers across the tests of a run; this run's application is the
        // context it hands them, as on first use
        provider.init(app);
        provider.previewChannel(provider.getChannelUuid("CAM0001", "0", null));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MediaPlayActivity.class.getName(), started.getComponent().getClassName());

        MediaPlayActivity screen = Robolectric.buildActivity(MediaPlayActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.comment)
                instanceof LCMediaLivePreviewFragment);
        View page = screen.findViewById(R.id.comment);
        assertTrue(texts(page).contains("Front door"));

        TextureView window = findTexture(screen.findViewById(R.id.play_containor));
        assertNotNull(window);
        window.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        // the play the screen started on resume goes ahead once the window has its surface
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        assertTrue(sdkLogged("playRealTimeStream devicesn:CAM0001 ,channel: 0"));
        screen.finish();
    }

    private static boolean sdkLogged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LCSDK")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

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

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }
}
