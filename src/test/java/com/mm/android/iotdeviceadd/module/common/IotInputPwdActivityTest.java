/*
 * Drives one device through the add flow against a local cloud seeded from a JSON file, with the
 * code handed over differing from the seeded one. Each screen is built from the intent the
 * previous one started, in order: start screen, connect-cloud, password page, connect-cloud again,
 * bind success. setUp starts the cloud and signs the account in; tearDown finishes the flow's
 * screens, stops its dependency injection, clears the account and closes the cloud. nextStarted is
 * the only way the test waits for the flow's cloud calls to finish.
 */
package com.mm.android.iotdeviceadd.module.common;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import app.host.Room;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.deviceaddmodule.iot.IotAddModuleHelper;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.iotdeviceadd.R;
import com.mm.android.iotdeviceadd.common.IotActivityManager;
import com.mm.android.iotdeviceadd.di.DIKt;
import com.mm.android.iotdeviceadd.module.StartActivity;
import com.mm.android.iotdeviceadd.module.success.IotBindSuccessActivity;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An IoT device handed to the add flow with a wrong security code is refused by the cloud's bind;
 * the flow asks for the device password, and with the right one the device is bound.
 */
@RunWith(RobolectricTestRunner.class)
public class IotInputPwdActivityTest {

    private static final String ACCOUNT = "alice@example.com";
    /** Seeded in src/test/resources/cloud/seed-homeplay.json: unbound, on line, code Sc654321. */
    private static final String UNBOUND_SN = "IOTCAM7001";

    private Application app;
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        cloud = CloudStandIn.start("cloud/seed-homeplay.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // Sign-in must succeed (result 1) first, since every bind check below is made against this
        // account.
        assertEquals(1, CloudClients.signInThroughApp(ACCOUNT, "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        // Finishing the screens and stopping injection here lets each test start the flow from
        // nothing.
        IotActivityManager.INSTANCE.finishAllActivity();
        DIKt.stopDependencyInjection();
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void aWrongSecurityCodeIsAskedForAgainAndTheRightOneBinds() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DeviceAddInfo info = new DeviceAddInfo();
        info.setProductId("iot-cam-t1");
        info.setDeviceSn(UNBOUND_SN);
        // This code is not the seeded one, which is why the first bind is refused and the flow
        // asks for the password.
        info.setSc("Sc123456");
        IotAddModuleHelper.startFromActivity(info, host);
        // The start screen's lookup and the bind both finish later on the main looper, so each
        // next screen is taken from nextStarted, not read at once.
        Robolectric.buildActivity(StartActivity.class, nextStarted()).setup();
        Robolectric.buildActivity(IotConnectCloudActivity.class, nextStarted()).setup();

        Intent ask = nextStarted();
        assertEquals(IotInputPwdActivity.class.getName(), ask.getComponent().getClassName());
        // The refused bind must leave the device off the account until the right code is given.
        assertFalse(cloud.accountHolds(ACCOUNT, UNBOUND_SN));

        IotInputPwdActivity page = Robolectric.buildActivity(IotInputPwdActivity.class, ask).setup().get();
        Room.assertShown(page, R.id.iotadd_tv_verify_pwd_title, R.id.iv_pwd, R.id.iotadd_et_verify_pwd,
                R.id.iotadd_tv_verify_tip, R.id.iotadd_tv_warm_prompt_content, R.id.tv_cs_dec, R.id.tv_cs,
                R.id.iotadd_ac_verify_operate);
        ((EditText) page.findViewById(R.id.iotadd_et_verify_pwd)).setText(" Sc654321 ");
        // The code typed above has spaces around it; the test expects the page to take it anyway
        // and close at once.
        page.findViewById(R.id.iotadd_ac_verify_operate).performClick();
        assertTrue(page.isFinishing());

        // A fresh connect-cloud step, now carrying the entered code, performs the bind that
        // succeeds.
        Intent connect = nextStarted();
        assertEquals(IotConnectCloudActivity.class.getName(), connect.getComponent().getClassName());
        Robolectric.buildActivity(IotConnectCloudActivity.class, connect).setup();
        Intent success = nextStarted();
        assertEquals(IotBindSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertTrue(cloud.accountHolds(ACCOUNT, UNBOUND_SN));
    }

    /** Runs the main looper until a screen is started (20 s at most) and returns its intent. */
    private Intent nextStarted() throws InterruptedException {
        // The 20 s limit is wall-clock time; each pass runs pending main-looper tasks, then sleeps
        // 10 ms so work off the main thread can post its result.
        long end = System.currentTimeMillis() + 20000;
        while (shadowOf(app).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Taking the intent removes it, so the next call waits for a later screen; after a timeout
        // it is null and the assertion fails.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }
}
