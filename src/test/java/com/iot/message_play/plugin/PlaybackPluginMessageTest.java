package com.iot.message_play.plugin;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.host.ClickClock;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.iot.message_play.R;
import com.iot.message_play.plugin.controller.PlaybackControllerImpl;
import com.iot.message_play.plugin.sub_plugin.PlayMessagePlugin;
import com.iot.message_play.plugin.sub_plugin.sub_adapter.PlayMessageListAdapter;
import com.iot.message_play.plugin.sub_plugin.sub_holder.MessagePlayViewHolder;
import com.iot.message_play.plugin.sub_plugin.sub_holder.RecordViewHolder;
import com.iot.message_play.ui.MessageCalendarDialog;
import com.iot.message_play.ui.dialog.GridDialog;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.lc.media.components.base.BasePlayListener;
import com.lc.media.components.base.BasePlayPlugin;
import com.lc.media.components.compose.LCComposePlugin;
import com.lc.media.components.dev.source.LCTimeDevSource;
import com.lc.media.components.source.RecordRemoteSource;
import com.lc.message.bean.UniAlarmMessageInfo;
import com.lc.message.cache.ChannelAlarmMessageManager;
import com.lc.message.manager.MessageCacheManager;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.iot_play_module.triple.LCMediaPlayActivity;
import com.mm.android.iot_play_module.triple.fragment.LCMediaLivePreviewFragment;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.playback.PlaybackRouter;
import com.mm.android.usermodule.launch.UserLaunchListener;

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
import java.util.ArrayList;
import java.util.List;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The three-in-one screen's message half: at its start it asks the cloud for the channel's alarm
 * messages of the day, newest first, and the bottom bar's message page lists them; tapping a row
 * looks up the card's record around its time and plays it.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackPluginMessageTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        cloud = signedInCloud();
    }

    /** The cloud stand-in with the triple seed, signed in as its camera's owner on Wi-Fi. */
    static CloudStandIn signedInCloud() throws Exception {
        return signedInCloud("cloud/seed-triple.json");
    }

    /** The cloud stand-in with the given seed (the triple seed's camera), signed in as its camera's owner on Wi-Fi. */
    private static CloudStandIn signedInCloud(String seed) throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // the app's alarm caches (memory and its database) outlive a test in this JVM
        MessageCacheManager.getInstance().reset();
        ChannelAlarmMessageManager.getInstance().deleteByDeviceId("CAM0001");
        CloudStandIn cloud = CloudStandIn.start(seed, ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        HomeDeviceCacheManager.INSTANCE.clearAllCaches();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        return cloud;
    }

    @After
    public void tearDown() {
        signOut(cloud);
    }

    static void signOut(CloudStandIn cloud) {
        DataStore.getInstance(RuntimeEnvironment.getApplication())
                .putInt(ProviderRouter.getUserProvider().getUserId() + "USER_CANARY_INFO", 0);
        ProviderRouter.getUserProvider().setMediaCanaryOn(false);
        MessageCacheManager.getInstance().reset();
        MessageCacheManager.getInstance().clearAllCaches();
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void theChannelsAlarmMessagesLoadAndAChosenOnePlaysItsRecord() throws Exception {
        LCMediaPlayActivity screen = openScreen();
        PlaybackPlugin playback = playbackOf(screen);
        Field field = PlaybackPlugin.class.getDeclaredField("messagePlugin");
        field.setAccessible(true);
        PlayMessagePlugin messages = (PlayMessagePlugin) field.get(playback);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return messages.getMessages().size() == 2;
        }, "the message half holds the channel's alarms of the day");
        List<UniAlarmMessageInfo> list = messages.getMessages();
        assertEquals(8101L, list.get(0).getId());
        assertEquals(8102L, list.get(1).getId());

        // the bottom bar's message page lists them, each row with its title and time; tapping the
        // newest row plays the card's record around its time: the controller turns to alarm
        // playback
        Field controllerField = PlaybackPlugin.class.getDeclaredField("controller");
        controllerField.setAccessible(true);
        PlaybackControllerImpl controller = (PlaybackControllerImpl) controllerField.get(playback);
        View row = messageRows(screen).getChildAt(0);
        assertEquals(list.get(0).getTitle(), ((TextView) row.findViewById(R.id.tv_message_title)).getText().toString());
        assertEquals(DateUtils.formatMillis(list.get(0).getTime(), "HH:mm:ss"),
                ((TextView) row.findViewById(R.id.tv_message_time)).getText().toString());
        row.findViewById(R.id.message_layout).performClick();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return controller.isAlarmMode();
        }, "the message's record is found and played");
        screen.finish();
    }

    @Test
    public void theSpeedChoiceAppliesWhileTheMessagePlays() throws Exception {
        LCMediaPlayActivity screen = openScreen();
        PlaybackPlugin playback = playbackOf(screen);
        messageRows(screen).getChildAt(0).findViewById(R.id.message_layout).performClick();
        View speed = screen.findViewById(R.id.iv_speed);
        Field controllerField = PlaybackPlugin.class.getDeclaredField("controller");
        controllerField.setAccessible(true);
        PlaybackControllerImpl controller = (PlaybackControllerImpl) controllerField.get(playback);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return controller.isAlarmMode();
        }, "the message plays");
        // the message player shows, and the chosen speed (4x, the third choice) plays
        LCComposePlugin compose = playerStarts(playback, 0);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return ((View) screen.findViewById(R.id.tv_message_scale_size).getParent()).isShown() && speed.isEnabled();
        }, "the message player shows, its speed button on");
        speed.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView speeds = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_list);
        speeds.measure(0, 0);
        speeds.layout(0, 0, 2000, 200);
        speeds.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4f, compose.getSpeed(), 0f);
        assertEquals(4, ((ImageView) speed).getDrawable().getLevel());
        assertEquals(screen.getString(R.string.play_message_speed_play_suc_toast, 4f), ShadowToast.getTextOfLatestToast());
        screen.finish();
    }

    @Test
    public void theCoversPlayButtonPlaysTheStoppedMessageAgain() throws Exception {
        LCMediaPlayActivity screen = openScreen();
        PlaybackPlugin playback = playbackOf(screen);
        PlaybackControllerImpl controller = playback.getController();
        // the player's windows get their surface, so that a play goes ahead
        giveSurfaces((View) screen.findViewById(R.id.compose_cover_layout).getParent());
        messageRows(screen).getChildAt(0).findViewById(R.id.message_layout).performClick();
        // (the player stand-in cannot decode: the play ends in the player's error)
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return controller.isAlarmMode() && !"STOPPED".equals(controller.getPlayState());
        }, "the chosen message plays");

        // its stream stops: the cover shows its play button, which plays the message again
        replayFromCover(screen, playback, controller, "the message plays again");
        screen.finish();
    }

    /**
     * The playing stream stops: the player's cover shows its play button, whose tap asks the
     * player to play again (the player stand-in then reports its error).
     */
    static void replayFromCover(LCMediaPlayActivity screen, PlaybackPlugin playback, PlaybackControllerImpl controller,
                                String what) throws Exception {
        // the play's own late answer (its record address is refused: the player's error) lands first, not after the stop
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return "PLAY_ERROR".equals(controller.getPlayState());
        }, "the play ends in the player's error");
        for (BasePlayListener listener : playerListeners(playerOf(playback))) {
            listener.onPlayStop(true);
        }
        View play = screen.findViewById(R.id.compose_cover_layout).findViewById(R.id.iv_replay);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return play.isShown() && "STOPPED".equals(controller.getPlayState());
        }, "the stopped stream's cover shows its play button");
        ClickClock.reset();
        play.performClick();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return !"STOPPED".equals(controller.getPlayState());
        }, what);
    }

    /** Each player window under the view gets its surface. */
    public static void giveSurfaces(View view) {
        if (view instanceof TextureView && ((TextureView) view).getSurfaceTextureListener() != null) {
            ((TextureView) view).getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                giveSurfaces(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void aDragOnThePlayersBarPlaysTheMessagesRecordFromThatSecond() throws Exception {
        LCMediaPlayActivity screen = openScreen();
        PlaybackPlugin playback = playbackOf(screen);
        PlaybackControllerImpl controller = playback.getController();
        messageRows(screen).getChildAt(0).findViewById(R.id.message_layout).performClick();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return controller.isAlarmMode();
        }, "the message's record plays");
        RecordInfo record = controller.getRecordInfo();
        RecordRemoteSource first = controller.getCurrentSource();
        // the player reports 5 s into the record: the bar spans the record and stands there
        SeekBar bar = playerBar(playback, "messagePlugin");
        playerStarts(playback, (record.getStartTime() + 999) / 1000 + 5);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return bar.isShown();
        }, "the message player shows");
        assertEquals((record.getEndTime() - record.getStartTime()) / 1000, bar.getMax());
        assertEquals(5, bar.getProgress());
        // let go at the middle: the record plays again from that second, still as the message's
        int second = dragToMiddle(bar);
        assertEquals(bar.getMax() / 2.0, second, 1);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return controller.getCurrentSource() != first;
        }, "the record plays again");
        assertEquals(record.getStartTime() + second * 1000L, ((LCTimeDevSource) controller.getCurrentSource()).getStartPlayTime());
        assertTrue(controller.isAlarmMode());
        screen.finish();
    }

    /**
     * A played message whose picture is a moving one (a gif) with no detection kept asks whether
     * its detection was right; the answer closes the question and the cloud keeps it on the alarm
     * (SetDeviceMessageUserRecommend).
     */
    @Test
    public void theDetectionReportOfAPlayedMessageIsKeptOnItsAlarm() throws Exception {
        signOut(cloud);
        cloud = signedInCloud(CloudClients.editedSeed("cloud/seed-triple.json", "\"title\": \"Human detected\",",
                "\"title\": \"Human detected\", \"picUrl\": [\"http://pics.example.com/CAM0001/8101.gif\"],"));
        LCMediaPlayActivity screen = openScreen();
        messageRows(screen).getChildAt(0).findViewById(R.id.message_layout).performClick();
        View report = screen.findViewById(R.id.alarm_detect_report);
        waitFor(() -> report.getVisibility() == View.VISIBLE, "the played message asks nothing");

        report.findViewById(R.id.tv_report_right).performClick();
        waitFor(() -> report.getVisibility() == View.GONE, "the answer is not taken; calls " + cloud.calls());
        assertEquals(screen.getString(R.string.play_module_feed_back_right), ShadowToast.getTextOfLatestToast());
        JsonObject kept = cloud.deviceState("CAM0001", "alarmMessages").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(8101L, kept.get("alarmId").getAsLong());
        assertEquals("1", kept.getAsJsonObject("recommend").get("submit").getAsString());
        screen.finish();
    }

    @Test
    public void aRowsDeleteButtonDeletesTheMessageInTheCloud() throws Exception {
        LCMediaPlayActivity screen = openScreen();
        RecyclerView rows = messageRows(screen);
        // the button that the row's swipe uncovers
        ((ViewGroup) rows.getChildAt(0).findViewById(R.id.swipe_layout)).getChildAt(0).performClick();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return cloud.deviceState("CAM0001", "alarmMessages").getAsJsonArray().size() == 2
                    && rows.getAdapter().getItemCount() == 1;
        }, "the newest message is deleted in the cloud and leaves the list");
        assertEquals(8102L, cloud.deviceState("CAM0001", "alarmMessages").getAsJsonArray().get(0)
                .getAsJsonObject().get("alarmId").getAsLong());
        assertEquals(8102L, ((PlayMessageListAdapter) rows.getAdapter()).getMessages().get(0).getId());
        screen.finish();
    }

    @Test
    public void editModeDeletesTheChosenMessagesInTheCloud() throws Exception {
        LCMediaPlayActivity screen = openScreen();
        RecyclerView rows = messageRows(screen);
        screen.findViewById(R.id.icon_edit).performClick();
        RecyclerView choice = screen.findViewById(R.id.message_recyclerview);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return choice.getChildCount() == 2;
        }, "edit mode lists the day's messages");
        // nothing chosen yet: delete is off; the newest row is chosen, then deleted once confirmed
        assertFalse(screen.findViewById(R.id.tv_delete_btn).isEnabled());
        choice.getChildAt(0).performClick();
        assertEquals("1 selected", ((TextView) screen.findViewById(R.id.tv_message_select_title)).getText().toString());
        screen.findViewById(R.id.tv_delete_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LCAlertDialog confirm = find(screen.getSupportFragmentManager(), LCAlertDialog.class);
        confirm.getView().findViewById(com.mm.android.mobilecommon.R.id.tv_right_btn).performClick();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return cloud.deviceState("CAM0001", "alarmMessages").getAsJsonArray().size() == 2
                    && ((PlayMessageListAdapter) rows.getAdapter()).getMessages().get(0).getId() == 8102L;
        }, "the chosen message is deleted in the cloud and leaves the list (the older one and its end tip stay)");
        assertEquals(8102L, cloud.deviceState("CAM0001", "alarmMessages").getAsJsonArray().get(0)
                .getAsJsonObject().get("alarmId").getAsLong());
        screen.finish();
    }

    @Test
    public void editModeWithAllChosenDeletesTheWholeDayInTheCloud() throws Exception {
        LCMediaPlayActivity screen = openScreen();
        RecyclerView rows = messageRows(screen);
        screen.findViewById(R.id.icon_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.iv_select_model).performClick();
        assertEquals("2 selected", ((TextView) screen.findViewById(R.id.tv_message_select_title)).getText().toString());
        screen.findViewById(R.id.tv_delete_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        find(screen.getSupportFragmentManager(), LCAlertDialog.class).getView()
                .findViewById(com.mm.android.mobilecommon.R.id.tv_right_btn).performClick();
        // the day's two alarms go; yesterday's stays
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return cloud.deviceState("CAM0001", "alarmMessages").getAsJsonArray().size() == 1
                    && rows.getAdapter().getItemCount() == 0;
        }, "the day's messages are deleted in the cloud and the list is empty");
        assertEquals(8103L, cloud.deviceState("CAM0001", "alarmMessages").getAsJsonArray().get(0)
                .getAsJsonObject().get("alarmId").getAsLong());
        screen.finish();
    }

    @Test
    public void theCalendarsChosenDayListsThatDaysMessages() throws Exception {
        LCMediaPlayActivity screen = openScreen();
        RecyclerView rows = messageRows(screen);
        screen.findViewById(R.id.iot_tv_calendar_message).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MessageCalendarDialog calendar = find(screen.getSupportFragmentManager(), MessageCalendarDialog.class);
        // the days run from six days ago to today: the one before today is yesterday
        ViewGroup days = calendar.getView().findViewById(R.id.view_calendar);
        days.getChildAt(days.getChildCount() - 2).performClick();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return rows.getAdapter().getItemCount() == 1
                    && ((PlayMessageListAdapter) rows.getAdapter()).getMessages().get(0).getId() == 8103L;
        }, "yesterday's one alarm is listed");
        assertEquals(DateUtils.formatMillis(System.currentTimeMillis() - 24 * 3600 * 1000L, "MM-dd"),
                ((TextView) screen.findViewById(R.id.iot_tv_calendar_message)).getText().toString());
        screen.finish();
    }

    @Test
    public void theDayBeforeArrowTurnsOffOnTheLastOfTheSevenDays() throws Exception {
        LCMediaPlayActivity screen = openScreen();
        messageRows(screen);
        View before = screen.findViewById(R.id.iot_message_date_pre);
        // today and the six days before it can be listed: six steps back reach the last of them
        for (int i = 0; i < 6; i++) {
            assertTrue(before.isEnabled());
            before.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(before.isEnabled());
        screen.finish();
    }

    @Test
    public void theTypeFilterNarrowsTheListToTheChosenType() throws Exception {
        LCMediaPlayActivity screen = openScreen();
        RecyclerView rows = messageRows(screen);
        // the channel tells humans apart (aiHuman): the filter offers all types and humans
        View filter = screen.findViewById(R.id.icon_filter);
        assertEquals(View.VISIBLE, filter.getVisibility());
        filter.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GridDialog<?> types = find(screen.getSupportFragmentManager(), GridDialog.class);
        RecyclerView choices = types.getView().findViewById(R.id.recycler_view);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return choices.getChildCount() == 2;
        }, "the filter lists all types and humans");
        choices.getChildAt(1).performClick();
        types.getView().findViewById(R.id.tv_submit).performClick();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return rows.getAdapter().getItemCount() == 1;
        }, "only the human alarm is listed");
        assertEquals(8101L, ((PlayMessageListAdapter) rows.getAdapter()).getMessages().get(0).getId());
        assertTrue(filter.isSelected());
        screen.finish();
    }

    /**
     * The message player's tool bar acts on the player through the controller. The player stand-in
     * cannot decode, so it takes no picture and records no clip: only the storage check in front of
     * both is reached here.
     */
    @Test
    public void theMessagePlayersButtonsActOnThePlayer() throws Exception {
        LCMediaPlayActivity screen = openScreen();
        PlaybackPlugin playback = playbackOf(screen);
        PlaybackControllerImpl controller = playback.getController();
        messageRows(screen).getChildAt(0).findViewById(R.id.message_layout).performClick();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return controller.isAlarmMode();
        }, "the message's record plays");
        playerStarts(playback, 0);
        Field plugin = PlaybackPlugin.class.getDeclaredField("messagePlugin");
        plugin.setAccessible(true);
        Field holder = PlayMessagePlugin.class.getDeclaredField("playHolder");
        holder.setAccessible(true);
        View player = ((MessagePlayViewHolder) holder.get(plugin.get(playback))).getRootView();
        // play/pause pauses the playing record
        assertEquals("PLAYING", controller.getPlayState());
        player.findViewById(R.id.iv_playback).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("PAUSE", controller.getPlayState());
        // sound turns on, then off again, on the button
        View sound = player.findViewById(R.id.iv_sound);
        sound.performClick();
        assertTrue(sound.isSelected());
        sound.performClick();
        assertFalse(sound.isSelected());
        // a snapshot or a clip needs room on the storage (Robolectric's has none): refused with the toast
        player.findViewById(R.id.iv_pic).performClick();
        assertEquals(screen.getString(R.string.play_module_media_play_record_sdcard_full), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        player.findViewById(R.id.iv_record).performClick();
        assertEquals(screen.getString(R.string.play_module_media_play_record_sdcard_full), ShadowToast.getTextOfLatestToast());
        assertFalse(controller.isPlaying());
        assertFalse(player.findViewById(R.id.iv_record).isSelected());
        // full screen turns the screen to landscape
        player.findViewById(R.id.iv_full_screen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        screen.finish();
    }

    /**
     * The player stand-in cannot decode, so the player's loading and start, and its play time (in
     * seconds, unless 0), are reported here as the media SDK reports them.
     */
    static LCComposePlugin playerStarts(PlaybackPlugin playback, long playTime) throws Exception {
        LCComposePlugin compose = playerOf(playback);
        for (BasePlayListener listener : playerListeners(compose)) {
            listener.onPlayLoading(60000L, () -> kotlin.Unit.INSTANCE);
            listener.onPlayBegan(0);
            if (playTime != 0) {
                listener.onPlayerTime(0, playTime);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return compose;
    }

    /** The playback plugin's player. */
    private static LCComposePlugin playerOf(PlaybackPlugin playback) throws Exception {
        Field delegate = PlaybackPlugin.class.getDeclaredField("composePlugin$delegate");
        delegate.setAccessible(true);
        return (LCComposePlugin) ((kotlin.Lazy<?>) delegate.get(playback)).getValue();
    }

    /** The listeners of the player's device and cloud players, which their streams report to. */
    private static List<BasePlayListener> playerListeners(LCComposePlugin compose) throws Exception {
        List<BasePlayListener> listeners = new ArrayList<>();
        for (String name : new String[]{"devPlugin", "cloudPlugin"}) {
            Field player = LCComposePlugin.class.getDeclaredField(name);
            player.setAccessible(true);
            listeners.add(((BasePlayPlugin<?, ?, ?>) player.get(compose)).getListener());
        }
        return listeners;
    }

    /** The progress bar of the player of the playback plugin's sub-plugin of that name. */
    public static SeekBar playerBar(PlaybackPlugin playback, String subPlugin) throws Exception {
        Field plugin = PlaybackPlugin.class.getDeclaredField(subPlugin);
        plugin.setAccessible(true);
        Object owner = plugin.get(playback);
        Field holder = owner.getClass().getDeclaredField("playHolder");
        holder.setAccessible(true);
        Object player = holder.get(owner);
        View root = player instanceof MessagePlayViewHolder ? ((MessagePlayViewHolder) player).getRootView()
                : ((RecordViewHolder) player).getRootView();
        return root.findViewById(R.id.record_time_progressbar);
    }

    /** A finger put on the bar's thumb, dragged to the bar's middle and let go; the progress let go at. */
    static int dragToMiddle(SeekBar bar) {
        float y = bar.getHeight() / 2f;
        float width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        float start = bar.getPaddingLeft() + width * bar.getProgress() / bar.getMax();
        float middle = bar.getPaddingLeft() + width / 2f;
        long at = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, start, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(at, at + 100, MotionEvent.ACTION_MOVE, middle, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(at, at + 200, MotionEvent.ACTION_UP, middle, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        return bar.getProgress();
    }

    /** The screen's playback plugin, as its fragment holds it. */
    static PlaybackPlugin playbackOf(LCMediaPlayActivity screen) {
        LCMediaLivePreviewFragment fragment = (LCMediaLivePreviewFragment) screen.getSupportFragmentManager()
                .findFragmentById(com.mm.android.iot_play_module.R.id.comment);
        return (PlaybackPlugin) fragment.getPlugin("Playback_TYPE");
    }

    /** The last shown fragment of that class under the manager, its children's included. */
    private static <T> T find(FragmentManager manager, Class<T> type) {
        T found = null;
        for (Fragment fragment : manager.getFragments()) {
            T child = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            found = child != null ? child : type.isInstance(fragment) ? type.cast(fragment) : found;
        }
        return found;
    }

    /** The list of the bottom bar's message page, once it shows a row for each of the two alarms. */
    private static RecyclerView messageRows(LCMediaPlayActivity screen) throws Exception {
        RecyclerView[] rows = {null};
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            rows[0] = findMessageList(screen.getWindow().getDecorView());
            return rows[0] != null && rows[0].getChildCount() == 2 && rows[0].getChildAt(0).getHeight() > 0;
        }, "the message page shows a row for each alarm");
        return rows[0];
    }

    /** The list of the bottom bar's message page, once it has its rows. */
    static RecyclerView findMessageList(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof PlayMessageListAdapter) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findMessageList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static LCMediaPlayActivity openScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        boolean[] loaded = {false};
        Thread load = new Thread(() -> {
            HomeDeviceCacheManager.INSTANCE.loadBasicInfoList(-1L, true, "");
            loaded[0] = true;
        });
        load.start();
        waitFor(() -> loaded[0]);
        ProviderRouter.getUserProvider().queryPushStatus(new UserLaunchListener.CanaryInfoHandler(app));
        waitFor(() -> ProviderRouter.getUserProvider().isFeatureEnabled(6));
        ProviderRouter.getUserProvider().setMediaCanaryOn(true);
        PlaybackRouter provider = ProviderRouter.getLcIoTMediaProvider();
        provider.init(app);
        provider.previewChannel(provider.getChannelUuid("CAM0001", "0", null));
        Intent started = shadowOf(app).getNextStartedActivity();
        LCMediaPlayActivity screen = Robolectric.buildActivity(LCMediaPlayActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }
}
