/*
 * Tests the multi-window live list. setUp signs in against a cloud server seeded with two cameras
 * and loads the home's devices on a background thread. openList builds one key per channel, has
 * the provider start MediaPlayActivity, builds that activity from the recorded intent and returns
 * the list's RecyclerView. The activity controller is kept in a field, so tearDown can pause, stop
 * and destroy the activity before account data is cleared and the server closes. The tests tap
 * windows, click the edit panel and the mode button, then read view holders, shown texts and LCSDK
 * log lines.
 */
package com.mm.android.iot_play_module.fragment.livelist;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.host.cloud.CloudStandIn;
import app.host.cloud.CloudClients;

import com.blankj.utilcode.util.Utils;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.lc.lib.entity.HomeChannelInfo;
import com.lc.lib.entity.HomeDeviceInfo;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.iot_play_module.MediaPlayActivity;
import com.mm.android.iot_play_module.R;
import com.mm.android.iot_play_module.adapter.ItemDragAdapter;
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
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The multi-window live list: the IoT media provider's preview-list call (setPlaybackTimeList,
 * with "productId$deviceId$channelId" keys as the home's play-all action builds them) opens the
 * media play screen in list mode, one window per channel of the signed-in user's home.
 */
@RunWith(RobolectricTestRunner.class)
public class LCMediaLivePreviewListFragmentTest {

    private CloudStandIn cloud;
    /**
     * Kept so tearDown can take the activity through its lifecycle; it stays null if a test fails
     * before openList builds it.
     */
    private ActivityController<MediaPlayActivity> controller;
    /**
     * Built by openList; tests read their views from it.
     */
    private MediaPlayActivity screen;

    @Before
    public void setUp() throws Exception {
        // Utils needs the application before any app code that relies on it runs.
        Utils.init(RuntimeEnvironment.getApplication());
        // two cameras of alice's home: the first one's stream is unencrypted, the second one's is
        // encrypted with a key the app does not hold yet
        cloud = CloudStandIn.start("cloud/seed-livelist.json", ServerConfigManager.getInstance().getEntryHttpPort());
        // Points the app's cloud clients at the seeded server and applies the app's error-code
        // filter.
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // Sign-in through the app must return 1; the device load below depends on a signed-in
        // account.
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        // Drops caches left by earlier tests, so the load fetches this seed's devices.
        HomeDeviceCacheManager.INSTANCE.clearAllCaches();
        // the home's device load, which hands the channels' media configs to the media provider
        boolean[] loaded = {false};
        // The load runs on its own thread; the test waits on the flag that the lambda sets through
        // the one-element array.
        Thread load = new Thread(() -> {
            HomeDeviceCacheManager.INSTANCE.loadBasicInfoList(-1L, true, "");
            loaded[0] = true;
        });
        load.start();
        waitFor(() -> loaded[0]);
    }

