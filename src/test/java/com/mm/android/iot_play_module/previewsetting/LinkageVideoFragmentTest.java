/*
 * Opens the linkage video mode of the preview settings the way a scene does and checks the result
 * the screen hands back. The home device cache is filled on a worker thread, then the canary is
 * turned on and the provider initialised. gotoLinkageMotionPlay is called from a plain Robolectric
 * activity, and the intent it starts for result is fed into a built PreviewSettingActivity.
 * Tapping the setting button must finish the screen with RESULT_OK and a linkage_info extra naming
 * CAM0002, and setUp and tearDown start and reset the cloud and the shared provider state.
 */
package com.mm.android.iot_play_module.previewsetting;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.iot_play_module.R;
import com.mm.android.iot_play_module.previewsetting.p_linkagevideo.LCLinkageVideoFragment;
import com.mm.android.mobilecommon.entity.LinkageInfo;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.playback.PlaybackRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A smart scene's camera action through the IoT media navigator (gotoLinkageMotionPlay, media
 * canary on): the preview settings open for result in linkage video mode with the camera's picture
 * under "Adjust the camera angle"; confirming hands the linkage back to the scene as the result
 * instead of saving it.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkageVideoFragmentTest {

    /**
     * Started in each setUp and closed in tearDown.
     */
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-iotprev2.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // Only sign-in is done here; the camera reaches the media provider through the cache load
        // in the test.
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        // Emptied so the test's load fetches from this cloud and does not reuse a previous test's
        // cache.
        HomeDeviceCacheManager.INSTANCE.clearAllCaches();
    }

    @After
    public void tearDown() {
        // The canary flag and account data sit behind the static ProviderRouter, so both are reset
        // for the next test.
        ProviderRouter.getUserProvider().setMediaCanaryOn(false);
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void sceneLinkageReturnsTheLinkageToTheScene() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the home's device load, which hands the channels' media configs to the media provider
        boolean[] loaded = {false};
        // The load runs off this thread while waitFor polls the flag; the one-element array lets
        // the lambda write to it.
        Thread load = new Thread(() -> {
            HomeDeviceCacheManager.INSTANCE.loadBasicInfoList(-1L, true, "");
            loaded[0] = true;
        });
        load.start();
        waitFor(() -> loaded[0]);
        // The canary must be on before init and the navigation call; tearDown turns it off.
        ProviderRouter.getUserProvider().setMediaCanaryOn(true);
        PlaybackRouter provider = ProviderRouter.getLcIoTMediaProvider();
        provider.init(app);

        // A bare activity gives the navigator something to start for result from, and its shadow
        // records that request.
        Activity scene = Robolectric.buildActivity(Activity.class).setup().get();
        // The linkage names the same device and channel as the call; the returned copy is later
        // checked for this device id.
        LinkageInfo linkage = new LinkageInfo();
        linkage.setLinkDeviceId("CAM0002");
        linkage.setLinkChannelId("0");
        provider.gotoLinkageMotionPlay(scene, "CAM0002", "0", linkage, "CAM0002", false, true);

        // Returns null if the navigator started nothing for result, which the assert message
        // reports.
        ShadowActivity.IntentForResult started = shadowOf(scene).getNextStartedActivityForResult();
        assertNotNull("no screen opened", started);
        // The request code must be exactly 29295; any other code fails here.
        assertEquals(29295, started.requestCode);
        assertEquals(PreviewSettingActivity.class.getName(), started.intent.getComponent().getClassName());

        // setup runs the full lifecycle up to visible; idling then lets posted fragment work
        // finish before the lookup.
        PreviewSettingActivity screen = Robolectric.buildActivity(PreviewSettingActivity.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = screen.getSupportFragmentManager().findFragmentById(R.id.preview_setting_fragment);
        assertTrue(page instanceof LCLinkageVideoFragment);
        TextView title = screen.findViewById(com.mm.android.mobilecommon.R.id.title_center);
        // Compared with the string resource rather than literal text, so the check holds in
        // whatever locale the test runs.
        assertEquals(screen.getString(R.string.device_setting_link_camera_adjust_angle), title.getText().toString());

        // setting_btn confirms; after idling, the screen is already finishing, with no cloud save
        // awaited.
        screen.findViewById(R.id.setting_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The linkage comes back as a Serializable under linkage_info; the cast fails if another
        // type is stored there.
        LinkageInfo returned = (LinkageInfo) shadowOf(screen).getResultIntent().getSerializableExtra("linkage_info");
        assertEquals("CAM0002", returned.getLinkDeviceId());
    }
}
