package com.mm.android.devicemodule.devicemanager.p_setting.p_subpage;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.devicemodule.R;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.user.AbilityStatusInfo;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static com.mm.android.devicemodule.devicemanager.p_setting.p_subpage.BoundingBoxFragmentTest.camera;
import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The wide-dynamic (video setting) row opens the sub page on the video-setting page type: tapping
 * the switch turns the device's wide dynamic range on in the cloud (off in the seed) and hands
 * the new state back to the settings row as result 30003; a device the cloud does not know gives
 * the load-failed message.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoSettingFragmentTest {

    /**
     * Started from the seed-devsub.json seed in setUp and closed in tearDown. The state the tests
     * read back comes from this seed.
     */
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-devsub.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        // The device built by BoundingBoxFragmentTest.camera() is saved straight into the device
        // manager, so the page finds its device locally without a device-load call.
        ProviderRouter.getDeviceManagerApi().saveDeviceDetail(camera());
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void tappingTheSwitchTurnsWideDynamicOnInTheCloud() throws Exception {
        CommonSubPageActivity activity = openPage("CAM0001");
        // the state is loaded first (off in the seed), then the tap asks for the opposite
        waitFor(() -> pageView(activity).findViewById(R.id.loading_pb).getVisibility() == android.view.View.GONE);
        pageView(activity).findViewById(R.id.image_switch).performClick();
        // The test waits until the activity's result code is 30003, the code the page sets when it
        // hands the new state back. The assertions below then read that result.
        waitFor(() -> shadowOf(activity).getResultCode() == 30003);

        assertEquals(30003, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertNotNull(result);
        assertTrue(result.getBooleanExtra("WIDE_DYNAMIC_ENABLE", false));
        // The state is read again from the cloud through the app's SaaS provider (the last
        // argument is 10000). This checks that the cloud kept the value, not only that the page
        // showed it.
        AbilityStatusInfo kept = ProviderRouter.getSaasProvider().queryAbilityStatus("CAM0001",
                Collections.singletonList("wideDynamic"), null, 10000);
        assertEquals("on", kept.getDeviceMap().get("wideDynamic"));
    }

    @Test
    public void aDeviceTheCloudDoesNotKnowShowsLoadFailed() throws Exception {
        // CAM9999 is neither stored in the device manager nor named in setUp, unlike CAM0001.
        openPage("CAM9999");
        String failed = RuntimeEnvironment.getApplication().getString(R.string.device_manager_load_failed);
        // The failure text is compared with the latest toast until they match. The test then
        // asserts it again after the wait.
        waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
    }

    /** Opens the sub page with the extras WideDynamicPresenter gives it. */
    private static CommonSubPageActivity openPage(String deviceId) {
        DHChannel channel = new DHChannel();
        channel.setDeviceId(deviceId);
        channel.setChannelId("0");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonSubPageActivity.class);
        // The device is passed both as plain device_id and channel_id strings and inside the
        // DHChannel extra, alongside the page type that picks the video-setting fragment.
        intent.putExtra("device_id", deviceId);
        intent.putExtra("channel_id", "0");
        intent.putExtra("DEVICE_SETTING_SUB_PAGE_TYPE", "SUB_PAGE_VIDEO_SETTING");
        intent.putExtra("DHCHANNEL_INFO", channel);
        CommonSubPageActivity activity = Robolectric.buildActivity(CommonSubPageActivity.class, intent).setup().get();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.comment);
        assertTrue("video setting page not shown: " + fragment, fragment instanceof VideoSettingFragment);
        return activity;
    }

    /**
     * The view is fetched anew on each call because the waits above call this repeatedly while the
     * page changes.
     */
    private static android.view.View pageView(CommonSubPageActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.comment).getView();
    }
}
