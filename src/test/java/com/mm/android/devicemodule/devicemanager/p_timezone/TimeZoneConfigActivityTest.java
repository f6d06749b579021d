package com.mm.android.devicemodule.devicemanager.p_timezone;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.mm.android.devicedatamodule.cache.CloudCityLoader;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.databinding.IncludeDeviceSettingItemBinding;
import com.mm.android.devicemodule.devicemanager.p_moresetting.DeviceMoreSettingActivity;
import com.mm.android.devicemodule.devicemanager.p_moresetting.DeviceNoChannelMoreSettingFragment;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.BasePresenter2;
import com.mm.android.devicemodule.devicemanager.views.BiserialWheelPickerDialog;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.utils.CityHelper;
import com.mm.android.mobilecommon.widget.CommonItem;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A camera with summer time abilities gets a "Time zone" row on its more-settings screen; the row
 * opens the time zone page, which shows the zone and summer time the cloud holds for the camera.
 * Picking another city, or a week rule for summer time, and saving leaves the new value in the
 * cloud, and the page shows it when opened again; so does a city picked for a camera that sets its
 * summer time from its city (AUTODSTV2), which shows no city until one is picked. A week rule
 * that ends only an hour after it starts, on the Sunday after a Saturday, is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeZoneConfigActivityTest {

    /**
     * Started after the area list is forgotten and closed in tearDown. Its call log and device
     * state are what queries and keptZone read.
     */
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        forgetAreas();
        cloud = CloudStandIn.start("cloud/seed-timezone.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        assertEquals(1, CloudClients.loadDeviceThroughApp("CAM0001"));
        // the device home loads the area list at start (GetAvailableAreas)
        CloudCityLoader.initCityList(RuntimeEnvironment.getApplication());
        // Six is the number of cities in this seed's area list. The first test later expects the
        // same six rows in the city list.
        waitFor(() -> CityHelper.getHelper().getCityList(RuntimeEnvironment.getApplication()).size() == 6, "area list");
    }

    @After
    public void tearDown() throws Exception {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
        forgetAreas();
    }

    /** As a fresh start: no area list held or cached. */
    private static void forgetAreas() throws Exception {
        // Clears both the list held in memory and the flag recording where it came from.
        CityHelper.getHelper().cloudCityList = null;
        CityHelper.getHelper().sourceFromCloud = false;
        // The loader's static cloudVersion field is reset through reflection. Together with the
        // cache file deleted below, this leaves no trace of a previous fetch.
        Field version = CloudCityLoader.class.getDeclaredField("cloudVersion");
        version.setAccessible(true);
        version.set(null, "");
        // delete() returns false when there is no such file, and that result is ignored, so a run
        // with no cache goes on normally.
        new File(ProviderRouter.getAppProvider().getCachePath(), "available_areas.json").delete();
    }

    @Test
    public void pickedCityIsSavedToTheCloudAndShownOnTheNextOpen() throws Exception {
        Intent open = openTimeZoneRow("CAM0001");
        TimeZoneConfigActivity<?> page = showPage(open);
        CommonItem zone = page.findViewById(R.id.time_zone_item);
        CommonItem summer = page.findViewById(R.id.summer_time_item);
        // These are the seed's values for CAM0001. The summer time range is shown as month-day
        // hour:minute.
        assertEquals("(UTC+00:00)Europe/London", zone.getNameTv().getText().toString());
        assertTrue(summer.isSwitchSelected());
        assertEquals("03-29 01:00", text(page, R.id.summer_time_from));
        assertEquals("10-25 02:00", text(page, R.id.summer_time_to));

        // the zone opens the city list; Berlin is picked
        zone.getNameTv().performClick();
        // The zone text starts its picker for a result, so the shadow records that start here
        // rather than in the plain started-activity queue.
        ShadowActivity.IntentForResult asked = shadowOf(page).getNextStartedActivityForResult();
        assertNotNull("the zone opened nothing", asked);
        assertEquals(TimeZoneSelectActivity.class.getName(), asked.intent.getComponent().getClassName());
        TimeZoneSelectActivity select = Robolectric.buildActivity(TimeZoneSelectActivity.class, asked.intent).setup().get();
        ListView cities = select.findViewById(R.id.data_list_lv);
        assertEquals(6, cities.getAdapter().getCount());
        // Position 2 of the six rows is the Berlin row. The save below reports areaIndex "2", the
        // same position.
        cities.performItemClick(null, 2, 2);
        assertTrue(select.isFinishing());
        // Robolectric does not deliver the result by itself. The select page's result code and
        // intent are passed to the waiting page by hand.
        shadowOf(page).receiveResult(asked.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("(UTC+01:00)Europe/Berlin", zone.getNameTv().getText().toString());
        // The shown start moves from 01:00 to 02:00 on 03-29, one hour later, as the zone goes
        // from UTC+00:00 London to UTC+01:00 Berlin.
        assertEquals("03-29 02:00", text(page, R.id.summer_time_from));

        page.findViewById(R.id.save).performClick();
        waitFor(() -> "2".equals(keptZone().get("areaIndex").getAsString()), "zone saved");
        JsonObject kept = keptZone();
        assertEquals(13, kept.get("timeZone").getAsInt());
        assertEquals("day", kept.get("mode").getAsString());
        // The kept times include seconds, and both ends sit one hour after London's 01:00 and
        // 02:00, following the same shift the page showed.
        assertEquals("03-29 02:00:00", kept.get("beginSunTime").getAsString());
        assertEquals("10-25 03:00:00", kept.get("endSunTime").getAsString());
        waitFor(page::isFinishing, "page closes once saved");

        // The same intent opens the page again. showPage waits for a new zone query, so the values
        // read here come from the saved state, not from the first load.
        TimeZoneConfigActivity<?> again = showPage(open);
        assertEquals("(UTC+01:00)Europe/Berlin", ((CommonItem) again.findViewById(R.id.time_zone_item)).getNameTv().getText().toString());
        assertEquals("03-29 02:00", text(again, R.id.summer_time_from));
    }

    @Test
    public void weekRuleFromTheSummerTimePageIsSavedAndShownOnTheNextOpen() throws Exception {
        Intent open = openTimeZoneRow("CAM0001");
        TimeZoneConfigActivity<?> page = showPage(open);

        page.findViewById(R.id.summer_time_layout).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(page).getNextStartedActivityForResult();
        assertNotNull("the summer time range opened nothing", asked);
        assertEquals(SummerTimeActivity.class.getName(), asked.intent.getComponent().getClassName());
        // The summer time page is built from the intent it was started with, so it opens on the
        // same 03-29 01:00 start.
        SummerTimeActivity summer = Robolectric.buildActivity(SummerTimeActivity.class, asked.intent).setup().get();
        assertEquals("03-29 01:00", text(summer, R.id.summer_time_from_time));
        // Choosing the week mode shows the week marker and replaces both dates with week rules.
        summer.findViewById(R.id.summer_time_week_rl).performClick();
        assertEquals(View.VISIBLE, summer.findViewById(R.id.summer_week_date_iv).getVisibility());
        assertEquals("Mar 2nd Sun 00:00", text(summer, R.id.summer_time_from_time));
        assertEquals("Nov 1st Sun 00:00", text(summer, R.id.summer_time_to_time));
        // onTitleClick(0) ends the summer page with a result, as the isFinishing assertion after
        // it confirms.
        summer.onTitleClick(0);
        assertTrue(summer.isFinishing());
        shadowOf(page).receiveResult(asked.intent, shadowOf(summer).getResultCode(), shadowOf(summer).getResultIntent());
        assertEquals("Mar 2nd Sun 00:00", text(page, R.id.summer_time_from));

        page.findViewById(R.id.save).performClick();
        waitFor(() -> "week".equals(keptZone().get("mode").getAsString()), "week rule saved");
        JsonObject kept = keptZone();
        // Worked example: "Mar 2nd Sun 00:00" is kept as 03-02-00 00:00:00 and "Nov 1st Sun 00:00"
        // as 11-01-00 00:00:00, that is, month, then week number, then a 00 day field for the
        // Sunday in both rules.
        assertEquals("03-02-00 00:00:00", kept.get("beginWeekSunTime").getAsString());
        assertEquals("11-01-00 00:00:00", kept.get("endWeekSunTime").getAsString());
        // No city is picked in this test. The areaIndex kept with the week rule is "1".
        assertEquals("1", kept.get("areaIndex").getAsString());
        waitFor(page::isFinishing, "page closes once saved");

        TimeZoneConfigActivity<?> again = showPage(open);
        assertTrue(((CommonItem) again.findViewById(R.id.summer_time_item)).isSwitchSelected());
        assertEquals("Mar 2nd Sun 00:00", text(again, R.id.summer_time_from));
        assertEquals("Nov 1st Sun 00:00", text(again, R.id.summer_time_to));
    }

    @Test
    public void weekRuleOfAnHourAcrossTheLastSaturdayOfOctoberIsRefused() throws Exception {
        TimeZoneConfigActivity<?> page = showPage(openTimeZoneRow("CAM0001"));
        page.findViewById(R.id.summer_time_layout).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(page).getNextStartedActivityForResult();
        SummerTimeActivity summer = Robolectric.buildActivity(SummerTimeActivity.class, asked.intent).setup().get();
        summer.findViewById(R.id.summer_time_week_rl).performClick();
        // Oct, last, Sat, 23:00 and then Oct, last, Sun, 00:00 on the wheels of the week picker
        pickWeekTime(summer, R.id.summer_time_from_rl, 9, 4, 5, 23);
        pickWeekTime(summer, R.id.summer_time_to_rl, 9, 4, 6, 0);
        assertEquals("Oct last Sat 23:00", text(summer, R.id.summer_time_from_time));
        assertEquals("Oct last Sun 00:00", text(summer, R.id.summer_time_to_time));
        summer.onTitleClick(0);
        // The week rule is handed back to the page by hand, exactly as in the previous test.
        shadowOf(page).receiveResult(asked.intent, shadowOf(summer).getResultCode(), shadowOf(summer).getResultIntent());

        page.findViewById(R.id.save).performClick();
        // The refusal shows up at once as the summer-time rule toast, with no wait, and the page
        // must still be open afterwards.
        assertEquals(page.getString(R.string.device_manager_summer_time_rule), ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
    }

    @Test
    public void cityPickedForAnAutoSummerTimeCameraIsShownOnTheNextOpen() throws Exception {
        // CAM0002 is loaded alongside setUp's camera. Its zone text reads "Please choose" until a
        // city is picked.
        assertEquals(1, CloudClients.loadDeviceThroughApp("CAM0002"));
        Intent open = openTimeZoneRow("CAM0002");
        TimeZoneConfigActivity<?> page = showPage(open);
        CommonItem zone = page.findViewById(R.id.time_zone_item);
        assertEquals("Please choose", zone.getNameTv().getText().toString());

        // the zone opens the city wheels; Berlin is searched for and tapped
        waitFor(() -> !page.zoneNames.isEmpty(), "area groups");
        zone.getNameTv().performClick();
        idle();
        // The wheel dialog is found by the tag "TimeZoneConfigActivity" it was shown under.
        View picker = page.getSupportFragmentManager().findFragmentByTag("TimeZoneConfigActivity").getView();
        ((EditText) picker.findViewById(R.id.search_edittext)).setText("Berlin");
        ((ListView) picker.findViewById(R.id.result_list)).performItemClick(null, 0, 0);
        assertEquals("(UTC+01:00)Europe/Berlin", zone.getNameTv().getText().toString());
        page.findViewById(R.id.save).performClick();
        // Saving the city must close the page before it is opened again from the same intent.
        waitFor(page::isFinishing, "page closes once saved");

        TimeZoneConfigActivity<?> again = showPage(open);
        assertEquals("(UTC+01:00)Europe/Berlin", ((CommonItem) again.findViewById(R.id.time_zone_item)).getNameTv().getText().toString());
    }

    @Test
    public void cityOfAThreePartZoneIsFoundByItsNameAndPicked() throws Exception {
        TimeZoneConfigActivity<?> page = showPage(openTimeZoneRow("CAM0001"));
        // The cities are built by hand with three-part names. The search below has to match on the
        // last part, as with Monticello in America/Kentucky/Monticello.
        CityHelper.City louisville = new CityHelper.City(7, "America/Kentucky/Louisville", "UTC-05:00", 5);
        CityHelper.City monticello = new CityHelper.City(8, "America/Kentucky/Monticello", "UTC-05:00", 5);
        // The dialog gets one UTC-05:00 group whose wheel lists both short names. setCityData
        // gives the City objects that a confirmed pick reports.
        BiserialWheelPickerDialog picker = BiserialWheelPickerDialog.newInstance("",
                new ArrayList<>(Collections.singletonList("UTC-05:00")), 0,
                new ArrayList<>(Collections.singletonList(new ArrayList<>(Arrays.asList("Louisville", "Monticello")))), 0);
        picker.setCityData(Collections.singletonList(
                new CityHelper.GroupArea("UTC-05:00", Arrays.asList(louisville, monticello))));
        List<CityHelper.City> chosen = new ArrayList<>();
        // Each confirmed city is appended to the list, so the final equality also proves that
        // exactly one confirm happened.
        picker.setOnConfirmListener(chosen::add);
        picker.show(page.getSupportFragmentManager(), "");
        // Idling lets the shown dialog create its view before requireView is called.
        idle();

        ((EditText) picker.requireView().findViewById(R.id.search_edittext)).setText("Monticello");
        ListView results = picker.requireView().findViewById(R.id.result_list);
        // Of the two cities, only Monticello matches the search, which gives one result.
        assertEquals(1, results.getAdapter().getCount());
        results.performItemClick(null, 0, 0);
        assertEquals(Collections.singletonList(monticello), chosen);
    }

    /** A row of the summer time page tapped, its week picker turned to the given entries and confirmed. */
    private static void pickWeekTime(SummerTimeActivity summer, int row, int... entries) {
        summer.findViewById(row).performClick();
        // The latest alert dialog is the week picker that the row tap just showed.
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collectWheels(picker.getWindow().getDecorView(), wheels);
        // The number of given entries must equal the number of wheels found, four in the calls
        // above: month, week, day and hour.
        assertEquals(entries.length, wheels.size());
        for (int i = 0; i < entries.length; i++) {
            // NumberPicker.setValue does not call the wheel's value-change listener. The positive
            // button below is the step that is expected to apply the choice.
            wheels.get(i).setValue(entries[i]);
        }
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void collectWheels(View view, List<NumberPicker> wheels) {
        // The walk is depth-first in child order, so wheels are collected in layout order and
        // match the entries index by index.
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWheels(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    private JsonObject keptZone() {
        return cloud.deviceState("CAM0001", "timeZone").getAsJsonObject();
    }

    /** The more-settings screen of the camera (as its settings page's "More" row opens it); its time zone row tapped. */
    private static Intent openTimeZoneRow(String deviceId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceMoreSettingActivity.class);
        // The device passed in is the one the device manager holds after it was loaded in setUp or
        // in the test itself.
        intent.putExtra("DHDEVICE_INFO", ProviderRouter.getDeviceManagerApi().getDevice(deviceId));
        DeviceMoreSettingActivity screen = Robolectric.buildActivity(DeviceMoreSettingActivity.class, intent).setup().get();
        // Idling lets the screen create its rows before the time zone presenter is looked up.
        idle();
        Fragment fragment = screen.getSupportFragmentManager().findFragmentById(R.id.comment);
        DeviceNoChannelMoreSettingFragment<?> more = (DeviceNoChannelMoreSettingFragment<?>) fragment;
        BasePresenter2 row = more.getSettingItem(R.id.viewstub_time_zone);
        assertNotNull("no time zone row", row);
        // The row is clicked through its view, found by matching the presenter against the item of
        // an IncludeDeviceSettingItemBinding. A null from rowView would end the test with a
        // NullPointerException.
        rowView(more.getView(), row).performClick();
        idle();
        // The start is recorded on the fragment's host activity, the more-settings screen.
        Intent next = shadowOf(more.getActivity()).getNextStartedActivity();
        assertNotNull("the row opened nothing", next);
        assertEquals(TimeZoneConfigActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(deviceId, next.getStringExtra("device_id"));
        return next;
    }

    /** The time zone page opened, once it has asked the cloud for the camera's zone. */
    private TimeZoneConfigActivity<?> showPage(Intent open) throws InterruptedException {
        // The query count is taken before the build, so the wait below needs a query made by this
        // new page.
        int asked = queries();
        TimeZoneConfigActivity<?> page = Robolectric.buildActivity(TimeZoneConfigActivity.class, open).setup().get();
        // the page asks for the zone 100 ms after it opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The wait only needs the count to rise above the earlier value, so queries left from a
        // previous opening do not satisfy it.
        waitFor(() -> queries() > asked, "zone asked");
        // A visible zone text is taken as the sign that the answer has been shown. Tests read the
        // zone and summer values right after this returns.
        waitFor(() -> ((CommonItem) page.findViewById(R.id.time_zone_item)).getNameTv().getVisibility() == View.VISIBLE, "zone shown");
        return page;
    }

    private int queries() {
        int n = 0;
        for (String call : cloud.calls()) {
            if (call.endsWith("device.time.TimeZoneQueryByDay")) {
                n++;
            }
        }
        return n;
    }

    private static String text(Activity page, int id) {
        // The cast fails the test if the id belongs to a view that is not a TextView.
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static View rowView(View view, BasePresenter2 row) {
        // getBinding returns the binding attached to a view, or null, and null fails the
        // instanceof check below.
        ViewDataBinding binding = DataBindingUtil.getBinding(view);
        if (binding instanceof IncludeDeviceSettingItemBinding && ((IncludeDeviceSettingItemBinding) binding).getItem() == row) {
            return view;
        }
        // The search is depth-first in child order. It returns the first view whose binding item
        // is this presenter, or null when none matches.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowView(((ViewGroup) view).getChildAt(i), row);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle() {
        // Runs every task already queued on the main looper, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
