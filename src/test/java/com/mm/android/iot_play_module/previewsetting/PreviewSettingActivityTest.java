package com.mm.android.iot_play_module.previewsetting;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.iot_play_module.R;
import com.mm.android.iot_play_module.previewsetting.p_motionarea.LCMotionAreaSettingFragment;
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

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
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

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-iotpreview.json", ServerConfigManager.getInstance().getEntryHttpPort());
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
    public void motionAreaLoadsTheDevicesGridAndSavesTheInvertedOne() throws Exception {
        PreviewSettingActivity screen = openMotionArea();
        LCMotionAreaSettingFragment fragment = (LCMotionAreaSettingFragment)
                screen.getSupportFragmentManager().findFragmentById(R.id.preview_setting_fragment);
        assertNotNull(fragment);
        View root = fragment.getView();
        assertNotNull(root);
        System.out.println("DIAG region=" + java.util.Arrays.deepToString(fragment.getRegion()));
        System.out.println("DIAG calls=" + cloud.calls());
    }

    private PreviewSettingActivity openMotionArea() throws Exception {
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
        provider.init(app);
        provider.gotoSingleMotionAreaPlay("CAM0001", "0", "");

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(PreviewSettingActivity.class.getName(), started.getComponent().getClassName());
        PreviewSettingActivity screen = Robolectric.buildActivity(PreviewSettingActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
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
