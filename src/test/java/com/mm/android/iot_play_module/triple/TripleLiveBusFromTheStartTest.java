package com.mm.android.iot_play_module.triple;

import android.app.Application;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import app.host.ClickClock;
import app.host.Launch;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lc.lib.template.view.ChannelItemView;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.iot_play_module.R;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the start, the three-in-one screen of a PTZ camera shows the PTZ page under the video; its
 * rudder turns the camera, and the Functions tab shows the channel's function grid, whose siren
 * entry starts the siren.
 */
@RunWith(RobolectricTestRunner.class)
public class TripleLiveBusFromTheStartTest {

    private CloudStandIn cloud;
    private ActivityController<LCMediaPlayActivity> live;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-triple-crane.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("oskar@example.net", "Oskar-pw-58"));
    }

    @After
    public void tearDown() {
        if (live != null) {
            live.pause().stop().destroy();
        }
        DataStore.getInstance(RuntimeEnvironment.getApplication())
                .putInt(ProviderRouter.getUserProvider().getUserId() + "USER_CANARY_INFO", 0);
        ProviderRouter.getUserProvider().setMediaCanaryOn(false);
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void thePtzPageTurnsTheCameraAndTheFunctionsTabShowsTheGrid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // ARouter keeps its providers across the tests of a run: this run's application is theirs
        ProviderRouter.getLcIoTMediaProvider().init(app);
        View card = Launch.homeCard(Launch.toMainScreen(), ChannelItemView.class);
        ClickClock.reset();
        card.findViewById(com.lc.lib.R.id.content).performClick();
        live = Robolectric.buildActivity(LCMediaPlayActivity.class, Launch.started(LCMediaPlayActivity.class)).setup();
        LCMediaPlayActivity screen = live.get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = screen.getWindow().getDecorView();
        Launch.find(screen.findViewById(R.id.play_containor), TextureView.class)
                .getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);

        // the PTZ page shows; once the stream plays, a press on the rudder's right turns the camera right
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            View rudder = shown(root, R.id.rudder);
            return rudder != null && rudder.isEnabled();
        }, "no PTZ page, or its rudder stays off");
        View rudder = shown(root, R.id.rudder);
        long now = SystemClock.uptimeMillis();
        rudder.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                rudder.getWidth() * 0.85f, rudder.getHeight() / 2f, 0));
        rudder.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP,
                rudder.getWidth() * 0.85f, rudder.getHeight() / 2f, 0));
        waitFor(() -> {
            JsonObject move = cloud.channelState("CAMC7101", "0").getAsJsonObject("ptzMove");
            return move != null && move.get("horizontal").getAsDouble() > 0;
        }, "the camera does not turn right");

        // Functions: the grid with the channel's siren in place of the PTZ page; its tap starts the siren
        shown(root, R.id.ll_function).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shown(root, R.id.rudder));
        assertNotNull("no function grid", shown(root, R.id.function_layout));
        View siren = shown(root, R.id.iv_sound_alarm);
        assertNotNull("no siren in the grid", siren);
        siren.performClick();
        waitFor(() -> {
            JsonElement running = cloud.deviceState("CAMC7101", "runningUntil");
            return running != null && ((JsonObject) running).has("siren");
        }, "the siren does not start");
    }

    /** The shown view of this id (the screen's other pages hold views of the same ids). */
    private static View shown(View root, int id) {
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = shown(((ViewGroup) root).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
