/*
 * Checks the cloud area list behind device time zones, and the city search in the two-column
 * picker. Setup fixes the JVM zone to Asia/Kolkata and wipes every held or cached area list, so
 * the home screen's start must load the list afresh from the CloudStandIn server. The first test
 * then binds a device and reads what its bind-success step shows and sends. The second builds the
 * picker by hand with two cities of the same short name and checks that the tapped search result
 * is the one confirmed. Teardown clears the list again and restores the zone.
 */
package com.mm.android.deviceaddmodule;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.mm.android.devicedatamodule.cache.CloudCityLoader;
import com.mm.android.deviceaddmodule.p_bindsuccess.BindSuccessFragment;
import com.mm.android.deviceaddmodule.p_showdevicemodel.TipShowModelFragment;
import com.mm.android.deviceaddmodule.views.BiserialWheelPickerDialog;
import com.mm.android.easy4ip.MainActivity;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.utils.CityHelper;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The area list devices' time zones are set from comes from the cloud when the home screen starts
 * (GetAvailableAreas); a device just bound then shows, on its bind-success step, the area whose zone
 * matches the phone's UTC offset, and Next sends that area and its zone index to the device through
 * the cloud (TimeZoneConfigByWeek).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceTimeZoneAreasTest {

    private static final String ROUTE = "/DeviceAddModule/activity/DeviceAddActivity";
    private static final String ACCOUNT = "alice@example.com";
    /** Seeded in stubs/server/resources/cloud/seed.json under unboundDevices, on line. */
    private static final String UNBOUND_SN = "CAM7000ADDME01";

    private CloudStandIn cloud;
    private TimeZone phoneZone;

    @Before
    public void setUp() throws Exception {
        // The phone's zone is kept so tearDown can put it back, since the JVM default zone is read
        // as the phone's offset.
        phoneZone = TimeZone.getDefault();
        // the phone is in India: UTC+05:30, seeded as area 3 "Asia/Kolkata", zone index 18
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        Utils.init(RuntimeEnvironment.getApplication());
        // Cleared before the server starts, so no list held from a previous test can satisfy the
        // area-list wait below.
        forgetAreas();
        cloud = CloudClients.startCloud();
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp(ACCOUNT, "Alice-pass-1"));
    }

    @After
    public void tearDown() throws Exception {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
        // Cleared afterwards as well, so a list loaded here does not carry into other tests.
        forgetAreas();
        TimeZone.setDefault(phoneZone);
    }

    /** As a fresh start of the app: no area list held, none cached, no version asked for yet. */
    private static void forgetAreas() throws Exception {
        // Resets every source of the list: the helper's in-memory list and its cloud flag, the
        // loader's private static version (set to empty through reflection), and the cached file
        // in the app cache path.
        CityHelper.getHelper().cloudCityList = null;
        CityHelper.getHelper().sourceFromCloud = false;
        Field version = CloudCityLoader.class.getDeclaredField("cloudVersion");
        version.setAccessible(true);
        version.set(null, "");
        new File(ProviderRouter.getAppProvider().getCachePath(), "available_areas.json").delete();
    }

    @Test
    public void boundDeviceGetsTheAreaOfThePhonesZoneFromTheCloudList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the home screen's start loads the area list from the cloud
        Robolectric.buildActivity(MainActivity.class).setup();
        // Six areas make up the seeded cloud list; the count matches only once the home screen's
        // load has finished.
        waitFor(() -> CityHelper.getHelper().getCityList(app).size() == 6, "area list from the cloud");
        assertTrue(cloud.calls().contains("HTTP device.info.GetAvailableAreas"));

        ARouter.getInstance().build(ROUTE).withBoolean("device_add_is_sacn", false).navigation(app);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        DeviceAddActivity screen = Robolectric.buildActivity(DeviceAddActivity.class, started).setup().get();
        ((EditText) screen.findViewById(R.id.et_user_input)).setText(UNBOUND_SN);
        ((EditText) screen.findViewById(R.id.et_input_sc)).setText("Sc123456");
        // The serial plus the security code lead to the model step; its Next then binds the device
        // and shows bind success.
        screen.findViewById(R.id.next_btn).performClick();
        waitFor(() -> step(screen) instanceof TipShowModelFragment);
        step(screen).requireView().findViewById(R.id.tv_next).performClick();
        waitFor(() -> step(screen) instanceof BindSuccessFragment);

        Fragment bindSuccess = step(screen);
        TextView zone = bindSuccess.requireView().findViewById(R.id.add_device_timezone_utc);
        // With the phone at UTC+05:30, the step picks the area whose zone has that offset and
        // shows it as (UTC+05:30)Asia/Kolkata.
        assertEquals("(UTC+05:30)Asia/Kolkata", zone.getText().toString());

        bindSuccess.requireView().findViewById(R.id.tv_next).performClick();
        waitFor(() -> cloud.deviceState(UNBOUND_SN, "timeZone") != null
                && cloud.deviceState(UNBOUND_SN, "timeZone").getAsJsonObject().has("isAuto"), "time zone saved");
        // Next also saves the name and refreshes the device, then ends the add flow (FINISH_ADD on
        // the event bus, which every add screen still registered obeys, a later test's too)
        waitFor(screen::isFinishing, "add flow ended");
        // Area index 3 and zone index 18 are the seeded values for Asia/Kolkata, reached from the
        // phone's offset alone.
        JsonObject kept = cloud.deviceState(UNBOUND_SN, "timeZone").getAsJsonObject();
        assertEquals("3", kept.get("areaIndex").getAsString());
        assertEquals(18, kept.get("timeZone").getAsInt());
    }

    @Test
    public void searchedCityTappedIsTheOneChosenAmongCitiesOfTheSameName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build(ROUTE).navigation(app);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        DeviceAddActivity screen = Robolectric.buildActivity(DeviceAddActivity.class, started).setup().get();
        // Both cities share the short name Kentucky and the UTC-05:00 zone; only their ids, 7 and
        // 8, and their full names differ.
        CityHelper.City louisville = new CityHelper.City(7, "America/Kentucky/Louisville", "UTC-05:00", 5);
        CityHelper.City monticello = new CityHelper.City(8, "America/Kentucky/Monticello", "UTC-05:00", 5);
        // The picker gets one zone column with one row and a city column naming Kentucky twice, so
        // the labels alone cannot tell the two cities apart.
        BiserialWheelPickerDialog picker = BiserialWheelPickerDialog.newInstance("",
                new ArrayList<>(Collections.singletonList("UTC-05:00")), 0,
                new ArrayList<>(Collections.singletonList(new ArrayList<>(Arrays.asList("Kentucky", "Kentucky")))), 0);
        // The group areas give the picker the City objects behind those labels.
        picker.setGroupAreas(Collections.singletonList(
                new CityHelper.GroupArea("UTC-05:00", Arrays.asList(louisville, monticello))));
        List<CityHelper.City> chosen = new ArrayList<>();
        picker.setOnConfirmListener(chosen::add);
        picker.show(screen.getSupportFragmentManager(), "");
        // Idling lets the dialog's show transaction run, so its view exists.
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) picker.requireView().findViewById(R.id.search_edittext)).setText("Kentucky");
        ListView results = picker.requireView().findViewById(R.id.result_list);
        // Taps the second search result, whose view comes from the adapter. The confirm listener
        // must receive Monticello, not the first city of that name.
        results.performItemClick(results.getAdapter().getView(1, null, results), 1, 1);
        assertEquals(1, chosen.size());
        assertEquals("America/Kentucky/Monticello", chosen.get(0).areaName);
    }

    private static Fragment step(DeviceAddActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.device_add_content);
    }
}
