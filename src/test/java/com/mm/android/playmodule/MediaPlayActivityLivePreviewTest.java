package com.mm.android.playmodule;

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

import androidx.fragment.app.Fragment;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.lc.lib.helper.HomeListHelper;
import com.lc.lib.entity.HomeDeviceInfo;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.playmodule.fragment.MediaLivePreviewFragment;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A camera of the signed-in user's home list, previewed from the list with the media canary off,
 * opens the old play screen; the screen shows the live preview of that channel and, once its
 * window has a surface, asks the device SDK for the channel's live stream.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaPlayActivityLivePreviewTest {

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
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void homeListPreviewOpensTheOldPlayScreenWithTheChannelsLiveStream() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the phone is on Wi-Fi: on a mobile network the screen first asks whether to play over it
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // the home's device load
        boolean[] loaded = {false};
        Thread load = new Thread(() -> {
            HomeDeviceCacheManager.INSTANCE.loadBasicInfoList(-1L, true, "");
            loaded[0] = true;
        });
        load.start();
        waitFor(() -> loaded[0]);
        // the old play screen reads the channel from the device manager's cache, which the app
        // fills from the device's details (the home list's basic-info load does not)
        assertEquals(1, CloudClients.loadDeviceThroughApp("CAM0001"));

        ProviderRouter.getUserProvider().setMediaCanaryOn(false);
        // ARouter keeps its providers across the tests of a run; this run's application is the
        // context they hand on, as on first use
        ProviderRouter.getIotPlaybackRouter().init(app);
        ProviderRouter.getPlaybackRouter().init(app);
        // the camera as the home list shows it
        HomeDeviceInfo camera = null;
        for (HomeDeviceInfo device : HomeDeviceCacheManager.INSTANCE.buildHomeDeviceList(-1L, "")) {
            if ("CAM0001".equals(device.getDeviceId())) {
                camera = device;
            }
        }
        assertNotNull(camera);
        HomeListHelper.previewChannel(camera, "0");

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MediaPlayActivity.class.getName(), started.getComponent().getClassName());

        MediaPlayActivity screen = Robolectric.buildActivity(MediaPlayActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = screen.getSupportFragmentManager().findFragmentById(R.id.comment);
        assertTrue(page instanceof MediaLivePreviewFragment);
        assertTrue(page.getArguments().getString("CHANNEL_UUID").startsWith("CAM0001"));

        // this player draws into the SDK's play window (no texture of its own): the play the
        // screen starts once the channel is bound goes to the device SDK
        waitFor(() -> sdkLogged("playRealTimeStream devicesn:CAM0001 ,channel: 0"));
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
}
