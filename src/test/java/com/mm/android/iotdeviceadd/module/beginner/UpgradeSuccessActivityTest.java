package com.mm.android.iotdeviceadd.module.beginner;

import app.host.ClickClock;
import app.host.Room;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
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
import com.mm.android.iotdeviceadd.dialog.SingleDialog;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * After bind success, a device the cloud has newer firmware for is offered the upgrade; with its
 * battery above 20% (devicePowerLock, thing-model ref 3301) "Upgrade" and the confirm dialog start
 * it, the page follows the device's progress and ends on the success page with the new version,
 * which the device then runs. A device whose install fails ends on the failed page.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeSuccessActivityTest {

    private static final String ACCOUNT = "alice@example.com";
    /** Seeded in src/test/resources/cloud/seed-upgrade.json: unbound, on line, 1.0.0 with 1.1.0 offered, 80% battery. */
    private static final String SN = "IOTUPG6001";
    /** The same, but its install fails. */
    private static final String FAILING_SN = "IOTUPG6002";

    private Application app;
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        cloud = CloudStandIn.start("cloud/seed-upgrade.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp(ACCOUNT, "Alice-pass-1"));
        ClickClock.reset();
    }

    @After
    public void tearDown() {
        IotActivityManager.INSTANCE.finishAllActivity();
        DIKt.stopDependencyInjection();
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void theOfferedUpgradeRunsAndEndsOnTheSuccessPage() throws Exception {
        Intent next = upgradeAfterBind(SN);
        assertEquals(UpgradeSuccessActivity.class.getName(), next.getComponent().getClassName());
        UpgradeSuccessActivity success = Robolectric.buildActivity(UpgradeSuccessActivity.class, next).setup().get();
        assertEquals("Upgrade success", ((TextView) success.findViewById(R.id.tip_txt)).getText().toString());
        assertTrue(((TextView) success.findViewById(R.id.tv_dec)).getText().toString().endsWith("1.1.0"));
        Room.assertShown(success, R.id.tip_txt, R.id.tv_dec, R.id.next);
        assertEquals("1.1.0", cloud.deviceField(SN, "version"));
    }

    @Test
    public void aFailedInstallEndsOnTheFailedPage() throws Exception {
        Intent next = upgradeAfterBind(FAILING_SN);
        assertEquals(UpgradeFailedActivity.class.getName(), next.getComponent().getClassName());
        UpgradeFailedActivity failed = Robolectric.buildActivity(UpgradeFailedActivity.class, next).setup().get();
        assertEquals("Upgrade failed", ((TextView) failed.findViewById(R.id.tip_txt)).getText().toString());
        Room.assertShown(failed, R.id.tip_txt, R.id.tv_retry, R.id.tv_quit);
        assertEquals("1.0.0", cloud.deviceField(FAILING_SN, "version"));
    }

    /** Binds the device, goes on from bind success to the upgrade offer, starts it and returns the page it ends on. */
    private Intent upgradeAfterBind(String sn) throws Exception {
        IotBindSuccessActivity done = bindAndShowSuccess(sn);
        IotAddInfoManager infoManager = KoinJavaComponent.get(IotAddInfoManager.class);
        waitFor(infoManager::getCanBeUpgrade, "upgrade offered");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        done.findViewById(R.id.tv_next).performClick();

        Intent upgradeIntent = nextStarted();
        assertEquals(UpgradeActivity.class.getName(), upgradeIntent.getComponent().getClassName());
        ActivityController<UpgradeActivity> upgradePage = Robolectric.buildActivity(UpgradeActivity.class, upgradeIntent).setup();
        UpgradeActivity upgrade = upgradePage.get();
        waitFor(() -> ((TextView) upgrade.findViewById(R.id.tv_new_version)).getText().length() > 0, "new version shown");
        assertEquals("1.1.0", ((TextView) upgrade.findViewById(R.id.tv_new_version)).getText().toString());

        ClickClock.reset();
        upgrade.findViewById(R.id.iotadd_guide_operate).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SingleDialog, "confirm dialog");
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("A new version is available. The device restarts after the upgrade.", ((TextView) confirm.findViewById(R.id.tv_tip)).getText().toString());
        confirm.findViewById(R.id.tv_right).performClick();
        Intent end = nextStarted();
        // the page finished itself; the system then destroys it, which ends its 2 s version
        // polling (Robolectric destroys nothing, and the polling would go on into the next test)
        assertTrue(upgrade.isFinishing());
        upgradePage.destroy();
        return end;
    }

    /** The host hands the (on line, unbound) device over; start, connect cloud, bind success. */
    private IotBindSuccessActivity bindAndShowSuccess(String sn) throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DeviceAddInfo info = new DeviceAddInfo();
        info.setProductId("iot-cam-w1");
        info.setDeviceSn(sn);
        info.setSc("Sc123456");
        IotAddModuleHelper.startFromActivity(info, host);
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        Robolectric.buildActivity(StartActivity.class, start).setup();
        Intent connect = nextStarted();
        assertEquals(IotConnectCloudActivity.class.getName(), connect.getComponent().getClassName());
        Robolectric.buildActivity(IotConnectCloudActivity.class, connect).setup();
        Intent success = nextStarted();
        assertEquals(IotBindSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertTrue(cloud.accountHolds(ACCOUNT, sn));
        return Robolectric.buildActivity(IotBindSuccessActivity.class, success).setup().get();
    }

    /** Runs the main looper (its clock too) until a screen is started (20 s at most) and returns it. */
    private Intent nextStarted() throws InterruptedException {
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
