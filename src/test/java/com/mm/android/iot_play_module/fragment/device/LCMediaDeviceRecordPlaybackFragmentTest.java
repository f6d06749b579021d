/*
 * Runs the record-playback flow end to end under Robolectric. Each test signs in against a locally
 * started cloud server seeded from a task file and loads the home's devices. It then goes from the
 * live screen, through the record manager's device tab, to a picked record, and checks the play
 * page that opens. openPickedRecord does all the navigation and returns the started
 * MediaPlayActivity. plugin reads the page's lazily built device plugin by reflection, so tests
 * can read its play state and call its listener directly, while sdkLogged and sdkCount read SDK
 * progress from Robolectric's captured log lines.
 */
package com.mm.android.iot_play_module.fragment.device;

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
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.lc.media.components.dev.LCDevPlugin;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.iot_play_module.MediaPlayActivity;
import com.mm.android.iot_play_module.R;
import com.mm.android.iot_play_module.alarmrecord.fragment.BaseRecordQueryFragment;
import com.mm.android.iot_play_module.alarmrecord.fragment.RecordManagerActivity;
import com.mm.android.mobilecommon.widget.CommonSwitchTitle;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.playback.PlaybackRouter;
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

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.Lazy;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A card record of CAM0001 picked in the record manager's device page (media canary on) opens the
 * media play screen on the device record page, which plays the record file through the device
 * SDK; the page's play button pauses and resumes it.
 */
@RunWith(RobolectricTestRunner.class)
public class LCMediaDeviceRecordPlaybackFragmentTest {

    /**
     * Record path the tests expect at the end of the SDK's play log line, after "CAM0001 : 0 : ";
     * counting lines that contain it shows whether another play request was sent.
     */
    private static final String RECORD_FILE = "/mnt/sd/2026-12-11/001/dav/09/09.10.00-09.10.30[M][0@0][0].dav";

