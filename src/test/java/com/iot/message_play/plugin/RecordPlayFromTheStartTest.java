package com.iot.message_play.plugin;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import app.host.ClickClock;
import app.host.FileProviderRoots;
import app.host.Launch;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.google.android.material.tabs.TabLayout;
import com.iot.message_play.R;
import com.iot.message_play.plugin.adapter.LCRecordAdapter;
import com.iot.message_play.plugin.controller.PlaybackControllerImpl;
import com.lc.lib.template.view.ChannelItemView;
import com.lc.message.cache.ChannelAlarmMessageManager;
import com.lc.message.manager.MessageCacheManager;
import com.mm.android.easy4ip.MainActivity;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.iot_play_module.downloadlist.DownloadManagerActivity;
import com.mm.android.iot_play_module.downloadlist.DownloadManagerActivityTest;
import com.mm.android.iot_play_module.triple.LCMediaPlayActivity;
import com.mm.android.iot_play_module.triple.TripleCraneFromTheStartTest;
import com.mm.android.mine.settings.SignOutAndInAgainTest;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.utils.FileUtils2;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.download.bean.DownloadTask;
import com.mm.download.database.DownloadManager2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the start, the home's camera opens the three-in-one screen; on its record tab a tapped cloud
 * record, and then a tapped SD-card record, plays through the player stand-in: the record player's
 * pause and speed buttons are on and its bar spans the record, at its start; its pause button
 * pauses the record and a second tap plays it on, the button showing the play state. A message
 * tapped on the Messages tab plays too, its player's pause button likewise. The playing record's
 * or message's tool bar hides itself; a tap on the video brings it back and a second hides it, in
 * portrait and in full screen. Over a playing message, cloud record or SD-card record no cover,
 * spinner or replay button shows. Its sound button starts its player's audio and a second tap
 * stops it. After the user signs out and in again, the playing cloud record's more menu's Download
 * saves it, its task done, as does a failed download's retry from Me > Download list; so do the
 * SD-card records chosen all on the edit page and downloaded; its share menu's third-party share
 * downloads it and opens the share chooser.
 * As on a phone, only the player windows that show get their surfaces.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordPlayFromTheStartTest {

    private CloudStandIn cloud;
    private ActivityController<LCMediaPlayActivity> screen;
    private MainActivity main;
    private final Set<View> surfaced = new HashSet<>();

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // the app's alarm caches (memory and its database) outlive a test in this JVM
        MessageCacheManager.getInstance().reset();
        ChannelAlarmMessageManager.getInstance().deleteByDeviceId("CAMG2201");
        cloud = CloudStandIn.start("cloud/seed-triplerec.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("hugo@example.net", "Hugo-pw-19"));
    }

    @After
    public void tearDown() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        DownloadManager2.getInstance().init();
        PlaybackPluginMessageTest.signOut(cloud);
    }

    @Test
    public void aCloudAndACardRecordEachPlay() throws Exception {
        LCMediaPlayActivity page = open();
        page.findViewById(com.mm.android.iot_play_module.R.id.play_navgate_bottom_record).performClick();
        plays(page, PlaybackPluginRecordTest.recordList(page, 3));
        page.findViewById(R.id.tv_local_record_title).performClick();
        plays(page, PlaybackPluginRecordTest.recordList(page, 2));
    }

    @Test
    public void aMessageOfTheMessagesTabPlays() throws Exception {
        LCMediaPlayActivity page = playsTheMessage();
        PlaybackControllerImpl controller = PlaybackPluginMessageTest.playbackOf(page).getController();
        View player = around(PlaybackPluginMessageTest.playerBar(PlaybackPluginMessageTest.playbackOf(page), "messagePlugin"), R.id.iv_playback);
        pausesAndPlaysOn(controller, player.findViewById(R.id.iv_playback));
    }

    @Test
    public void aTapOnThePlayingRecordsVideoShowsTheHiddenBarAndASecondHidesIt() throws Exception {
        LCMediaPlayActivity page = open();
        page.findViewById(com.mm.android.iot_play_module.R.id.play_navgate_bottom_record).performClick();
        plays(page, PlaybackPluginRecordTest.recordList(page, 3));
        tapsBringBackTheBar(PlaybackPluginMessageTest.playerBar(PlaybackPluginMessageTest.playbackOf(page), "recordPlugin"));
    }

    @Test
    public void aTapOnThePlayingMessagesVideoShowsTheHiddenBarAndASecondHidesIt() throws Exception {
        LCMediaPlayActivity page = playsTheMessage();
        tapsBringBackTheBar(PlaybackPluginMessageTest.playerBar(PlaybackPluginMessageTest.playbackOf(page), "messagePlugin"));
    }

    @Test
    public void theSoundButtonOfAPlayingMessageOrRecordStartsItsAudioAndASecondTapStopsIt() throws Exception {
        LCMediaPlayActivity page = playsTheMessage();
        PlaybackPlugin playback = PlaybackPluginMessageTest.playbackOf(page);
        soundGoesOnAndOff(PlaybackPluginMessageTest.playerBar(playback, "messagePlugin"));
        page.findViewById(com.mm.android.iot_play_module.R.id.play_navgate_bottom_record).performClick();
        plays(page, PlaybackPluginRecordTest.recordList(page, 3));
        soundGoesOnAndOff(PlaybackPluginMessageTest.playerBar(playback, "recordPlugin"));
        page.findViewById(R.id.tv_local_record_title).performClick();
        plays(page, PlaybackPluginRecordTest.recordList(page, 2));
        soundGoesOnAndOff(PlaybackPluginMessageTest.playerBar(playback, "recordPlugin"));
    }

    @Test
    public void aPlayingMessageOrRecordShowsItsVideoWithoutTheCover() throws Exception {
        LCMediaPlayActivity page = playsTheMessage();
        showsTheVideo(page, "messagePlugin");
        page.findViewById(com.mm.android.iot_play_module.R.id.play_navgate_bottom_record).performClick();
        plays(page, PlaybackPluginRecordTest.recordList(page, 3));
        showsTheVideo(page, "recordPlugin");
        page.findViewById(R.id.tv_local_record_title).performClick();
        plays(page, PlaybackPluginRecordTest.recordList(page, 2));
        showsTheVideo(page, "recordPlugin");
    }

    @Test
    public void aPlayingCloudRecordsDownloadEndsDoneAndSavesItsFile() throws Exception {
        endsIn(downloadsAPlayingCloudRecord(), 1);
    }

    /**
     * A download that fails (its temporary folder taken by a file) shows its retry in Me > Download
     * list; once the folder is free, the retry's tap downloads it again, ending done, its file saved.
     */
    @Test
    public void aFailedDownloadRetriedFromTheDownloadListEndsDoneItsFileSaved() throws Exception {
        // the app's media folders are those of this run's files folder, which the start sets up
        File tmp = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "download");
        FileUtils2.deletePath(tmp.getPath());
        assertTrue(tmp.createNewFile());
        String recordId = downloadsAPlayingCloudRecord();
        endsIn(recordId, 3);
        assertTrue(tmp.delete());
        ((TabLayout) main.findViewById(com.mm.android.easy4ip.R.id.tab_layout)).getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        ClickClock.reset();
        main.findViewById(com.mm.android.mine.R.id.me_download_list_tv).performClick();
        View list = DownloadManagerActivityTest.listShown(Launch.started(DownloadManagerActivity.class), new ArrayList<>());
        ClickClock.reset();
        list.findViewById(com.mm.android.iot_play_module.R.id.btn_download_manager_listitem_iv).performClick();
        endsIn(recordId, 1);
    }

    /** A playing cloud record's more menu's Download starts its download; the record's id. */
    private String downloadsAPlayingCloudRecord() throws Exception {
        LCMediaPlayActivity page = tapsAPlayingCloudRecordsMenuRow(R.id.iv_more, 1);
        return PlaybackPluginMessageTest.playbackOf(page).getController().getRecordInfo().getRecordId();
    }

    /** The record's download ends in the state, done (1) with its file saved, or failed (3). */
    private static void endsIn(String recordId, int state) throws Exception {
        waitFor(() -> {
            DownloadTask task = DownloadManager2.getInstance().getTask(recordId);
            return task != null && task.getState() == state && (state != 1 || new File(task.getmFilePath()).exists());
        }, "the record's download ends in state " + state + (state == 1 ? ", its file saved" : ""));
    }

    @Test
    public void theCardRecordsChosenAllAndDownloadedEndDoneTheirFilesSaved() throws Exception {
        LCMediaPlayActivity page = openToDownload();
        page.findViewById(com.mm.android.iot_play_module.R.id.play_navgate_bottom_record).performClick();
        PlaybackPluginRecordTest.recordList(page, 3);
        page.findViewById(R.id.tv_local_record_title).performClick();
        PlaybackPluginRecordTest.recordList(page, 2);
        PlaybackPluginRecordTest.editsTheCardRecords(page);
        page.findViewById(R.id.local_choose_all).performClick();
        page.findViewById(R.id.local_record_edit_download_btn).performClick();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            int done = 0;
            for (DownloadTask task : DownloadManager2.getInstance().getAllTasks()) {
                done += task.getState() == 1 && new File(task.getmFilePath()).exists() ? 1 : 0;
            }
            return done == 2;
        }, "each chosen card record's download ends done, its file saved");
    }

    @Test
    public void sharingAPlayingCloudRecordDownloadsItAndOpensTheShareChooser() throws Exception {
        FileProviderRoots.forget();
        LCMediaPlayActivity page = tapsAPlayingCloudRecordsMenuRow(R.id.iv_device_share, 0);
        waitFor(() -> {
            ShadowActivity.IntentForResult asked = shadowOf(page).getNextStartedActivityForResult();
            return asked != null && Intent.ACTION_CHOOSER.equals(asked.intent.getAction());
        }, "the record's download ends in the share chooser");
    }

    /**
     * The screen, with storage granted, from the main screen that the user reaches signing out
     * (which stops the download manager) and in again.
     */
    private LCMediaPlayActivity openToDownload() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<ActivityController<?>> screens = new ArrayList<>();
        return open(SignOutAndInAgainTest.signInFrom(SignOutAndInAgainTest.signOutFrom(Launch.toMainScreen(), screens),
                "hugo@example.net", "Hugo-pw-19", screens));
    }

    /** A cloud record plays; a button of its player's bar opens a menu, whose row is tapped. */
    private LCMediaPlayActivity tapsAPlayingCloudRecordsMenuRow(int button, int row) throws Exception {
        LCMediaPlayActivity page = openToDownload();
        page.findViewById(com.mm.android.iot_play_module.R.id.play_navgate_bottom_record).performClick();
        plays(page, PlaybackPluginRecordTest.recordList(page, 3));
        ClickClock.reset();
        around(PlaybackPluginMessageTest.playerBar(PlaybackPluginMessageTest.playbackOf(page), "recordPlugin"), button)
                .findViewById(button).performClick();
        RecyclerView rows = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_list);
        rows.measure(0, 0);
        rows.layout(0, 0, 720, 200);
        ClickClock.reset();
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        return page;
    }

    /** The Messages tab lists the message; tapped, it plays. */
    private LCMediaPlayActivity playsTheMessage() throws Exception {
        LCMediaPlayActivity page = open();
        page.findViewById(com.mm.android.iot_play_module.R.id.play_navgate_bottom_message).performClick();
        RecyclerView[] messages = {null};
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            messages[0] = PlaybackPluginMessageTest.findMessageList(page.getWindow().getDecorView());
            return messages[0] != null && messages[0].getChildCount() == 1 && messages[0].isShown();
        }, "the Messages tab lists the message");
        messages[0].getChildAt(0).findViewById(R.id.message_layout).performClick();
        PlaybackControllerImpl controller = PlaybackPluginMessageTest.playbackOf(page).getController();
        playing(page, () -> controller.isAlarmMode() && "PLAYING".equals(controller.getPlayState()), "the message plays");
        return page;
    }

    /**
     * The playing player's tool bar (around its progress bar) hides itself; a tap on the video
     * brings it back and a second tap hides it; the same in full screen, from the bar's button.
     */
    private void tapsBringBackTheBar(View progress) throws Exception {
        View tools = around(progress, R.id.portait_live_bottom_layout);
        View video = around(tools, R.id.video_view_layout);
        hidesAndComesBack(tools, video);
        TripleCraneFromTheStartTest.tap(video);
        tools.findViewById(R.id.iv_full_screen).performClick();
        RuntimeEnvironment.setQualifiers("+land");
        screen.configurationChange();
        shadowOf(Looper.getMainLooper()).idle();
        hidesAndComesBack(tools, video);
    }

    private static void hidesAndComesBack(View tools, View video) throws Exception {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return !tools.isShown();
        }, "the bar hides itself");
        TripleCraneFromTheStartTest.tap(video);
        assertTrue("the tap does not bring the bar back", tools.isShown());
        TripleCraneFromTheStartTest.tap(video);
        assertFalse(tools.isShown());
    }

    /**
     * The player's sound button (by its progress bar) starts the player stand-in's audio, showing
     * it on, and a second tap stops it, showing it off.
     */
    private static void soundGoesOnAndOff(View bar) {
        View sound = around(bar, R.id.iv_sound).findViewById(R.id.iv_sound);
        int started = audioLogged("playAudio");
        int stopped = audioLogged("stopAudio");
        sound.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sound.isSelected());
        assertEquals("the tap starts no audio", started + 1, audioLogged("playAudio"));
        sound.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sound.isSelected());
        assertEquals("the second tap stops no audio", stopped + 1, audioLogged("stopAudio"));
    }

    private static int audioLogged(String call) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PlayManager")) {
            count += call.equals(item.msg) ? 1 : 0;
        }
        return count;
    }

    /** The view itself or its nearest parent that holds the view of this id. */
    private static View around(View view, int id) {
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** On Wi-Fi (on mobile data a play asks first), the home's camera card opens the three-in-one screen. */
    private LCMediaPlayActivity open() throws Exception {
        return open(Launch.toMainScreen());
    }

    private LCMediaPlayActivity open(MainActivity main) throws Exception {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // ARouter keeps its providers across the tests of a run: this run's application is theirs
        ProviderRouter.getLcIoTMediaProvider().init(RuntimeEnvironment.getApplication());
        this.main = main;
        View card = Launch.homeCard(main, ChannelItemView.class);
        ClickClock.reset();
        card.findViewById(com.lc.lib.R.id.content).performClick();
        screen = Robolectric.buildActivity(LCMediaPlayActivity.class, Launch.started(LCMediaPlayActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get();
    }

    /**
     * Runs the screen, giving each player window that shows its surface (a phone gives a hidden
     * one none), until the condition holds.
     */
    private void playing(LCMediaPlayActivity page, BooleanSupplier done, String what) throws Exception {
        waitFor(() -> {
            giveShownSurfaces(page.getWindow().getDecorView());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            return done.getAsBoolean();
        }, what);
    }

    /** Each player window under the view that shows gets its surface, once. */
    private void giveShownSurfaces(View view) {
        if (view instanceof TextureView && view.isShown() && ((TextureView) view).getSurfaceTextureListener() != null
                && surfaced.add(view)) {
            ((TextureView) view).getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                giveShownSurfaces(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Taps the list's first row shown: its record plays, pause and speed on, the bar spanning it at
     * its start; pause pauses it and a second tap plays it on.
     */
    private void plays(LCMediaPlayActivity page, LCRecordAdapter records) throws Exception {
        RecyclerView list = page.findViewById(R.id.playback_record_recyclerview);
        View row = list.getChildAt(0);
        RecordInfo record = records.getRecordInfo(list.getChildLayoutPosition(row));
        long at = SystemClock.uptimeMillis();
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, x, y, 0));
        PlaybackPlugin playback = PlaybackPluginMessageTest.playbackOf(page);
        PlaybackControllerImpl controller = playback.getController();
        playing(page, () -> controller.getRecordInfo() != null && controller.getRecordInfo().getStartTime() == record.getStartTime()
                && "PLAYING".equals(controller.getPlayState()), "the tapped record plays");
        SeekBar bar = PlaybackPluginMessageTest.playerBar(playback, "recordPlugin");
        View player = around(bar, R.id.iv_speed);
        View speed = player.findViewById(R.id.iv_speed);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return bar.isShown() && speed.isEnabled();
        }, "the record player shows, its speed choice on");
        ImageView pause = player.findViewById(R.id.iv_playback);
        assertTrue(pause.isEnabled());
        assertEquals((record.getEndTime() - record.getStartTime()) / 1000, bar.getMax());
        assertEquals(0, bar.getProgress());
        pausesAndPlaysOn(controller, pause);
    }

    /**
     * The player's play/pause button shows its pause while the play runs; it pauses the play,
     * showing its play picture, and a second tap plays it on.
     */
    private static void pausesAndPlaysOn(PlaybackControllerImpl controller, ImageView button) {
        assertTrue(button.isSelected());
        Drawable pausePicture = button.getDrawable().getCurrent();
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("PAUSE", controller.getPlayState());
        assertFalse(button.isSelected());
        assertNotSame(pausePicture, button.getDrawable().getCurrent());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("PLAYING", controller.getPlayState());
        assertTrue(button.isSelected());
        assertSame(pausePicture, button.getDrawable().getCurrent());
    }

    /**
     * Over the playing video no cover picture, spinner or replay button shows: the bar that hid
     * itself comes back at a tap on the video's centre.
     */
    private static void showsTheVideo(LCMediaPlayActivity page, String player) throws Exception {
        View tools = around(PlaybackPluginMessageTest.playerBar(PlaybackPluginMessageTest.playbackOf(page), player),
                R.id.portait_live_bottom_layout);
        View video = around(tools, R.id.video_view_layout);
        for (int cover : new int[] {R.id.cover, R.id.waiting_progress_layout, R.id.replay_layout}) {
            assertFalse(page.getResources().getResourceEntryName(cover) + " shows over the playing video",
                    video.findViewById(cover).isShown());
        }
        hidesAndComesBack(tools, video);
    }
}
