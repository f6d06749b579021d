/*
 * Tests cloud upgrade of device E4P0003 through SettingActivity and CloudUpgradeActivity. setUp
 * starts a cloud from a seed file on the configured entry port, signs in and loads the device.
 * Each test then sets the upgrade offers before the settings screen opens, because the screen
 * queries them as it starts. The first test reaches the upgrade page through the upgrade row and
 * runs the upgrade; the second opens the page directly through the setting-type extra with an
 * offer that is no newer. tearDown clears the offers, the device and account data and closes the
 * cloud.
 */
package com.mm.android.olddevicemodule.view;

import app.host.ClickClock;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.common.Constants;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.olddevicemodule.R;
import com.mm.android.olddevicemodule.db.DeviceManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.easy4IpApi.Easy4IpComponentApi;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Cloud upgrade of an older (Easy4IP) device that supports it ("CloudUpdate"): the settings screen
 * asks the upgrade server for the device's version, its upgrade row opens the cloud upgrade page,
 * and the upgrade there brings the device to the offered build.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudUpgradeActivityTest {

    /**
     * One offer for E4P0003: current build 2021-01-01, offered build 2022-06-01. The second test
     * replaces the current build so that the two match.
     */
    private static final String OFFER = "[{\"SN\":\"E4P0003\",\"Status\":\"\",\"SWVersion\":\"2.1.0\",\"SoftBuild\":\"2021-01-01\","
            + "\"UpgradeVersion\":\"2.2.0\",\"UpgradeBuild\":\"2022-06-01\",\"UpgradeDescription\":\"Stability fixes\","
            + "\"UpgradeUrl\":\"https://upgrade.example/E4P0003-2.2.0.bin\"}]";

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // The cloud listens on the entry port from ServerConfigManager, so the app's own requests
        // reach it.
        cloud = CloudStandIn.start("cloud/seed-olddev-upgrade.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // Sign-in and device loading both return 1 here; setUp stops at the first assertion that
        // fails.
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        assertEquals(1, CloudClients.loadDeviceThroughApp("E4P0003"));
        // Resets ClickClock before the test's clicks.
        ClickClock.reset();
    }

    @After
    public void tearDown() {
        // Offers are cleared so they don't carry over to the next test.
        Easy4IpComponentApi.instance().setUpgradeOffers(null);
        DeviceManager.getInstance().clearInstance();
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void upgradeRowOpensThePageAndTheUpgradeTakesTheOfferedBuild() throws Exception {
        // Set before SettingActivity is built, because the version check runs while it starts.
        Easy4IpComponentApi.instance().setUpgradeOffers(OFFER);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class);
        open.putExtra("device_id", "E4P0003");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, open).setup().get();
        View upgradeIcon = settings.findViewById(R.id.device_settings_cloud_upgrade_icon);
        // The check is asynchronous; the icon appears once the offer's newer build has been
        // compared.
        waitFor(() -> upgradeIcon.getVisibility() == View.VISIBLE);
        assertEquals("the new version is flagged", View.VISIBLE, upgradeIcon.getVisibility());

        settings.findViewById(R.id.device_settings_cloud_upgrade).performClick();
        // The started intent is taken from the shadow and the page is built from it, since
        // Robolectric does not launch it.
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertNotNull("no screen opened", next);
        assertEquals("com.mm.android.olddevicemodule.view.CloudUpgradeActivity", next.getComponent().getClassName());

        CloudUpgradeActivity page = Robolectric.buildActivity(CloudUpgradeActivity.class, next).setup().get();
        TextView content = page.findViewById(R.id.cloud_upgrade_content);
        // The page text includes the offered version.
        assertTrue(content.getText().toString().contains("2.2.0"));
        View upgrade = page.findViewById(R.id.upgrade);
        assertEquals(View.VISIBLE, upgrade.getVisibility());

        upgrade.performClick();
        TextView message = page.findViewById(R.id.upgrade_msg);
        String success = page.getString(R.string.device_settings_cloud_upgrade_success);
        // Wait for the success text set once the upgrade finishes.
        waitFor(() -> success.equals(message.getText().toString()));
        assertEquals(success, message.getText().toString());
        // The upgrade button is hidden after success, so it cannot start a second upgrade.
        assertEquals(View.GONE, upgrade.getVisibility());
        // the upgrade server now reports the device at the offered build
        JSONObject now = new JSONObject(Easy4IpComponentApi.instance().getDeviceVersion("{\"DeviceSN\":[\"E4P0003\"]}"))
                .getJSONArray("Devices").getJSONObject(0);
        // The device's reported SoftBuild now equals the offer's UpgradeBuild.
        assertEquals("2022-06-01", now.getString("SoftBuild"));
    }

    @Test
    public void upgradeSettingWithoutNewerBuildSaysTheDeviceIsUpToDate() throws Exception {
        // With the current build equal to the offered one, there is nothing newer.
        Easy4IpComponentApi.instance().setUpgradeOffers(OFFER.replace("\"SoftBuild\":\"2021-01-01\"", "\"SoftBuild\":\"2022-06-01\""));
        // A plain activity serves as the context the settings intent is built from.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Intent open = new Intent(home, SettingActivity.class);
        open.putExtra("device_id", "E4P0003");
        // This extra makes SettingActivity open the cloud upgrade page as soon as it starts, with
        // no click.
        open.putExtra("DEVICE_SETTING_TYPE_PARAM", Constants.DeviceSettingType.DEV_CLOUD_UPGRADE.ordinal());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, open).setup().get();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertNotNull("no screen opened", next);

        CloudUpgradeActivity page = Robolectric.buildActivity(CloudUpgradeActivity.class, next).setup().get();
        TextView message = page.findViewById(R.id.upgrade_msg);
        String latest = page.getString(R.string.device_settings_cloud_upgrade_no_version);
        // Wait for the text saying the device is already on the latest version.
        waitFor(() -> latest.equals(message.getText().toString()));
        assertEquals(latest, message.getText().toString());
        // No upgrade button is offered when nothing newer exists.
        assertEquals(View.GONE, page.findViewById(R.id.upgrade).getVisibility());
    }
}
