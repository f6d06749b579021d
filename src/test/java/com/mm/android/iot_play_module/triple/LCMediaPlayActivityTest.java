package com.mm.android.iot_play_module.triple;

import android.Manifest;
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

import app.host.ClickClock;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.devicemodule.devicemanager.p_setting.DeviceSettingActivity;
import com.mm.android.iot_play_module.R;
import com.mm.android.iot_play_module.liveplaybackmix.CollectionPointSettingActivity;
import com.mm.android.iot_play_module.liveplaybackmix.dialog.CollectionPointNameDialog;
import com.mm.android.iot_play_module.triple.fragment.LCMediaLivePreviewFragment;
import com.mm.android.iot_play_module.triple.plugin.PanoramaView;
import com.mm.android.iot_play_module.triple.ui.FreeTrailDialog;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.playback.PlaybackRouter;
import com.mm.android.usermodule.launch.UserLaunchListener;
import com.mm.base.play_commponent.dialog.VideoEncryptInputDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * With the account's three-in-one feature (canary bit 6) on, a channel of the home list opens the
 * three-in-one screen through the IoT media provider; its live window asks the device SDK for the
 * channel's stream, and as the player stand-in cannot decode, the window shows its failure state,
 * whose retry asks again.
 */
@RunWith(RobolectricTestRunner.class)
public class LCMediaPlayActivityTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-triple.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        HomeDeviceCacheManager.INSTANCE.clearAllCaches();
        // the phone is on Wi-Fi (on mobile data a play asks first)
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        // the stored canary flags outlive the test's application: the next test's account has its own
        DataStore.getInstance(RuntimeEnvironment.getApplication())
                .putInt(ProviderRouter.getUserProvider().getUserId() + "USER_CANARY_INFO", 0);
        ProviderRouter.getUserProvider().setMediaCanaryOn(false);
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void previewOpensTheThreeInOneScreenWhoseLiveWindowShowsThePlayFailure() throws Exception {
        LCMediaPlayActivity screen = openScreen();
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.comment)
                instanceof LCMediaLivePreviewFragment);
        assertEquals("Front door", ((TextView) screen.findViewById(R.id.tv_live_title)).getText().toString());

        TextureView window = shownTexture(screen.findViewById(R.id.play_containor));
        assertNotNull(window);
        window.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        // the play the screen started goes ahead once the window has its surface
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitFor(() -> sdkPlays() == 1, "the live window asks for the channel's stream");
        TextView reason = shownText(screen.findViewById(R.id.play_containor), R.id.tv_replay_description);
        waitFor(() -> reason.isShown(), "the window shows the play failure");
        assertEquals(screen.getString(R.string.play_module_video_replay_description), reason.getText().toString());

        // the failure's retry asks for the stream again
        ((View) reason.getParent()).findViewById(R.id.iv_replay).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitFor(() -> sdkPlays() == 2, "the retry asks for the stream again");
        screen.finish();
    }

    @Test
    public void panoramaScanAndPresetPointsFromTheFunctionsTab() throws Exception {
        LCMediaPlayActivity screen = openScreen();
        screen.findViewById(R.id.ll_function).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.panorama_item).performClick();
        // the popup's pages are laid out on the next frame
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // no panorama yet: the cloud answers no picture, and the strip waits for a scan
        TextView tips = screen.findViewById(R.id.tv_panorama_tips);
        waitFor(() -> tips.getText().length() == 0, "the strip has no panorama to load");

        // the stream does not play, so the scan asks for the device key first
        screen.findViewById(R.id.tv_panorama_reset).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        VideoEncryptInputDialog key = (VideoEncryptInputDialog) screen.getSupportFragmentManager()
                .findFragmentByTag(VideoEncryptInputDialog.class.getName());
        assertNotNull(key);
        ((TextView) key.getView().findViewById(R.id.et_input_psw)).setText("Key-1234");
        key.getView().findViewById(R.id.tv_confirm).performClick();
        // the scan's progress is asked every 2 s until it is done, then the picture's address
        String urlKey = "CAM0001$owner$0PANORAMA_URL" + ProviderRouter.getUserProvider().getUserId();
        DataStore store = DataStore.getInstance(screen);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return !store.getStringWithDefault(urlKey, "").isEmpty();
        }, "the scan ends with the panorama's address kept");
        JsonObject channel = cloud.channelState("CAM0001", "0");
        assertFalse(channel.has("panoScan"));
        assertEquals(channel.get("panoUrl").getAsString(), store.getStringWithDefault(urlKey, ""));

        // a preset point is added from the preset page, and its list opens the preset settings
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ClickClock.reset();
        screen.findViewById(R.id.ll_collection_view).performClick();
        ClickClock.reset();
        screen.findViewById(R.id.tv_fav_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CollectionPointNameDialog name = (CollectionPointNameDialog) screen.getSupportFragmentManager()
                .findFragmentByTag(PanoramaView.class.getName());
        ((TextView) name.getView().findViewById(R.id.et_user_input)).setText("Gate");
        name.getView().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> cloud.channelState("CAM0001", "0").getAsJsonArray("collections").size() == 1,
                "the preset point is kept");
        waitFor(() -> screen.findViewById(R.id.rv_fav_point_list).isShown(), "the preset list shows the point");
        ClickClock.reset();
        screen.findViewById(R.id.tv_fav_more).performClick();
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(CollectionPointSettingActivity.class.getName(), settings.getComponent().getClassName());
        screen.finish();
    }

    @Test
    public void serviceBarOffersTheUnpaidPlanAndTheFreeTrial() throws Exception {
        cloud.channelState("CAM0001", "0").addProperty("freeTrial", true);
        LCMediaPlayActivity screen = openScreen();
        // the billing stand-in answers the channel unpaid, with its free trial on offer
        View gift = screen.findViewById(R.id.iv_service_gift);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return gift.isShown();
        }, "the service bar offers the free trial");
        ClickClock.reset();
        gift.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FreeTrailDialog trial = (FreeTrailDialog) screen.getSupportFragmentManager().findFragmentByTag("ServicePlugin");
        assertNotNull(trial);
        trial.getView().findViewById(R.id.tv_later).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(trial.isVisible());

        // the unpaid plan's offer opens the channel's cloud-storage settings (through ARouter, which
        // keeps the context of its first start across a run's tests: here this test's application)
        java.lang.reflect.Field routerContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter")
                .getDeclaredField("mContext");
        routerContext.setAccessible(true);
        Object firstContext = routerContext.get(null);
        routerContext.set(null, screen.getApplication());
        Intent[] settings = new Intent[1];
        try {
            ClickClock.reset();
            screen.findViewById(R.id.service_layout).performClick();
            waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idle();
                return (settings[0] = shadowOf(screen.getApplication()).getNextStartedActivity()) != null;
            }, "the offer opens the cloud-storage settings");
        } finally {
            routerContext.set(null, firstContext);
        }
        assertEquals(DeviceSettingActivity.class.getName(), settings[0].getComponent().getClassName());
        assertEquals("CAM0001", settings[0].getStringExtra("device_id"));
        screen.finish();
    }

    @Test
    public void aStartWithoutAChannelOpensNoPreview() {
        LCMediaPlayActivity screen = Robolectric.buildActivity(LCMediaPlayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LCMediaPlayActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.getSupportFragmentManager().findFragmentById(R.id.comment));
        screen.finish();
    }

    /** Signs in (setUp), loads the home list and previews its camera as the home tab does. */
    private static LCMediaPlayActivity openScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        boolean[] loaded = {false};
        Thread load = new Thread(() -> {
            HomeDeviceCacheManager.INSTANCE.loadBasicInfoList(-1L, true, "");
            loaded[0] = true;
        });
        load.start();
        waitFor(() -> loaded[0]);
        // the account's canary flags, as the main screen stores them when it starts
        ProviderRouter.getUserProvider().queryPushStatus(new UserLaunchListener.CanaryInfoHandler(app));
        waitFor(() -> ProviderRouter.getUserProvider().isFeatureEnabled(6));

        ProviderRouter.getUserProvider().setMediaCanaryOn(true);
        PlaybackRouter provider = ProviderRouter.getLcIoTMediaProvider();
        provider.init(app);
        provider.previewChannel(provider.getChannelUuid("CAM0001", "0", null));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(LCMediaPlayActivity.class.getName(), started.getComponent().getClassName());
        LCMediaPlayActivity screen = Robolectric.buildActivity(LCMediaPlayActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static int sdkPlays() {
        int plays = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LCSDK")) {
            if (item.msg.contains("playRealTimeStream devicesn:CAM0001 ,channel: 0")) {
                plays++;
            }
        }
        return plays;
    }

    /** The texture of the live window that shows (the screen keeps its other windows hidden). */
    private static TextureView shownTexture(View view) {
        if (view instanceof TextureView && view.isShown()) {
            return (TextureView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextureView found = shownTexture(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view with this id inside the live window that shows. */
    private static TextView shownText(View root, int id) {
        TextureView texture = shownTexture(root);
        return ((View) texture.getParent()).findViewById(id);
    }
}
