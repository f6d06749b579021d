package com.mm.android.usermodule.login;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.host.Captcha;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.mm.android.easy4ip.MainActivity;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.usermodule.R;
import com.mm.android.usermodule.register.UserVerificationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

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
 * the cloud knows as bound, or to a new one that is asked to bind an email, and a cancel keeps the
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class UserLoginActivityTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudClients.startCloud();
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        ProviderRouter.getUserProvider().clearAccountData();
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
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
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class,
                new Intent(app, UserLoginActivity.class)).setup().get();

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
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class,
                new Intent(app, UserLoginActivity.class)).setup().get();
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
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class,
                new Intent(app, UserLoginActivity.class)).setup().get();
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
    public void facebookSignInOfAnUnboundAccountSignsInToANewAccountThatTheMainScreenAsksToBindAnEmail() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class,
                new Intent(app, UserLoginActivity.class)).setup().get();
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
    }

    @Test
    public void backFromTheSignUpPageLeavesTheLoginScreenWorking() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class,
                new Intent(app, UserLoginActivity.class)).setup().get();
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
