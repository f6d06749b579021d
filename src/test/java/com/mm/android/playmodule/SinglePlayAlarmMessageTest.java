package com.mm.android.playmodule;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.lc.message.bean.UniAlarmMessageInfo;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.playmodule.fragment.MediaAlarmMessagePlaybackFragment;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.playback.PlaybackRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tapped alarm message of the signed-in user's camera plays back: the play module's navigator
 * (playAlarmMessage) starts SinglePlayActivity, which shows the message playback page titled with
 * the message.
 */
@RunWith(RobolectricTestRunner.class)
public class SinglePlayAlarmMessageTest {

    private CloudStandIn cloud;
    /**
     * Stays null until the test builds the screen, so tearDown can tell whether there is an
     * activity to wind down.
     */
    private ActivityController<SinglePlayActivity> controller;

    @Before
    public void setUp() throws Exception {
        // The utilcode helpers need the application registered before anything calls them.
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudClients.startCloud();
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // The helper must return 1, or setup fails before any test runs.
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        assertEquals(1, CloudClients.loadDeviceThroughApp("CAM0001"));
    }

    @After
    public void tearDown() {
        // If the test failed before building the screen, there is nothing to destroy.
        if (controller != null) {
            // Drives the activity through the rest of its lifecycle so it does not outlive the
            // cloud closed below.
            controller.pause().stop().destroy();
        }
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void alarmMessagePlaysBackTitledWithTheMessage() {
        UniAlarmMessageInfo message = new UniAlarmMessageInfo();
        message.setId(7001);
        message.setDeviceId("CAM0001");
        message.setChildId("0");
        message.setName("Motion at the front door");
        message.setAlarmMessageType("human");
        // An empty list is given rather than leaving the picture list unset.
        message.setPicurlArray(new ArrayList<>());

        PlaybackRouter router = ProviderRouter.getPlaybackRouter();
        router.init(RuntimeEnvironment.getApplication());
        // The true argument is what comes back as is_message_switch_support in the page's
        // arguments.
        router.playAlarmMessage(message, true);
        // Takes the intent off Robolectric's queue of started activities; it is null if the router
        // started nothing.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(SinglePlayActivity.class.getName(), started.getComponent().getClassName());
        controller = Robolectric.buildActivity(SinglePlayActivity.class, started).setup();
        // Runs the main-looper tasks still pending so the fragment transaction and its view are in
        // place before the lookups.
        shadowOf(Looper.getMainLooper()).idle();
        SinglePlayActivity screen = controller.get();

        MediaAlarmMessagePlaybackFragment page = (MediaAlarmMessagePlaybackFragment)
                screen.getSupportFragmentManager().findFragmentById(R.id.comment);
        assertNotNull(page);
        UniAlarmMessageInfo played = (UniAlarmMessageInfo) page.getArguments().getSerializable("MESSAGE_INFO");
        assertEquals(7001, played.getId());
        assertTrue(page.getArguments().getBoolean("is_message_switch_support"));
        assertEquals("Motion at the front door",
                ((TextView) page.requireView().findViewById(R.id.tv_landscape_title)).getText().toString());
    }
}
