package com.mm.android.usermodule.login;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.host.Captcha;
import app.host.Launch;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.mm.android.easy4ip.MainActivity;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mine.MeTabFragmentNew;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.usermodule.R;
import com.mm.android.usermodule.account.AccountInfoActivity;
import com.mm.android.usermodule.bind.UserChangeActivity;
import com.mm.android.usermodule.bind.UserChangeActivityTest;
import com.mm.android.usermodule.bind.UserChangeStep1Fragment;
import com.mm.android.usermodule.bind.UserChangeStep2Fragment;
import com.mm.android.usermodule.bind.UserPasswordStep3Fragment;
import com.mm.android.usermodule.creditTerminal.CreditTerminalManageActivity;
import com.mm.android.usermodule.register.UserVerificationStep2Fragment;
import com.mm.android.usermodule.register.UserVerificationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * On the login screen, with nobody signed in, the account and password sign in against the cloud
 * stand-in and the main screen opens; a wrong password gets the screen's tips, the next try asks
 * for the captcha and, completed, works; coming back from the sign-up page leaves the screen working;
 * Facebook's sign-in (the served SDK, Facebook's page played by the test) signs in to the account
 * the cloud knows as bound, or to a new one that is asked to bind an email (then to set a password,
 * with which the email signs in), and a cancel keeps the screen; on a phone that the account's
 * terminal management does not trust, the two-step check's code signs in. Opened from the tool, a
 * saved account deleted from the account list stays deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class UserLoginActivityTest {

    private CloudStandIn cloud;
    /** The login screen the test opened: tearDown ends it, or a later test's Facebook sign-in reaches it too (EventBus). */
    private ActivityController<UserLoginActivity> loginScreen;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudClients.startCloud();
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

    private UserLoginActivity open(Application app) {
        loginScreen = Robolectric.buildActivity(UserLoginActivity.class, new Intent(app, UserLoginActivity.class)).setup();
        return loginScreen.get();
    }

    private static Intent nextStarted(Application app) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return next;
    }

    @Test
    public void accountAndPasswordSignInAndOpenTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(ProviderRouter.getUserProvider().isLogin());
        UserLoginActivity login = open(app);

        ((EditText) login.findViewById(R.id.login_username)).setText("alice@example.com");
        ((EditText) login.findViewById(R.id.login_password)).setText("Alice-pass-1");
        ((CheckBox) login.findViewById(R.id.protocol_cb)).setChecked(true);
        login.findViewById(R.id.login_login).performClick();

        Intent toMain = nextStarted(app);
        assertNotNull(toMain);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertFalse(toMain.getBooleanExtra("splash2Main", true));
        assertTrue(ProviderRouter.getUserProvider().isLogin());
        assertEquals(1001L, ProviderRouter.getUserProvider().getUserId());
    }

    /** Types the account and a password and taps sign in, as a user does. */
    private static void signIn(UserLoginActivity login, String password) {
        ((EditText) login.findViewById(R.id.login_username)).setText("alice@example.com");
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.protocol_cb)).setChecked(true);
        login.findViewById(R.id.login_login).performClick();
    }

    @Test
    public void aWrongPasswordGetsTheScreensTipsThenTheCaptchaAndTheRightOneThenSignsIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserLoginActivity login = open(app);
        TextView tip = login.findViewById(R.id.login_error_tip);

        signIn(login, "Alice-pass-2");
        waitFor(() -> tip.getVisibility() == View.VISIBLE, "the wrong-password tip");
        assertEquals(login.getString(R.string.user_login_invalid_account_or_password), tip.getText().toString());
        assertEquals(View.GONE, login.findViewById(R.id.progressBar1).getVisibility());
        assertEquals("", ((EditText) login.findViewById(R.id.login_password)).getText().toString());

        // after a refused password the next try asks for the captcha first; the refusal carries
        // the failed count: the second one warns of the lock
        signIn(login, "Alice-pass-3");
        Captcha.complete();
        waitFor(() -> login.getString(R.string.mobile_common_bec_user_password_error).equals(tip.getText().toString()), "the lock warning");

        signIn(login, "Alice-pass-1");
        Captcha.complete();
        Intent[] toMain = new Intent[1];
        waitFor(() -> (toMain[0] = shadowOf(app).getNextStartedActivity()) != null, "the main screen");
        assertEquals(MainActivity.class.getName(), toMain[0].getComponent().getClassName());
        assertTrue(ProviderRouter.getUserProvider().isLogin());
    }

    /**
     * Plays Facebook's login page, which the served SDK opens for the Facebook button (its page
     * needs Facebook's site): the user signs in there (the access token Facebook gives) or
     * cancels (null), and the page's result goes back to the login screen.
     */
    private static void answerFacebook(UserLoginActivity login, String accessToken) {
        ShadowActivity.IntentForResult asked = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), asked.intent.getComponent().getClassName());
        shadowOf(login.getApplication()).getNextStartedActivity(); // the same page
        LoginClient.Request request = asked.intent.getBundleExtra(LoginFragment.REQUEST_KEY).getParcelable(LoginFragment.EXTRA_REQUEST);
        LoginClient.Result result = accessToken == null
                ? LoginClient.Result.createCancelResult(request, "User canceled log in.")
                : LoginClient.Result.createTokenResult(request, new AccessToken(accessToken, request.getApplicationId(),
                        "facebook-user", request.getPermissions(), null, null, AccessTokenSource.WEB_VIEW, null, null, null));
        shadowOf(login).receiveResult(asked.intent, accessToken == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                new Intent().putExtra(LoginFragment.RESULT_KEY, result));
    }

    @Test
    public void facebookSignInOfABoundAccountOpensTheMainScreenAfterACancelKeptTheLoginScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserLoginActivity login = open(app);
        assertEquals(View.VISIBLE, login.findViewById(R.id.third_login_layout).getVisibility());
        ((CheckBox) login.findViewById(R.id.protocol_cb)).setChecked(true);

        login.findViewById(R.id.third_login_btn).performClick();
        answerFacebook(login, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(login.isFinishing());
        assertEquals(View.GONE, login.findViewById(R.id.progressBar1).getVisibility());

        login.findViewById(R.id.third_login_btn).performClick();
        answerFacebook(login, "facebook-token-of-alice");
        Intent[] toMain = new Intent[1];
        waitFor(() -> (toMain[0] = shadowOf(app).getNextStartedActivity()) != null, "the main screen");
        assertEquals(MainActivity.class.getName(), toMain[0].getComponent().getClassName());
        assertEquals(1001L, ProviderRouter.getUserProvider().getUserId());
    }

    @Test
    public void facebookSignInOfAnUnboundAccountSignsInToANewAccountThatBindsAnEmailAndSetsAPassword() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserLoginActivity login = open(app);
        ((CheckBox) login.findViewById(R.id.protocol_cb)).setChecked(true);

        login.findViewById(R.id.third_login_btn).performClick();
        answerFacebook(login, "facebook-token-of-someone-new");
        Intent[] toMain = new Intent[1];
        waitFor(() -> (toMain[0] = shadowOf(app).getNextStartedActivity()) != null, "the main screen");
        assertEquals(MainActivity.class.getName(), toMain[0].getComponent().getClassName());
        assertTrue(ProviderRouter.getUserProvider().isLogin());
        assertEquals("", ProviderRouter.getUserProvider().getUserInfo().getEmail());
        // no email and no phone: the main screen's bind check (MainActivity.showBindEmailDialogIfNeeded)
        assertTrue(ProviderRouter.getUserProvider().isCloudAccount());

        // the "me" tab's name opens the account info, whose email row binds one: the email (after the
        // captcha), the code sent to it (ThirdAccountBindEmailOrPhone), then the password the account
        // has none of (SetNewPassword)
        BaseFragmentActivity host = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MeTabFragmentNew()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(com.mm.android.mine.R.id.me_nick_name).performClick();
        AccountInfoActivity info = Robolectric.buildActivity(AccountInfoActivity.class, Launch.started(AccountInfoActivity.class)).setup().get();
        TextView bind = info.findViewById(R.id.tv_bind_email);
        assertEquals(info.getString(R.string.user_account_info_bind), bind.getText().toString());
        bind.performClick();
        UserChangeActivity change = Robolectric.buildActivity(UserChangeActivity.class, Launch.started(UserChangeActivity.class)).setup().get();
        Fragment address = UserChangeActivityTest.latest(change, UserChangeStep1Fragment.class);
        ((EditText) address.getView().findViewById(R.id.account_username)).setText("fay@example.org");
        address.getView().findViewById(R.id.submit_button).performClick();
        Captcha.complete();
        waitFor(() -> UserChangeActivityTest.latest(change, UserChangeStep2Fragment.class) != null, "no code is sent");
        UserChangeActivityTest.enterCode(UserChangeActivityTest.latest(change, UserChangeStep2Fragment.class), cloud.lastCodeSentTo("fay@example.org"));
        waitFor(() -> UserChangeActivityTest.latest(change, UserPasswordStep3Fragment.class) != null, "no password step; calls " + cloud.calls());
        View step = UserChangeActivityTest.latest(change, UserPasswordStep3Fragment.class).getView();
        ((EditText) step.findViewById(R.id.user_bind_password)).setText("Fay-pass-27");
        ((EditText) step.findViewById(R.id.user_bind_password_confirm)).setText("Fay-pass-27");
        step.findViewById(R.id.submit_button).performClick();
        waitFor(change::isFinishing, "the password is not set; calls " + cloud.calls());

        // the email and that password sign in
        ProviderRouter.getUserProvider().clearAccountData();
        assertEquals(1, CloudClients.signInThroughApp("fay@example.org", "Fay-pass-27"));
    }

    /**
     * Facebook's sign-in of an account whose terminal management does not trust this phone: the
     * two-step check's code, sent to the account, makes the phone trusted (GrantingCredit) and,
     * with no password typed, signs in (GetTokenBySMS).
     */
    @Test
    public void facebookSignInOnAnUntrustedPhoneSignsInWithTheTwoStepChecksCode() throws Exception {
        cloud.close();
        cloud = CloudStandIn.start("cloud/seed-user.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        Application app = RuntimeEnvironment.getApplication();
        UserLoginActivity login = open(app);
        ((CheckBox) login.findViewById(R.id.protocol_cb)).setChecked(true);
        login.findViewById(R.id.third_login_btn).performClick();
        answerFacebook(login, "facebook-token-of-bob");
        waitFor(() -> UserChangeActivityTest.dialogOf(login) != null, "the login screen offers no two-step check");
        UserChangeActivityTest.dialogOf(login).getView().findViewById(com.mm.android.mobilecommon.R.id.tv_right_btn).performClick();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(login).getNextStartedActivity()) != null, "no code is sent to the account");
        Intent toCheck = started[0];
        CreditTerminalManageActivity check = Robolectric.buildActivity(CreditTerminalManageActivity.class, toCheck).setup().get();
        View code = UserChangeActivityTest.latest(check, UserVerificationStep2Fragment.class).getView();
        ((EditText) code.findViewById(R.id.valid_code)).setText(cloud.lastCodeSentTo("bob@example.com"));
        code.findViewById(R.id.submit_button).performClick();
        waitFor(check::isFinishing, "the phone is not trusted");

        shadowOf(login).receiveResult(toCheck, shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null
                && MainActivity.class.getName().equals(started[0].getComponent().getClassName()), "no sign-in; calls " + cloud.calls());
        assertEquals(1002L, ProviderRouter.getUserProvider().getUserId());
        assertTrue(cloud.calls().contains("HTTP user.account.GetTokenBySMS"));
    }

    /** Opened from the tool, a saved account deleted from the account list stays deleted on the next start. */
    @Test
    public void aSavedAccountDeletedFromTheListIsGoneOnTheNextStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<LoginAccountInfo> saved = new ArrayList<>();
        for (String name : new String[] {"alice@example.com", "bob@example.com"}) {
            LoginAccountInfo account = new LoginAccountInfo();
            account.userName = name;
            account.password = "pass-1";
            saved.add(account);
        }
        DataStore.getInstance(app).putBoolean("isLaunchAppFromTool", true);
        DataStore.getInstance(app).putString("temp_accounts_data", new Gson().toJson(saved));
        try {
            UserLoginActivity login = open(app);
            Spinner list = login.findViewById(R.id.spinner);
            assertEquals(2, list.getAdapter().getCount());
            list.getAdapter().getView(0, null, list).findViewById(R.id.iv_delete).performClick();
            assertEquals(1, list.getAdapter().getCount());
            loginScreen.pause().stop().destroy();

            Spinner next = open(app).findViewById(R.id.spinner);
            assertEquals(1, next.getAdapter().getCount());
            assertEquals("bob@example.com", ((LoginAccountInfo) next.getAdapter().getItem(0)).userName);
        } finally {
            DataStore.getInstance(app).putBoolean("isLaunchAppFromTool", false);
            DataStore.getInstance(app).putString("temp_accounts_data", "");
        }
    }

    @Test
    public void backFromTheSignUpPageLeavesTheLoginScreenWorking() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserLoginActivity login = open(app);
        login.findViewById(R.id.login_register).performClick();
        Intent toSignUp = shadowOf(login).getNextStartedActivity();
        assertEquals(UserVerificationActivity.class.getName(), toSignUp.getComponent().getClassName());
        UserVerificationActivity signUp = Robolectric.buildActivity(UserVerificationActivity.class, toSignUp).setup().get();

        signUp.onBackPressed();
        assertTrue(signUp.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(signUp).getResultCode());
        shadowOf(login).receiveResult(toSignUp, shadowOf(signUp).getResultCode(), shadowOf(signUp).getResultIntent());

        assertFalse(login.isFinishing());
        signIn(login, "Alice-pass-1");
        Intent[] toMain = new Intent[1];
        waitFor(() -> (toMain[0] = shadowOf(app).getNextStartedActivity()) != null, "the main screen");
        assertEquals(MainActivity.class.getName(), toMain[0].getComponent().getClassName());
    }
}
