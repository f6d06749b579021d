package com.mm.android.iot_play_module;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.lc.message.bean.UniAlarmMessageInfo;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.iot_play_module.fragment.LCMediaCallLivePreviewFragment;
import com.mm.android.iot_play_module.fragment.message.LCMediaMessagePlaybackFragment;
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
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The IoT single play screen, opened through the IoT media provider
 * ("/IOTPlayModule/provider/LCIoTMediaProvider") with the media canary on: a tapped alarm message
 * plays back with the pictures the cloud holds for it, and a doorbell call shows its live preview
 * with answer and hang up.
 */
@RunWith(RobolectricTestRunner.class)
public class SinglePlayActivityTest {

    /** Seeded in src/test/resources/cloud/seed-iotsingle.json. */
    private static final String PRODUCT = "iot-bell";

    private CloudStandIn cloud;
    /**
     * Set only by openStartedScreen; it stays null in a test that opens no screen, which is why
     * tearDown checks it.
     */
    private ActivityController<SinglePlayActivity> opened;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-iotsingle.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // setUp fails at once unless the app's sign-in returns 1.
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        HomeDeviceCacheManager.INSTANCE.clearAllCaches();
        loadHomeDevices();
        // Left on for every test; tearDown turns it off again.
        ProviderRouter.getUserProvider().setMediaCanaryOn(true);
    }

    @After
    public void tearDown() {
        // the screen's device pushes subscription ends with it
        if (opened != null) {
            // Takes the screen through pause, stop and destroy in lifecycle order.
            opened.pause().stop().destroy();
        }
        ProviderRouter.getUserProvider().setMediaCanaryOn(false);
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void alarmMessagePlaysBackWithThePicturesTheCloudHolds() throws Exception {
        UniAlarmMessageInfo message = new UniAlarmMessageInfo();
        message.setId(7001);
        message.setDeviceId("BELL001");
        message.setChildId("0");
        message.setProductId(PRODUCT);
        message.setAlarmMessageType("human");
        message.setTitle("Human detected");
        // An empty, non-null list lets the wait below call isEmpty on it from the start.
        message.setPicurlArray(new ArrayList<>());

        provider().playAlarmMessage(message, true);
        SinglePlayActivity screen = openStartedScreen();

        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.comment)
                instanceof LCMediaMessagePlaybackFragment);
        List<String> shown = texts(screen.findViewById(R.id.comment));
        assertTrue(shown.contains("Front gate"));
        assertTrue(shown.contains("Human detected"));
        // the message came without pictures: the screen asks the cloud for this alarm's pictures
        UniAlarmMessageInfo played = (UniAlarmMessageInfo) screen.getSupportFragmentManager()
                .findFragmentById(R.id.comment).getArguments().getSerializable("MESSAGE_INFO");
        // Watches the message the fragment received in its arguments rather than the one built
        // above, and polls until the screen has filled in its pictures.
        waitFor(() -> !played.getPicurlArray().isEmpty());
        assertTrue(cloud.calls().contains("HTTP cloud.message.GetDeviceAlarmMixMessageByAlarmId"));
        // The one picture address the seed holds for device BELL001 and alarm 7001.
        assertEquals(Collections.singletonList("http://pics.example.com/BELL001/7001.jpg"), played.getPicurlArray());
    }

    @Test
    public void callPreviewIsAnsweredAndHungUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Only this test grants the microphone; the ring-time test opens the call without it.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        provider().gotoPlaybackByChannel(provider().getChannelUuid("BELL001", "0", PRODUCT), 42, false);
        SinglePlayActivity screen = openStartedScreen();

        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.comment)
                instanceof LCMediaCallLivePreviewFragment);
        assertTrue(texts(screen.findViewById(R.id.comment)).contains("Front gate"));
        View answer = screen.findViewById(R.id.tv_answer);
        View hangUp = screen.findViewById(R.id.tv_hang_up);
        // Before answering, answer is shown and hang up is hidden.
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertEquals(View.GONE, hangUp.getVisibility());

        answer.performClick();
        // Runs the main-thread work the click posted, so the visibility changes are in place
        // before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, answer.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_refuse).getVisibility());
        assertEquals(View.VISIBLE, hangUp.getVisibility());
        assertFalse(screen.isFinishing());

        hangUp.performClick();
        // Hanging up finishes the screen straight from the click, with no looper idle needed.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void unansweredCallEndsAfterItsRingTime() throws Exception {
        provider().gotoPlaybackByChannel(provider().getChannelUuid("BELL001", "0", PRODUCT), 42, false);
        SinglePlayActivity screen = openStartedScreen();

        // Together with the 2 seconds below, this places the ring time between 29 and 31 seconds
        // of main-looper time after the screen opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertFalse(screen.isFinishing());
        // no talk is open when the ring time is up, so the call ends
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(screen.isFinishing());
    }

    private static PlaybackRouter provider() {
        // Fetched and initialised again on every call, so each test gets the same setup.
        PlaybackRouter provider = ProviderRouter.getLcIoTMediaProvider();
        // ARouter keeps its providers across the tests of a run; this run's application is the
        // context it hands them, as on first use
        provider.init(RuntimeEnvironment.getApplication());
        return provider;
    }

    private SinglePlayActivity openStartedScreen() {
        // Takes the next intent started from the application, which the provider call just made.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(SinglePlayActivity.class.getName(), started.getComponent().getClassName());
        // setup creates, starts and resumes the screen; the controller is kept so tearDown can
        // destroy it.
        opened = Robolectric.buildActivity(SinglePlayActivity.class, started).setup();
        // Lets the fragment and views the screen posted on resume settle before the test looks at
        // them.
        shadowOf(Looper.getMainLooper()).idle();
        return opened.get();
    }

    /** The home's device load, which hands the channels' media configs to the media provider. */
    private static void loadHomeDevices() throws InterruptedException {
        // A one-element array lets the thread's lambda set a flag that waitFor polls from the test
        // thread.
        boolean[] loaded = {false};
        Thread load = new Thread(() -> {
            // The load blocks, so it runs on its own thread while the test thread waits.
            HomeDeviceCacheManager.INSTANCE.loadBasicInfoList(-1L, true, "");
            loaded[0] = true;
        });
        load.start();
        waitFor(() -> loaded[0]);
    }

    /**
     * Collects the text of the given view and of every TextView under it, depth-first in child
     * order; views that are neither add nothing.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }
}
