package com.mm.android.iot_play_module.triple;

import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.host.ClickClock;
import app.host.Launch;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lc.lib.template.view.ChannelItemView;
import com.lc.media.components.ui.LCGestureLayout;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.iot_play_module.R;
import com.mm.android.iot_play_module.dialog.TalkGuideDialog;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.mm.android.iot_play_module.triple.TripleLiveFromTheStartTest.shown;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the start, the three-in-one screen of a PTZ camera with voice-change talk ("Harbour crane"):
 * the PTZ page shows under the video and its rudder turns the camera, its zoom bar zooms the camera
 * to the bar's value (as full screen's does) and its preset points entry opens the preset page (a
 * camera without preset points or zoom, "Dock gate", shows neither); the Functions tab shows the
 * channel's function grid, whose siren and white light entries take a tap; in full screen a tap on the video brings back the tool bar that hid itself, and a second tap
 * hides it; back from full screen, a tap brings back the portrait bar that hid itself, whose full-screen
 * button turns the screen again; the first talk shows the voice-change guide, and once it is closed the voice-change
 * button shows.
 */
@RunWith(RobolectricTestRunner.class)
public class TripleCraneFromTheStartTest {

    private CloudStandIn cloud;
    private ActivityController<LCMediaPlayActivity> live;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-triple-crane.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        CloudClients.signInThroughApp("oskar@example.net", "Oskar-pw-58");
    }

    @After
    public void tearDown() {
        if (live != null) {
            live.pause().stop().destroy();
        }
        DataStore.getInstance(RuntimeEnvironment.getApplication()).putBoolean("Live_vc_talk_guide_key", false);
        DataStore.getInstance(RuntimeEnvironment.getApplication())
                .putInt(ProviderRouter.getUserProvider().getUserId() + "USER_CANARY_INFO", 0);
        ProviderRouter.getUserProvider().setMediaCanaryOn(false);
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    /** Launcher, main screen, the camera's home card: its three-in-one screen once the stream plays. */
    private LCMediaPlayActivity playing() throws Exception {
        return playing("Harbour crane");
    }

    /** As playing(), from the home card of the named camera. */
    private LCMediaPlayActivity playing(String camera) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // ARouter keeps its providers across the tests of a run: this run's application is theirs
        ProviderRouter.getLcIoTMediaProvider().init(app);
        View card = named(Launch.homeCard(Launch.toMainScreen(), ChannelItemView.class).getRootView(), camera);
        ClickClock.reset();
        card.findViewById(com.lc.lib.R.id.content).performClick();
        live = Robolectric.buildActivity(LCMediaPlayActivity.class, Launch.started(LCMediaPlayActivity.class)).setup();
        LCMediaPlayActivity screen = live.get();
        shadowOf(Looper.getMainLooper()).idle();
        Launch.find(screen.findViewById(R.id.play_containor), TextureView.class)
                .getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            View record = shown(screen.getWindow().getDecorView(), R.id.iv_record);
            return record != null && record.isEnabled();
        }, "the stream does not play");
        return screen;
    }

    @Test
    public void thePtzPageTurnsTheCameraAndTheFunctionsTabShowsTheGrid() throws Exception {
        View root = playing().getWindow().getDecorView();
        // the PTZ page shows; a press on the rudder's right turns the camera right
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

        // Functions: the grid with the channel's siren and white light in place of the PTZ page; their taps start them
        shown(root, R.id.ll_function).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shown(root, R.id.rudder));
        View siren = shown(root, R.id.iv_sound_alarm);
        assertNotNull("no siren in the grid", siren);
        tap(siren);
        tap(shown(root, R.id.iv_light_white));
        waitFor(() -> {
            JsonElement running = cloud.deviceState("CAMC7101", "runningUntil");
            return running != null && ((JsonObject) running).has("siren") && ((JsonObject) running).has("whiteLight");
        }, "the siren or the white light does not start");
    }

    /** The bar's full-screen button turns the screen to landscape. */
    private void fullScreen(LCMediaPlayActivity screen) {
        shown(screen.getWindow().getDecorView(), R.id.iv_full_screen).performClick();
        RuntimeEnvironment.setQualifiers("+land");
        live.configurationChange();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void inFullScreenATapOnTheVideoShowsTheHiddenBarAndASecondHidesIt() throws Exception {
        LCMediaPlayActivity screen = playing();
        fullScreen(screen);
        View lock = screen.findViewById(R.id.iv_landscape_lock);
        assertTrue(lock.isShown());
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return !lock.isShown();
        }, "the bar hides itself");
        View video = Launch.find(screen.findViewById(R.id.play_containor), LCGestureLayout.class);
        tap(video);
        assertTrue("the tap does not bring the bar back", lock.isShown());
        tap(video);
        assertFalse(lock.isShown());
    }

    @Test
    public void backFromFullScreenATapOnTheVideoShowsTheHiddenPortraitBarAndItsFullScreenButton() throws Exception {
        LCMediaPlayActivity screen = playing();
        View full = shown(screen.getWindow().getDecorView(), R.id.iv_full_screen);
        fullScreen(screen);
        shown(screen.getWindow().getDecorView(), R.id.iv_back).performClick();
        RuntimeEnvironment.setQualifiers("+port");
        live.configurationChange();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return !full.isShown();
        }, "the portrait bar hides itself");
        tap(Launch.find(screen.findViewById(R.id.play_containor), LCGestureLayout.class));
        assertTrue("the tap does not bring the portrait bar back", full.isShown());
        full.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
    }

    @Test
    public void theFirstTalkShowsTheGuideAndThenTheVoiceChangeButton() throws Exception {
        View root = playing().getWindow().getDecorView();
        View talk = shown(root, R.id.iv_talk);
        talk.performClick();
        waitFor(talk::isSelected, "the talk starts");
        shadowOf(Looper.getMainLooper()).idle();
        TalkGuideDialog guide = (TalkGuideDialog) ShadowDialog.getLatestDialog();
        assertTrue("no guide", guide.isShowing());
        guide.findViewById(R.id.ll_guide).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(talk.isSelected());
        assertTrue("no voice-change button", shown(root, R.id.iv_vc_talk) != null);
    }

    @Test
    public void thePtzPagesZoomBarSetsTheZoomAndItsPresetEntryOpensThePresetPage() throws Exception {
        LCMediaPlayActivity screen = playing();
        View root = screen.getWindow().getDecorView();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            View bar = shown(root, R.id.zoom_seek_bar);
            return bar != null && bar.isEnabled();
        }, "no zoom bar on the PTZ page, or it stays off");
        drag(shown(root, R.id.zoom_seek_bar), 0.8f);
        waitFor(() -> zoom() == 0.8, "the camera does not zoom to the bar's 80");

        shown(root, R.id.panorama_collection_tv).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNotNull("no preset page", shown(root, R.id.tv_fav_add));
    }

    @Test
    public void inFullScreenTheZoomBarSetsTheZoom() throws Exception {
        LCMediaPlayActivity screen = playing();
        View root = screen.getWindow().getDecorView();
        fullScreen(screen);
        shown(root, R.id.iv_ptz).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        drag(shown(root, R.id.zoom_seek_bar_vertical), 0.3f);
        waitFor(() -> zoom() == 0.3, "the camera does not zoom to the bar's 30");
    }

    @Test
    public void aCameraWithoutPresetPointsOrZoomShowsNeitherOnThePtzPage() throws Exception {
        View root = playing("Dock gate").getWindow().getDecorView();
        assertNotNull(shown(root, R.id.rudder));
        assertNull("a preset points entry", shown(root, R.id.panorama_collection_tv));
        assertNull("a zoom bar", shown(root, R.id.zoom_seek_bar));
    }

    /** The camera's zoom as the stand-in keeps it (0 until set). */
    private double zoom() {
        JsonElement zoom = cloud.channelState("CAMC7101", "0").get("zoomFocus");
        return zoom == null ? 0 : zoom.getAsDouble();
    }

    /** The home card under the title that shows the camera's name. */
    private static View named(View root, String camera) {
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View next = ((ViewGroup) root).getChildAt(i + 1);
            if (next instanceof ChannelItemView && hasText(((ViewGroup) root).getChildAt(i), camera)) {
                return next;
            }
            View found = named(((ViewGroup) root).getChildAt(i), camera);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean hasText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return true;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (hasText(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** A finger down at the foot of the upright bar, moved up to this share of its height and lifted. */
    private static void drag(View bar, float share) {
        long now = SystemClock.uptimeMillis();
        float x = bar.getWidth() / 2f;
        float foot = bar.getHeight() - bar.getPaddingBottom();
        float y = foot - share * (foot - bar.getPaddingTop());
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, foot, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A finger down and up in the middle of the view, then the wait that tells it from a double tap. */
    public static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }
}
