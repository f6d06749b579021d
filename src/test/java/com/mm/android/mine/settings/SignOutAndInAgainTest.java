package com.mm.android.mine.settings;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import app.host.ClickClock;
import app.host.Launch;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.google.android.material.tabs.TabLayout;
import com.mm.android.easy4ip.MainActivity;
import com.mm.android.easy4ip.SplashActivity;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mine.R;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.usermodule.bind.UserChangeActivityTest;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A signed-in user starts the app from the launcher: Me > Settings > Sign out > Confirm signs out
 * on the cloud and ends on the welcome screen, signed out, with the process alive (the sign-out's
 * reset of the media SDK's kept connections, a native method, once ended it); signing in again from
 * the welcome and login screens opens the main screen again.
 */
@RunWith(RobolectricTestRunner.class)
public class SignOutAndInAgainTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(app);
        ClickClock.reset();
        cloud = CloudClients.startCloud();
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        ProviderRouter.getUserProvider().clearAccountData();
    }

    @After
    public void tearDown() throws Exception {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        ClickClock.reset();
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    private static <T extends android.app.Activity> T open(List<ActivityController<?>> screens, Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get();
    }

    /** The welcome screen's button, then the account and password on the login screen. */
    public static MainActivity signInFrom(WelcomeActivity welcome, String account, String password,
            List<ActivityController<?>> screens) throws Exception {
        welcome.findViewById(com.mm.android.usermodule.R.id.user_welcome_login).performClick();
        UserLoginActivity login = open(screens, UserLoginActivity.class, Launch.started(UserLoginActivity.class));
        ((EditText) login.findViewById(com.mm.android.usermodule.R.id.login_username)).setText(account);
        ((EditText) login.findViewById(com.mm.android.usermodule.R.id.login_password)).setText(password);
        ((CheckBox) login.findViewById(com.mm.android.usermodule.R.id.protocol_cb)).setChecked(true);
        login.findViewById(com.mm.android.usermodule.R.id.login_login).performClick();
        MainActivity main = open(screens, MainActivity.class, Launch.started(MainActivity.class));
        assertTrue(ProviderRouter.getUserProvider().isLogin());
        return main;
    }

    /** From the main screen, Me > Settings > Sign out > Confirm: the welcome screen it ends on. */
    public static WelcomeActivity signOutFrom(MainActivity main, List<ActivityController<?>> screens) throws Exception {
        TabLayout tabs = main.findViewById(com.mm.android.easy4ip.R.id.tab_layout);
        tabs.getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.me_settings_tv).performClick();
        SettingsActivity settings = open(screens, SettingsActivity.class, Launch.started(SettingsActivity.class));
        settings.findViewById(R.id.me_settings_logout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LCAlertDialog confirm = UserChangeActivityTest.dialogOf(settings);
        assertNotNull("no sign-out confirmation", confirm);
        confirm.getView().findViewById(com.mm.android.mobilecommon.R.id.tv_right_btn).performClick();
        return open(screens, WelcomeActivity.class, Launch.started(WelcomeActivity.class));
    }

    @Test
    public void signingOutFromSettingsLeadsToTheWelcomeScreenAndTheUserSignsInAgain() throws Exception {
        // signed in as the login screen does, then the launcher (which starts the app's crash
        // handling, as on a phone) and the main screen it opens
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        Launch.acceptTerms(open(screens, SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        MainActivity main = open(screens, MainActivity.class, Launch.started(MainActivity.class));

        WelcomeActivity welcome = signOutFrom(main, screens);
        assertTrue(cloud.calls().contains("HTTP user.account.Logout"));
        waitFor(() -> !cloud.signedIn("alice@example.com"), "the cloud session is not ended");
        assertFalse("still signed in on the welcome screen", ProviderRouter.getUserProvider().isLogin());

        signInFrom(welcome, "alice@example.com", "Alice-pass-1", screens);
        assertEquals(1001L, ProviderRouter.getUserProvider().getUserId());
    }
}
