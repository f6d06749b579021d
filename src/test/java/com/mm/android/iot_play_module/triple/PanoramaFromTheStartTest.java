/*
 * Follows the camera's panorama from the program's start: the home card opens the three-in-one
 * screen, and the panorama strip's tip asks for the video key. The test polls until the built
 * picture is drawn, then taps two points on it. After each tap it polls the server's channel state
 * until the recorded PTZ position matches. The activity controller is kept in a field so that
 * tearDown can take the screen through pause, stop and destroy.
 */
package com.mm.android.iot_play_module.triple;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.host.ClickClock;
import app.host.Launch;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.lc.lib.template.view.ChannelItemView;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.iot_play_module.R;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.base.play_commponent.dialog.VideoEncryptInputDialog;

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
import static org.robolectric.Shadows.shadowOf;

/**
 * From the program's start, the three-in-one screen's Functions › Panorama › the tip › the video
 * key builds the camera's panorama, which shows; a tap on each of two points turns the camera there.
 */
@RunWith(RobolectricTestRunner.class)
public class PanoramaFromTheStartTest {

    /**
     * Created per test in setUp; the test reads the channel's ptzPosition from it.
     */
    private CloudStandIn cloud;
    /**
     * Stays null if the test fails before the screen is built, hence the null check in tearDown.
     */
    private ActivityController<LCMediaPlayActivity> play;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-triple-pano.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // This sign-in's result is not asserted; a failed sign-in shows up in the later steps
        // instead.
        CloudClients.signInThroughApp("ines@example.net", "Ines-pw-53");
    }

    @After
    public void tearDown() {
        if (play != null) {
            // Pause, stop and destroy run in lifecycle order, so the screen's own cleanup runs
            // before the server closes.
            play.pause().stop().destroy();
        }
        // The canary flags are stored under the user id plus "USER_CANARY_INFO"; they are set to 0
        // so the next test's account starts without them.
        DataStore.getInstance(RuntimeEnvironment.getApplication())
                .putInt(ProviderRouter.getUserProvider().getUserId() + "USER_CANARY_INFO", 0);
        ProviderRouter.getUserProvider().setMediaCanaryOn(false);
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void builtPanoramaShowsAndTapsTurnTheCamera() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network is reported so that opening the stream goes ahead without a
        // question about mobile data.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // ARouter keeps its providers across the tests of a run: this run's application is theirs
        ProviderRouter.getLcIoTMediaProvider().init(app);
        // Goes through the program's start to the main screen and takes the home's channel card.
        View card = Launch.homeCard(Launch.toMainScreen(), ChannelItemView.class);
        ClickClock.reset();
        card.findViewById(com.lc.lib.R.id.content).performClick();
        // Launch.started returns the intent the card click started, and the screen is built from
        // it.
        play = Robolectric.buildActivity(LCMediaPlayActivity.class, Launch.started(LCMediaPlayActivity.class)).setup();
        LCMediaPlayActivity screen = play.get();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.ll_function).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.panorama_item).performClick();
        // The 500 ms of looper time lets the popup's pages lay out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View tip = screen.findViewById(R.id.tips_layout);
        waitFor(tip::isShown, "the strip has no panorama yet");
        tip.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        VideoEncryptInputDialog key = (VideoEncryptInputDialog) screen.getSupportFragmentManager()
                .findFragmentByTag(VideoEncryptInputDialog.class.getName());
        ((TextView) key.getView().findViewById(R.id.et_input_psw)).setText("Beacon-key-5301");
        // Confirming the key starts the panorama scan.
        key.getView().findViewById(R.id.tv_confirm).performClick();

        // the scan runs to 100 %, then the panorama (8 x 2 pixels) is fetched and shows
        ImageView picture = screen.findViewById(R.id.iv_panorama);
        // Each poll advances the looper by 500 ms, so the scan's repeated progress checks and the
        // picture fetch can run.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // A width above zero is needed because the tap coordinates below are computed from the
            // width.
            return picture.isShown() && picture.getDrawable() != null && picture.getWidth() > 0;
        }, "the built panorama shows");

        // a tap a quarter of the way along turns the camera to x 2, one three quarters along to x 6
        for (int x : new int[] {2, 6}) {
            // Only an UP event is sent. For x = 2 the tap lands at width * 2 / 8, a quarter of the
            // way along; on the 8-pixel-wide panorama that is column 2. Half the height of the
            // 2-pixel-high panorama gives row 1.
            picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
                    picture.getWidth() * x / 8f, picture.getHeight() / 2f, 0));
            waitFor(() -> {
                JsonObject turned = cloud.channelState("CAMC5301", "0").getAsJsonObject("ptzPosition");
                // ptzPosition stays null until the first turn arrives, and the null case keeps the
                // poll running instead of throwing.
                return turned != null && turned.get("PanoX").getAsInt() == x && turned.get("PanoY").getAsInt() == 1;
            }, "the camera turns to the tapped point");
        }
    }
}
