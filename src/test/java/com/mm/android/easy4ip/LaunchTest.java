package com.mm.android.easy4ip;

import app.host.Launch;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a phone does: the application class and the launcher that the manifest names.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherShowsTheAppAndLeavesForTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof ImouApplication);
        // Stage 0 ran from the application class: the server configuration is loaded.
        assertNotNull(ServerConfigManager.getInstance());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        Activity splash = controller.get();
        Launch.acceptTerms(controller.get());
        TextView title = splash.findViewById(R.id.splash_title);
        assertEquals(app.getString(R.string.app_name), title.getText().toString());
        assertTrue(title.isShown());
        // No advert is cached, so the skip button stays hidden.
        assertEquals(View.GONE, splash.findViewById(R.id.splash_skip).getVisibility());
        assertFalse(splash.isFinishing());

        shadowOf(app.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land-mdpi")
    public void theTermsDeclarationFitsALandscapeScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // a first start: the terms are not yet agreed
        DataStore.getInstance(app).putBoolean("IS_NEED_DECLARE_TIP", true);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment declaration = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("DeclareAlertDialog");
        int height = declaration.getDialog().getWindow().getAttributes().height;
        assertTrue("declaration height " + height, height <= app.getResources().getDisplayMetrics().heightPixels);
    }

    @Test
    public void termsAgreedOnceAreNotAskedAgainAtTheNextStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a first start: the terms are not yet agreed
        newProcess();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("a first start asks for the terms", first.getSupportFragmentManager().findFragmentByTag("DeclareAlertDialog"));
        Launch.acceptTerms(first);

        // the app's process starts again: the application class runs once more
        newProcess();
        ((ImouApplication) app).onCreate();
        SplashActivity next = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("the agreed terms were asked again", next.getSupportFragmentManager().findFragmentByTag("DeclareAlertDialog"));
    }

    /**
     * A new process has not yet opened DataStore's key-value store; within one test run the
     * singleton would keep the store an earlier test opened.
     */
    private static void newProcess() throws ReflectiveOperationException {
        Field mmkv = DataStore.class.getDeclaredField("mmkv");
        mmkv.setAccessible(true);
        mmkv.set(DataStore.getInstance(RuntimeEnvironment.getApplication()), null);
    }
}
