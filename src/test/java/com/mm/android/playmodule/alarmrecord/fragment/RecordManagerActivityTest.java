package com.mm.android.playmodule.alarmrecord.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.host.ClickClock;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonElement;
import com.lc.lib.dispatch.util.ActionHelper;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.playmodule.MediaPlayActivity;
import com.mm.android.playmodule.R;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The video-list action of a device page ("media/videoList") for the signed-in user's old camera
 * CAM0001 goes through the IoT media provider to the play module's navigator, which opens the play
 * module's record manager on its cloud tab; its day list shows the cloud records of the chosen day
 * (day buttons or the record calendar), the device tab the card's records of that day, and a
 * tapped record opens on the old play screen, where a header record's delete takes it off the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordManagerActivityTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        signInTo(CloudClients.SEED);
    }

    /** The cloud stand-in with that seed, signed in as Alice, the camera CAM0001 loaded. */
    private void signInTo(String seed) throws Exception {
        cloud = CloudStandIn.start(seed, ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        assertEquals(1, CloudClients.loadDeviceThroughApp("CAM0001"));
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void cloudTabListsTheCloudRecordsOfTheDay() throws Exception {
        RecordManagerActivity manager = openRecordManager();
        Fragment tab = manager.getSupportFragmentManager().findFragmentByTag("CloudRecordQueryFragment");
        assertTrue("the cloud tab is not shown", tab instanceof CloudRecordQueryFragment && tab.isVisible());
        View page = tab.getView();

        // the seeded records are of 2026-12-10 (two) and 2026-12-11 (one): step back to the 10th
        stepBackTo(page, 10);
        assertEquals("2026-12-10", ((TextView) page.findViewById(R.id.tv_choose_date)).getText().toString());
        GridView grid = gridOf(page);
        waitFor(() -> grid.getAdapter().getCount() == 2);

        // newest first, each cell with its start time and length
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(5002L, ((RecordInfo) grid.getAdapter().getItem(0)).getId());
        assertEquals(5001L, ((RecordInfo) grid.getAdapter().getItem(1)).getId());
        assertEquals(new ArrayList<>(java.util.Arrays.asList("19:30:00 00'45\"", "08:15:00 00'30\"")), cellTexts(grid));
        assertEquals(View.GONE, page.findViewById(R.id.tv_record_empty).getVisibility());
        assertTrue(cloud.calls().contains("HTTP cloud.record.QueryCloudRecords"));
    }

    @Test
    public void editModeShowsIconsOnTheCloudTabsTitle() throws Exception {
        RecordManagerActivity manager = openRecordManager();
        View page = manager.getSupportFragmentManager().findFragmentByTag("CloudRecordQueryFragment").getView();
        stepBackTo(page, 10);
        GridView grid = gridOf(page);
        waitFor(() -> grid.getAdapter().getCount() == 2);

        // the edit button enters select mode, the left one selects all: the side items show icons, no text
        com.mm.android.mobilecommon.widget.CommonSwitchTitle title = page.findViewById(R.id.common_switch_title);
        title.getTitleView(3).performClick();
        title.getTitleView(0).performClick();
        assertEquals("", ((TextView) title.getTitleView(0)).getText().toString());
        assertEquals("", ((TextView) title.getTitleView(3)).getText().toString());
    }

    @Test
    public void calendarDayChoiceListsThatDay() throws Exception {
        RecordManagerActivity manager = openRecordManager();
        View page = manager.getSupportFragmentManager().findFragmentByTag("CloudRecordQueryFragment").getView();

        page.findViewById(R.id.tv_choose_date).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment calendar = manager.getSupportFragmentManager().findFragmentByTag("RecordCalendarFragment");
        assertTrue("the record calendar is not shown", calendar instanceof RecordCalendarFragment && calendar.isVisible());
        View sheet = calendar.getView();
        GridView days = (GridView) sheet.findViewById(R.id.grid_date);
        // back to the seeded records' month, each month's days asked of the cloud before the next
        while (!((TextView) sheet.findViewById(R.id.title_center)).getText().toString().matches("2026\\D+12")) {
            waitFor(() -> sheet.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
            ClickClock.reset();
            sheet.findViewById(R.id.iv_last_month).performClick();
        }
        waitFor(() -> sheet.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        assertTrue(cloud.calls().contains("HTTP cloud.record.QueryCloudRecordBitmap"));

        // the days with cloud records carry the result mark
        assertTrue(hasMark(days, 10));
        assertTrue(hasMark(days, 11));
        assertTrue(!hasMark(days, 12));

        dayCell(days, 11).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2026-12-11", ((TextView) page.findViewById(R.id.tv_choose_date)).getText().toString());
        GridView grid = gridOf(page);
        waitFor(() -> grid.getAdapter().getCount() == 1);
        assertEquals(java.util.Collections.singletonList("07:00:00 00'20\""), cellTexts(grid));
    }

    @Test
    public void deviceTabListsTheCardRecordsOfTheSameDay() throws Exception {
        cloud.close();
        signInTo("cloud/seed-tasks.json");

        RecordManagerActivity manager = openRecordManager();
        CloudRecordQueryFragment cloudTab = (CloudRecordQueryFragment) manager.getSupportFragmentManager().findFragmentByTag("CloudRecordQueryFragment");
        stepBackTo(cloudTab.getView(), 11);

        // the title's device tab: the device page opens on the cloud page's day
        ((com.mm.android.mobilecommon.widget.CommonSwitchTitle) cloudTab.getView().findViewById(R.id.common_switch_title))
                .getTitleView(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment deviceTab = manager.getSupportFragmentManager().findFragmentByTag("DeviceRecordQueryFragment");
        assertTrue("the device tab is not shown", deviceTab instanceof DeviceRecordQueryFragment && deviceTab.isVisible());
        assertTrue(!cloudTab.isVisible());
        View page = deviceTab.getView();
        assertEquals("2026-12-11", ((TextView) page.findViewById(R.id.tv_choose_date)).getText().toString());
        GridView grid = gridOf(page);
        waitFor(() -> grid.getAdapter().getCount() == 1);
        assertEquals("card records not listed; cloud calls " + cloud.calls(), 1, grid.getAdapter().getCount());
        // the card's record of that day, not the day's cloud record (07:00:00)
        assertEquals(java.util.Collections.singletonList("09:10:00 00'30\""), cellTexts(grid));
        assertTrue(cloud.calls().contains("HTTP things.record.GetLocalRecords"));
    }

    @Test
    public void tappedRecordOpensOnThePlayScreen() throws Exception {
        Intent next = tapOlderRecordOfThe10th();
        assertNotNull("no screen opened", next);
        assertEquals(MediaPlayActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("IS_RECORD_PLAY_BACK", false));
        assertEquals(5001L, ((RecordInfo) next.getSerializableExtra("MediaPlayBackRecordItem")).getId());
        assertEquals(1, next.getIntExtra("MediaPlayBackRecordPosition", -1));
    }

    /**
     * A header record (the cloud's type 5001) tapped in the day list opens on the play screen,
     * whose delete, confirmed, takes it off the cloud (DeleteCondensedRecords) and closes the screen.
     */
    @Test
    public void aHeaderRecordDeletedOnThePlayScreenIsGoneFromTheCloud() throws Exception {
        cloud.close();
        signInTo(CloudClients.editedSeed(CloudClients.SEED, "\"localEndTime\": \"20261210T081530\", \"type\": \"1000\"",
                "\"localEndTime\": \"20261210T081530\", \"type\": \"5001\""));
        Intent next = tapOlderRecordOfThe10th();
        assertEquals(RecordInfo.RecordEventType.CloudHeaderRecord, ((RecordInfo) next.getSerializableExtra("MediaPlayBackRecordItem")).getEventType());

        MediaPlayActivity play = Robolectric.buildActivity(MediaPlayActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        play.getWindow().getDecorView().findViewWithTag(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LCAlertDialog confirm = null;
        for (Fragment fragment : play.getSupportFragmentManager().getFragments()) {
            confirm = fragment instanceof LCAlertDialog ? (LCAlertDialog) fragment : confirm;
        }
        assertNotNull("no delete confirmation", confirm);
        confirm.getView().findViewById(com.mm.android.mobilecommon.R.id.tv_right_btn).performClick();
        waitFor(play::isFinishing, "the record is not deleted; calls " + cloud.calls());
        List<Long> kept = new ArrayList<>();
        for (JsonElement record : cloud.channelState("CAM0001", "0").getAsJsonArray("cloudRecords")) {
            kept.add(record.getAsJsonObject().get("recordId").getAsLong());
        }
        assertEquals(java.util.Arrays.asList(5002L, 5003L), kept);
    }

    /** The cloud tab's list of 2026-12-10 (two records), its older one (5001) tapped: the screen that opens. */
    private static Intent tapOlderRecordOfThe10th() throws Exception {
        RecordManagerActivity manager = openRecordManager();
        View page = manager.getSupportFragmentManager().findFragmentByTag("CloudRecordQueryFragment").getView();
        stepBackTo(page, 10);
        GridView grid = gridOf(page);
        waitFor(() -> grid.getAdapter().getCount() == 2);

        // ARouter keeps its providers across the tests of a run: this run's application is the
        // context the navigator hands on, as on first use
        ProviderRouter.getPlaybackRouter().init(RuntimeEnvironment.getApplication());
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void stepBackTo(View page, int dayOfDecember) {
        Calendar day = Calendar.getInstance();
        while (day.get(Calendar.YEAR) != 2026 || day.get(Calendar.MONTH) != Calendar.DECEMBER
                || day.get(Calendar.DAY_OF_MONTH) != dayOfDecember) {
            page.findViewById(R.id.tv_last_day).performClick();
            day.add(Calendar.DATE, -1);
        }
    }

    /** The calendar cell of that day of the shown month. */
    private static View dayCell(GridView days, int dayOfMonth) {
        ListAdapter adapter = days.getAdapter();
        for (int i = 7; i < adapter.getCount(); i++) {
            View cell = adapter.getView(i, null, days);
            TextView number = cell.findViewById(R.id.txt_dateName);
            if (number.getVisibility() == View.VISIBLE && number.getText().toString().equals(String.valueOf(dayOfMonth))) {
                return cell.findViewById(R.id.root_layout);
            }
        }
        throw new AssertionError("no cell for day " + dayOfMonth);
    }

    private static boolean hasMark(GridView days, int dayOfMonth) {
        android.widget.ImageView mark = dayCell(days, dayOfMonth).findViewById(R.id.img_pic);
        return mark.getDrawable() != null;
    }

    /** Starts the video-list action from a page of the app and builds the screen it opens. */
    static RecordManagerActivity openRecordManager() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActionHelper.doAction(caller, "lc://media/videoList?deviceId=CAM0001&channelId=0&queryType=2");
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(caller).getNextStartedActivity()) != null);
        assertNotNull("no screen opened", next[0]);
        assertEquals(RecordManagerActivity.class.getName(), next[0].getComponent().getClassName());
        RecordManagerActivity manager = Robolectric.buildActivity(RecordManagerActivity.class, next[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return manager;
    }

    static GridView gridOf(View page) {
        return (GridView) ((com.lorreno.pulltorefreshlistview.PullToRefreshBase<?>) page.findViewById(R.id.record_grid)).getRefreshableView();
    }

    /** Start time and length as each cell of the grid shows them. */
    static List<String> cellTexts(GridView grid) {
        ListAdapter adapter = grid.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View cell = adapter.getView(i, null, grid);
            texts.add(((TextView) cell.findViewById(R.id.txt_video_start_time)).getText() + " "
                    + ((TextView) cell.findViewById(R.id.txt_video_duration)).getText());
        }
        return texts;
    }
}
