package com.mm.android.iot_play_module.triple;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.SurfaceTexture;
import android.os.Environment;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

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
 * a talk and ends it, and leaving the screen ends it too; four-split turns the one window into four
 * and back.
 */
@RunWith(RobolectricTestRunner.class)
public class TripleLiveFromTheStartTest {

    private CloudStandIn cloud;
    private MainActivity main;
    private ActivityController<LCMediaPlayActivity> live;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-triple-presets.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("hugo@example.net", "Hugo-pw-19"));
    }

    @After
    public void tearDown() {
        if (live != null) {
            live.pause().stop().destroy();
        }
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
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        // ARouter keeps its providers across the tests of a run: this run's application is theirs
        ProviderRouter.getLcIoTMediaProvider().init(app);
        main = Launch.toMainScreen();
        View card = Launch.homeCard(main, ChannelItemView.class);
        ClickClock.reset();
        card.findViewById(com.lc.lib.R.id.content).performClick();
        live = Robolectric.buildActivity(LCMediaPlayActivity.class,
                Launch.started(LCMediaPlayActivity.class)).setup();
        LCMediaPlayActivity screen = live.get();
        shadowOf(Looper.getMainLooper()).idle();
        Launch.find(screen.findViewById(R.id.play_containor), TextureView.class)
                .getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        View bar = screen.getWindow().getDecorView();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shown(bar, R.id.iv_record) != null && shown(bar, R.id.iv_record).isEnabled();
        }, "the stream does not play; toast " + ShadowToast.getTextOfLatestToast());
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
        assertFalse("the sound button is off while talking", sound.isEnabled());
        talk.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the talk still runs", talk.isSelected());
        assertTrue(sound.isEnabled());
        talk.performClick();
        waitFor(talk::isSelected, "the talk starts again");
        live.pause().stop().destroy();
        live = null;
        assertEquals("leaving the screen leaves the talk running", -1, LCSDK_Talk.stopSound());
    }

    @Test
    public void fourSplitTurnsTheViewToFourWindowsAndBack() throws Exception {
        View bar = playing();
        LCVideoView windows = Launch.find(bar.findViewById(R.id.play_containor), LCVideoView.class);
        assertEquals(1, shownCount(windows));
        shown(bar, R.id.iv_four_split).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, shownCount(windows));
        shown(bar, R.id.iv_four_split).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shownCount(windows));
    }

    private static int shownCount(ViewGroup group) {
        int count = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            count += group.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return count;
    }

    /** The shown view of this id (the screen's other pages hold views of the same ids). */
    private static View shown(View root, int id) {
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = shown(((ViewGroup) root).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
