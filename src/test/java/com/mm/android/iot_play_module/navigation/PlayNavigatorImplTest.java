/*
 * A single test feeds one media channel to the provider and checks it in ChannelCache. It then
 * runs LoginInterceptor towards the main activity after clearing the stored password help, and
 * checks three things: the route is stopped, an activity start is recorded, and the channel is
 * gone.
 */
package com.mm.android.iot_play_module.navigation;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mm.android.easy4ip.routing.LoginInterceptor;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.playback.PlaybackRouter;
import com.mm.android.usermodule.provider.UserAccountManager;
import com.mm.base.play_commponent.ChannelCache;
import com.mm.base.play_commponent.cache.LCMediaChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The IoT media provider served at "/IOTPlayModule/provider/LCIoTMediaProvider": the channels it
 * is handed for the signed-in user are dropped when the login interceptor finds no session on the
 * way to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayNavigatorImplTest {

    /**
     * One channel whose mediaConfig is a JSON string inside the outer JSON, hence the doubled
     * escaping; its cache key becomes P7$SN900$2.
     */
    private static final String MEDIA_JSON = "[{\"deviceId\":\"SN900\",\"channelId\":2,\"productId\":\"P7\","
            + "\"mediaConfig\":\"{\\\"devicePassword\\\":\\\"secret\\\",\\\"tls\\\":true}\"}]";

    @Test
    public void noSessionOnTheWayToTheMainScreenDropsTheMediaChannels() {
        Application app = RuntimeEnvironment.getApplication();
        PlaybackRouter provider = ProviderRouter.getLcIoTMediaProvider();
        assertTrue(provider instanceof PlayNavigatorImpl);
        // Both router lookups return the same implementation class.
        assertTrue(ProviderRouter.getIotPlaybackRouter() instanceof PlayNavigatorImpl);

        provider.gotoCloudPlayback(MEDIA_JSON);
        // The cache key joins the product id, device id and channel id with $.
        LCMediaChannel channel = ChannelCache.INSTANCE.getChannel("P7$SN900$2");
        assertNotNull(channel);
        // The device password comes from the nested mediaConfig string.
        assertEquals("secret", channel.getMediaConfig().getDevicePassword());

        UserAccountManager.getInstance().clearPasswordHelp();
        LoginInterceptor interceptor = new LoginInterceptor();
        interceptor.init(app);
        // One-element array, so the anonymous callback can record the postcard it is given.
        final Postcard[] continued = {null};
        interceptor.process(ARouter.getInstance().build("/app/activity/MainActivity"), new InterceptorCallback() {
            @Override
            public void onContinue(Postcard postcard) {
                continued[0] = postcard;
            }

            @Override
            public void onInterrupt(Throwable exception) {
            }
        });

        // onContinue never ran, so the route to the main screen was stopped.
        assertNull(continued[0]);
        // The interceptor started another activity instead.
        assertNotNull(shadowOf(app).getNextStartedActivity());
        // The interceptor's handling dropped the channel the provider had cached.
        assertNull(ChannelCache.INSTANCE.getChannel("P7$SN900$2"));
    }
}
