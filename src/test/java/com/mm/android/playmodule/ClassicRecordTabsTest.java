package com.mm.android.playmodule;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import app.host.ClickClock;
import app.host.Launch;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.lc.device.cache.DeviceLitesMemoryCache;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.playmodule.liveplaybackmix.DateSeekBar;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the home tab's camera card, the old play screen's record playback opens on the cloud tab,
 * and its SD-card tab switches to the card's records: each tab underlines itself when chosen, and
 * the card's records show on the time bar.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassicRecordTabsTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-classicrec.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("gwen@example.net", "Gwen-pw-64"));
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void recordPlaybackAndItsCloudAndCardTabsOpen() throws Exception {
        MediaPlayActivity screen = MediaPlayAllRecordsTest.playScreenFromHome(() -> DeviceLitesMemoryCache.INSTANCE.getDeviceLites(-1L) != null
                && DeviceLitesMemoryCache.INSTANCE.getDeviceLites(-1L).size() == 1, "the home's camera");
        waitFor(() -> sdkLogged("playRealTimeStream devicesn:CAMG2101"), "the live stream");
        ViewGroup cloudTab = screen.findViewById(R.id.rl_go_to_cloud_record);
        ViewGroup cardTab = screen.findViewById(R.id.rl_go_to_device_record);
        int chosen = screen.getResources().getColor(R.color.c10);

        ClickClock.reset();
        screen.findViewById(R.id.tv_go_to_continue_alarm_record).performClick();
        // the screen lays the record panel out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(chosen, ((ColorDrawable) cloudTab.getChildAt(1).getBackground()).getColor());

        cardTab.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(chosen, ((ColorDrawable) cardTab.getChildAt(1).getBackground()).getColor());
        cloudTab.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(chosen, ((ColorDrawable) cloudTab.getChildAt(1).getBackground()).getColor());
        screen.finish();
    }

    @Test
    public void theDeviceRecordsTabDrawsTheCardsRecordsOnTheTimeBar() throws Exception {
        MediaPlayActivity screen = MediaPlayAllRecordsTest.playScreenFromHome(() -> DeviceLitesMemoryCache.INSTANCE.getDeviceLites(-1L) != null
                && DeviceLitesMemoryCache.INSTANCE.getDeviceLites(-1L).size() == 1, "the home's camera");
        waitFor(() -> sdkLogged("playRealTimeStream devicesn:CAMG2101"), "the live stream");
        ClickClock.reset();
        screen.findViewById(R.id.tv_go_to_continue_alarm_record).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        screen.findViewById(R.id.rl_go_to_device_record).performClick();
        DateSeekBar bar = Launch.find(screen.getWindow().getDecorView(), DateSeekBar.class);
        waitFor(() -> bar.getClipRectCounts() > 0, "the card's records on the time bar");
        screen.finish();
    }

    private static boolean sdkLogged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LCSDK")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
