package com.mm.android.iot_play_module.previewsetting;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;

import app.host.Launch;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.mm.android.devicemodule.devicemanager.p_defencesettings.DefenceSettingActivity;
import com.mm.android.devicemodule.devicemanager.p_setting.BaseItemFragment;
import com.mm.android.devicemodule.devicemanager.p_setting.DeviceSettingActivity;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.iot_play_module.R;
import com.mm.android.iot_play_module.navigation.PlayNavigatorImpl;
import com.mm.android.iot_play_module.previewsetting.p_motionarea.LCMotionAreaSettingFragment;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the start, the "me" tab's device centre, a camera's settings and its detection page: the
 * activity zone row opens the IoT motion area editor (the account's other camera has a product, so
 * the new media pages are on) for this camera without a product of its own. Once its stream plays
 * (player stand-in), the editor shows the area the camera holds and the cloud keeps the inverted
 * one saved there.
 */
@RunWith(RobolectricTestRunner.class)
public class MotionZoneFromTheStartTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        HomeDeviceCacheManager.INSTANCE.clearAllCaches();
        cloud = CloudStandIn.start("cloud/seed-motionzone.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("hugo@example.net", "Hugo-pw-19"));
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().setMediaCanaryOn(false);
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void theActivityZoneShowsTheCamerasAreaAndKeepsADrawnOne() throws Exception {
        Launch.tapInDeviceCentre(Launch.toMainScreen(), "CAMG2201");
        DeviceSettingActivity settings = open(DeviceSettingActivity.class);
        BaseItemFragment page = (BaseItemFragment) settings.getSupportFragmentManager().findFragmentById(R.id.comment);
        page.getSettingItem(R.id.viewstub_defence_setting).onClick2(page.getView());
        DefenceSettingActivity detection = open(DefenceSettingActivity.class);
        // the IoT play navigator keeps the context of its first start across a run's tests: this test's application
        Field navigatorContext = PlayNavigatorImpl.class.getDeclaredField("context");
        navigatorContext.setAccessible(true);
        navigatorContext.set(ProviderRouter.getLcIoTMediaProvider(), RuntimeEnvironment.getApplication());
        detection.findViewById(R.id.defence_detection_area_setting_item).performClick();
        ActivityController<PreviewSettingActivity> editor = Robolectric.buildActivity(PreviewSettingActivity.class, Launch.started(PreviewSettingActivity.class)).setup();
        PreviewSettingActivity screen = editor.get();
        LCMotionAreaSettingFragment fragment = (LCMotionAreaSettingFragment)
                screen.getSupportFragmentManager().findFragmentById(R.id.preview_setting_fragment);
        View root = fragment.getView();

        // the phone gives the live window its surface: the stream the editor asks for plays, and the
        // editor shows the rows the camera holds (4 to 7 of its 18 x 22 grid)
        Launch.find(root, TextureView.class).getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitFor(() -> root.findViewById(R.id.motion_area_setting_save_btn).getVisibility() == View.VISIBLE,
                "no grid shown; toast " + ShadowToast.getTextOfLatestToast());
        byte[][] shown = fragment.getRegion();
        assertEquals(18, shown.length);
        assertEquals(1, shown[4][21]);
        assertEquals(0, shown[3][0]);

        root.findViewById(R.id.motion_area_setting_reverse_btn).performClick();
        root.findViewById(R.id.motion_area_setting_save_btn).performClick();
        String inverted = "4194303,4194303,4194303,4194303,0,0,0,0" + ",4194303".repeat(10);
        waitFor(() -> inverted.equals(cloud.channelState("CAMG2201", "0").getAsJsonObject("motionRegion").get("region").getAsString()),
                "the drawn area is not kept; toast " + ShadowToast.getTextOfLatestToast());
        waitFor(() -> screen.getString(R.string.device_manager_save_success).equals(ShadowToast.getTextOfLatestToast()));
        editor.pause().stop().destroy();
    }

    private static <T extends Activity> T open(Class<T> page) throws Exception {
        T screen = Robolectric.buildActivity(page, Launch.started(page)).setup().get();
        idle();
        return screen;
    }


    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
