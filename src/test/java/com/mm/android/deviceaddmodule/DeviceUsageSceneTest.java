/*
 * Drives the add wizard end to end under Robolectric, against a cloud started for each test and an
 * account signed in through the app. setUp fixes the default time zone, clears every area cache,
 * starts the cloud and signs in. The test then starts MainActivity so the area list loads, opens
 * the add route, types a serial and code, and steps past the model and bind-success pages. It taps
 * one usage chip and Next, then reads what the cloud stored for the device. tearDown undoes the
 * setup in reverse, so later tests in the same JVM start fresh.
 */
package com.mm.android.deviceaddmodule;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.mm.android.inteligentscene.common.FlowLayout;
import com.mm.android.devicedatamodule.cache.CloudCityLoader;
import com.mm.android.deviceaddmodule.p_bindsuccess.BindSuccessFragment;
import com.mm.android.deviceaddmodule.p_showdevicemodel.TipShowModelFragment;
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
import java.util.List;
import java.util.TimeZone;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A device just bound shows, on its bind-success step, the usage scenes the cloud offers
 * (DeviceSceneList) as chips; the tapped one's usage goes to the cloud with Next (DeviceScene)
 * and the cloud keeps it on the device.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceUsageSceneTest {

    /**
     * The ARouter path of the add wizard. Navigating to it only records the started intent in the
     * shadow application, and the test builds the activity from that intent itself.
     */
    private static final String ROUTE = "/DeviceAddModule/activity/DeviceAddActivity";
    private static final String ACCOUNT = "alice@example.com";
    /** Seeded in stubs/server/resources/cloud/seed.json under unboundDevices, on line. */
    private static final String UNBOUND_SN = "CAM7000ADDME01";

    private CloudStandIn cloud;
    /**
     * The JVM default zone from before the test. TimeZone.setDefault is process-wide, so tearDown
     * must put this back or later tests would run in the changed zone.
     */
    private TimeZone phoneZone;

    @Before
    public void setUp() throws Exception {
        phoneZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        Utils.init(RuntimeEnvironment.getApplication());
        // Runs before the cloud starts, so the area list cannot come from an earlier test's cached
        // list or file.
        forgetAreas();
        cloud = CloudClients.startCloud();
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // The test expects 1 from the sign-in; any other value fails setUp before the test body
        // runs.
        assertEquals(1, CloudClients.signInThroughApp(ACCOUNT, "Alice-pass-1"));
    }

    @After
    public void tearDown() throws Exception {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
        forgetAreas();
        TimeZone.setDefault(phoneZone);
    }

    /** As a fresh start of the app: no area list held, none cached, no version asked for yet. */
    private static void forgetAreas() throws Exception {
        // forgetAreas is static because it touches only static and singleton state. It runs in
        // both setUp and tearDown.
        CityHelper.getHelper().cloudCityList = null;
        CityHelper.getHelper().sourceFromCloud = false;
        // cloudVersion is private, so reflection opens it. set takes null as its target because
        // the field is static.
        Field version = CloudCityLoader.class.getDeclaredField("cloudVersion");
        version.setAccessible(true);
        version.set(null, "");
        // File.delete returns false when the file is absent, and that result is ignored, so
        // calling forgetAreas on a clean state is harmless.
        new File(ProviderRouter.getAppProvider().getCachePath(), "available_areas.json").delete();
    }

    @Test
    public void tappedUsageSceneIsKeptForTheBoundDevice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(MainActivity.class).setup();
        // setup takes MainActivity through create, start and resume. The wait passes only once
        // CityHelper holds six areas, the count this test expects from the seeded cloud.
        waitFor(() -> CityHelper.getHelper().getCityList(app).size() == 6, "area list from the cloud");

        ARouter.getInstance().build(ROUTE).withBoolean("device_add_is_sacn", false).navigation(app);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        DeviceAddActivity screen = Robolectric.buildActivity(DeviceAddActivity.class, started).setup().get();
        ((EditText) screen.findViewById(R.id.et_user_input)).setText(UNBOUND_SN);
        ((EditText) screen.findViewById(R.id.et_input_sc)).setText("Sc123456");
        // Submits the typed serial and security code; the wizard then replaces its content
        // fragment with the model step.
        screen.findViewById(R.id.next_btn).performClick();
        waitFor(() -> step(screen) instanceof TipShowModelFragment);
        step(screen).requireView().findViewById(R.id.tv_next).performClick();
        waitFor(() -> step(screen) instanceof BindSuccessFragment);

        View page = step(screen).requireView();
        FlowLayout chips = page.findViewById(R.id.flow_layout);
        // The chips appear only after the cloud answers, so a check of the count right after the
        // step shows could see zero.
        waitFor(() -> chips.getChildCount() > 0, "usage scenes from the cloud");
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_scenes).getVisibility());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < chips.getChildCount(); i++) {
            names.add(((TextView) chips.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        // The order must match exactly, because the click below picks a chip by its index.
        assertEquals(Arrays.asList("Front door", "Living room", "Baby room", "Garden", "Shop"), names);

        // Index 2 is "Baby room" in the list above. The stored scene asserted below is "babyRoom",
        // with an empty customize value.
        chips.getChildAt(2).findViewById(R.id.lay_scenes).performClick();
        page.findViewById(R.id.tv_next).performClick();
        // Waiting on the cloud rather than the UI ensures the save request has arrived before the
        // activity is checked or the state read.
        waitFor(() -> cloud.deviceState(UNBOUND_SN, "usage") != null, "usage saved");
        // Next also saves the name and refreshes the device, then ends the add flow (FINISH_ADD on
        // the event bus, which every add screen still registered obeys, the next test's too)
        waitFor(screen::isFinishing, "add flow ended");
        JsonObject kept = cloud.deviceState(UNBOUND_SN, "usage").getAsJsonObject();
        assertEquals("babyRoom", kept.get("scene").getAsString());
        assertEquals("", kept.get("customize").getAsString());
    }

    /**
     * Returns whatever fragment currently fills the wizard's content container, which is how each
     * wait tells which step is showing.
     */
    private static Fragment step(DeviceAddActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.device_add_content);
    }
}
