package com.iot.message_play.plugin;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.host.cloud.CloudStandIn;

import com.google.gson.JsonObject;
import com.iot.message_play.R;
import com.iot.message_play.plugin.controller.PlaybackControllerImpl;
import com.iot.message_play.ui.TimeChooseYearMonthDialog;
import com.iot.message_play.ui.calendarview.CalendarDay2;
import com.iot.message_play.ui.loopview.LoopView;
import com.lc.media.components.cloud.LCCloudSource;
import com.lc.media.components.source.RecordRemoteSource;
import com.mm.android.iot_play_module.triple.LCMediaPlayActivity;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.iot.message_play.plugin.adapter.LCRecordAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The three-in-one screen's record page (the bottom bar's record tab): the channel's cloud records
 * of the day, and on its SD-card tab the card's records of the day, whose edit page's download
 * button is on once records are chosen (RecordPlayFromTheStartTest downloads them from the start).
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackPluginRecordTest {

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
    public void theRecordTabListsTheDaysCloudAndCardRecords() throws Exception {
        LCMediaPlayActivity screen = PlaybackPluginMessageTest.openScreen();
        screen.findViewById(com.mm.android.iot_play_module.R.id.play_navgate_bottom_record).performClick();
        // the cloud tab: the day's two cloud records, newest first
        LCRecordAdapter records = recordList(screen, 2);
        assertTrue(records.getRecordInfo(0).isCloud());
        assertEquals("5202", records.getRecordInfo(0).getRecordId());
        assertEquals("5201", records.getRecordInfo(1).getRecordId());

        // the SD-card tab: the card's record of the day
        screen.findViewById(R.id.tv_local_record_title).performClick();
        LCRecordAdapter card = recordList(screen, 1);
        RecordInfo record = card.getRecordInfo(0);
        assertEquals("/mnt/sd/alarm/5101.dav", record.getFileName());
        assertEquals(false, record.isCloud());

        // edit: the card's records laid over the screen; all chosen, the download button is on
        editsTheCardRecords(screen);
        View download = screen.findViewById(R.id.local_record_edit_download_btn);
        assertEquals(false, download.isEnabled());
        screen.findViewById(R.id.local_choose_all).performClick();
        assertTrue(download.isEnabled());
        screen.finish();
    }

    @Test
    public void aDragOnTheRecordPlayersBarPlaysTheRecordFromThatSecond() throws Exception {
        LCMediaPlayActivity screen = PlaybackPluginMessageTest.openScreen();
        PlaybackPlugin playback = PlaybackPluginMessageTest.playbackOf(screen);
        PlaybackControllerImpl controller = playback.getController();
        // a tap on the newest cloud record plays it
        LCRecordAdapter records = tapNewestRecord(screen);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return controller.getCurrentSource() instanceof LCCloudSource;
        }, "the tapped record plays");
        RecordInfo record = controller.getRecordInfo();
        assertEquals(records.getRecordInfo(0).getRecordId(), record.getRecordId());
        RecordRemoteSource first = controller.getCurrentSource();
        // the player reports 5 s into the record: the record player's bar spans it and stands there
        SeekBar bar = PlaybackPluginMessageTest.playerBar(playback, "recordPlugin");
        PlaybackPluginMessageTest.playerStarts(playback, (record.getStartTime() + 999) / 1000 + 5);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return bar.isShown();
        }, "the record player shows");
        assertEquals((record.getEndTime() - record.getStartTime()) / 1000, bar.getMax());
        assertEquals(5, bar.getProgress());
        // let go at the middle: the record plays again from that second
        int second = PlaybackPluginMessageTest.dragToMiddle(bar);
        assertEquals(bar.getMax() / 2.0, second, 1);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return controller.getCurrentSource() != first;
        }, "the record plays again");
        assertEquals(second, ((LCCloudSource) controller.getCurrentSource()).getOffsetTime());
        screen.finish();
    }

    @Test
    public void theCoversPlayButtonPlaysTheStoppedRecordAgain() throws Exception {
        LCMediaPlayActivity screen = PlaybackPluginMessageTest.openScreen();
        PlaybackPlugin playback = PlaybackPluginMessageTest.playbackOf(screen);
        PlaybackControllerImpl controller = playback.getController();
        PlaybackPluginMessageTest.giveSurfaces((View) screen.findViewById(R.id.compose_cover_layout).getParent());
        tapNewestRecord(screen);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return controller.getRecordInfo() != null && !"STOPPED".equals(controller.getPlayState());
        }, "the record plays");
        assertEquals("5202", controller.getRecordInfo().getRecordId());
        PlaybackPluginMessageTest.replayFromCover(screen, playback, controller, "the record plays again");
        screen.finish();
    }

    @Test
    public void aDayWithoutRecordsShowsTheNoRecordState() throws Exception {
        LCMediaPlayActivity screen = PlaybackPluginMessageTest.openScreen();
        screen.findViewById(com.mm.android.iot_play_module.R.id.play_navgate_bottom_record).performClick();
        recordList(screen, 2);
        // the day before holds no record
        screen.findViewById(R.id.iot_record_date_pre).performClick();
        View error = screen.findViewById(R.id.record_query_error_layout);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return error.getVisibility() == View.VISIBLE;
        }, "the page shows that the day has no record");
        assertEquals(screen.getString(R.string.play_module_media_play_no_record_here),
                ((TextView) screen.findViewById(R.id.error_reason_tv)).getText().toString());
        // the next day again: its records come back
        screen.findViewById(R.id.iot_record_date_next).performClick();
        recordList(screen, 2);
        screen.finish();
    }

    @Test
    public void theCalendarMarksRecordDaysAndItsPickedDaysRecordsList() throws Exception {
        // one more cloud record: at noon on the 1st of this month a year ago
        Calendar yearAgo = Calendar.getInstance();
        yearAgo.add(Calendar.YEAR, -1);
        yearAgo.set(Calendar.DATE, 1);
        yearAgo.set(Calendar.HOUR_OF_DAY, 12);
        JsonObject record = new JsonObject();
        record.addProperty("recordId", 5203);
        record.addProperty("region", "eu");
        record.addProperty("hoursAgo", (System.currentTimeMillis() - yearAgo.getTimeInMillis()) / 3600000.0);
        record.addProperty("seconds", 30);
        record.addProperty("type", "1000");
        record.addProperty("size", 1048576);
        record.addProperty("recordPath", "records/CAM0001/5203.mp4");
        record.addProperty("thumbUrl", "");
        record.addProperty("encryptMode", 0);
        record.addProperty("multiType", "");
        cloud.channelState("CAM0001", "0").getAsJsonArray("cloudRecords").add(record);

        LCMediaPlayActivity screen = PlaybackPluginMessageTest.openScreen();
        screen.findViewById(com.mm.android.iot_play_module.R.id.play_navgate_bottom_record).performClick();
        recordList(screen, 2);
        // the day label opens the month's calendar: today is the one day with records
        screen.findViewById(R.id.iot_tv_calendar_record).performClick();
        GridView grid = screen.findViewById(R.id.gv_calendar);
        Calendar today = Calendar.getInstance();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return markedDays(grid).equals(List.of(today.get(Calendar.DATE)));
        }, "today is marked as a day with records");

        // the month's title opens the year-month wheels; a year back, confirmed, shows that month
        screen.findViewById(R.id.date_view_month).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimeChooseYearMonthDialog dialog = (TimeChooseYearMonthDialog) screen.getSupportFragmentManager()
                .findFragmentByTag("TimeChooseYearMonthDialog");
        LoopView years = dialog.getView().findViewById(R.id.year_wheel);
        // a drag down by one item (2.2 times its 19sp text), held still before release
        float item = 19 * years.getResources().getDisplayMetrics().scaledDensity * 2.2f;
        long at = SystemClock.uptimeMillis();
        years.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 10, 10, 0));
        years.dispatchTouchEvent(MotionEvent.obtain(at, at + 1000, MotionEvent.ACTION_MOVE, 10, 10 + item, 0));
        years.dispatchTouchEvent(MotionEvent.obtain(at, at + 2000, MotionEvent.ACTION_UP, 10, 10 + item, 0));
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            years.computeScroll();
            return dialog.getSelectedYear() == yearAgo.get(Calendar.YEAR);
        }, "the year wheel rests on the year before");
        dialog.getView().findViewById(R.id.confirm_btn).performClick();
        assertEquals(String.format(Locale.US, "%04d-%02d", yearAgo.get(Calendar.YEAR), yearAgo.get(Calendar.MONTH) + 1),
                ((TextView) screen.findViewById(R.id.date_view_month)).getText().toString());
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return markedDays(grid).equals(List.of(1));
        }, "that month's 1st is marked as a day with records");

        // the 1st picked: the calendar closes and the page lists that day's record
        int first = 7;
        while (((CalendarDay2) grid.getAdapter().getItem(first)).getCalendar().get(Calendar.MONTH)
                != yearAgo.get(Calendar.MONTH)) {
            first++;
        }
        grid.getChildAt(first - grid.getFirstVisiblePosition()).performClick();
        LCRecordAdapter records = recordList(screen, 1);
        assertEquals("5203", records.getRecordInfo(0).getRecordId());
        assertTrue(grid.getParent() == null || !grid.isAttachedToWindow());
        screen.finish();
    }

    /** The days of the month shown that the calendar marks as having records. */
    private static List<Integer> markedDays(GridView grid) {
        List<Integer> marked = new ArrayList<>();
        for (int position = 7; position < grid.getAdapter().getCount(); position++) {
            CalendarDay2 day = (CalendarDay2) grid.getAdapter().getItem(position);
            if (day != null && day.getType() == 1) {
                marked.add(day.getCalendar().get(Calendar.DATE));
            }
        }
        return marked;
    }

    /** The record tab's cloud records of the day listed, a tap on the newest one; the list returned. */
    private static LCRecordAdapter tapNewestRecord(LCMediaPlayActivity screen) throws Exception {
        screen.findViewById(com.mm.android.iot_play_module.R.id.play_navgate_bottom_record).performClick();
        LCRecordAdapter records = recordList(screen, 2);
        RecyclerView list = screen.findViewById(R.id.playback_record_recyclerview);
        View row = list.getChildAt(0);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long at = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, x, y, 0));
        return records;
    }

    /** The SD-card tab's edit button lays the card's records over the screen. */
    static void editsTheCardRecords(LCMediaPlayActivity screen) throws InterruptedException {
        screen.findViewById(R.id.record_edit_iv).performClick();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView grid = screen.findViewById(R.id.local_record_rvlist);
            return grid != null && grid.isAttachedToWindow() && grid.getAdapter().getItemCount() > 0;
        }, "the edit page lists the card's records");
    }

    /** The record page's list, once it holds the given number of records. */
    static LCRecordAdapter recordList(LCMediaPlayActivity screen, int count) throws Exception {
        RecyclerView list = screen.findViewById(R.id.playback_record_recyclerview);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return list.getAdapter() instanceof LCRecordAdapter && list.getAdapter().getItemCount() == count
                    && screen.findViewById(R.id.record_content_layout).getVisibility() == View.VISIBLE;
        }, "the record page lists " + count + " records");
        return (LCRecordAdapter) list.getAdapter();
    }
}
