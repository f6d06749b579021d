package com.mm.android.playmodule;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.host.ClickClock;
import app.host.Launch;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.lc.lib.p_home.HomeDevicePagesTest;
import com.lc.lib.template.view.ChannelItemView;
import com.lorreno.videoview.LCCellWindow;
import com.lorreno.videoview.PlayState;
import com.mm.android.easy4ip.MainActivity;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mine.localfile.LocalFileActivity;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.playmodule.fragment.MediaLivePreviewFragment;
import com.mm.android.playmodule.ui.HorizontalToolBar;
import com.mm.android.playmodule.ui.VerticalToolBar;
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
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.time.Duration;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the home's camera card, the old play screen's live view plays: a snapshot and a recording
 * taken there are listed in Me > Local files, and each one's thumbnail opens Local files on the
 * photos or on the videos; its sound and quality switch while it plays; closing
 * its cloud-service banner leaves the user signed in there; its talk button starts and ends a talk,
 * and marks the talk of the selected window only. The day arrows show in record mode only; full
 * screen, the share button's panel holds its entries, and its shortcut entry pins the camera's
 * shortcut. Full screen shows the video alone over the whole screen, and back, the portrait page.
 * Once the video plays, its cover picture stays hidden over it, in portrait and full screen. A drag
 * on its PTZ page's stick turns the camera and stops it, and the video plays on; full screen, the
 * stick keeps to the left, and a tap on the video beside it shows the bars and a second hides them.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassicLiveFilesTest {

    private CloudStandIn cloud;
    private ActivityController<MainActivity> main;
    private ActivityController<MediaPlayActivity> screen;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-classiclive.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("ines@example.org", "Ines-pw-58"));
    }

    @After
    public void tearDown() {
        if (screen != null) {
            screen.destroy();
        }
        main.destroy();
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    /** On Wi-Fi, the home's camera card opens the old play screen; its live view plays. */
    private MediaLivePreviewFragment liveView() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // ARouter keeps its providers across a run's tests: this test's application is their context
        ProviderRouter.getIotPlaybackRouter().init(app);
        ProviderRouter.getPlaybackRouter().init(app);
        main = Launch.startMainScreen();
        ClickClock.reset();
        Launch.homeCard(main.get(), ChannelItemView.class).findViewById(com.lc.lib.R.id.content).performClick();
        screen = Robolectric.buildActivity(MediaPlayActivity.class, Launch.started(MediaPlayActivity.class)).setup();
        MediaLivePreviewFragment live = (MediaLivePreviewFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.comment);
        waitFor(() -> live.getVideoView().getPlayState(live.getVideoView().getSelectedWinID()) == PlayState.PLAYING, "the live view plays");
        return live;
    }

    private void tap(int id) throws Exception {
        ClickClock.reset();
        screen.get().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A tap on a button that is on the screen with a size to take it. */
    private void tapButton(int id) throws Exception {
        assertTrue("the button takes a tap", screen.get().findViewById(id).getGlobalVisibleRect(new Rect()));
        tap(id);
    }

    @Test
    public void aSnapshotAndARecordingOfTheLiveViewAreListedInLocalFiles() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // the phone's storage is mounted, with room
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        liveView();
        tap(R.id.tv_capture);
        // the snapshot's thumbnail opens Local files on the photos
        assertTrue(thumbnailOpens().getBooleanExtra("isLocalPic", false));
        tap(R.id.tv_record);
        // the app counts a recording's length in whole seconds of the phone's clock: one lasts a second
        Thread.sleep(1000);
        tap(R.id.tv_record);
        // the recording's thumbnail opens them on the videos, listing it
        oneVideoAndOnePhotoListed(thumbnailOpens());
        screen.get().finish();

        oneVideoAndOnePhotoListed(main.get());
    }

    /** The thumbnail of the snapshot or recording just taken, once it shows, tapped: the Local files screen it opens. */
    private Intent thumbnailOpens() throws Exception {
        waitFor(screen.get().findViewById(R.id.iv_thumb_img)::isShown, "the thumbnail shows");
        tap(R.id.iv_thumb_img);
        return Launch.started(LocalFileActivity.class);
    }

    /** The main screen's Me > Local files lists one video and, on its photo tab, one photo. */
    public static void oneVideoAndOnePhotoListed(MainActivity main) throws Exception {
        ((TabLayout) main.findViewById(com.mm.android.easy4ip.R.id.tab_layout)).getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ClickClock.reset();
        main.findViewById(com.mm.android.mine.R.id.me_local_files_tv).performClick();
        oneVideoAndOnePhotoListed(Launch.started(LocalFileActivity.class));
    }

    /** Local files, opened on its videos, lists one video and, on its photo tab, one photo. */
    private static void oneVideoAndOnePhotoListed(Intent opened) throws Exception {
        LocalFileActivity files = Robolectric.buildActivity(LocalFileActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("Local files opens on the photos", files.findViewById(com.mm.android.mine.R.id.settings_localfile_tagvideo).isSelected());
        assertEquals(1, ((GridView) files.findViewById(com.mm.android.mine.R.id.grid)).getAdapter().getCount());
        ClickClock.reset();
        files.findViewById(com.mm.android.mine.R.id.settings_localfile_tagphoto).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((GridView) files.findViewById(com.mm.android.mine.R.id.grid)).getAdapter().getCount());
        files.finish();
    }

    @Test
    public void soundAndQualitySwitchWhileTheLiveViewPlays() throws Exception {
        MediaLivePreviewFragment live = liveView();
        int win = live.getVideoView().getSelectedWinID();
        View bar = Launch.find(screen.get().getWindow().getDecorView(), VerticalToolBar.class);
        assertTrue("the sound button can be tapped", bar.findViewById(R.id.sound).isEnabled());
        ClickClock.reset();
        bar.findViewById(R.id.sound).performClick();
        // the first time, the app tells how the device's sound works
        confirmAudioTip();
        waitFor(() -> live.getVideoView().isSoundOpened(win), "the sound opens");

        ClickClock.reset();
        bar.findViewById(R.id.definition).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.defnition_recyclerview);
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 1000);
        ShadowLog.clear();
        ClickClock.reset();
        rows.getChildAt(1).performClick();
        waitFor(() -> live.getVideoView().getPlayState(win) == PlayState.PLAYING && played(), "the stream plays again");
        assertEquals("SD", ((TextView) bar.findViewById(R.id.definition)).getText().toString());
    }

    @Test
    public void theDayArrowsShowInRecordModeOnlyAndTheFullScreenSharePanelsEntriesAreTapped() throws Exception {
        MediaLivePreviewFragment live = liveView();
        View lastDay = screen.get().findViewById(R.id.iv_last_day_record_video);
        View nextDay = screen.get().findViewById(R.id.iv_next_day_record_video);
        assertFalse(lastDay.isShown() || nextDay.isShown());
        tapButton(R.id.full_screen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.get().getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        screen.configurationChange();
        // a tap on the video shows full screen's tool bars over it
        tapVideo(live);
        assertTrue(screen.get().findViewById(R.id.iv_landscape_preview_share).getGlobalVisibleRect(new Rect()));
        tap(R.id.iv_landscape_preview_share);
        View panel = screen.get().findViewById(R.id.live_preview_landscape_right_button_layout);
        View share = screen.get().findViewById(R.id.tv_landscape_preview_device_share);
        View shortcut = screen.get().findViewById(R.id.tv_landscape_preview_shortcut);
        assertTrue(share.isShown() && share.getGlobalVisibleRect(new Rect()) && shortcut.isShown() && shortcut.getGlobalVisibleRect(new Rect()));
        // the entry's tap closes the panel
        tap(R.id.tv_landscape_preview_device_share);
        assertFalse(panel.isShown());
        // the shortcut entry asks the launcher to pin the camera's shortcut, named after it
        tap(R.id.iv_landscape_preview_share);
        tap(R.id.tv_landscape_preview_shortcut);
        ShortcutManager shortcuts = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class);
        waitFor(() -> !shortcuts.getPinnedShortcuts().isEmpty(), "the shortcut asked for");
        assertEquals("Quayside", shortcuts.getPinnedShortcuts().get(0).getShortLabel().toString());

        RuntimeEnvironment.setQualifiers("+port");
        screen.configurationChange();
        tap(R.id.tv_go_to_continue_alarm_record);
        assertTrue(lastDay.isShown() && nextDay.isShown());
    }

    /** Full screen shows the video over the whole screen, without the title and tool bar; back, portrait's page returns. */
    @Test
    public void fullScreenShowsTheVideoOverTheWholeScreenAndBackThePortraitPageReturns() throws Exception {
        MediaLivePreviewFragment live = liveView();
        View title = screen.get().findViewById(R.id.common_title);
        View toolBar = screen.get().findViewById(R.id.vertical_tool_bar);
        View video = live.getVideoView();
        int portraitHeight = video.getHeight();
        tapButton(R.id.full_screen);
        RuntimeEnvironment.setQualifiers("+land");
        screen.configurationChange();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(title.isShown() || toolBar.isShown());
        View whole = screen.get().getWindow().getDecorView();
        Rect shown = new Rect();
        assertTrue(video.getGlobalVisibleRect(shown));
        assertEquals(new Rect(0, 0, whole.getWidth(), whole.getHeight()), shown);
        // a tap on the video shows full screen's bars, whose back button leaves it
        tapVideo(live);
        tapButton(R.id.iv_landscape_preview_back);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.get().getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+port");
        screen.configurationChange();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(title.isShown() && toolBar.isShown());
        assertEquals(portraitHeight, video.getHeight());
    }

    /** Once the live video plays, its snapshot refreshes the channel's stored picture and the cover stays hidden over the video. */
    @Test
    public void thePlayingVideoShowsWithoutItsCoverInPortraitAndFullScreen() throws Exception {
        MediaLivePreviewFragment live = liveView();
        File picture = new File(ProviderRouter.getAppProvider().getChannelPicUrl("CAMG5101", 0));
        waitFor(picture::exists, "the channel's picture stored");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse("cover shows over the playing video", cover(live).isShown());
        tapButton(R.id.full_screen);
        RuntimeEnvironment.setQualifiers("+land");
        screen.configurationChange();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse("cover shows over the playing full-screen video", cover(live).isShown());
    }

    private static View cover(MediaLivePreviewFragment live) {
        return window(live.getVideoView(), live.getVideoView().getSelectedWinID()).findViewById(R.id.cover);
    }

    @Test
    public void closingTheCloudBannerKeepsTheUserOnTheLiveView() throws Exception {
        liveView();
        tap(R.id.iv_cloud_close);
        // the close tells the cloud the banner's state; a refusal signs the user out
        waitFor(() -> cloud.channelState("CAMG5101", "0").has("protectPops") || !ProviderRouter.getUserProvider().isLogin(),
                "the banner's close answered; calls " + cloud.calls());
        assertTrue("signed out", ProviderRouter.getUserProvider().isLogin());
        assertFalse(screen.get().isFinishing());
        assertEquals(View.GONE, screen.get().findViewById(R.id.lay_cloud_store).getVisibility());
    }

    @Test
    public void theTalkButtonStartsATalkAndASecondTapEndsIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MediaLivePreviewFragment live = liveView();
        View talk = screen.get().findViewById(R.id.tv_talk);
        View sound = Launch.find(screen.get().getWindow().getDecorView(), VerticalToolBar.class).findViewById(R.id.sound);
        tapButton(R.id.tv_talk);
        // the first time, the app tells how the device's two-way audio works
        confirmAudioTip();
        waitFor(talk::isSelected, "the talk starts");
        assertFalse("the sound is off while talking", sound.isEnabled());
        tapVideo(live);
        assertTrue("the talk still runs", talk.isSelected());

        tap(R.id.tv_talk);
        assertFalse(talk.isSelected());
        assertTrue(sound.isEnabled());
    }

    @Test
    public void aTapOnTheVideoMarksNoTalkWhenNoneRuns() throws Exception {
        MediaLivePreviewFragment live = liveView();
        tapVideo(live);
        assertFalse(screen.get().findViewById(R.id.tv_talk).isSelected());
        assertFalse(Launch.find(screen.get().getWindow().getDecorView(), HorizontalToolBar.class).findViewById(R.id.talk).isSelected());
    }

    /** A drag on the PTZ page's stick turns the camera and stops it on release; the video keeps playing. */
    @Test
    public void aDragOnThePtzStickTurnsTheCameraAndTheVideoKeepsPlaying() throws Exception {
        MediaLivePreviewFragment live = liveView();
        tapButton(R.id.iv_ptz_btn);
        dragsTheShownStick();
        stillPlays(live);
    }

    /** Full screen with PTZ open, the stick keeps to the left: a tap on the rest of the video shows the bars, a second hides them. */
    @Test
    public void inFullScreenTheVideoBesideThePtzStickTakesTheTapThatShowsTheBars() throws Exception {
        MediaLivePreviewFragment live = liveView();
        tapButton(R.id.iv_ptz_btn);
        tapButton(R.id.full_screen);
        RuntimeEnvironment.setQualifiers("+land");
        screen.configurationChange();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Rect video = new Rect();
        Rect stick = new Rect();
        assertTrue(live.getVideoView().getGlobalVisibleRect(video));
        assertTrue(HomeDevicePagesTest.shown(screen.get().getWindow().getDecorView(), R.id.rudder).getGlobalVisibleRect(stick));
        assertTrue("the stick keeps to the left of the video: " + stick, stick.left == video.left && stick.right < video.centerX());
        View bar = screen.get().findViewById(R.id.live_preview_landscape_bottom_toolbar_layout);
        tapScreen(video.centerX(), video.centerY());
        assertTrue("a tap on the video shows the bars", bar.isShown());
        tapScreen(video.centerX(), video.centerY());
        assertFalse("a second tap hides them", bar.isShown());
        dragsTheShownStick();
        stillPlays(live);
    }

    /** A drag to the right on the shown stick turns the camera right, and its release stops it. */
    private void dragsTheShownStick() throws Exception {
        View stick = HomeDevicePagesTest.shown(screen.get().getWindow().getDecorView(), R.id.rudder);
        long now = SystemClock.uptimeMillis();
        stick.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, stick.getWidth() / 2f, stick.getHeight() / 2f, 0));
        stick.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, stick.getWidth() * 0.85f, stick.getHeight() / 2f, 0));
        waitFor(() -> ptzMove("horizontal") > 0, "the camera turns right");
        stick.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, stick.getWidth() * 0.85f, stick.getHeight() / 2f, 0));
        waitFor(() -> ptzMove("duration") == 0, "the camera stops");
    }

    /** A tap (touch down and up) at a point of the screen, taken by whichever view is there. */
    private void tapScreen(int x, int y) throws InterruptedException {
        View whole = screen.get().getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        whole.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        whole.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the video tells a double tap (which zooms the window out) by the wall clock: the next tap comes later
        Thread.sleep(400);
    }

    /** A second on, the live view's selected window still plays. */
    static void stillPlays(MediaLivePreviewFragment live) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("the video pauses", PlayState.PLAYING, live.getVideoView().getPlayState(live.getVideoView().getSelectedWinID()));
    }

    /** A field of the camera's last PTZ move the cloud got (0 before any). */
    private double ptzMove(String field) {
        JsonObject move = cloud.channelState("CAMG5101", "0").getAsJsonObject("ptzMove");
        return move == null ? 0 : move.get(field).getAsDouble();
    }

    /** Confirms the tip that the app shows on the first use of the device's audio. */
    private void confirmAudioTip() throws Exception {
        Fragment[] tip = {null};
        waitFor(() -> (tip[0] = screen.get().getSupportFragmentManager().findFragmentByTag("deviceAudioTipDialog")) != null, "the audio tip");
        tip[0].getView().findViewById(com.mm.android.mobilecommon.R.id.tv_right_btn).performClick();
    }

    /** A tap (touch down and up) on the live view's selected window. */
    private static void tapVideo(MediaLivePreviewFragment live) {
        View cell = window(live.getVideoView(), live.getVideoView().getSelectedWinID());
        long now = SystemClock.uptimeMillis();
        cell.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        cell.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static LCCellWindow window(View root, int winId) {
        if (root instanceof LCCellWindow && ((LCCellWindow) root).getWinID() == winId) {
            return (LCCellWindow) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            LCCellWindow found = window(((ViewGroup) root).getChildAt(i), winId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean played() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LCSDK")) {
            if (item.msg.contains("playRealTimeStream devicesn:CAMG5101")) {
                return true;
            }
        }
        return false;
    }
}
