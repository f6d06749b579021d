/*
 * Drives a doorbell call through the app under Robolectric. setUp prepares everything before any
 * screen opens: it starts the cloud, connects the app to it, signs in, loads CAM0001, grants
 * microphone access and lets the bell sound open. Each test then calls openCall, which has the
 * playback router start the screen and builds the activity from the recorded intent; shown and
 * text read the page that appears. The device's callState is read back from the cloud with
 * waitFor, because answering and declining reach it in the background. tearDown clears the static
 * state a call leaves behind so the next test starts from none.
 */
package com.mm.android.playmodule.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.host.ClickClock;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.common.CommonConstants;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.SinglePlayActivity;
import com.mm.android.playmodule.corridormode.CorridorCallLivePreviewFragment;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A doorbell call of the signed-in user's camera, opened as a call push opens it: the play
 * module's navigator (gotoPlaybackByChannel) starts SinglePlayActivity, which shows the call page;
 * the page rings with answer and decline; answering tells the device through the cloud and turns
 * the page to the call (hang up, talk, unlock), and hanging up tells the device and closes the
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaCallLivePreviewFragmentTest {

    /**
     * Started in setUp, closed in tearDown, and queried for the device's callState after each
     * button.
     */
    private CloudStandIn cloud;
    /**
     * Set only by openCall, so it stays null in a test that never opens a screen; tearDown checks
     * for that before destroying.
     */
    private ActivityController<SinglePlayActivity> controller;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudClients.startCloud();
        // Points the app's API client at this cloud and runs its answers through the app's own
        // error code filter.
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // Both steps must report 1. The device is loaded after the sign-in, for the account just
        // signed in.
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        assertEquals(1, CloudClients.loadDeviceThroughApp("CAM0001"));
        // Granted to the application before any screen opens, so the call page finds the
        // permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // the bell (res/raw/play_call_bell) is a sound the host's player can open
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // The clock is reset here and again before the hang up click, so each click the test makes
        // starts from a reset clock.
        ClickClock.reset();
    }

    @After
    public void tearDown() {
        // a call page left registered would end the next test's call when its screen opens
        if (controller != null) {
            // Pause, stop and destroy, in the order an activity leaves, so its call page is gone
            // before the next test.
            controller.pause().stop().destroy();
        }
        // isCalling is static and outlives the activity, so it is cleared by hand.
        CommonConstants.isCalling = false;
        // Drops the media info provider set in setUp along with the rest of the shadow's static
        // state.
        ShadowMediaPlayer.resetStaticState();
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void callIsAnsweredThenHungUp() throws Exception {
        // false opens the regular call page; the corridor test passes true.
        SinglePlayActivity screen = openCall(false);
        MediaCallLivePreviewFragment page = (MediaCallLivePreviewFragment) shown(screen);
        View root = page.requireView();
        // While ringing, answer and refuse show and hang up is gone.
        assertTrue("the call marks the app as in a call", CommonConstants.isCalling);
        assertEquals("Someone is at the door", text(root, R.id.sub_title));
        assertEquals(View.VISIBLE, root.findViewById(R.id.answer).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.refuse).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.hang_up).getVisibility());

        root.findViewById(R.id.answer).performClick();
        // No callState exists before the click, so the wait is for one to appear.
        waitFor(() -> cloud.deviceState("CAM0001", "callState") != null);
        assertEquals("answer", cloud.deviceState("CAM0001", "callState").getAsString());
        // The layout switch is awaited on its own, apart from the cloud write, since the two need
        // not land together.
        waitFor(() -> root.findViewById(R.id.hang_up).getVisibility() == View.VISIBLE);
        assertEquals("In call", text(root, R.id.sub_title));
        assertEquals(View.GONE, root.findViewById(R.id.answer).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.open_talk).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.open_lock).getVisibility());

        ClickClock.reset();
        root.findViewById(R.id.hang_up).performClick();
        // callState already holds "answer" here, so the wait is for it to change to "hangup", not
        // merely to exist.
        waitFor(() -> "hangup".equals(cloud.deviceState("CAM0001", "callState").getAsString()));
        assertTrue("hanging up closes the screen", screen.isFinishing());
    }

    /** A corridor call (the navigator's corridor flag) shows the tall corridor page. */
    @Test
    public void corridorCallIsDeclined() throws Exception {
        SinglePlayActivity screen = openCall(true);
        CorridorCallLivePreviewFragment page = (CorridorCallLivePreviewFragment) shown(screen);
        View root = page.requireView();
        // The corridor page's getVideoView must return the very view with id video_view in its own
        // layout.
        assertSame(root.findViewById(R.id.video_view), page.getVideoView());

        // Declining writes "refuse" as the device's callState and finishes the screen without an
        // answer step.
        root.findViewById(R.id.refuse).performClick();
        waitFor(() -> cloud.deviceState("CAM0001", "callState") != null);
        assertEquals("refuse", cloud.deviceState("CAM0001", "callState").getAsString());
        assertTrue("declining closes the screen", screen.isFinishing());
    }

    /** The call push's way in: the play module's navigator starts the single play screen. */
    private SinglePlayActivity openCall(boolean corridor) {
        // Channel 0 of the device loaded in setUp; its uuid is what the navigator takes.
        DHChannel channel = ProviderRouter.getDeviceManagerApi().getChannel("CAM0001", "0");
        // Hands the router this run's application before it navigates.
        ProviderRouter.getPlaybackRouter().init(RuntimeEnvironment.getApplication());
        ProviderRouter.getPlaybackRouter().gotoPlaybackByChannel(channel.getUuid(), 7, corridor);
        // The navigator only starts an intent, which Robolectric records without opening a screen.
        // The test checks that the intent names SinglePlayActivity and builds the screen from it.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(SinglePlayActivity.class.getName(), started.getComponent().getClassName());
        // setup runs create, start and resume; the controller is kept so tearDown can destroy the
        // screen.
        controller = Robolectric.buildActivity(SinglePlayActivity.class, started).setup();
        // Runs the posted main-thread work, such as the fragment transaction that shows the call
        // page.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static MediaPlayBaseFragment shown(SinglePlayActivity screen) {
        // Both call pages sit in the container with id comment and are cast from
        // MediaPlayBaseFragment to their own class by the callers.
        return (MediaPlayBaseFragment) screen.getSupportFragmentManager().findFragmentById(R.id.comment);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
