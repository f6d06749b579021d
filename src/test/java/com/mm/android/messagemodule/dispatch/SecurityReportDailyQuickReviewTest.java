package com.mm.android.messagemodule.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.messagemodule.R;
import com.mm.android.messagemodule.constant.ExtraKeys;
import com.mm.android.messagemodule.entity.LatestAlarmInfo;
import com.mm.android.messagemodule.ui.mvp.view.security.DailyQuickReviewPlayActivity;
import com.mm.android.messagemodule.ui.mvp.view.security.SecurityReportActivity;
import com.mm.android.messagemodule.ui.widget.MessageDateView;
import com.mm.android.mobilecommon.AAChartCoreLib.AAChartCreator.AAChartModel;
import com.mm.android.mobilecommon.AAChartCoreLib.AAChartCreator.AAChartView;
import com.mm.android.mobilecommon.AAChartCoreLib.AAChartCreator.AASeriesElement;
import com.mm.android.mobilecommon.AAChartCoreLib.AAOptionsModel.AAPie;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The security report page, opened as the message centre's security row opens it, notes that
 * today has no AI alarms and lists a day's AI alarm summary of the camera channel from the cloud (all alarms first, then each label with
 * its count) once that day is picked in the date bar; a tap on a label opens the daily quick
 * review player for that device, channel, day and label. The page's charts show the channel's
 * alarm statistics: the picked day's count per label and total, and each label's count per day.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityReportDailyQuickReviewTest {

    private CloudStandIn cloud;
    private String alarmDay;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // the quick review seed, its two alarm days moved into the page's date bar (the last seven days)
        alarmDay = daysAgo(2);
        cloud = CloudStandIn.start(CloudClients.editedSeed("cloud/seed-quickreview.json",
                "\"20261212T", "\"" + alarmDay + "T", "\"20261211T", "\"" + daysAgo(3) + "T"), ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        HomeDeviceCacheManager.INSTANCE.clearAllCaches();
        // the home's device load, which the page checks each channel against
        boolean[] loaded = {false};
        Thread load = new Thread(() -> {
            HomeDeviceCacheManager.INSTANCE.loadBasicInfoList(-1L, true, "");
            loaded[0] = true;
        });
        load.start();
        waitFor(() -> loaded[0]);
    }

    @After
    public void tearDown() {
        HomeDeviceCacheManager.INSTANCE.clearAllCaches();
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void pickedDayListsItsAlarmCountsAndATapOpensThePlayerForThatDay() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/MessageModule/activity/SecurityReportActivity").navigation(caller);
        Intent[] opened = {null};
        waitFor(() -> (opened[0] = shadowOf(caller).getNextStartedActivity()) != null, "the page never opened");
        SecurityReportActivity<?> page = Robolectric.buildActivity(SecurityReportActivity.class, opened[0]).setup().get();
        // today has no alarms: the summary shows its "no AI alarm" note instead of a list
        RecyclerView list = page.findViewById(R.id.daily_quick_review_list);
        View noAlarm = page.findViewById(R.id.daily_quick_review_no_data_ly);
        waitFor(() -> list.getVisibility() == View.GONE, "today's empty report never shown");
        assertEquals(View.VISIBLE, noAlarm.getVisibility());
        assertEquals(page.getString(R.string.common_no),
                ((TextView) page.findViewById(R.id.daily_quick_review_no_data_text)).getText().toString());
        assertTrue(cloud.calls().contains("HTTP cloud.message.GetDeviceAiAlarmMixDailyReport"));

        MessageDateView dateBar = page.findViewById(R.id.dateView);
        dayCell(dateBar, alarmDay).performClick();
        waitFor(() -> labels(page).size() == 3, "the day's report never came");
        assertEquals(List.of("allAlarm", "humanAlarm", "carAlarm"), labels(page));
        // the day cells share the bar's width, the picked one marked
        assertTrue("the day cells have no room", dayCell(dateBar, alarmDay).getWidth() > 0);
        assertTrue(dayCell(dateBar, alarmDay).isSelected());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, noAlarm.getVisibility());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1200);
        assertEquals(3, list.getChildCount());
        assertEquals("3", badge(list.getChildAt(0)));
        assertEquals("2", badge(list.getChildAt(1)));
        assertEquals("1", badge(list.getChildAt(2)));

        list.getChildAt(1).performClick();
        Intent player = shadowOf(page).getNextStartedActivity();
        assertEquals(DailyQuickReviewPlayActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("CAM0001", player.getStringExtra(ExtraKeys.DEVICE_ID));
        assertEquals("0", player.getStringExtra(ExtraKeys.CHANNEL_ID));
        assertEquals(alarmDay, player.getStringExtra(ExtraKeys.QUERY_DATE));
        assertEquals(List.of("humanAlarm"), player.getStringArrayListExtra(ExtraKeys.LABEL_TYPES));
        assertTrue(cloud.calls().contains("HTTP device.list.DeviceBasicListPageGetByCondition"));
    }

    @Test
    public void chartsShowTheSeededAlarmCounts() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/MessageModule/activity/SecurityReportActivity").navigation(caller);
        Intent[] opened = {null};
        waitFor(() -> (opened[0] = shadowOf(caller).getNextStartedActivity()) != null, "the page never opened");
        SecurityReportActivity<?> page = Robolectric.buildActivity(SecurityReportActivity.class, opened[0]).setup().get();
        AAChartView lineChart = page.findViewById(R.id.line_chart_view);
        AAChartView pieChart = page.findViewById(R.id.AAChartView_pie);
        // today's counts (none) come first, in the pie chart
        waitFor(() -> chart(pieChart) != null, "no statistics shown");
        assertEquals(List.of(0, 0, 0, 0, 0, 0, 0, 0), ((AAPie) chart(pieChart).series[0]).data);
        // the recent-days chart is drawn a moment after the statistics came
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(8, chart(lineChart).series.length);
        // eight days from six days back to tomorrow: humans 1 three days back and 2 two days back, one car two days back
        assertArrayEquals(new Object[]{0, 0, 0, 1, 2, 0, 0, 0}, ((AASeriesElement) chart(lineChart).series[0]).data);
        assertArrayEquals(new Object[]{0, 0, 0, 0, 1, 0, 0, 0}, ((AASeriesElement) chart(lineChart).series[1]).data);
        // the legend names the labels the channel detects (its human and vehicle rights), not pets
        assertEquals(View.VISIBLE, page.findViewById(R.id.line_type_I).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.line_type_II).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.line_type_III).getVisibility());

        MessageDateView dateBar = page.findViewById(R.id.dateView);
        dayCell(dateBar, alarmDay).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertEquals("2", text(page, R.id.pic_human_num_tv));
        assertEquals("1", text(page, R.id.pic_car_num_tv));
        assertEquals("3", text(page, R.id.total));
        assertEquals(View.VISIBLE, page.findViewById(R.id.root_human_change).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.root_car_change).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.root_animal_change).getVisibility());
        assertEquals(List.of(2, 1, 0, 0, 0, 0, 0, 0), ((AAPie) chart(pieChart).series[0]).data);
    }

    /** The model a chart view was last given to draw. */
    private static AAChartModel chart(AAChartView view) {
        try {
            Field model = AAChartView.class.getDeclaredField("model");
            model.setAccessible(true);
            return (AAChartModel) model.get(view);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static List<String> labels(SecurityReportActivity<?> page) {
        List<String> out = new ArrayList<>();
        for (Object item : page.getDailyQuickAdapter().getData()) {
            out.add(((LatestAlarmInfo) item).getLabelType());
        }
        return out;
    }

    /** The date bar's cell of the given day (yyyyMMdd). */
    private static View dayCell(MessageDateView dateBar, String day) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        List<Date> dates = dateBar.getDateList();
        ViewGroup cells = (ViewGroup) ((ViewGroup) dateBar.getChildAt(1)).getChildAt(0);
        for (int i = 0; i < dates.size(); i++) {
            if (format.format(dates.get(i)).equals(day)) {
                return cells.getChildAt(i);
            }
        }
        throw new AssertionError("no cell for " + day);
    }

    private static String daysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(calendar.getTime());
    }

    private static String badge(View item) {
        return ((TextView) item.findViewById(R.id.daily_quick_small_badge_view)).getText().toString();
    }
}
