/*
 * Drives the IoT add flow under Robolectric against a CloudStandIn seeded from a JSON resource,
 * signing in before each test and tearing down screens, dependency injection, account data and the
 * cloud after. Each test binds a device through bindAndShowSuccess, which walks host screen,
 * StartActivity, IotConnectCloudActivity and IotBindSuccessActivity by building each started
 * intent by hand as the next activity, then acts on the success page. Screens are followed through
 * the application's queue of started intents: nextStarted pumps the main looper until one appears
 * and takes it off the queue, and assertBackHome expects exactly one more start once the flow
 * ends.
 */
package com.mm.android.iotdeviceadd.module.beginner;

import app.host.ClickClock;
import app.host.Room;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.deviceaddmodule.iot.IotAddModuleHelper;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.iotdeviceadd.IotAddInfoManager;
import com.mm.android.iotdeviceadd.R;
import com.mm.android.iotdeviceadd.common.IotActivityManager;
import com.mm.android.iotdeviceadd.di.DIKt;
import com.mm.android.iotdeviceadd.module.StartActivity;
import com.mm.android.iotdeviceadd.module.common.IotConnectCloudActivity;
import com.mm.android.iotdeviceadd.module.success.IotBindSuccessActivity;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * After bind success, "Show me around" (the product's second success button) opens the beginner
 * guide the cloud gives for the product: one page per step, here an image step; its button moves
 * on, and after the last step the flow closes and the app's main screen shows (no firmware upgrade
 * is offered for the device).
 * A device the cloud has newer firmware for is offered the upgrade first, showing both versions
 * and the release note; skipping it ends the flow the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageOrVideoGuideActivityTest {

    /**
     * The account signed in during setUp, and the one bindAndShowSuccess checks the bound serial
     * against.
     */
    private static final String ACCOUNT = "alice@example.com";
    /** Seeded in src/test/resources/cloud/seed-iotadd-softap.json: unbound and on line. */
    private static final String SN = "IOTSAP4712";
    /** The same, with newer firmware seeded for it. */
    private static final String UPGRADABLE_SN = "IOTSAP4713";

    /**
     * Set afresh in setUp; its shadow's queue of started intents is how every test learns which
     * screen came next.
     */
    private Application app;
    /**
     * Checked for bound accounts in bindAndShowSuccess and closed last in tearDown.
     */
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // The cloud listens on the port the server config reports as the entry HTTP port, which
        // lets the app's cloud calls reach it.
        cloud = CloudStandIn.start("cloud/seed-iotadd-softap.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // The sign-in result must equal 1; any other value fails setUp before a test starts.
        assertEquals(1, CloudClients.signInThroughApp(ACCOUNT, "Alice-pass-1"));
        ClickClock.reset();
    }

    @After
    public void tearDown() {
        // Screens still tracked are finished first, while the injected objects and account data
        // they use still exist; the cloud closes last.
        IotActivityManager.INSTANCE.finishAllActivity();
        DIKt.stopDependencyInjection();
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void successLeadsThroughTheBeginnerGuideAndEndsTheFlow() throws Exception {
        // No newer firmware is seeded for this serial, so the guide button, not an upgrade offer,
        // is the path under test.
        IotBindSuccessActivity done = bindAndShowSuccess(SN);
        TextView showMe = done.findViewById(R.id.tv_guide);
        assertEquals(View.VISIBLE, showMe.getVisibility());
        assertEquals("Show me around", showMe.getText().toString());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        showMe.performClick();

        // Starting an intent under Robolectric only records it, so the guide activity is built
        // from the taken intent by hand.
        Intent guideIntent = nextStarted();
        assertEquals(ImageOrVideoGuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        ImageOrVideoGuideActivity guide = Robolectric.buildActivity(ImageOrVideoGuideActivity.class, guideIntent).setup().get();
        assertEquals("Mount the camera", ((TextView) guide.findViewById(R.id.iotadd_guide_tip1)).getText().toString());
        TextView gotIt = guide.findViewById(R.id.iotadd_guide_operate);
        assertEquals("Got it", gotIt.getText().toString());
        // An image step shows the image, not the video.
        assertEquals(View.VISIBLE, guide.findViewById(R.id.iv_add_success_img).getVisibility());
        assertEquals(View.GONE, guide.findViewById(R.id.vv_add_success_video).getVisibility());
        Room.assertShown(guide, R.id.iv_add_success_img, R.id.iotadd_guide_tip1, R.id.iotadd_guide_tip2, R.id.iotadd_guide_operate);

        // The guide has a single image step, so "Got it" is also the last step and closes the
        // whole flow.
        gotIt.performClick();
        // Runs queued main-thread work, so any finish or start posted from the click has happened
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(guide.isFinishing());
        assertTrue(done.isFinishing());
        // Zero tracked screens means every add-flow screen was finished, the success page
        // included, not only the guide.
        assertEquals(0, IotActivityManager.INSTANCE.size());
        assertBackHome();
    }

    /** The flow's end returns to the app's main screen. */
    private void assertBackHome() {
        // getNextStartedActivity removes the intent it returns, so the null check that follows
        // proves the main screen was the only start after the flow ended, with no upgrade page.
        Intent home = shadowOf(app).getNextStartedActivity();
        assertNotNull(home);
        assertEquals("com.mm.android.easy4ip.MainActivity", home.getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aDeviceWithNewerFirmwareIsOfferedTheUpgradeWhichCanBeSkipped() throws Exception {
        IotBindSuccessActivity done = bindAndShowSuccess(UPGRADABLE_SN);
        IotAddInfoManager infoManager = KoinJavaComponent.get(IotAddInfoManager.class);
        // Upgrade availability arrives off the main thread; the loop pumps the main looper and
        // sleeps 10 ms in real time until the flag is set or 10 s of wall time pass, and the
        // assertion after it fails if the flag never came.
        long end = System.currentTimeMillis() + 10000;
        while (!infoManager.getCanBeUpgrade() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(infoManager.getCanBeUpgrade());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        // With an upgrade offered, the success page's next button leads to UpgradeActivity instead
        // of ending the flow.
        done.findViewById(R.id.tv_next).performClick();

        Intent upgradeIntent = nextStarted();
        assertEquals(UpgradeActivity.class.getName(), upgradeIntent.getComponent().getClassName());
        UpgradeActivity upgrade = Robolectric.buildActivity(UpgradeActivity.class, upgradeIntent).setup().get();
        end = System.currentTimeMillis() + 10000;
        // The version texts are filled in once a cloud reply arrives, so the page is polled until
        // the new version's text is non-empty, again for at most 10 s.
        while (((TextView) upgrade.findViewById(R.id.tv_new_version)).getText().length() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("1.0.0", ((TextView) upgrade.findViewById(R.id.tv_current_version)).getText().toString());
        assertEquals("1.1.0", ((TextView) upgrade.findViewById(R.id.tv_new_version)).getText().toString());
        assertEquals("Sharper night vision.", ((TextView) upgrade.findViewById(R.id.tv_dec)).getText().toString());

        // Skipping (back) ends the flow; the offer is not made again.
        upgrade.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(upgrade.isFinishing());
        assertFalse(infoManager.getCanBeUpgrade());
        assertBackHome();
    }

    /** The host hands the (on line, unbound) device over; start, connect cloud, bind success. */
    private IotBindSuccessActivity bindAndShowSuccess(String sn) throws Exception {
        // A plain FragmentActivity serves as the host screen that hands the device to the add
        // module.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DeviceAddInfo info = new DeviceAddInfo();
        info.setProductId("iot-cam-w1");
        info.setDeviceSn(sn);
        info.setSc("Sc123456");
        IotAddModuleHelper.startFromActivity(info, host);
        // Read straight off the queue with no looper run, so startFromActivity has to start
        // StartActivity at once.
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        Robolectric.buildActivity(StartActivity.class, start).setup();
        Intent connect = nextStarted();
        assertEquals(IotConnectCloudActivity.class.getName(), connect.getComponent().getClassName());
        Robolectric.buildActivity(IotConnectCloudActivity.class, connect).setup();
        Intent success = nextStarted();
        assertEquals(IotBindSuccessActivity.class.getName(), success.getComponent().getClassName());
        // Checked before the success page is built: reaching it must already mean the cloud
        // records the serial under the signed-in account.
        assertTrue(cloud.accountHolds(ACCOUNT, sn));
        return Robolectric.buildActivity(IotBindSuccessActivity.class, success).setup().get();
    }

    /** Runs the main looper (its clock too) until a screen is started (20 s at most) and returns it. */
    private Intent nextStarted() throws InterruptedException {
        // The 20 s bound is wall time; each pass also moves the looper clock 200 ms so delayed
        // main-thread posts come due, and the 10 ms sleep gives background cloud calls real time.
        // Peek leaves the intent queued, the get after the loop removes it, and the assertion
        // fails if none came.
        long end = System.currentTimeMillis() + 20000;
        while (shadowOf(app).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(10);
        }
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }
}
