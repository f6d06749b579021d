/*
 * Tests the cross line editor in two ways. One test walks from the device module's detection
 * screen to PreviewSettingActivity, checks the line the cloud holds, clears it and saves. Two
 * tests place a CrossLineView alone in a 1000 by 1000 frame and check its angle and its touch
 * target. setUp signs in and loads CAM0005 from the pmpreview seed. confirm taps the right button
 * of the showing LCAlertDialog, and cloudLineCount reads the lines back from the cloud directly,
 * giving -1 on any error so a wait keeps polling.
 */
package com.mm.android.playmodule.previewsetting;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.host.ClickClock;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.devicemodule.devicemanager.p_crossLineDetection.CrossLineDetectionActivity;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.widget.CrossLine.CrossLineView;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.api.DeviceApiClient;
import com.mm.android.playmodule.previewsetting.crossLine.CrossLineEditorFragment;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A camera's cross line detection settings (media canary off): the rule line row opens the old play
 * module's cross line editor, which draws the line the cloud holds ("Gate"); clearing the lines
 * and saving leaves the cloud with none.
 */
@RunWith(RobolectricTestRunner.class)
public class CrossLineEditorTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // Seeded from the pmpreview file, which holds CAM0005 and the line named Gate on its
        // channel 0.
        cloud = CloudStandIn.start("cloud/seed-pmpreview.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        assertEquals(1, CloudClients.loadDeviceThroughApp("CAM0005"));
        ClickClock.reset();
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void ruleLineRowShowsTheCloudsLineAndSavesTheCleared() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network is made active before any screen opens.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Canary off routes the row to the old play module's editor; both routers get this run's
        // application before use.
        ProviderRouter.getUserProvider().setMediaCanaryOn(false);
        ProviderRouter.getIotPlaybackRouter().init(app);
        ProviderRouter.getPlaybackRouter().init(app);

        Intent open = new Intent(app, CrossLineDetectionActivity.class);
        open.putExtra("device_id", "CAM0005");
        open.putExtra("channel_id", "0");
        CrossLineDetectionActivity detection = Robolectric.buildActivity(CrossLineDetectionActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The view with this id acts as the rule line row on the detection screen; clicking it
        // starts the preview settings.
        detection.findViewById(com.mm.android.devicemodule.R.id.intrusion_detection_activity_zone_switch).performClick();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen opened", started);
        assertEquals(PreviewSettingActivity.class.getName(), started.getComponent().getClassName());
        // The crossLineDetect flag is checked on the intent before the screen is built from that
        // same intent.
        assertTrue(started.getBooleanExtra("crossLineDetect", false));

        PreviewSettingActivity screen = Robolectric.buildActivity(PreviewSettingActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = screen.getSupportFragmentManager().findFragmentById(R.id.preview_setting_fragment);
        assertTrue(page instanceof CrossLineEditorFragment);

        ViewGroup lines = screen.findViewById(R.id.lineContainLayout);
        // The line is drawn once the cloud answers, so the test waits for the container to hold
        // exactly one view.
        waitFor(() -> lines.getChildCount() == 1);
        assertEquals("Gate", ((CrossLineView) lines.getChildAt(0)).getLineName());

        // Clearing asks for confirmation. Once confirmed, the container is empty at once, before
        // anything is saved.
        screen.findViewById(R.id.btnClearLine).performClick();
        confirm(screen);
        assertEquals(0, lines.getChildCount());
        // The right title button saves, also behind a confirm dialog.
        screen.findViewById(R.id.btnRightText).performClick();
        confirm(screen);

        // cloudLineCount returns -1 while the cloud cannot be read, so only a successful read with
        // zero lines ends the wait.
        waitFor(() -> cloudLineCount() == 0);
        assertEquals(0, cloudLineCount());
        screen.finish();
    }

    @Test
    public void aNearlyUprightLineWithItsEndOnTopPointsLikeAnUprightOne() {
        FrameLayout video = new FrameLayout(RuntimeEnvironment.getApplication());
        video.layout(0, 0, 1000, 1000);
        CrossLineView line = new CrossLineView(RuntimeEnvironment.getApplication());
        // as the cloud keeps a line: the lower end first, here the upper end a little to the side
        line.setSaasLine(video, new PointF(4000, 6000), new PointF(4020, 2000), CrossLineView.CrossType.CrossBoth);
        assertEquals(90f, line.getLineAngle(), 0f);
    }

    @Test
    public void anUprightLineIsTouchedHalfwayUp() {
        FrameLayout video = new FrameLayout(RuntimeEnvironment.getApplication());
        video.layout(0, 0, 1000, 1000);
        CrossLineView line = new CrossLineView(RuntimeEnvironment.getApplication());
        line.setSaasLine(video, new PointF(4000, 6000), new PointF(4000, 2000), CrossLineView.CrossType.CrossBoth);
        // getLineCenterP gives the middle in view coordinates; an ACTION_DOWN there must be
        // consumed for the line to count as touched.
        PointF middle = line.getLineCenterP();
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, middle.x, middle.y, 0);
        assertTrue("the line's middle missed", line.onTouchEvent(down));
        // Returns the obtained event to the pool once it is used.
        down.recycle();
    }

    /** Taps the right button of the confirm dialog the screen shows. */
    private static void confirm(FragmentActivity screen) {
        // Idles first so a dialog posted by the last click is showing.
        shadowOf(Looper.getMainLooper()).idle();
        LCAlertDialog dialog = null;
        // Keeps the last added LCAlertDialog found in the list, so when several are added the last
        // one wins.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof LCAlertDialog && f.isAdded()) {
                dialog = (LCAlertDialog) f;
            }
        }
        assertNotNull(dialog);
        dialog.getView().findViewById(com.mm.android.mobilecommon.R.id.tv_right_btn).performClick();
        // Idles again so the work the right button posts has run before the caller checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** How many rule lines the cloud holds for CAM0005's channel 0 (-1 when it cannot be read). */
    private int cloudLineCount() {
        try {
            // Reads through the play module's own API client, apart from the screen.
            return new DeviceApiClient().getCrossLineConfig("CAM0005", "0", 5000).lineInfos.size();
        } catch (Exception e) {
            return -1;
        }
    }
}
