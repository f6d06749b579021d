package com.mm.android.messagemodule.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.messagemodule.R;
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

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The security report page, opened as the message centre's security row opens it, asks the cloud
 * for the camera channel's alarm statistics of the last days: a day picked in the date bar shows
 * that day's count per label and its total, and the recent-days line chart draws each label's
 * count per day with a legend row for the labels the channel detects.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityReportStatisticsTest {

    private CloudStandIn cloud;
    private String alarmDay;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // the quick review seed, its two alarm days (3 alarms, then 1) moved into the last week
        alarmDay = daysAgo(2);
        String seed;
        try (InputStream in = getClass().getResourceAsStream("/cloud/seed-quickreview.json")) {
            seed = new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    .replace("\"20261212T", "\"" + alarmDay + "T").replace("\"20261211T", "\"" + daysAgo(3) + "T");
        }
        File seedFile = File.createTempFile("seed-secstats", ".json");
        seedFile.deleteOnExit();
        Files.write(seedFile.toPath(), seed.getBytes(StandardCharsets.UTF_8));
        cloud = CloudStandIn.start(seedFile.getPath(), ServerConfigManager.getInstance().getEntryHttpPort());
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
}
