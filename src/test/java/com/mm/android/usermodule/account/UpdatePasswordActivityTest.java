/*
 * Checks the password change reached from settings, then account safety, then
 * UpdatePasswordActivity. openFromAccountSafety builds each screen from the intent the previous
 * one started. submit fills the old, new and confirm fields and taps done. Each test waits for the
 * toast, then clears local data and signs in again, so that the cloud alone decides which password
 * works.
 */
package com.mm.android.usermodule.account;

import android.content.Intent;
import android.widget.EditText;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mine.settings.SettingsActivity;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.usermodule.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account safety's "modify password" row opens the password page; a changed password is the one
 * the next sign-in needs, and a wrong old password changes nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdatePasswordActivityTest {

    private static final String ALICE = "alice@example.com";

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // A fresh cloud per test, closed in tearDown, so a changed password does not carry into
        // the next test.
        cloud = CloudClients.startCloud();
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // Alice must be signed in, because the password page changes the signed-in account.
        assertEquals(1, CloudClients.signInThroughApp(ALICE, "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void theChangedPasswordIsTheOneTheNextSignInNeeds() throws Exception {
        UpdatePasswordActivity page = openFromAccountSafety();
        submit(page, "Alice-pass-1", "Alice-pass-2");
        // Success is recognised by the latest toast equalling the app's success string.
        waitFor(() -> page.getString(R.string.user_account_safe_modify_password_success).equals(ShadowToast.getTextOfLatestToast()),
                "the page tells the password changed");

        ProviderRouter.getUserProvider().clearAccountData();
        // Any result other than 1 counts as the old password being refused.
        assertNotEquals(1, CloudClients.signInThroughApp(ALICE, "Alice-pass-1"));
        // The new password now signs in.
        assertEquals(1, CloudClients.signInThroughApp(ALICE, "Alice-pass-2"));
    }

    @Test
    public void aWrongOldPasswordIsRefusedAndTheOldOneStays() throws Exception {
        UpdatePasswordActivity page = openFromAccountSafety();
        submit(page, "Not-alice-1", "Alice-pass-2");
        // The refusal text is compared literally with the latest toast.
        waitFor(() -> "Incorrect account password.".equals(ShadowToast.getTextOfLatestToast()), "the page shows the refusal");

        ProviderRouter.getUserProvider().clearAccountData();
        // The old password still signs in, so the refused request changed nothing.
        assertEquals(1, CloudClients.signInThroughApp(ALICE, "Alice-pass-1"));
    }

    /** Settings -> account safety -> "modify password", as the user reaches the page. */
    private UpdatePasswordActivity openFromAccountSafety() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(com.mm.android.mine.R.id.account_safety).performClick();
        Intent[] started = new Intent[1];
        // A one-slot array lets the lambda keep the intent the account safety click started.
        waitFor(() -> (started[0] = shadowOf(settings).getNextStartedActivity()) != null);
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class, started[0]).setup().get();

        security.findViewById(R.id.ciAsModifyPwd).performClick();
        // Read at once after the click, with no wait.
        Intent opened = shadowOf(security).getNextStartedActivity();
        assertEquals(UpdatePasswordActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(UpdatePasswordActivity.class, opened).setup().get();
    }

    /**
     * The new password is typed twice, into the new and confirm fields, so the two always match
     * and the old password is what each test varies.
     */
    private static void submit(UpdatePasswordActivity page, String oldPassword, String newPassword) {
        ((EditText) page.findViewById(R.id.user_module_modify_passwd_old_et)).setText(oldPassword);
        ((EditText) page.findViewById(R.id.user_module_modify_passwd_new_et)).setText(newPassword);
        ((EditText) page.findViewById(R.id.user_module_confrim_passwd_new_et)).setText(newPassword);
        page.findViewById(R.id.user_module_modify_passwd_done_btn).performClick();
    }
}
