package com.mm.android.playmodule;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.host.ClickClock;
import app.host.Launch;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.lc.device.cache.DeviceLitesMemoryCache;
import com.lc.lib.template.view.ChannelItemView;
import com.lorreno.videoview.PlayState;
import com.mm.android.easy4ip.MainActivity;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.playmodule.fragment.MediaLivePreviewFragment;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.function.BooleanSupplier;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the home tab's camera card, the old play screen's all-records button opens the camera's
 * record manager, and its tap is reported as an all-records event (an encoded log payload). The
 * camera has no PTZ, and its live view plays on.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaPlayAllRecordsTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-msgcentre.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    /** The first camera card the home tab's device list draws. */
    private static ChannelItemView cameraCard(View view) {
        if (view instanceof RecyclerView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2560, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 720, 2560);
        }
        if (view instanceof ChannelItemView) {
            return (ChannelItemView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ChannelItemView found = cameraCard(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * On Wi-Fi (on a mobile network the screen first asks whether to play over it), from the
     * program's start: once the home has loaded ({@code loaded}), its first camera card opens the
     * old play screen.
     */
    public static MediaPlayActivity playScreenFromHome(BooleanSupplier loaded, String what) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // ARouter keeps its providers across the tests of a run; this run's application is the
        // context they hand on, as on first use
        ProviderRouter.getIotPlaybackRouter().init(app);
        ProviderRouter.getPlaybackRouter().init(app);
        MainActivity main = Launch.toMainScreen();
        waitFor(loaded, what);
        ChannelItemView[] card = {null};
        waitFor(() -> (card[0] = cameraCard(main.getWindow().getDecorView())) != null, "the camera's card");
        ClickClock.reset();
        card[0].findViewById(com.lc.lib.R.id.content).performClick();
        Intent play = Launch.started(MediaPlayActivity.class);
        MediaPlayActivity screen = Robolectric.buildActivity(MediaPlayActivity.class, play).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void theAllRecordsButtonOpensTheCamerasRecordManager() throws Exception {
        MediaPlayActivity screen = playScreenFromHome(() -> DeviceLitesMemoryCache.INSTANCE.getDeviceLites(-1L) != null
                && DeviceLitesMemoryCache.INSTANCE.getDeviceLites(-1L).size() == 3, "the home's devices (with the Bluetooth lock)");
        assertTrue(screen.getIntent().getStringExtra("CHANNEL_UUID").startsWith("CAM0001"));
        // the camera has no PTZ: its live view plays, and plays on
        MediaLivePreviewFragment live = (MediaLivePreviewFragment) screen.getSupportFragmentManager().findFragmentById(R.id.comment);
        waitFor(() -> live.getVideoView().getPlayState(live.getVideoView().getSelectedWinID()) == PlayState.PLAYING, "the live view plays");
        ClassicLiveFilesTest.stillPlays(live);

        assertTrue(screen.findViewById(R.id.iv_go_to_alarm_record).getGlobalVisibleRect(new Rect()));
        ClickClock.reset();
        screen.findViewById(R.id.iv_go_to_alarm_record).performClick();

        // the record manager that /playModule/activity/RecordManagerActivity names
        Intent records = Launch.started(com.mm.android.iot_play_module.alarmrecord.fragment.RecordManagerActivity.class);
        assertEquals("CAM0001", records.getStringExtra("DEVICE_SNCODE"));
        assertEquals("0", records.getStringExtra("CHANNEL_INDEX"));
        // the tap's log payload is encoded as the event log reads it (a plain one is refused)
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JJEvent")) {
            assertFalse(item.msg, item.msg.contains("input invalid"));
        }
    }
}
