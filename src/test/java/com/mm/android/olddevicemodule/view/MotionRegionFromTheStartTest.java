package com.mm.android.olddevicemodule.view;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.host.ClickClock;
import app.host.Launch;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.company.NetSDK.CFG_MOTION_INFO;
import com.company.NetSDK.INetSDK;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.lorreno.lcsdk.LCSDK_Login;
import com.lorreno.lcsdk.login.Login;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.olddevicemodule.R;
import com.mm.android.olddevicemodule.view.playfragment.MediaRemindRegionFragment;
import com.mm.android.olddevicemodule.view.playfragment.SettingVideoActivity;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the start, the "me" tab's device centre and an older (Easy4IP) camera's settings: the video
 * settings row opens the camera's motion region over its live picture. Once the stream plays, the
 * grid shows the rows the camera holds; a drag over the top two rows and Save keep them on the
 * camera (device SDK stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class MotionRegionFromTheStartTest {

    private CloudStandIn cloud;
    private INetSDK.StandInDevice camera;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        HomeDeviceCacheManager.INSTANCE.clearAllCaches();
        cloud = CloudStandIn.start("cloud/seed-olddev.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        // the login SDK the player gets the camera's handle through: the main screen's start-up
        // sets it up only once for the whole run (InitManager keeps CertificateAppInit), and a
        // test's clean-up (tearDown here, OldDevicePages.stop) takes it down again
        LCSDK_Login.getInstance().initSDK();
        // the camera holds rows 4 to 7 of its 18 x 22 grid
        CFG_MOTION_INFO held = new CFG_MOTION_INFO();
        held.nMotionRow = 18;
        held.nMotionCol = 22;
        for (int row = 4; row < 8; row++) {
            Arrays.fill(held.byRegion[row], 0, 22, (byte) 1);
        }
        char[] buffer = new char[16384];
        assertTrue(INetSDK.PacketData("MotionDetect", held, buffer, buffer.length));
        camera = INetSDK.addStandInDevice("E4P0003");
        camera.configs.put("MotionDetect#0", new String(buffer).trim());
        // the phone is on Wi-Fi: on a mobile network the player first asks whether to play over it
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        INetSDK.clearStandInDevices();
        Login.getInstance().uninit();
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void aRegionDrawnOverThePlayingStreamIsSavedOnTheCamera() throws Exception {
        Launch.tapInDeviceCentre(Launch.toMainScreen(), "E4P0003");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, Launch.started(SettingActivity.class)).setup().get();
        ClickClock.reset();
        settings.findViewById(R.id.device_settings_section_config).performClick();
        ActivityController<SettingVideoActivity> page = Robolectric.buildActivity(SettingVideoActivity.class, Launch.started(SettingVideoActivity.class)).setup();
        View grid = page.get().findViewById(R.id.motion_areaView);
        View edit = page.get().findViewById(R.id.motion_edit);
        waitFor(() -> grid.isShown() && edit.isEnabled(), "no grid over a playing stream");
        MediaRemindRegionFragment editor = (MediaRemindRegionFragment) page.get().getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertEquals("0,0,0,0,4194303,4194303,4194303,4194303" + ",0".repeat(10), editor.getRegion());

        // a drag from the first cell to the last of the second row (the grid has 18 rows)
        touch(grid, MotionEvent.ACTION_DOWN, 1, 1);
        touch(grid, MotionEvent.ACTION_UP, grid.getWidth() - 1, grid.getHeight() / 9f - 1);
        ClickClock.reset();
        edit.performClick();
        waitFor(() -> page.get().getString(R.string.common_msg_save_cfg_success).equals(ShadowToast.getTextOfLatestToast()),
                "not saved; toast " + ShadowToast.getTextOfLatestToast());
        CFG_MOTION_INFO kept = new CFG_MOTION_INFO();
        assertTrue(INetSDK.ParseData("MotionDetect", camera.configs.get("MotionDetect#0").toCharArray(), kept, null));
        assertEquals(1, kept.byRegion[1][21]);
        assertEquals(0, kept.byRegion[2][0]);
        assertEquals(1, kept.byRegion[7][0]);
        page.pause().stop().destroy();
    }

    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
    }
}
