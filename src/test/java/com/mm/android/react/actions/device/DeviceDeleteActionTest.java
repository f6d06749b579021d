/*
 * setUp starts the home-alarm seed, signs in and empties the home device caches, and tearDown
 * clears the account and closes the server. The test loads CAM0001, then runs the home device load
 * on a separate thread and waits until it has returned and ChannelCache holds the camera's
 * channel. It then waits for device/delete in the protocol registry and fires the command with a
 * Callback that stores "done" or "failed <code>". After the answer arrives it checks that both the
 * device manager and ChannelCache have dropped the camera.
 */
package com.mm.android.react.actions.device;

import android.app.Activity;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.lc.lib.dispatch.ProtocolRegistry;
import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.dispatch.util.ActionHelper;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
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

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import app.protocol.model.Protocol;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The React pages' "device/delete" command, for a camera on the trial firmware list (grayFlag):
 * the camera leaves the device cache, and the channel that the players keep for it (handed over by
 * the home's device load) is dropped, so the media provider offers it no more.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceDeleteActionTest {

    /**
     * A fresh server per test, from the home-alarm seed started in setUp.
     */
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-homealarm.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        // Clearing the caches after sign-in means the channel checked below can only have come
        // from this test's load.
        HomeDeviceCacheManager.INSTANCE.clearAllCaches();
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void aTrialFirmwareCameraLeavesTheDeviceCacheAndThePlayers() throws Exception {
        assertEquals(1, CloudClients.loadDeviceThroughApp("CAM0001"));
        // the home's device load, which hands the channels' media configs to the media provider
        boolean[] loaded = {false};
        // The load runs on its own thread, and the flag is set only after loadBasicInfoList
        // returns.
        new Thread(() -> {
            HomeDeviceCacheManager.INSTANCE.loadBasicInfoList(-1L, true, "");
            loaded[0] = true;
        }).start();
        // The channel key joins the device id and channel 0 with $ signs; both the finished load
        // and the cached channel are required before deleting.
        waitFor(() -> loaded[0] && ChannelCache.INSTANCE.getChannel("$CAM0001$0") != null, "the camera's channel kept for the players");
        waitFor(() -> Arrays.stream(ProtocolRegistry.getInstance().getProtocols().toArray(new Protocol[0]))
                .anyMatch(p -> "device".equals(p.getUuid()) && "delete".equals(p.getName())), "the protocol containers loaded");

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<String> answer = new AtomicReference<>();
        // Success stores "done", and failure stores the code, so a failure shows up in the
        // assertEquals message.
        ActionHelper.doAction(caller, "imou://device/delete?deviceId=CAM0001", new Callback<Object>() {
            @Override
            public void onSuccess(Object object) {
                answer.set("done");
            }

            @Override
            public void onFail(String code, String msg) {
                answer.set("failed " + code);
            }
        });
        waitFor(() -> answer.get() != null, "the command's answer");

        assertEquals("done", answer.get());
        // The device must be gone from the device manager, and its channel key must be gone from
        // ChannelCache.
        assertNull(ProviderRouter.getDeviceManagerApi().getDevice("CAM0001"));
        assertNull(ChannelCache.INSTANCE.getChannel("$CAM0001$0"));
    }
}
