package com.mm.android.iot_play_module.triple;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.lc.lib.entity.HomeDeviceInfo;
import com.lc.lib.helper.HomeListHelper;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.usermodule.launch.UserLaunchListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An account whose canary bits hold the three-in-one feature (6) previews a camera from the home
 * list: the IoT play navigator picks the three-in-one play screen (LCMediaPlayActivity) for it,
 * with the channel and the preview flags as the screen's extras. The screen is still started by
 * class name (it is not yet in the build).
 */
@RunWith(RobolectricTestRunner.class)
public class TripleModePreviewTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // alice's canary is 33: cloud storage (1) and three-in-one play (6)
        cloud = CloudStandIn.start("cloud/seed-triple.json", ServerConfigManager.getInstance().getEntryHttpPort());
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
    public void homePreviewOfACameraOpensTheThreeInOnePlayScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the main screen's start asks the cloud for the account's canary bits
        new UserLaunchListener().init2(app, 3);
        waitFor(() -> ProviderRouter.getUserProvider().isFeatureEnabled(6));
        // the home's device load, which hands the channels' media configs to the media provider
        boolean[] loaded = {false};
        Thread load = new Thread(() -> {
            HomeDeviceCacheManager.INSTANCE.loadBasicInfoList(-1L, true, "");
            loaded[0] = true;
        });
        load.start();
        waitFor(() -> loaded[0]);
        // the media canary on, as MediaPlayActivityTest has it
        ProviderRouter.getUserProvider().setMediaCanaryOn(true);

        // ARouter keeps its providers across the tests of a run; this run's application is the
        // context they hand on, as on first use
        ProviderRouter.getIotPlaybackRouter().init(app);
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
        assertEquals("com.mm.android.iot_play_module.triple.LCMediaPlayActivity",
                started.getComponent().getClassName());
        assertTrue(started.getStringExtra("CHANNEL_UUID").contains("CAM0001"));
        assertTrue(started.getBooleanExtra("IS_VIDEO_ONLINE", false));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }
}
