/*
 * Opens a camera channel's settings page through the device main page helper, as the device detail
 * does, and checks two values the page reads from a local cloud. The first is the Wi-Fi connection
 * shown in the status block. The second is the shared-with count shown on the share row. setUp
 * signs in and loads CAM0001 from the seed. Each test then uses openChannelPage and waits with
 * waitFor for the cloud's reply to reach the bound views. It also checks that the expected request
 * appears in the cloud's call log.
 */
package com.mm.android.devicemodule.devicemanager.p_setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.databinding.IncludeDeviceStatusInfoBinding;
import com.mm.android.devicemodule.devicemainpage.helper.DeviceMainPageHelper;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.BasePresenter2;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.common.Constants;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A camera's channel settings page, opened the way the device detail opens it: its status block
 * shows the Wi-Fi connection the cloud holds for the device, and its share row shows how many
 * friends the cloud holds the channel as shared with.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelSettingWifiShareTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // The seed supplies the Wi-Fi connection and the share list that the assertions below
        // expect.
        cloud = CloudStandIn.start("cloud/seed-setgaps.json", ServerConfigManager.getInstance().getEntryHttpPort());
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
    public void statusBlockShowsTheDevicesWifiConnection() throws Exception {
        // the device has no WIFI ability, so its load left the link unknown and the page asks
        assertNull(ProviderRouter.getDeviceManagerApi().getDevice("CAM0001").getWifiLinkEnable());
        // The page is opened only after the cached device is confirmed to have no Wi-Fi link
        // value.
        BaseItemFragment page = openChannelPage();
        IncludeDeviceStatusInfoBinding status = DataBindingUtil.getBinding(page.getView().findViewById(R.id.include_device_status_info));
        assertNotNull("no status block bound", status);
        // The Wi-Fi row becomes visible only once the reply arrives, so the wait marks the end of
        // the load.
        waitFor(() -> status.wifiContainer.getVisibility() == View.VISIBLE, "the Wi-Fi row was not shown");
        assertTrue(cloud.calls().contains("HTTP transfer.wifi.WifiCurrentConnectionInfo"));
        assertEquals(View.VISIBLE, status.wifiView.getVisibility());
        // intensity 4 of 5
        assertEquals(page.getString(R.string.device_setting_state_good), status.rightView.getText().toString());
        // The SSID from the cloud's reply is stored on the cached device, so it can be read back
        // through the device manager.
        assertEquals("Home-5F", ProviderRouter.getDeviceManagerApi().getDevice("CAM0001").getWifiSsId());
    }

    @Test
    public void shareRowShowsHowManyTheChannelIsSharedWith() throws Exception {
        BaseItemFragment page = openChannelPage();
        BasePresenter2 row = page.getSettingItem(R.id.viewstub_device_share);
        assertNotNull("share row not shown", row);

        // The subtitle stays null until the count arrives, so a non-null value marks the end of
        // the load.
        waitFor(() -> row.getSetting().subtitle.get() != null, "the share row got no count");
        assertTrue(cloud.calls().contains("HTTP share.ag.ApSharedListGet"));
        // The count is shown as plain text. "2" means the cloud holds the channel as shared with
        // two friends.
        assertEquals("2", row.getSetting().subtitle.get());
    }

    /**
     * Builds DeviceSettingActivity from the Intent the helper started for channel 0 of CAM0001,
     * and returns the BaseItemFragment in R.id.comment.
     */
    private BaseItemFragment openChannelPage() throws Exception {
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceMainPageHelper.openDeviceSetting(detail, "CAM0001", "0",
                DeviceMainPageHelper.ChildType.CHANNEL, Constants.DeviceSettingType.DEV_SETTING);
        // Peeking leaves the Intent queued for the getNextStartedActivity call on the next line.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null, "no screen opened");
        Intent next = shadowOf(detail).getNextStartedActivity();
        DeviceSettingActivity settings = Robolectric.buildActivity(DeviceSettingActivity.class, next).setup().get();
        return (BaseItemFragment) settings.getSupportFragmentManager().findFragmentById(R.id.comment);
    }
}
