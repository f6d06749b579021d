/*
 * Drives the login screen through a sign-in for BOB that the cloud answers with the two-step
 * check, then through the terminal management page that the check opens, and back to the login
 * screen. setUp starts a CloudStandIn from seed-user.json, connects the clients to it and clears
 * any saved account. tearDown ends the login screen, clears the account and closes the cloud. The
 * proof that this phone became trusted is Bob's terminal id count on the cloud, which is 1 before
 * the code and 2 after it. dialogOf and latest look up fragments by type on an activity's support
 * fragment manager.
 */
package com.mm.android.usermodule.creditTerminal;

import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.easy4ip.MainActivity;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.usermodule.R;
import com.mm.android.usermodule.login.UserLoginActivity;
import com.mm.android.usermodule.register.UserVerificationStep2Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signing in from a phone the account does not trust (its terminal management is on): the login
 * screen offers the two-step check, the code sent to the account makes this phone a trusted one,
 * and the sign-in then goes through.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditTerminalManageActivityTest {

    /**
     * The typed username and both cloud queries use this one string, so they always refer to the
     * same account.
     */
    private static final String BOB = "bob@example.com";

    /**
     * Each setUp starts a new one and tearDown closes it; the test reads Bob's terminal ids and
     * his last sent code from it.
     */
    private CloudStandIn cloud;
    /** The login screen the test opened: tearDown ends it, or a later test's Facebook sign-in reaches it too (EventBus). */
    private ActivityController<UserLoginActivity> loginScreen;

    @Before
    public void setUp() throws Exception {
        // Hands the Robolectric application to blankj Utils before any screen is built.
        Utils.init(RuntimeEnvironment.getApplication());
        // The cloud listens on the entry HTTP port that ServerConfigManager reports.
        cloud = CloudStandIn.start("cloud/seed-user.json", ServerConfigManager.getInstance().getEntryHttpPort());
        // Responses pass through the app's ApiErrorCodeFilter.
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // Starts with no saved account, so the only sign-in is the one under test.
        ProviderRouter.getUserProvider().clearAccountData();
    }

    @After
    public void tearDown() {
        if (loginScreen != null) {
            loginScreen.pause().stop().destroy();
        }
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void theCodeMakesThisPhoneTrustedAndTheSignInGoesThrough() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // setup() runs create through resume, so the views exist and can be clicked.
        loginScreen = Robolectric.buildActivity(UserLoginActivity.class, new Intent(app, UserLoginActivity.class)).setup();
        UserLoginActivity login = loginScreen.get();
        ((EditText) login.findViewById(R.id.login_username)).setText(BOB);
        ((EditText) login.findViewById(R.id.login_password)).setText("Bob-pass-1");
        ((CheckBox) login.findViewById(R.id.protocol_cb)).setChecked(true);
        // The LCAlertDialog fragment is not there right after the click, so the next line polls
        // for it.
        login.findViewById(R.id.login_login).performClick();
        waitFor(() -> dialogOf(login) != null, "the login screen offers the two-step check");
        // Before the check, Bob's account lists one terminal.
        assertEquals(1, cloud.creditTerminalIds(BOB).size());

        // The dialog's right button is what leads to the terminal management page that the next
        // wait catches.
        dialogOf(login).getView().findViewById(com.mm.android.mobilecommon.R.id.tv_right_btn).performClick();
        // The waiting lambda can only capture effectively final locals, so it stores the intent it
        // finds in this one-slot array.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the lambda keeps that intent
        // instead of asking again.
        waitFor(() -> (started[0] = shadowOf(login).getNextStartedActivity()) != null, "a code is sent to the account");
        assertEquals(CreditTerminalManageActivity.class.getName(), started[0].getComponent().getClassName());
        // The same intent goes back to receiveResult later, so the result matches this request.
        Intent toManage = started[0];
        // Robolectric does not start the page itself, so the test builds it from the captured
        // intent with the same extras.
        CreditTerminalManageActivity manage = Robolectric.buildActivity(CreditTerminalManageActivity.class, toManage).setup().get();

        // latest returns the last code-step fragment that has a view.
        Fragment code = latest(manage, UserVerificationStep2Fragment.class);
        // The code is read back from what the cloud recorded as sent to Bob.
        String sent = cloud.lastCodeSentTo(BOB);
        assertNotNull(sent);
        ((EditText) code.getView().findViewById(R.id.valid_code)).setText(sent);
        code.getView().findViewById(R.id.submit_button).performClick();
        // The page finishing after the submit shows that the code was accepted.
        waitFor(manage::isFinishing, "this phone is trusted");
        // The accepted code adds this phone: the count goes from 1 to 2.
        assertEquals(2, cloud.creditTerminalIds(BOB).size());

        // Robolectric does not deliver the page's result, so its result code and intent are handed
        // to the login screen here.
        shadowOf(login).receiveResult(toManage, shadowOf(manage).getResultCode(), shadowOf(manage).getResultIntent());
        // Other starts may come first, so the wait keeps taking intents from the application until
        // one is for MainActivity.
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null
                && MainActivity.class.getName().equals(started[0].getComponent().getClassName()), "the sign-in goes through");
        // The sign-in is also recorded in the user provider, not only shown on screen.
        assertTrue(ProviderRouter.getUserProvider().isLogin());
    }

    /**
     * Returns the first LCAlertDialog among the activity's fragments, or null while none is shown,
     * which is what the wait polls for.
     */
    private static LCAlertDialog dialogOf(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof LCAlertDialog) {
                return (LCAlertDialog) f;
            }
        }
        return null;
    }

    /**
     * Unlike dialogOf, this keeps scanning and returns the last match. It skips fragments without
     * a view, since callers read views from the result, and returns null when nothing matches.
     */
    private static Fragment latest(FragmentActivity activity, Class<?> kind) {
        Fragment found = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(f) && f.getView() != null) {
                found = f;
            }
        }
        return found;
    }
}