    @After
    public void tearDown() {
        // Only tests that reached openList have a controller to tear down.
        if (controller != null) {
            // the list's own teardown, which puts its shared play flags back
            controller.pause().stop().destroy();
        }
        // Clears the account after the activity is gone, then closes the server.
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    /** The preview list of every channel of the home, on Wi-Fi. */
    private RecyclerView openList() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Gives the app a connected, active Wi-Fi network.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        PlaybackRouter provider = ProviderRouter.getLcIoTMediaProvider();
        provider.init(app);
        // One key per channel, in home-list order; with this seed the tests expect two.
        ArrayList<String> keys = new ArrayList<>();
        for (HomeDeviceInfo device : HomeDeviceCacheManager.INSTANCE.getHomeDeviceList(-1L)) {
            for (HomeChannelInfo channel : device.getChannelList()) {
                keys.add(device.getProductId() + "$" + device.getDeviceId() + "$" + channel.getChannelId());
            }
        }
        // -1L is the same home id the device load used.
        provider.setPlaybackTimeList(-1L, keys);

        // Robolectric only records the started intent; the activity is built from it below.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MediaPlayActivity.class.getName(), started.getComponent().getClassName());
        // setup takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(MediaPlayActivity.class, started).setup();
        screen = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.comment)
                instanceof LCMediaLivePreviewListFragment);
        // Returns the RecyclerView that holds one window per key.
        return screen.findViewById(R.id.preview_channel_list);
    }

    @Test
    public void playAllOpensAWindowPerChannelAndPlaysEachThroughThePlayer() throws Exception {
        RecyclerView windows = openList();

        // The size label reads "2 views" for two windows.
        assertEquals("2 views", text(screen.findViewById(R.id.comment), R.id.preview_channel_size_tv));
        assertEquals(2, windows.getChildCount());
        for (int i = 0; i < windows.getChildCount(); i++) {
            // Each window's texture is told that a 640x360 surface is available, as a view on
            // screen would be.
            TextureView surface = findTexture(windows.getChildAt(i));
            surface.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        }
        // the unencrypted camera's window asks the player for its live stream; the player has no
        // decoder, so the window shows its failure state
        View front = windowAt(windows, 0).itemView;
        // The failure text is the app's replay description string, which the window shows after a
        // failed play.
        String failed = screen.getString(R.string.play_module_video_replay_description);
        // the player's answer comes from its own thread; the window's clock runs on meanwhile, for
        // at most 20 s (inside the 25 s a play may load before it times out)
        long[] steps = {0};
        // steps counts the polls: the looper is moved 50 ms on each of the first 400, 20,000 ms in
        // all, and after that the poll only checks the texts.
        waitFor(() -> {
            if (steps[0]++ < 400) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            return texts(front).contains(failed);
        });
        // The logged request carries serial CAM0001 and channel 0.
        assertTrue(sdkLogged("playRealTimeStream devicesn:CAM0001 ,channel: 0"));
        // the encrypted camera's window asks for the device's password instead of playing
        assertFalse(sdkLogged("playRealTimeStream devicesn:CAM0002"));
        // The encrypted camera's plugin stays in STOPPED.
        assertEquals("STOPPED", windowAt(windows, 1).getLivePlugin().getPlayState());
    }

    @Test
    public void aTapOnAWindowSelectsItAndTheNextTapMovesTheSelection() throws Exception {
        RecyclerView windows = openList();
        LCMediaLivePreviewListFragment list = (LCMediaLivePreviewListFragment)
                screen.getSupportFragmentManager().findFragmentById(R.id.comment);

        // Selection goes by adapter position: tapping window 1 makes the bottom plugin report
        // position 1.
        tap(windowAt(windows, 1).itemView.findViewById(R.id.play_window));
        assertEquals(1, list.getBottomPlugin().getSelectedPosition());
        // Only the selected window shows its channel name; the other shows none.
        assertEquals("Yard camera", shownName(windowAt(windows, 1)));
        assertEquals("", shownName(windowAt(windows, 0)));
        // With a window selected, iv_live_play is visible.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_live_play).getVisibility());

        // Tapping the other window moves the selection and the shown name to it.
        tap(windowAt(windows, 0).itemView.findViewById(R.id.play_window));
        assertEquals(0, list.getBottomPlugin().getSelectedPosition());
        assertEquals("Front door", shownName(windowAt(windows, 0)));
        assertEquals("", shownName(windowAt(windows, 1)));
    }

    @Test
    public void editingTheChannelsPlaysOnlyTheCheckedOnesAndNeedsOne() throws Exception {
        RecyclerView windows = openList();

        // The edit button shows the channel edit panel.
        screen.findViewById(R.id.preview_list_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View panel = screen.findViewById(R.id.cl_channel_edit_layout);
        assertEquals(View.VISIBLE, panel.getVisibility());
        ListView rows = screen.findViewById(R.id.lv_channel_can_select);
        // One row per channel; the yard row starts checked.
        assertEquals(2, rows.getChildCount());
        View yard = rows.getChildAt(1);
        assertEquals("Yard camera", text(yard, R.id.tv_device_name));
        assertTrue(yard.findViewById(R.id.checkbox_item_selected).isSelected());

        // with every channel unchecked, play keeps the panel and the list as they are
        rows.getChildAt(0).performClick();
        // Each row click toggles its check; after clicking both rows, none is checked.
        yard.performClick();
        View play = screen.findViewById(R.id.btn_play_channels);
        // The button is disabled with nothing checked; the click after this check shows that it
        // changes nothing.
        assertFalse(play.isEnabled());
        play.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(2, windows.getAdapter().getItemCount());

        // the yard camera alone
        yard.performClick();
        // Checking the yard row again leaves a single channel to play.
        play.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Playing hides the panel and rebuilds the list from the one checked channel.
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals("1 views", text(screen.findViewById(R.id.comment), R.id.preview_channel_size_tv));
        assertEquals(1, windows.getAdapter().getItemCount());
        assertEquals(1, windows.getChildCount());
        // The window left is the yard camera's, as its source device id shows.
        assertEquals("CAM0002", windowAt(windows, 0).getLivePlugin().getSource().getDid());
    }

    @Test
    public void theModeButtonPutsTwoWindowsInARowAndBack() throws Exception {
        RecyclerView windows = openList();
        // one window a row at first
        assertTrue(windows.getChildAt(1).getTop() > windows.getChildAt(0).getTop());

        // The mode button switches between one and two windows a row and marks itself selected in
        // the two-a-row mode.
        screen.findViewById(R.id.preview_list_mode_change).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Equal tops, with the second child further right, mean the two windows share a row.
        assertEquals(windows.getChildAt(0).getTop(), windows.getChildAt(1).getTop());
        assertTrue(windows.getChildAt(1).getLeft() > windows.getChildAt(0).getLeft());
        assertTrue(screen.findViewById(R.id.preview_list_mode_change).isSelected());

        screen.findViewById(R.id.preview_list_mode_change).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the second click the rows stack again and the button is no longer selected.
        assertTrue(windows.getChildAt(1).getTop() > windows.getChildAt(0).getTop());
        assertFalse(screen.findViewById(R.id.preview_list_mode_change).isSelected());
    }

    private static ItemDragAdapter.DragViewHolder windowAt(RecyclerView windows, int position) {
        // Null when no holder is bound at that position; the cast relies on the list's adapter
        // making DragViewHolder items.
        return (ItemDragAdapter.DragViewHolder) windows.findViewHolderForAdapterPosition(position);
    }

    /** The channel name that a window shows over its picture, "" when it shows none. */
    private static String shownName(ItemDragAdapter.DragViewHolder window) {
        TextView name = window.itemView.findViewById(R.id.tv_device_name);
        // isShown needs the view and every parent to be visible, so a hidden overlay counts as no
        // name.
        return name.isShown() ? name.getText().toString() : "";
    }

    /** A single tap: down, up, then the double-tap timeout that confirms it. */
    private static void tap(View view) {
        // Both events use the current uptime; up is stamped 50 ms after down, at the same point
        // (20, 20).
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20f, 20f, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20f, 20f, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        // 400 ms of looper time covers the double-tap wait, so the single tap is confirmed before
        // the test reads the selection.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /**
     * Searches only the LCSDK tag and returns true at the first message that contains the text.
     */
    private static boolean sdkLogged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LCSDK")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static TextureView findTexture(View view) {
        // Depth-first; returns the first TextureView found, or null when the subtree has none.
        if (view instanceof TextureView) {
            return (TextureView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextureView found = findTexture(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts that show in a view. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A TextView counts only when it is shown and its text is not empty.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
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
