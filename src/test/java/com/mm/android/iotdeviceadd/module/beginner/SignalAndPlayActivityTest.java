/*
 * Binds a doorbell product through the add flow against a CloudStandIn seeded for beginner guides,
 * loads the home device list, and follows the success page's guide button to
 * SignalAndPlayActivity. The test then hands the preview's TextureView, found by findTexture, a
 * surface, and checks that playing began by searching the LCSDK entries Robolectric's ShadowLog
 * captured, through sdkLogged. Waiting uses two polls bounded by wall time, nextStarted for the
 * next started screen and waitFor for any condition; neither blocks the main thread for long, so
 * background work keeps running.
 */
package com.mm.android.iotdeviceadd.module.beginner;

import app.host.ClickClock;
import app.host.Room;
import android.app.Application;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.mm.android.deviceaddmodule.iot.IotAddModuleHelper;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.iot_play_module.previewsetting.p_add.SignalGuideFragment;
import com.mm.android.iotdeviceadd.R;
import com.mm.android.iotdeviceadd.common.IotActivityManager;
import com.mm.android.iotdeviceadd.di.DIKt;
import com.mm.android.iotdeviceadd.module.StartActivity;
import com.mm.android.iotdeviceadd.module.common.IotConnectCloudActivity;
import com.mm.android.iotdeviceadd.module.success.IotBindSuccessActivity;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.base.play_commponent.ChannelCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * After bind success, "Show me around" of a product whose beginner guide has the Wi-Fi signal
 * test step (113300) opens the signal test page: it holds the live preview
 * ("/IOTPlayModule/fragment/SignalGuideFragment"), which plays channel 0 of the device once its
 * window has a surface.
 */
@RunWith(RobolectricTestRunner.class)
public class SignalAndPlayActivityTest {

    private static final String ACCOUNT = "alice@example.com";
    /** Seeded in src/test/resources/cloud/seed-iotadd-beginner.json: unbound, on line, channel 0 with a media config. */
    private static final String SN = "IOTBEG5002";
    /**
     * Together with SN this also forms the channel cache key cleared in tearDown.
     */
    private static final String PRODUCT = "iot-doorbell-s1";

    private Application app;
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        cloud = CloudStandIn.start("cloud/seed-iotadd-beginner.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp(ACCOUNT, "Alice-pass-1"));
        // Emptied both before and after each test, so the device load in the test starts from an
        // empty cache.
        HomeDeviceCacheManager.INSTANCE.clearAllCaches();
        ClickClock.reset();
    }

    @After
    public void tearDown() {
        IotActivityManager.INSTANCE.finishAllActivity();
        DIKt.stopDependencyInjection();
        // The channel entry's key joins product, serial and channel number with $, here
        // iot-doorbell-s1$IOTBEG5002$0.
        ChannelCache.INSTANCE.removeChannel(PRODUCT + "$" + SN + "$0");
        HomeDeviceCacheManager.INSTANCE.clearAllCaches();
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void theSignalTestPagePreviewsChannelZeroOfTheNewDevice() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DeviceAddInfo info = new DeviceAddInfo();
        info.setProductId(PRODUCT);
        info.setDeviceSn(SN);
        info.setSc("Sc123456");
        IotAddModuleHelper.startFromActivity(info, host);
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        Robolectric.buildActivity(StartActivity.class, start).setup();
        Intent connect = nextStarted();
        assertEquals(IotConnectCloudActivity.class.getName(), connect.getComponent().getClassName());
        Robolectric.buildActivity(IotConnectCloudActivity.class, connect).setup();
        Intent success = nextStarted();
        assertEquals(IotBindSuccessActivity.class.getName(), success.getComponent().getClassName());
        IotBindSuccessActivity done = Robolectric.buildActivity(IotBindSuccessActivity.class, success).setup().get();

        // The home's device load hands the now bound device's channels to the media provider.
        boolean[] loaded = {false};
        // The load runs on its own thread while waitFor pumps the main looper, so any work the
        // load posts to the main thread can still run.
        Thread load = new Thread(() -> {
            HomeDeviceCacheManager.INSTANCE.loadBasicInfoList(-1L, true, "");
            loaded[0] = true;
        });
        load.start();
        waitFor(() -> loaded[0]);

        TextView showMe = done.findViewById(R.id.tv_guide);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        showMe.performClick();
        Intent guide = nextStarted();
        assertEquals(SignalAndPlayActivity.class.getName(), guide.getComponent().getClassName());
        SignalAndPlayActivity page = Robolectric.buildActivity(SignalAndPlayActivity.class, guide).setup().get();
        // Runs posted work so the preview fragment is in place before it is looked up by its
        // container id.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof SignalGuideFragment);
        Room.assertShown(page, R.id.fragment, R.id.tv_title, R.id.tv_dec, R.id.tv_next);
        assertEquals(app.getString(R.string.add_device_novice_guidance_workpattern_wifi_signal_test),
                ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // Searches the fragment container's view tree, depth first, for the first TextureView.
        TextureView window = findTexture(page.findViewById(R.id.fragment));
        assertNotNull(window);
        // The listener is called by hand with a new SurfaceTexture sized 640 by 360, standing for
        // the window's surface becoming available.
        window.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        // the play started on resume goes ahead once the window has its surface
        waitFor(() -> sdkLogged("playRealTimeStream devicesn:" + SN + " ,channel: 0"));
        // waitFor only waits and never fails, so the check is asserted again here; on failure the
        // message lists the calls the cloud received.
        assertTrue("no play; cloud calls " + cloud.calls(), sdkLogged("playRealTimeStream devicesn:" + SN + " ,channel: 0"));
    }

    private static boolean sdkLogged(String text) {
        // Only entries under the LCSDK tag are scanned; any message that contains the text counts,
        // extra words around it included.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LCSDK")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the view itself if it is a TextureView, otherwise searches its children in index
     * order, depth first, and returns the first one found; null when the tree holds none.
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

    /** Runs the main looper until the check holds (10 s at most). */
    private static void waitFor(BooleanSupplier check) throws InterruptedException {
        // Gives up silently after 10 s of wall time and leaves the check to the caller. Each pass
        // moves the looper clock 100 ms and sleeps 10 ms in real time.
        long end = System.currentTimeMillis() + 10000;
        while (!check.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** Runs the main looper (its clock too) until a screen is started (20 s at most) and returns it. */
    private Intent nextStarted() throws InterruptedException {
        // Works like waitFor but with a 20 s bound and 200 ms looper steps; peek leaves the intent
        // queued, get removes it, and a null fails the test.
        long end = System.currentTimeMillis() + 20000;
        while (shadowOf(app).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(10);
        }
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }
}
