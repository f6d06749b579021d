package com.mm.android.iot_play_module.triple;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.SurfaceTexture;
import android.os.Environment;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.host.ClickClock;
import app.host.Launch;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.lc.lib.template.view.ChannelItemView;
import com.lc.media.components.ui.live.LCVideoView;
import com.lorreno.lcsdk.LCSDK_Talk;
import com.mm.android.easy4ip.MainActivity;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.iot_play_module.R;
import com.mm.android.playmodule.ClassicLiveFilesTest;
import com.mm.android.react.webview.ImouWebViewActivity;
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
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the start, the home's camera opens the three-in-one screen; once its stream plays (player
 * stand-in), a snapshot and a recording (started and stopped by the record button) taken there
 * show in Me > Local files, the sound button turns the sound on and off, and the talk button starts
 * a talk and ends it, and leaving the screen ends it too; the quality button lists the camera's
 * clarities and plays the chosen one, and the share button offers the device's share page and its
 * desktop shortcut; four-split turns the one window into four (page "1/1") and back.
 */
@RunWith(RobolectricTestRunner.class)
public class TripleLiveFromTheStartTest {

    private CloudStandIn cloud;
    /**
     * Kept from playing() so the Local files check can start from the same main screen.
     */
    private MainActivity main;
    /**
     * Null until playing() builds the screen; the talk test destroys the screen itself and sets
     * this back to null.
     */
    private ActivityController<LCMediaPlayActivity> live;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-triple-presets.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // The seeded account's sign-in must return 1, or every test stops here in setup.
        assertEquals(1, CloudClients.signInThroughApp("hugo@example.net", "Hugo-pw-19"));
    }

    @After
    public void tearDown() {
        // Skipped when no screen was built, or when a test has already destroyed it and cleared
        // the field.
        if (live != null) {
            live.pause().stop().destroy();
        }
        // The key joins the signed-in user's id with a fixed suffix; writing 0 there and turning
        // media canary off keeps one test's canary state out of the next.
        DataStore.getInstance(RuntimeEnvironment.getApplication())
                .putInt(ProviderRouter.getUserProvider().getUserId() + "USER_CANARY_INFO", 0);
        ProviderRouter.getUserProvider().setMediaCanaryOn(false);
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    /** Launcher, main screen, the camera's home card: its three-in-one screen once the stream plays. */
    private View playing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // on Wi-Fi, with room for the files
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Write permission, mounted external storage and 100000 total, free and available blocks
        // give the snapshot and recording somewhere to go.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        // ARouter keeps its providers across the tests of a run: this run's application is theirs
        ProviderRouter.getLcIoTMediaProvider().init(app);
        main = Launch.toMainScreen();
        View card = Launch.homeCard(main, ChannelItemView.class);
        // Reset just before the card's click so that the click is counted.
        ClickClock.reset();
        card.findViewById(com.lc.lib.R.id.content).performClick();
        // The click only records a start intent; Launch.started returns that intent, and setup()
        // takes the activity built from it through create, start and resume.
        live = Robolectric.buildActivity(LCMediaPlayActivity.class,
                Launch.started(LCMediaPlayActivity.class)).setup();
        LCMediaPlayActivity screen = live.get();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric never makes a texture available by itself, so the test calls the listener
        // with a 640x360 surface to let the player start.
        Launch.find(screen.findViewById(R.id.play_containor), TextureView.class)
                .getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        View bar = screen.getWindow().getDecorView();
        // Idles the main looper 100 ms at a time until the record button is visible and enabled,
        // which the tests treat as the stream playing; on failure the message adds the latest
        // toast.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shown(bar, R.id.iv_record) != null && shown(bar, R.id.iv_record).isEnabled();
        }, "the stream does not play; toast " + ShadowToast.getTextOfLatestToast());
        // The decor view is returned because it is the root every test searches with shown().
        return bar;
    }

    @Test
    public void aSnapshotAndARecordingShowInLocalFiles() throws Exception {
        View bar = playing();
        View record = shown(bar, R.id.iv_record);
        shown(bar, R.id.iv_pic).performClick();
        record.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("no recording; toast " + ShadowToast.getTextOfLatestToast(), record.isSelected());
        // the recorder counts whole seconds, and Local files lists no recording of none
        Thread.sleep(1000);
        record.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(record.isSelected());

        // Checks from the kept main screen that Local files lists one video and one photo.
        ClassicLiveFilesTest.oneVideoAndOnePhotoListed(main);
    }

    @Test
    public void theSoundTurnsOnAndOff() throws Exception {
        View sound = shown(playing(), R.id.iv_sound);
        sound.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sound.isSelected());
        sound.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sound.isSelected());
    }

    @Test
    public void theTalkButtonStartsATalkAndASecondTapEndsIt() throws Exception {
        View bar = playing();
        View talk = shown(bar, R.id.iv_talk);
        View sound = shown(bar, R.id.iv_sound);
        assertNotNull("no talk button", talk);
        talk.performClick();
        waitFor(talk::isSelected, "the talk starts");
        // The sound button is disabled only while a talk runs, and is enabled again once the
        // second tap ends it.
        assertFalse("the sound button is off while talking", sound.isEnabled());
        talk.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the talk still runs", talk.isSelected());
        assertTrue(sound.isEnabled());
        talk.performClick();
        waitFor(talk::isSelected, "the talk starts again");
        // The screen is destroyed while the third talk runs; clearing live stops tearDown from
        // destroying it a second time.
        live.pause().stop().destroy();
        live = null;
        // The test expects stopSound to return -1 once the screen is gone, and fails with this
        // message otherwise.
        assertEquals("leaving the screen leaves the talk running", -1, LCSDK_Talk.stopSound());
    }

    @Test
    public void theQualityButtonListsTheClaritiesAndPlaysTheChosenOne() throws Exception {
        View bar = playing();
        TextView quality = (TextView) shown(bar, R.id.iv_definition);
        // Clearing the log first means playedStream sees only the stream URLs handed out after the
        // new choice.
        ShadowLog.clear();
        // the SD stream, the second of the camera's two
        tapClarity(quality, R.id.rv_resolution, 1);
        // Both the sub-stream URL and the record button being enabled again are needed before the
        // SD label is checked.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return playedStream(1) && shown(bar, R.id.iv_record).isEnabled();
        }, "the SD stream plays");
        assertEquals("SD", quality.getText().toString());
        // full screen: the landscape bar's quality button lists them too, and HD plays the main stream
        shown(bar, R.id.iv_full_screen).performClick();
        // The click only asks for landscape, so the test switches the qualifiers and pushes the
        // configuration change itself to get the landscape layout.
        RuntimeEnvironment.setQualifiers("+land");
        live.configurationChange();
        shadowOf(Looper.getMainLooper()).idle();
        TextView landQuality = (TextView) shown(bar, R.id.iv_definition);
        ShadowLog.clear();
        tapClarity(landQuality, R.id.defnition_recyclerview, 0);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return playedStream(0);
        }, "the HD stream plays");
        assertEquals("HD", landQuality.getText().toString());
        // Once HD is chosen, the landscape quality button must no longer be selected.
        assertFalse(landQuality.isSelected());
    }

    @Test
    public void theShareButtonOpensTheDevicesSharePageAndPinsItsShortcut() throws Exception {
        View share = shown(playing(), R.id.iv_device_share);
        ClickClock.reset();
        share.performClick();
        // The share button opens a popup whose content view holds both the device-share entry and
        // the add-to-top entry.
        View choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View deviceShare = choices.findViewById(R.id.share_combine_device_share);
        assertEquals(View.VISIBLE, deviceShare.getVisibility());
        deviceShare.performClick();
        Intent page = Launch.started(ImouWebViewActivity.class);
        // The device-share entry starts the web page with the camera's id as the "device_id"
        // extra.
        assertEquals("CAMG2201", page.getStringExtra("device_id"));
        ClickClock.reset();
        share.performClick();
        choices.findViewById(R.id.share_combine_add_to_top).performClick();
        ShortcutManager shortcuts = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class);
        // Polls until a pinned shortcut exists; its short label must then read "Seawall".
        waitFor(() -> !shortcuts.getPinnedShortcuts().isEmpty(), "the shortcut asked for");
        assertEquals("Seawall", shortcuts.getPinnedShortcuts().get(0).getShortLabel().toString());
    }

    /** Taps the quality button, then the clarity at this position of the list it opens. */
    private static void tapClarity(View quality, int list, int position) throws Exception {
        ClickClock.reset();
        quality.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The list is looked up inside the newest popup's content view, using the RecyclerView id
        // that the caller passes for the portrait or landscape bar.
        RecyclerView rows = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(list);
        // Exactly two clarities are expected; position 0 is HD, the main stream, and position 1 is
        // SD, the sub stream.
        assertEquals(2, rows.getAdapter().getItemCount());
        // The popup's list gets no layout pass in the test, so it is measured and laid out at
        // 720x1000 here; without that, findViewHolderForAdapterPosition returns null.
        rows.measure(0, 0);
        rows.layout(0, 0, 720, 1000);
        ClickClock.reset();
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The player was given the camera's stream of this type (0 main, 1 sub) since the log was cleared. */
    private static boolean playedStream(int type) {
        // Passes when any LCSDK log line since the last clear mentions rtspUrl and ends in the
        // camera's path plus the type; for type 1 the line must end "/live/CAMG2201/0/1".
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LCSDK")) {
            if (item.msg.contains("rtspUrl") && item.msg.endsWith("/live/CAMG2201/0/" + type)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void fourSplitTurnsTheViewToFourWindowsAndBack() throws Exception {
        View bar = playing();
        LCVideoView windows = Launch.find(bar.findViewById(R.id.play_containor), LCVideoView.class);
        // One visible window before the split, four after it with page "1/1", and one again after
        // a second tap.
        assertEquals(1, shownCount(windows));
        shown(bar, R.id.iv_four_split).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, shownCount(windows));
        assertEquals("1/1", ((TextView) bar.findViewById(R.id.tv_page)).getText().toString());
        shown(bar, R.id.iv_four_split).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shownCount(windows));
    }

    /**
     * Counts only direct children whose own visibility is VISIBLE, so GONE and INVISIBLE windows
     * both add 0 and nested views are not looked at.
     */
    private static int shownCount(ViewGroup group) {
        int count = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            count += group.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return count;
    }

    /** The shown view of this id (the screen's other pages hold views of the same ids). */
    static View shown(View root, int id) {
        // A match must pass isShown, meaning it and each of its ancestors are visible; a hidden
        // match is passed over but its children are still searched.
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        // The search goes depth first in child order and returns the first shown match, so after a
        // change of layout the same id gives whichever copy is visible then.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = shown(((ViewGroup) root).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        // Null when no copy of the id is shown, which the tests use to assert that a view is
        // absent.
        return null;
    }
}
