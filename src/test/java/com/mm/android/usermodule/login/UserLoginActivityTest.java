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

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * On the login screen, with nobody signed in, the account and password sign in against the cloud
 * stand-in and the main screen opens; a wrong password gets the screen's tips, the next try asks
 * for the captcha and, completed, works; coming back from the sign-up page leaves the screen working.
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
