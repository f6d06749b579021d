/*
 * Checks the PIR zone page of doorbell DB0001 against a cloud started from the netpir seed file.
 * openFromDetectionPage walks channel settings, its detection row and the detection page's PIR
 * zone row, asserting each step, and returns the PIR page's intent. The test waits for three zones
 * and range 6, switches the second zone on, saves, reads the stored zones back from the cloud and
 * builds a new page from the same intent to see the zone still on.
 */
package com.mm.android.devicemodule.devicemanager.p_defencesettings;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.host.ClickClock;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemainpage.helper.DeviceMainPageHelper;
import com.mm.android.devicemodule.devicemanager.p_setting.BaseItemFragment;
import com.mm.android.devicemodule.devicemanager.p_setting.DeviceSettingActivity;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.BasePresenter2;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.common.Constants;
import com.mm.android.mobilecommon.entity.PIRAreaInfo;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A doorbell with the V3 PIR ability shows a "PIR zone" row on its detection page; the row opens
 * the PIR zone page, which shows the device's zones and range, and a zone switched on there is
 * kept by the cloud and shown again on the next open.
 */
@RunWith(RobolectricTestRunner.class)
public class PIRAreaActivityTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // The cloud binds to the entry HTTP port the app's server config gives.
        cloud = CloudStandIn.start("cloud/seed-netpir.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        // The doorbell must be in the app's cache before its settings pages can be opened.
        assertEquals(1, CloudClients.loadDeviceThroughApp("DB0001"));
        ClickClock.reset();
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void aZoneSwitchedOnIsKeptAndShownOnTheNextOpen() throws Exception {
        // Kept so the page can be opened a second time after the save.
        Intent opened = openFromDetectionPage();
        PIRAreaActivity<?> area = Robolectric.buildActivity(PIRAreaActivity.class, opened).setup().get();
        LinearLayout zones = area.findViewById(R.id.pir_area_view);
        // Zones appear as CheckBox children of pir_area_view once the cloud's data arrives; the
        // seed gives three.
        waitFor(() -> zones.getChildCount() == 3, "the zones never showed");
        // The same 6 is checked as the stored radius after the save, so saving a zone must leave
        // the range as it was.
        assertEquals("6", ((TextView) area.findViewById(R.id.pir_area_range)).getText().toString());
        // Child 1 is the second zone, off before any change.
        CheckBox second = (CheckBox) zones.getChildAt(1);
        assertFalse(second.isChecked());
        assertFalse("save is off before a change", area.findViewById(R.id.title_right).isEnabled());

        // Checking a box makes the selection differ from what was loaded, which enables save.
        second.performClick();
        assertTrue(area.findViewById(R.id.title_right).isEnabled());
        area.findViewById(R.id.title_right).performClick();
        // The page stays open after saving; save turning off again is the sign the save went
        // through.
        waitFor(() -> !area.findViewById(R.id.title_right).isEnabled(), "the save did not go through");
        PIRAreaInfo kept = ProviderRouter.getSaasProvider().getPirArea("DB0001", 10000);
        // Index 1 of the stored array matches zone child 1 on the page.
        assertTrue(kept.getBoolArray().get(1));
        assertEquals(6, kept.getRadius());

        area.finish();
        // A new instance holds no state from the first page, so the checked box comes from the
        // cloud.
        PIRAreaActivity<?> again = Robolectric.buildActivity(PIRAreaActivity.class, opened).setup().get();
        LinearLayout zonesAgain = again.findViewById(R.id.pir_area_view);
        waitFor(() -> zonesAgain.getChildCount() == 3, "the zones never showed again");
        assertTrue(((CheckBox) zonesAgain.getChildAt(1)).isChecked());
    }

    /** Opens the channel settings as the device detail does, its detection row, then the PIR zone row. */
    private static Intent openFromDetectionPage() throws Exception {
        // A bare activity plays the device detail the settings page is started from.
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceMainPageHelper.openDeviceSetting(detail, "DB0001", "0",
                DeviceMainPageHelper.ChildType.CHANNEL, Constants.DeviceSettingType.DEV_SETTING);
        // peek leaves the intent queued for getNextStartedActivity on the next line.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null, "no screen opened");
        DeviceSettingActivity settings = Robolectric.buildActivity(DeviceSettingActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        BaseItemFragment page = (BaseItemFragment) settings.getSupportFragmentManager().findFragmentById(R.id.comment);
        BasePresenter2 row = page.getSettingItem(R.id.viewstub_defence_setting);
        assertNotNull("no detection row", row);
        // The row's presenter is clicked directly with the fragment's view.
        row.onClick2(page.getView());
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertNotNull("the row opened nothing", next);
        DefenceSettingActivity detection = Robolectric.buildActivity(DefenceSettingActivity.class, next).setup().get();
        android.view.View pirRow = detection.findViewById(R.id.defence_pir_area_setting_item);
        // A hidden row fails here with a clear message instead of at the click below.
        assertEquals("no PIR zone row", android.view.View.VISIBLE, pirRow.getVisibility());
        pirRow.performClick();
        // The PIR page is started plainly, not for result.
        Intent pir = shadowOf(detection).getNextStartedActivity();
        assertNotNull("the PIR zone row opened nothing", pir);
        assertEquals(PIRAreaActivity.class.getName(), pir.getComponent().getClassName());
        return pir;
    }
}
