package com.mm.android.usermodule.register;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.host.Captcha;
import app.host.ClickClock;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.easy4ip.MainActivity;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.usermodule.R;
import com.mm.android.usermodule.login.UserLoginActivity;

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
 * The login screen's "register": the country page, the new email and password, the code the cloud
 * sent to that email, then the success page; leaving it signs the new account in.
 */
@RunWith(RobolectricTestRunner.class)
public class UserRegisterSuccessActivityTest {

    /**
     * hasAccount and lastCodeSentTo are asked about this same address, which the flow registers.
     */
    private static final String CAROL = "carol@example.net";
    /**
     * The same value goes into both password fields, so they match.
     */
    private static final String PASSWORD = "Wander-7-lake";

    private CloudStandIn cloud;
    /** The login screen the test opened: tearDown ends it, or a later test's Facebook sign-in reaches it too (EventBus). */
    private ActivityController<UserLoginActivity> loginScreen;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-user.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // Cleared before the test, so the login screen opens signed out.
        ProviderRouter.getUserProvider().clearAccountData();
    }

    @After
    public void tearDown() {
        if (loginScreen != null) {
            // The screen goes through pause, stop and destroy in lifecycle order.
            loginScreen.pause().stop().destroy();
        }
        // the main screen that the sign-in opens is not started here, so it never shows (and clears) the plan offer
        DataStore.getInstance(RuntimeEnvironment.getApplication()).putBoolean("REGISTER_SUCCESS_JOIN_UE_PLAN", false);
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void aRegisteredAccountIsSignedInFromTheSuccessPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        loginScreen = Robolectric.buildActivity(UserLoginActivity.class, new Intent(app, UserLoginActivity.class)).setup();
        UserLoginActivity login = loginScreen.get();
        login.findViewById(R.id.login_register).performClick();
        Intent toRegister = shadowOf(login).getNextStartedActivity();
        assertEquals(UserVerificationActivity.class.getName(), toRegister.getComponent().getClassName());
        UserVerificationActivity register = Robolectric.buildActivity(UserVerificationActivity.class, toRegister).setup().get();

        ClickClock.reset();
        // The register activity first shows CountrySelectFragment, whose button (id
        // regiser_button) moves on to the account page.
        latest(register, CountrySelectFragment.class).getView().findViewById(R.id.regiser_button).performClick();
        // The next fragment may appear only after later main-thread work, so the test waits for it
        // instead of reading it at once.
        waitFor(() -> latest(register, UserVerificationStep1Fragment.class) != null, "the account page opens");
        Fragment account = latest(register, UserVerificationStep1Fragment.class);
        ((EditText) account.getView().findViewById(R.id.account_username)).setText(CAROL);
        ((EditText) account.getView().findViewById(R.id.account_password)).setText(PASSWORD);
        ((EditText) account.getView().findViewById(R.id.account_confirm_password)).setText(PASSWORD);
        ((CheckBox) account.getView().findViewById(R.id.protocol_cb)).setChecked(true);
        account.getView().findViewById(R.id.submit_button).performClick();
        // the page asks for the captcha before it sends the code
        Captcha.complete();
        waitFor(() -> latest(register, UserVerificationStep2Fragment.class) != null, "a code is sent to the new email");

        Fragment code = latest(register, UserVerificationStep2Fragment.class);
        String sent = cloud.lastCodeSentTo(CAROL);
        assertNotNull(sent);
        ((EditText) code.getView().findViewById(R.id.valid_code)).setText(sent);
        code.getView().findViewById(R.id.submit_button).performClick();
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda keep the intent it found, because a lambda can
        // only capture an effectively final local.
        waitFor(() -> (started[0] = shadowOf(register).getNextStartedActivity()) != null, "the account is registered");
        assertTrue(cloud.hasAccount(CAROL));
        assertEquals(UserRegisterSuccessActivity.class.getName(), started[0].getComponent().getClassName());

        UserRegisterSuccessActivity success = Robolectric.buildActivity(UserRegisterSuccessActivity.class, started[0]).setup().get();
        // The test waits until the success layout has a not-now button before clicking it.
        waitFor(() -> success.findViewById(R.id.user_registed_not_now) != null);
        success.findViewById(R.id.user_registed_not_now).performClick();
        // The not-now click finishes the success page right away, with no wait.
        assertTrue(success.isFinishing());
        // The success page's result goes to the register activity, which must then finish with
        // RESULT_OK itself.
        shadowOf(register).receiveResult(started[0], shadowOf(success).getResultCode(), shadowOf(success).getResultIntent());
        assertTrue(register.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        // Passing the register activity's result to the login screen starts the sign-in checked
        // below.
        shadowOf(login).receiveResult(toRegister, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());

        // getNextStartedActivity consumes each start it returns, so any start that is not
        // MainActivity is discarded while the wait goes on.
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null
                && MainActivity.class.getName().equals(started[0].getComponent().getClassName()), "the new account signs in");
        assertTrue(ProviderRouter.getUserProvider().isLogin());
        // The signed-in user's email must be the address that was just registered.
        assertEquals(CAROL, ProviderRouter.getUserProvider().getUserInfo().getEmail());
    }

    /**
     * Returns the last fragment of the given kind that has a view, or null if none has one; the
     * view check skips fragments that are not created yet or already destroyed.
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
