package com.mm.android.easy4ip;

import app.host.Launch;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.lc.lib.dispatch.util.ActionHelper;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A device's home-screen shortcut (made by the settings' "add to home screen" action) goes
 * through the shortcut dispatcher and the launcher to the main screen, which opens the device's
 * detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortcutDispatcherActivityTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudClients.startCloud();
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // The test needs a sign-in result of 1 before it starts, so the run begins from a
        // signed-in account.
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        // Clears the stored account so a following test does not inherit this sign-in.
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void aDeviceShortcutOpensTheDevicesDetailPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FragmentActivity settings = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The device id NVR0002 in this URI is the value the last assertion expects back as the
        // detail page's extra.
        ActionHelper.doAction(settings, "imou://device/createDeviceShortcut?deviceId=NVR0002&deviceImageUrl=&shortcutName=Recorder&defaultDeviceImageRes=0");
        // Runs whatever the action posted to the main looper before the pinned shortcuts are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<ShortcutInfo> pinned = app.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        // Exactly one pinned shortcut means index 0 below is the one this action made.
        assertEquals(1, pinned.size());
        Intent shortcut = pinned.get(0).getIntent();

        Activity dispatcher = Robolectric.buildActivity(ShortcutDispatcherActivity.class, shortcut).setup().get();
        // The dispatcher only hands the intent on and finishes itself.
        assertTrue(dispatcher.isFinishing());
        Intent launch = shadowOf(dispatcher).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        Launch.acceptTerms(Robolectric.buildActivity(SplashActivity.class, launch).setup().get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // A one-element array lets the lambdas, which may only capture effectively final locals,
        // hand the found intent back to the test.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, "the main screen");
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());

        Robolectric.buildActivity(MainActivity.class, next[0]).setup();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            // Each poll drains every started intent and takes the first whose class name ends in
            // .DeviceDetailActivity, skipping any other screens started along the way.
            for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (started.getComponent() != null && started.getComponent().getClassName().endsWith(".DeviceDetailActivity")) {
                    next[0] = started;
                    return true;
                }
            }
            return false;
        }, "the device's detail page");
        assertEquals("NVR0002", next[0].getStringExtra("device_id"));
    }
}