    /**
     * Started in setUp and closed in tearDown, so each test runs against a freshly seeded server.
     */
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        // Utils needs the application before any app code that relies on it runs, so this comes
        // first.
        Utils.init(RuntimeEnvironment.getApplication());
        // The server listens on the entry HTTP port that the app's server config reports, so the
        // app's requests reach it.
        cloud = CloudStandIn.start("cloud/seed-tasks.json", ServerConfigManager.getInstance().getEntryHttpPort());
        // Points the app's cloud clients at this server and applies the app's error-code filter to
        // their responses.
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // Sign-in through the app's own flow must return 1; every later step assumes a signed-in
        // account.
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        // Drops home-device caches left by an earlier test, so the load in openPickedRecord
        // fetches from this server.
        HomeDeviceCacheManager.INSTANCE.clearAllCaches();
    }

    @After
    public void tearDown() {
        // Turns the canary flag off again before account data is cleared and the server closes.
        ProviderRouter.getUserProvider().setMediaCanaryOn(false);
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void aCardRecordPickedInTheListPlaysAndPauses() throws Exception {
        MediaPlayActivity screen = openPickedRecord();
        LCMediaDeviceRecordPlaybackFragment page = (LCMediaDeviceRecordPlaybackFragment)
                screen.getSupportFragmentManager().findFragmentById(R.id.comment);
        assertEquals("Front door", ((TextView) screen.findViewById(R.id.tv_landscape_title)).getText().toString());
        // Waits until the SDK has logged both the file-play call and the serial, channel and
        // record path it was given.
        waitFor(() -> sdkLogged("LCSDK", "playDevRecordStreamByFile !devecesn")
                && sdkLogged("LCSDK", "CAM0001 : 0 : " + RECORD_FILE));

        LCDevPlugin plugin = plugin(page);
        // The began callback is fed in only after the attempt has ended in PLAY_ERROR, so the
        // state check that follows reads PLAYING.
        attemptEnds(plugin);
        streamBegins(plugin);
        assertEquals("PLAYING", plugin.getPlayState());
        // iv_first_icon is enabled while playing and disabled after the pause, as the checks on
        // either side of the click show.
        assertTrue(screen.findViewById(R.id.iv_first_icon).isEnabled());

        // The button is looked up inside vertical_tool_bar, so a view with the same id elsewhere
        // on the screen is not picked.
        View play = screen.findViewById(R.id.vertical_tool_bar).findViewById(R.id.play);
        play.performClick();
        // Idling the main looper runs the click's posted work before the state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("PAUSE", plugin.getPlayState());
        assertTrue(sdkLogged("LCSDK_PlayWindow", "pause play async"));
        assertFalse(screen.findViewById(R.id.iv_first_icon).isEnabled());

        // A second click on the same button toggles playback back; only the resume log line is
        // checked for it.
        play.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sdkLogged("LCSDK_PlayWindow", "resume play async"));
        screen.finish();
    }

    @Test
    public void aRecordThatNeedsTheVideoKeyAsksForItAndPlaysWithIt() throws Exception {
        MediaPlayActivity screen = openPickedRecord();
        LCMediaDeviceRecordPlaybackFragment page = (LCMediaDeviceRecordPlaybackFragment)
                screen.getSupportFragmentManager().findFragmentById(R.id.comment);
        waitFor(() -> sdkLogged("LCSDK", "CAM0001 : 0 : " + RECORD_FILE));
        LCDevPlugin plugin = plugin(page);
        attemptEnds(plugin);
        // Counts the play lines before the failure, so a later play request can be told apart from
        // the first attempt.
        int before = sdkCount("LCSDK", "CAM0001 : 0 : " + RECORD_FILE);

        // the device answers that the stream is encrypted with a key the app does not hold
        plugin.getListener().onPlayFailure(4009, "encrypted");
        // Idling lets the failure handling on the main thread show the key dialog before it is
        // looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        VideoEncryptInputDialog dialog = (VideoEncryptInputDialog) screen.getSupportFragmentManager()
                .findFragmentByTag("VIDEO_ENCRYPT_DIALOG");
        assertNotNull(dialog);
        ((EditText) dialog.getView().findViewById(R.id.et_input_psw)).setText("key123");
        // Confirms the key typed into the password field.
        dialog.getView().findViewById(R.id.tv_confirm).performClick();
        // idleFor moves the looper clock 200 ms, so work posted with a delay of up to 200 ms also
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        // The typed key ends up as the psk of the plugin's device source.
        assertEquals("key123", plugin.getDevSource().getPsk());
        // A new play request shows as the line count rising above the count taken before the
        // failure.
        waitFor(() -> sdkCount("LCSDK", "CAM0001 : 0 : " + RECORD_FILE) > before);
        screen.finish();
    }

    @Test
    public void theVideoKeyDialogOpensOnTheScreen() throws Exception {
        MediaPlayActivity screen = openPickedRecord();
        LCMediaDeviceRecordPlaybackFragment page = (LCMediaDeviceRecordPlaybackFragment)
                screen.getSupportFragmentManager().findFragmentById(R.id.comment);
        waitFor(() -> sdkLogged("LCSDK", "CAM0001 : 0 : " + RECORD_FILE));
        LCDevPlugin plugin = plugin(page);
        attemptEnds(plugin);

        plugin.getListener().onPlayFailure(4009, "encrypted");
        shadowOf(Looper.getMainLooper()).idle();
        VideoEncryptInputDialog dialog = (VideoEncryptInputDialog) screen.getSupportFragmentManager()
                .findFragmentByTag("VIDEO_ENCRYPT_DIALOG");
        assertNotNull(dialog);
        // the dialog is lifted a little above the centre, not out of the screen
        int lift = -dialog.getDialog().getWindow().getAttributes().y;
        // A negative window y moves a centred dialog up, so negating it gives the upward lift in
        // pixels.
        int height = screen.getResources().getDisplayMetrics().heightPixels;
        // On an 800 px high screen, any lift from 0 to 399 px passes; a lift of 400 px or more, or
        // any downward shift, fails.
        assertTrue("lifted " + lift + " px on a screen " + height + " px high", lift >= 0 && lift < height / 2);
        screen.finish();
    }

    /** Lists the device records of 2026-12-11 in the record manager and taps the first one. */
    private MediaPlayActivity openPickedRecord() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Gives the app a connected, active Wi-Fi network for its network checks.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        boolean[] loaded = {false};
        // The device load runs on its own thread while the test waits on the flag; the one-element
        // array lets the lambda write it.
        Thread load = new Thread(() -> {
            HomeDeviceCacheManager.INSTANCE.loadBasicInfoList(-1L, true, "");
            loaded[0] = true;
        });
        load.start();
        waitFor(() -> loaded[0]);

        // Set before any provider call, so the canary setting applies to the whole flow below;
        // tearDown turns it off.
        ProviderRouter.getUserProvider().setMediaCanaryOn(true);
        PlaybackRouter provider = ProviderRouter.getLcIoTMediaProvider();
        provider.init(app);
        // The same uuid for serial CAM0001, channel 0, is used for the preview and for the
        // playback page.
        String channelUuid = provider.getChannelUuid("CAM0001", "0", null);
        provider.previewChannel(channelUuid);
        // Under Robolectric, starting an activity only records its intent, so each screen is built
        // by hand from the recorded intent.
        Intent live = shadowOf(app).getNextStartedActivity();
        MediaPlayActivity liveScreen = Robolectric.buildActivity(MediaPlayActivity.class, live).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The playback page is started from the live screen, so its intent is read from that
        // activity's shadow, not the application's.
        provider.gotoPlaybackPage(liveScreen, channelUuid);
        Intent managerIntent = shadowOf(liveScreen).getNextStartedActivity();
        RecordManagerActivity manager = Robolectric.buildActivity(RecordManagerActivity.class, managerIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The manager opens on the cloud record tab; clicking title view 2 brings up the device
        // record tab that is looked up next.
        BaseRecordQueryFragment cloudPage = (BaseRecordQueryFragment) manager.getSupportFragmentManager()
                .findFragmentByTag("CloudRecordQueryFragment");
        CommonSwitchTitle title = cloudPage.requireView().findViewById(R.id.common_switch_title);
        title.getTitleView(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BaseRecordQueryFragment devicePage = (BaseRecordQueryFragment) manager.getSupportFragmentManager()
                .findFragmentByTag("DeviceRecordQueryFragment");
        // Calendar.set leaves milliseconds at their current value; only the fields given here
        // change.
        Calendar day = Calendar.getInstance();
        day.set(2026, Calendar.DECEMBER, 11, 12, 0, 0);
        devicePage.setDate(day);
        // Waits for the device query triggered by setDate to fill the adapter.
        waitFor(() -> !devicePage.getAdapter().getAllRecords().isEmpty());

        GridView grid = devicePage.getPullToRefreshGridView().getRefreshableView();
        // A click at position 0 with a null view and id 0 picks the first listed record.
        grid.performItemClick(null, 0, 0);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MediaPlayActivity.class.getName(), started.getComponent().getClassName());
        // The extra marks this launch as a record playback rather than a live view.
        assertTrue(started.getBooleanExtra("IS_RECORD_PLAY_BACK", false));
        // The earlier screens are closed before the play screen is built from the captured intent.
        liveScreen.finish();
        manager.finish();

        MediaPlayActivity screen = Robolectric.buildActivity(MediaPlayActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // R.id.comment holds the play page that the tests later fetch by the same id.
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.comment)
                instanceof LCMediaDeviceRecordPlaybackFragment);
        // Robolectric creates no surfaces, so each texture view with a listener is told that a
        // 640x360 surface is available, as a view on screen would be.
        for (TextureView window : textures(screen.findViewById(R.id.video_view))) {
            if (window.getSurfaceTextureListener() != null) {
                window.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
            }
        }
        // 200 ms of looper time runs what the surface callbacks posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return screen;
    }

    private static LCDevPlugin plugin(LCMediaDeviceRecordPlaybackFragment page) throws Exception {
        // Kotlin keeps a lazy property in a field named after it with $delegate, so getValue
        // returns the instance the page itself uses and builds it if it is not built yet.
        Field delegate = LCMediaDeviceRecordPlaybackFragment.class.getDeclaredField("devPlugin$delegate");
        delegate.setAccessible(true);
        return (LCDevPlugin) ((Lazy<?>) delegate.get(page)).getValue();
    }

    /** The SDK stand-in has no stream for the record: its attempt ends in a play error. */
    private static void attemptEnds(LCDevPlugin plugin) throws InterruptedException {
        // The second argument labels this wait.
        waitFor(() -> "PLAY_ERROR".equals(plugin.getPlayState()), "the stand-in's play attempt ends");
    }

    /**
     * The SDK stand-in's player never starts a stream; its listener is told here that the stream
     * began, as the player tells it for a device that streams.
     */
    private static void streamBegins(LCDevPlugin plugin) {
        // Passes the plugin's own window id, so the callback refers to the window in use.
        plugin.getListener().onPlayBegan(plugin.getWinId());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean sdkLogged(String tag, String text) {
        return sdkCount(tag, text) > 0;
    }

    /**
     * Counts every captured line under the tag whose message contains the text; zero when the tag
     * has no lines.
     */
    private static int sdkCount(String tag, String text) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Depth-first: the view itself comes first, then each child's subtree in child order.
     */
    private static List<TextureView> textures(View view) {
        List<TextureView> out = new ArrayList<>();
        if (view instanceof TextureView) {
            out.add((TextureView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(textures(group.getChildAt(i)));
            }
        }
        return out;
    }
}
