package com.mm.android.olddevicemodule.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import app.host.ClickClock;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.mm.android.devicedatamodule.cache.CloudCityLoader;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.utils.CityHelper;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.olddevicemodule.R;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.lang.reflect.Field;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An older (Easy4IP) camera's settings screen has a time zone row; it opens the old time zone
 * page, which shows the zone and summer time the cloud holds. Another city picked and saved is
 * what the cloud then holds, and the page shows it when opened again.
 */
@RunWith(RobolectricTestRunner.class)
public class OldTimeZoneConfigActivityTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // This runs before the cloud starts, so initCityList below fetches the list instead of
        // reusing one left by an earlier test.
        forgetAreas();
        cloud = CloudStandIn.start("cloud/seed-timezone.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        // openTimeZoneRow opens this device by id, so it is loaded into the app's device cache
        // first.
        assertEquals(1, CloudClients.loadDeviceThroughApp("E4P0003"));
        // the device home loads the area list at start (GetAvailableAreas)
        CloudCityLoader.initCityList(RuntimeEnvironment.getApplication());
        // initCityList loads in the background, and six is also the count the select page's list
        // is checked against later.
        waitFor(() -> CityHelper.getHelper().getCityList(RuntimeEnvironment.getApplication()).size() == 6, "area list");
    }

    @After
    public void tearDown() throws Exception {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
        // This runs last, after the cloud closes, so the next test starts with no area list held
        // or cached.
        forgetAreas();
    }

    /** As a fresh start: no area list held or cached. */
    private static void forgetAreas() throws Exception {
        CityHelper.getHelper().cloudCityList = null;
        CityHelper.getHelper().sourceFromCloud = false;
        // The field is private, hence the reflection, and set takes a null receiver because the
        // field is static.
        Field version = CloudCityLoader.class.getDeclaredField("cloudVersion");
        version.setAccessible(true);
        version.set(null, "");
        // delete returns false when no file exists, and that result is ignored, so a missing file
        // does no harm.
        new File(ProviderRouter.getAppProvider().getCachePath(), "available_areas.json").delete();
    }

    @Test
    public void pickedCityIsSavedToTheCloudAndShownOnTheNextOpen() throws Exception {
        Intent open = openTimeZoneRow();
        TimeZoneConfigActivity page = showPage(open);
        assertEquals("(UTC+00:00)Europe/London", text(page, R.id.device_settings_timezone_utc));
        assertTrue(page.findViewById(R.id.summer_time_switch).isSelected());
        assertEquals("03-29 01:00", text(page, R.id.date_time_from));

        page.findViewById(R.id.device_settings_time_zone).performClick();
        // The zone row starts its page for a result, and this record keeps the intent needed both
        // to build that page and to return its result.
        ShadowActivity.IntentForResult asked = shadowOf(page).getNextStartedActivityForResult();
        assertNotNull("the zone opened nothing", asked);
        assertEquals(SelectTimeZoneActivity.class.getName(), asked.intent.getComponent().getClassName());
        SelectTimeZoneActivity select = Robolectric.buildActivity(SelectTimeZoneActivity.class, asked.intent).setup().get();
        ListView cities = select.findViewById(R.id.time_zone_list);
        assertEquals(6, cities.getAdapter().getCount());
        // Position 2 is the third city, and the areaIndex of "2" checked after the save matches
        // it.
        cities.performItemClick(null, 2, 2);
        assertTrue(select.isFinishing());
        // Robolectric does not pass results between built activities on its own, so receiveResult
        // hands the select page's result code and intent to the time zone page.
        shadowOf(page).receiveResult(asked.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("(UTC+01:00)Europe/Berlin", text(page, R.id.device_settings_timezone_utc));

        page.findViewById(R.id.title_right).performClick();
        // The save is asynchronous, so the test polls the cloud's stored state until its areaIndex
        // shows the picked position.
        waitFor(() -> "2".equals(keptZone().get("areaIndex").getAsString()), "zone saved");
        JsonObject kept = keptZone();
        assertEquals(13, kept.get("timeZone").getAsInt());
        assertEquals("day", kept.get("mode").getAsString());
        // The cloud keeps seconds ("03-29 01:00:00") where the page showed "03-29 01:00".
        assertEquals("03-29 01:00:00", kept.get("beginSunTime").getAsString());
        waitFor(page::isFinishing, "page closes once saved");

        // A new page built from the same intent loads the zone afresh and shows the saved city.
        TimeZoneConfigActivity again = showPage(open);
        assertEquals("(UTC+01:00)Europe/Berlin", text(again, R.id.device_settings_timezone_utc));
    }

    private JsonObject keptZone() {
        return cloud.deviceState("E4P0003", "timeZone").getAsJsonObject();
    }

    /** The camera's old settings screen, opened as the device module's settings path opens it; its time zone row tapped. */
    private static Intent openTimeZoneRow() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle params = new Bundle();
        params.putString("device_id", "E4P0003");
        params.putInt("request_code", 100);
        ProviderRouter.getDevicePlaybackApi().openPlayback(home, params);
        Intent[] next = new Intent[1];
        // Polls until openPlayback has started a screen, and takes the first started intent as the
        // settings screen.
        waitFor(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null, "settings opened");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next[0]).setup().get();
        // The row is not yet shown when setup returns, so the test waits for it.
        waitFor(() -> settings.findViewById(R.id.device_settings_time_zone_config).isShown(), "time zone row");
        ClickClock.reset();
        settings.findViewById(R.id.device_settings_time_zone_config).performClick();
        Intent page = shadowOf(settings).getNextStartedActivity();
        assertNotNull("the row opened nothing", page);
        assertEquals(TimeZoneConfigActivity.class.getName(), page.getComponent().getClassName());
        // The row passes the device id under devSN.
        assertEquals("E4P0003", page.getStringExtra("devSN"));
        return page;
    }

    /** The time zone page opened, once it shows the zone the cloud holds. */
    private static TimeZoneConfigActivity showPage(Intent open) throws InterruptedException {
        TimeZoneConfigActivity page = Robolectric.buildActivity(TimeZoneConfigActivity.class, open).setup().get();
        // setup returns before the zone arrives, and the text starts with "(UTC" only once a zone
        // is shown.
        waitFor(() -> text(page, R.id.device_settings_timezone_utc).startsWith("(UTC"), "zone shown");
        return page;
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
