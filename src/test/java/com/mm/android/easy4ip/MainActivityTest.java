package com.mm.android.easy4ip;

import app.host.Launch;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.Fragment;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.google.android.material.tabs.TabLayout;
import com.mm.android.devicehomemodule.p_home.DeviceHomeFragment;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.messagemodule.ui.mvp.view.MessageCenterFragment;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.unifiedapimodule.ProviderRouter;

import com.mm.android.oemconfigmodule.server.ServerConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A signed-in user goes from the launcher, through the login interceptor, to the main screen,
 * which runs the after-login init stage, shows its four tabs with the device home tab first and
 * opens the message centre on its tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private CloudStandIn cloud;
    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // a cloud that offers a newer app version: the upgrade check keeps the login count (an
        // up-to-date answer resets it), so the count the after-login stage raises can be read
        cloud = CloudStandIn.start("cloud/seed-appupgrade.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    private static boolean shows(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isResumed()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void signedInUserGoesFromTheLauncherToTheMainScreenAndItsTabs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Launch.acceptTerms(Robolectric.buildActivity(SplashActivity.class, launch).setup().get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);

        assertNotNull(next[0]);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(next[0].getBooleanExtra("splash2Main", false));

        int logins = DataStore.getInstance(app).getInt("USER_LOGIN_SUCCESS_COUNT");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the main screen runs the after-login init stage: the user module counts the login
        assertEquals(logins + 1, DataStore.getInstance(app).getInt("USER_LOGIN_SUCCESS_COUNT"));
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals(4, tabs.getTabCount());
        assertTrue(shows(main, DeviceHomeFragment.class));

        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(main, MessageCenterFragment.class));
    }
}
