package com.iot.message_play.plugin;

import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.host.cloud.CloudStandIn;

import com.iot.message_play.R;
import com.iot.message_play.plugin.controller.PlaybackControllerImpl;
import com.iot.message_play.plugin.sub_plugin.sub_adapter.PlayMessageListAdapter;
import com.lc.message.bean.UniAlarmMessageInfo;
import com.mm.android.iot_play_module.triple.LCMediaPlayActivity;
import com.mm.android.mobilecommon.utils.DateUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.stream.Collectors;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The three-in-one screen turned to landscape while a message plays: the message player's
 * landscape controls list the channel's alarm messages of the day beside it, with the day arrows
 * and the type filter. Turned to landscape while the live view plays, the live window's landscape
 * tool bar shows, and its message button opens that list.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackPluginLandTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        cloud = PlaybackPluginMessageTest.signedInCloud();
    }

    @After
    public void tearDown() {
        PlaybackPluginMessageTest.signOut(cloud);
    }

    @Test
    public void theLandListFiltersByTheChosenTypeAndATappedMessagePlays() throws Exception {
        LCMediaPlayActivity screen = openInLandscape();
        View land = screen.findViewById(R.id.land_message_list_rootview);
        RecyclerView rows = messageRows(land, 2);
        // the channel tells humans apart: the choice offers all types and humans
        land.findViewById(R.id.message_list_type_filter).performClick();
        View choice = screen.findViewById(R.id.land_message_alarm_rootview);
        RecyclerView types = choice.findViewById(R.id.recycler_view_alarm);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return choice.isShown() && types.getChildCount() == 2;
        }, "the alarm-type choice lists all types and humans");
        types.getChildAt(1).performClick();
        choice.findViewById(R.id.land_message_alarm_sure_btn).performClick();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return !choice.isShown() && rows.getAdapter().getItemCount() == 1;
        }, "only the human alarm is listed");
        assertEquals(8101L, ((PlayMessageListAdapter) rows.getAdapter()).getMessages().get(0).getId());

        // tapping it plays the card's record around its time: the player gets a new source
        PlaybackControllerImpl controller = controllerOf(screen);
        Object playing = controller.getCurrentSource();
        rows.getChildAt(0).findViewById(R.id.message_layout).performClick();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return controller.getCurrentSource() != playing;
        }, "the tapped message's record plays");
        screen.finish();
    }

    @Test
    public void theLandDayArrowsListTheDayBeforeAndBackToday() throws Exception {
        LCMediaPlayActivity screen = openInLandscape();
        View land = screen.findViewById(R.id.land_message_list_rootview);
        RecyclerView rows = messageRows(land, 2);
        land.findViewById(R.id.land_message_data_pre).performClick();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return rows.getAdapter().getItemCount() == 1
                    && ((PlayMessageListAdapter) rows.getAdapter()).getMessages().get(0).getId() == 8103L;
        }, "yesterday's one alarm is listed");
        // the message page follows the day
        String yesterday = DateUtils.formatMillis(System.currentTimeMillis() - 24 * 3600 * 1000L, "MM-dd");
        assertEquals(yesterday, ((TextView) land.findViewById(R.id.tv_calendar)).getText().toString());
        assertEquals(yesterday, ((TextView) screen.findViewById(R.id.iot_tv_calendar_message)).getText().toString());
        land.findViewById(R.id.land_message_data_next).performClick();
        // a day asked again is also asked for the rest of its messages; when that brings none, the
        // list ends in its no-more-messages row (id 0)
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return ((PlayMessageListAdapter) rows.getAdapter()).getMessages().stream()
                    .filter(message -> message.getId() != 0L).map(UniAlarmMessageInfo::getId)
                    .collect(Collectors.toList()).equals(Arrays.asList(8101L, 8102L));
        }, "today's two alarms are listed again");
        screen.finish();
    }

    @Test
    public void theLiveLandToolbarsMessageButtonOpensTheLandList() throws Exception {
        LCMediaPlayActivity screen = PlaybackPluginMessageTest.openScreen();
        RuntimeEnvironment.setQualifiers("+land");
        screen.onConfigurationChanged(screen.getResources().getConfiguration());
        View messages = screen.findViewById(com.mm.android.iot_play_module.R.id.tv_messages_land_Live);
        View toolbar = (View) messages.getParent().getParent();
        assertTrue(toolbar.isShown());
        assertEquals("Front door", ((TextView) toolbar.findViewById(com.mm.android.iot_play_module.R.id.tv_live_title))
                .getText().toString());
        View land = screen.findViewById(R.id.land_message_list_rootview);
        assertFalse(land.isShown());
        messages.performClick();
        RecyclerView rows = messageRows(land, 2);
        assertEquals(8101L, ((PlayMessageListAdapter) rows.getAdapter()).getMessages().get(0).getId());
        screen.finish();
    }

    /**
     * The screen with the older message playing (chosen on the bottom bar's message page), turned
     * to landscape.
     */
    private static LCMediaPlayActivity openInLandscape() throws Exception {
        LCMediaPlayActivity screen = PlaybackPluginMessageTest.openScreen();
        PlaybackControllerImpl controller = controllerOf(screen);
        messageRows((View) screen.findViewById(R.id.iot_message_show_tool).getParent(), 2)
                .getChildAt(1).findViewById(R.id.message_layout).performClick();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return controller.isAlarmMode();
        }, "the message plays");
        PlaybackPluginMessageTest.playerStarts(PlaybackPluginMessageTest.playbackOf(screen), 0);
        Configuration landscape = new Configuration(screen.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        screen.onConfigurationChanged(landscape);
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** The message list under that page (the landscape one or the bottom bar's), once it shows that many rows. */
    private static RecyclerView messageRows(View page, int count) throws Exception {
        RecyclerView[] rows = {null};
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            rows[0] = PlaybackPluginMessageTest.findMessageList(page);
            return page.isShown() && rows[0] != null && rows[0].getChildCount() == count
                    && rows[0].getChildAt(0).getHeight() > 0;
        }, "the list shows a row for each alarm");
        return rows[0];
    }

    private static PlaybackControllerImpl controllerOf(LCMediaPlayActivity screen) throws Exception {
        Field field = PlaybackPlugin.class.getDeclaredField("controller");
        field.setAccessible(true);
        return (PlaybackControllerImpl) field.get(PlaybackPluginMessageTest.playbackOf(screen));
    }
}
