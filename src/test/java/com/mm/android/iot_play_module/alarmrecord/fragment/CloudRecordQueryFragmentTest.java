package com.mm.android.iot_play_module.alarmrecord.fragment;

import android.app.Application;
import android.content.Intent;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.iot_play_module.MediaPlayActivity;
import com.mm.android.iot_play_module.R;
import com.mm.android.iot_play_module.liveplaybackmix.adapter.CalendarAdapter;
import com.mm.android.iot_play_module.liveplaybackmix.entity.PlaybackTimeBean;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.playback.PlaybackRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The record manager's cloud page, opened from the live screen of the seeded camera CAM0001, lists
 * the channel's cloud records of the day picked (the record calendar's pick): the page asks for
 * them with the thing model's QueryCloudRecords service, which the cloud stand-in answers from the
 * channel's kept records (one on 2026-12-11).
 */
@RunWith(RobolectricTestRunner.class)
public class CloudRecordQueryFragmentTest {

    /**
     * Started anew in each setUp and closed in tearDown; the delete test reads the channel's kept
     * records from it directly.
     */
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudClients.startCloud();
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        HomeDeviceCacheManager.INSTANCE.clearAllCaches();
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().setMediaCanaryOn(false);
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void cloudPageListsTheCloudRecordsOfThePickedDay() throws Exception {
        BaseRecordQueryFragment page = openCloudPage();
        RecordManagerActivity screen = (RecordManagerActivity) page.getActivity();
        Calendar day = Calendar.getInstance();
        // Noon of the seeded day; the page lists records by day, so the hour only needs to fall
        // inside that day.
        day.set(2026, Calendar.DECEMBER, 11, 12, 0, 0);
        page.setDate(day);
        // setDate starts an asynchronous query, so the adapter is polled until rows arrive rather
        // than read at once.
        waitFor(() -> !page.getAdapter().getAllRecords().isEmpty());

        ArrayList<RecordInfo> records = page.getAdapter().getAllRecords();
        assertEquals(1, records.size());
        assertEquals("5003", records.get(0).getRecordId());
        Calendar begin = Calendar.getInstance();
        // 07:00 local time on the same day. Milliseconds are cleared because getInstance keeps the
        // current milliseconds, which would make the equality fail by up to 999 ms.
        begin.set(2026, Calendar.DECEMBER, 11, 7, 0, 0);
        begin.set(Calendar.MILLISECOND, 0);
        assertEquals(begin.getTimeInMillis(), records.get(0).getStartTime());
        // The end is 20000 ms after the start, so the record is 20 seconds long.
        assertEquals(begin.getTimeInMillis() + 20000, records.get(0).getEndTime());
        screen.finish();
    }

