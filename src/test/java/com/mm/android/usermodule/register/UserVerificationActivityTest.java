package com.mm.android.usermodule.register;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.host.Captcha;
import app.host.Launch;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.usermodule.R;
import com.mm.android.usermodule.login.UserLoginActivity;
import com.mm.android.usermodule.login.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login screen's "forgot password": the account and a new password, the code the cloud sent to
 * the account; back on the login screen the new password is the one that signs in.
 */
@RunWith(RobolectricTestRunner.class)
public class UserVerificationActivityTest {

    /**
     * A seeded account; the test's last step tries its original password and expects it to fail.
     */
    private static final String ALICE = "alice@example.com";
    /**
     * Must differ from the seeded password, or the final two sign-in checks would contradict each
     * other.
     */
    private static final String NEW_PASSWORD = "Harbor-9-kite";

    private CloudStandIn cloud;
    /** The login screen the test opened: tearDown ends it, or a later test's Facebook sign-in reaches it too (EventBus). */
    private ActivityController<UserLoginActivity> loginScreen;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-user.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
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
    public void theResetPasswordIsTheOneThatSignsIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        loginScreen = Robolectric.buildActivity(UserLoginActivity.class, new Intent(app, UserLoginActivity.class)).setup();
        UserLoginActivity login = loginScreen.get();
        // Unlike the register flow, this intent opens the page straight on the account fragment,
        // so Step1 is available right after setup.
        login.findViewById(R.id.login_forget).performClick();
        Intent toReset = shadowOf(login).getNextStartedActivity();
        assertEquals(UserVerificationActivity.class.getName(), toReset.getComponent().getClassName());
        UserVerificationActivity reset = Robolectric.buildActivity(UserVerificationActivity.class, toReset).setup().get();

        Fragment account = latest(reset, UserVerificationStep1Fragment.class);
        ((EditText) account.getView().findViewById(R.id.account_username)).setText(ALICE);
        ((EditText) account.getView().findViewById(R.id.account_password)).setText(NEW_PASSWORD);
        ((EditText) account.getView().findViewById(R.id.account_confirm_password)).setText(NEW_PASSWORD);
        ((CheckBox) account.getView().findViewById(R.id.protocol_cb)).setChecked(true);
        account.getView().findViewById(R.id.submit_button).performClick();
        // the page asks for the captcha before it sends the code
        Captcha.complete();
        waitFor(() -> latest(reset, UserVerificationStep2Fragment.class) != null, "a code is sent to the account");

        Fragment code = latest(reset, UserVerificationStep2Fragment.class);
        String sent = cloud.lastCodeSentTo(ALICE);
        assertNotNull(sent);
        ((EditText) code.getView().findViewById(R.id.valid_code)).setText(sent);
        code.getView().findViewById(R.id.submit_button).performClick();
        // The reset page finishes itself only after the cloud has accepted the code and the new
        // password.
        waitFor(reset::isFinishing, "the password is reset");
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
        shadowOf(login).receiveResult(toReset, shadowOf(reset).getResultCode(), shadowOf(reset).getResultIntent());
        // The login screen fills in the account masked: for the address given here, "alice" shows
        // as "ali****" before the domain.
        assertEquals("ali****@example.com", ((EditText) login.findViewById(R.id.login_username)).getText().toString());

        // The old password must no longer give 1, the signed-in result, while the new one must.
        assertNotEquals(1, CloudClients.signInThroughApp(ALICE, "Alice-pass-1"));
        assertEquals(1, CloudClients.signInThroughApp(ALICE, NEW_PASSWORD));
    }

    /**
     * Signed out, from the welcome screen (the launcher's first screen then) and the login screen:
     * "forgot password" for an address that has no account is refused before any code is sent,
     * with the reason.
     */
    @Test
    public void aResetForAnAddressWithNoAccountSaysSo() throws Exception {
        // built here, not through the launcher: the login interceptor that opens it from there keeps
        // the first test's application as its context, so a later test does not see that start
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The click records the login screen's start, and Launch.started supplies the intent that
        // the screen is then built from.
        welcome.findViewById(R.id.user_welcome_login).performClick();
        loginScreen = Robolectric.buildActivity(UserLoginActivity.class, Launch.started(UserLoginActivity.class)).setup();
        Activity login = loginScreen.get();
        login.findViewById(R.id.login_forget).performClick();
        // The reset page is built the same way, from the start that the forget click recorded.
        UserVerificationActivity reset = Robolectric.buildActivity(UserVerificationActivity.class, Launch.started(UserVerificationActivity.class)).setup().get();

        Fragment account = latest(reset, UserVerificationStep1Fragment.class);
        ((EditText) account.getView().findViewById(R.id.account_username)).setText("nobody.else@example.com");
        ((EditText) account.getView().findViewById(R.id.account_password)).setText(NEW_PASSWORD);
        ((EditText) account.getView().findViewById(R.id.account_confirm_password)).setText(NEW_PASSWORD);
        ((CheckBox) account.getView().findViewById(R.id.protocol_cb)).setChecked(true);
        account.getView().findViewById(R.id.submit_button).performClick();
        Captcha.complete();
        // The expected text is taken from the app's string resource rather than written out here.
        String none = reset.getString(R.string.mobile_common_bec_account_is_none);
        // The failure message includes the latest toast, so a failing run shows what appeared
        // instead.
        waitFor(() -> none.equals(ShadowToast.getTextOfLatestToast()), "no reason shown; toast " + ShadowToast.getTextOfLatestToast());
        // No code fragment with a view means the refusal came before any code page opened.
        assertNull("the code page opened", latest(reset, UserVerificationStep2Fragment.class));
    }

    /**
     * Returns the last fragment of the given kind that has a view, or null; fragments without a
     * view are skipped.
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
