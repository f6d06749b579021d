package com.mm.android.mine.settings;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mine.R;
import com.mm.android.mobilecommon.common.CommonConstants;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scan-login route, opened with a code scanned from another screen, reports the code's status
 * to the cloud (UpdateLoginQRCode) as soon as the screen opens and again when the user confirms;
 * a confirmation the cloud accepts closes the screen, a refused one (unknown code) leaves it open. Without a code the screen closes at once and
 * tells the cloud nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanLoginActivityTest {

    private static final String ROUTE = "/MineModule/activity/ScanLoginActivity";
    private static final String UPDATE = "HTTP user.account.UpdateLoginQRCode";

    private CloudStandIn cloud;
    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudClients.startCloud();
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // Sign in through the account provider, as the login screen does.
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    private Intent navigate(String code) {
        Application app = RuntimeEnvironment.getApplication();
        com.alibaba.android.arouter.facade.Postcard card = ARouter.getInstance().build(ROUTE);
        if (code != null) {
            card.withString(CommonConstants.scanLoginCode, code);
        }
        card.greenChannel().navigation(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ScanLoginActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    private long updates() {
        return cloud.calls().stream().filter(UPDATE::equals).count();
    }

    @Test
    public void scannedCodeIsReportedOnOpenAndOnConfirm() throws Exception {
        ScanLoginActivity screen = Robolectric.buildActivity(ScanLoginActivity.class, navigate("code-42")).setup().get();
        waitFor(() -> updates() == 1);
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.login_btn).performClick();
        waitFor(() -> updates() == 2);
        // The cloud holds no such code (expired), so the confirmation fails and the screen stays.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void confirmingAHeldCodeLogsItInAndClosesTheScreen() throws Exception {
        ScanLoginActivity screen = Robolectric.buildActivity(ScanLoginActivity.class, navigate("pad-login-7731")).setup().get();
        waitFor(() -> updates() == 1);
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.login_btn).performClick();
        waitFor(screen::isFinishing);
        assertEquals("login", cloud.loginCodeStatus("pad-login-7731"));
    }

    @Test
    public void withoutACodeTheScreenClosesAndSendsNothing() throws Exception {
        ScanLoginActivity screen = Robolectric.buildActivity(ScanLoginActivity.class, navigate(null)).setup().get();
        assertTrue(screen.isFinishing());
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, updates());
    }
}