    @Test
    public void recordsSelectedInEditModeAreDeletedFromTheCloud() throws Exception {
        BaseRecordQueryFragment page = openCloudPage();
        Calendar day = Calendar.getInstance();
        day.set(2026, Calendar.DECEMBER, 11, 12, 0, 0);
        page.setDate(day);
        waitFor(() -> !page.getAdapter().getAllRecords().isEmpty());

        // the title's right button starts selecting, its left one selects all, then delete and confirm
        CloudRecordQueryFragment cloudPage = (CloudRecordQueryFragment) page;
        cloudPage.onTitleClick(3);
        cloudPage.onTitleClick(0);
        page.getView().findViewById(R.id.ll_video_record_delete).performClick();
        // Idling runs the work the delete click posted, including showing the confirmation dialog
        // that ShadowDialog then returns as the latest.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> cloud.channelState("CAM0001", "0").getAsJsonArray("cloudRecords").size() == 2,
                "the cloud drops the selected record (one of its three)");
        // Each poll idles the main looper so the result of the repeated query is delivered. The
        // list ends up empty because the deleted record was the only one on that day.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return page.getAdapter().getAllRecords().isEmpty();
        }, "the day's list is queried again, empty");
        page.getActivity().finish();
    }

    @Test
    public void calendarWithoutTheRecordRightEndsItsLoadingAndSaysSo() throws Exception {
        BaseRecordQueryFragment page = openCloudPage();
        // With the authority flag false, the calendar is expected to hide its loading layout and
        // toast the no-authority string rather than wait on a query.
        Bundle args = new Bundle();
        args.putSerializable("TYPE", RecordInfo.RecordType.DeviceLocal);
        args.putString("DEVICE_SNCODE", "CAM0001");
        args.putString("CHANNEL_INDEX", "0");
        args.putBoolean("CHANNEL_HAS_LOCAL_VIDEO_RECORD_AUTHORITY", false);
        args.putSerializable("calendar", Calendar.getInstance());
        RecordCalendarFragment calendar = RecordCalendarFragment.newInstance(args);
        // commitNow adds the calendar synchronously into the record manager's content container,
        // and idling then runs whatever its creation posted.
        page.requireActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.content_fragment, calendar, "RecordCalendarFragment").commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, calendar.requireView().findViewById(R.id.loading_layout).getVisibility());
        assertEquals(page.getString(R.string.common_no_authority), ShadowToast.getTextOfLatestToast());
        page.getActivity().finish();
    }

    @Test
    public void calendarOpenedMidMonthPutsTheFirstUnderItsWeekday() throws Exception {
        BaseRecordQueryFragment page = openCloudPage();
        Bundle args = new Bundle();
        args.putSerializable("TYPE", RecordInfo.RecordType.DeviceLocal);
        args.putString("DEVICE_SNCODE", "CAM0001");
        args.putString("CHANNEL_INDEX", "0");
        // no "calendar" argument: the grid is built for today's month from today's date
        RecordCalendarFragment calendar = RecordCalendarFragment.newInstance(args);
        page.requireActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.content_fragment, calendar, "RecordCalendarFragment").commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // Same month and time as now, with the day moved to the 1st, so its DAY_OF_WEEK gives the
        // first's weekday.
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        CalendarAdapter grid = (CalendarAdapter) ((GridView) calendar.requireView().findViewById(R.id.grid_date)).getAdapter();
        // The test expects seven items before the month's first row, so the 1st sits at 7 +
        // DAY_OF_WEEK - 1. For example, a Sunday (1) gives item 7 and a Wednesday (4) gives item
        // 10.
        PlaybackTimeBean cell = (PlaybackTimeBean) grid.getItem(7 + first.get(Calendar.DAY_OF_WEEK) - 1);
        assertEquals(1, cell.getCalendar().get(Calendar.DAY_OF_MONTH));
        // The month check makes sure the cell found is this month's 1st and not a 1st from another
        // month.
        assertEquals(first.get(Calendar.MONTH), cell.getCalendar().get(Calendar.MONTH));
        page.getActivity().finish();
    }

    /** Opens the record manager's cloud page from the live screen of CAM0001, as its playback button does. */
    private static BaseRecordQueryFragment openCloudPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array lets the loader lambda report completion to the waitFor on the test
        // thread.
        boolean[] loaded = {false};
        Thread load = new Thread(() -> {
            HomeDeviceCacheManager.INSTANCE.loadBasicInfoList(-1L, true, "");
            loaded[0] = true;
        });
        load.start();
        waitFor(() -> loaded[0]);

        // The canary flag must be on before the provider is used; tearDown switches it off again.
        ProviderRouter.getUserProvider().setMediaCanaryOn(true);
        PlaybackRouter provider = ProviderRouter.getLcIoTMediaProvider();
        provider.init(app);
        // One uuid for CAM0001 channel "0" drives both the live preview and the playback page.
        String channelUuid = provider.getChannelUuid("CAM0001", "0", null);
        provider.previewChannel(channelUuid);
        // previewChannel starts the live screen from the application, so its intent is taken from
        // the application's shadow.
        Intent live = shadowOf(app).getNextStartedActivity();
        MediaPlayActivity liveScreen = Robolectric.buildActivity(MediaPlayActivity.class, live).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        provider.gotoPlaybackPage(liveScreen, channelUuid);
        // The playback page is started from the live screen, so its intent is taken from that
        // activity's shadow and built with setup (create, start, resume).
        Intent started = shadowOf(liveScreen).getNextStartedActivity();
        RecordManagerActivity screen = Robolectric.buildActivity(RecordManagerActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null if the manager did not add a fragment under the cloud tag.
        return (BaseRecordQueryFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("CloudRecordQueryFragment");
    }
}
