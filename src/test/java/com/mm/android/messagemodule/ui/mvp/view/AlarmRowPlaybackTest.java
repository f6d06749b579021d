/*
 * Plays an alarm's record from the message centre, and checks the no-record answer for an alarm
 * with no record. The first test launches the main screen and selects the third tab. It finds
 * MessageCenterFragment and clicks its one channel row, then clicks the "Motion detected" alarm
 * with the media canary on. It then checks MediaPlayActivity's message playback fragment: its
 * argument, the title, the controller's alarm mode and record file, the play state, and the player
 * bar's buttons. The second test skips the lists and calls the media provider directly with a
 * hand-built alarm three days old. Caches, the canary flag and the stored canary info outlive a
 * test, so setUp and tearDown reset them. Both tests reach the fragment's private playback plugin
 * by reflection.
 */
package com.mm.android.messagemodule.ui.mvp.view;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.host.ClickClock;
import app.host.Launch;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.google.android.material.tabs.TabLayout;
import com.iot.message_play.plugin.PlaybackPlugin;
import com.iot.message_play.plugin.PlaybackPluginMessageTest;
import com.iot.message_play.plugin.controller.PlaybackControllerImpl;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.lc.message.bean.UniAlarmMessageInfo;
import com.lc.message.cache.ChannelAlarmMessageManager;
import com.lc.message.manager.MessageCacheManager;
import com.lorreno.pulltorefreshlistview.PullToRefreshListView;
import com.mm.android.easy4ip.MainActivity;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.iot_play_module.MediaPlayActivity;
import com.mm.android.iot_play_module.fragment.message.LCMediaMessagePlaybackFragment;
import com.mm.android.messagemodule.R;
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
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import static app.host.Wait.waitFor;
import static com.mm.android.messagemodule.ui.mvp.view.AlarmMessageActivityTest.alarmList;
import static com.mm.android.messagemodule.ui.mvp.view.AlarmMessageActivityTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An alarm row of the message centre's channel list opens the media play screen's message mode
 * (media canary on): the three-in-one screen's playback plugin, hosted by the message playback
 * page, plays the chosen alarm's card record; a message without a record around its time gets
 * the page's no-record answer.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmRowPlaybackTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // the app's alarm caches (memory and its database) outlive a test in this JVM
        MessageCacheManager.getInstance().reset();
        // The device's stored channel alarms are deleted so only the seeded alarms fill the page.
        ChannelAlarmMessageManager.getInstance().deleteByDeviceId("CAM0001");
        // the play navigator is a provider made once per JVM: it starts screens from the
        // application it was given first, an earlier test's
        ProviderRouter.getLcIoTMediaProvider().init(RuntimeEnvironment.getApplication());
        // This seed file differs from the message seed the other tests here use.
        cloud = CloudStandIn.start("cloud/seed-triple.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        // The canary goes off before the account data is cleared. The DataStore write below needs
        // getUserId, so clearAccountData must come after it.
        ProviderRouter.getUserProvider().setMediaCanaryOn(false);
        MessageCacheManager.getInstance().reset();
        MessageCacheManager.getInstance().clearAllCaches();
        ChannelAlarmMessageManager.getInstance().deleteByDeviceId("CAM0001");
        // the stored canary flags outlive the test's application: the next test's account has its own
        DataStore.getInstance(RuntimeEnvironment.getApplication())
                .putInt(ProviderRouter.getUserProvider().getUserId() + "USER_CANARY_INFO", 0);
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void theChosenAlarmPlaysItsRecordThroughThePlaybackPlugin() throws Exception {
        // the phone is on Wi-Fi (on mobile data a play asks first)
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        MainActivity main = Launch.toMainScreen();
        TabLayout tabs = main.findViewById(com.mm.android.easy4ip.R.id.tab_layout);
        // Index 2 is the third tab. Idling 300 ms lets the tab switch attach its fragments before
        // they are searched.
        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        MessageCenterFragment centre = null;
        // If no fragment matches, centre stays null and the getView call below throws a
        // NullPointerException.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MessageCenterFragment) {
                centre = (MessageCenterFragment) fragment;
            }
        }
        ListView channels = ((PullToRefreshListView) centre.getView().findViewById(R.id.refresh_layout)).getRefreshableView();
        // The count leaves out header rows, so this waits for exactly one channel row.
        waitFor(() -> channels.getAdapter().getCount() - channels.getHeaderViewsCount() == 1, "the channel row");
        int channelRow = channels.getHeaderViewsCount();
        ClickClock.reset();
        channels.performItemClick(channels.getAdapter().getView(channelRow, null, channels), channelRow, 0);
        // Launch.started supplies the intent the click started, so the page gets the channel's
        // extras.
        AlarmMessageActivity page = Robolectric.buildActivity(AlarmMessageActivity.class,
                Launch.started(AlarmMessageActivity.class)).setup().get();

        // The channel's alarm list, with 2 as the expected row count.
        ListView alarms = alarmList(page, 2);
        // the home's device load has set the media canary from the account's: on for this test
        ProviderRouter.getUserProvider().setMediaCanaryOn(true);
        // The row is found by its title rather than its position: header count plus the title's
        // index among the alarms.
        int row = alarms.getHeaderViewsCount() + titles(alarms).indexOf("Motion detected");
        ClickClock.reset();
        alarms.performItemClick(alarms.getAdapter().getView(row, null, alarms), row, 0);
        MediaPlayActivity screen = Robolectric.buildActivity(MediaPlayActivity.class,
                Launch.started(MediaPlayActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        LCMediaMessagePlaybackFragment fragment = (LCMediaMessagePlaybackFragment) screen.getSupportFragmentManager()
                .findFragmentById(com.mm.android.iot_play_module.R.id.comment);
        // The fragment's "MESSAGE_INFO" argument carries the clicked alarm, id 8102.
        assertEquals(8102L, ((UniAlarmMessageInfo) fragment.getArguments().getSerializable("MESSAGE_INFO")).getId());
        assertEquals("Motion detected", String.valueOf(((TextView) screen.findViewById(
                com.mm.android.iot_play_module.R.id.message_title)).getText()));
        PlaybackControllerImpl controller = controllerOf(fragment);
        // The main looper is idled inside each poll so work posted by the controller runs between
        // checks.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return controller.isAlarmMode();
        }, "the alarm's record plays");
        // The controller has picked the record file that covers the alarm's time.
        assertEquals("/mnt/sd/alarm/5101.dav", controller.getRecordInfo().getFileName());
        // the phone gives the player's windows their surfaces: the play, which looks for one
        // every 50 ms, goes ahead, and the message player's pause and speed are on
        PlaybackPluginMessageTest.giveSurfaces(screen.getWindow().getDecorView());
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return "PLAYING".equals(controller.getPlayState());
        }, "the record plays");
        // This climbs from the plugin's player bar through its parents until one holds the speed
        // button; the pause and speed buttons are read from that view.
        View player = PlaybackPluginMessageTest.playerBar(playbackOf(fragment), "messagePlugin");
        while (player.findViewById(com.iot.message_play.R.id.iv_speed) == null) {
            player = (View) player.getParent();
        }
        assertTrue(player.findViewById(com.iot.message_play.R.id.iv_speed).isEnabled());
        assertTrue(player.findViewById(com.iot.message_play.R.id.iv_playback).isEnabled());
        screen.finish();
    }

    @Test
    public void anAlarmWithoutARecordGetsTheNoRecordAnswer() throws Exception {
        // The alarm is built by hand with an id of 8199, so it is not one the lists load.
        UniAlarmMessageInfo old = new UniAlarmMessageInfo();
        old.setId(8199);
        old.setDeviceId("CAM0001");
        old.setChildId("0");
        old.setTitle("Motion detected");
        old.setAlarmMessageType("videoMotion");
        // 3 × 24 × 3600 × 1000 = 259,200,000 ms, so the alarm lies three days back.
        old.setTime(System.currentTimeMillis() - 3 * 24 * 3600 * 1000L);
        boolean[] loaded = {false};
        // the home's device load, which hands the channels' media configs to the media provider
        new Thread(() -> {
            HomeDeviceCacheManager.INSTANCE.loadBasicInfoList(-1L, true, "");
            loaded[0] = true;
        }).start();
        waitFor(() -> loaded[0]);
        ProviderRouter.getUserProvider().setMediaCanaryOn(true);
        // The provider is re-inited with this test's application; as setUp notes, it otherwise
        // starts screens from an earlier one.
        ProviderRouter.getLcIoTMediaProvider().init(RuntimeEnvironment.getApplication());
        ProviderRouter.getLcIoTMediaProvider().gotoAlarmPlayback(old, null, true);
        MediaPlayActivity screen = Robolectric.buildActivity(MediaPlayActivity.class,
                Launch.started(MediaPlayActivity.class)).setup().get();
        // The expected toast is read from the screen's resources, so the check follows whatever
        // string the app defines.
        String noRecords = screen.getString(com.iot.message_play.R.string.play_module_video_no_records);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return noRecords.equals(ShadowToast.getTextOfLatestToast());
        }, "the no-record answer");
        // After the no-record answer, the controller has not entered alarm mode.
        assertFalse(controllerOf((LCMediaMessagePlaybackFragment) screen.getSupportFragmentManager()
                .findFragmentById(com.mm.android.iot_play_module.R.id.comment)).isAlarmMode());
        screen.finish();
    }

    private static PlaybackControllerImpl controllerOf(LCMediaMessagePlaybackFragment fragment) throws Exception {
        return playbackOf(fragment).getController();
    }

    private static PlaybackPlugin playbackOf(LCMediaMessagePlaybackFragment fragment) throws Exception {
        // getDeclaredField finds the field by its exact name on the fragment class. A rename
        // throws NoSuchFieldException, and setAccessible lets the test read the field whatever its
        // access.
        Field plugin = LCMediaMessagePlaybackFragment.class.getDeclaredField("playbackPlugin");
        plugin.setAccessible(true);
        return (PlaybackPlugin) plugin.get(fragment);
    }
}
