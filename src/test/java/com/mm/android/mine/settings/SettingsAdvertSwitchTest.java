/*
 * Checks the settings page's advert switch against a cloud started from a seed file, reaching
 * settings by tapping through the me tab. There is no @Before, so each test must call start first.
 * tearDown checks for a null cloud in case a test failed before one was started. The test waits
 * for the switch to show on and taps it. It then waits until the cloud holds off and the page has
 * recorded false before reading the switch.
 */
package com.mm.android.mine.settings;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.host.ClickClock;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mine.MeTabFragmentNew;
import com.mm.android.mine.R;
import com.mm.android.mine.views.ImouSwitch;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings page's message advert switch, shown as the function config turns adverts on: it
 * shows the account's switch as the cloud holds it, and a tap is kept by the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsAdvertSwitchTest {

    /**
     * Used both to sign in and to look up the cloud's stored switch, which is kept per account.
     */
    private static final String ALICE = "alice@example.com";

    private CloudStandIn cloud;

    /**
     * Starts the cloud from the given seed on the port the app's server config already uses, so
     * the app's clients reach it with no other address, then signs in.
     */
    private void start(String seed) throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        ClickClock.reset();
        cloud = CloudStandIn.start(seed, ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp(ALICE, "Alice-pass-1"));
    }

    @After
    public void tearDown() throws Exception {
        ClickClock.reset();
        ProviderRouter.getUserProvider().clearAccountData();
        // start may have failed or never run, leaving the field null.
        if (cloud != null) {
            cloud.close();
        }
    }

    /** Me tab -> Settings, as the user taps them. */
    private SettingsActivity openSettings() {
        // The me tab needs an activity to live in; commitNow adds the fragment synchronously, and
        // idling runs its posted work before the click.
        BaseFragmentActivity host = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MeTabFragmentNew()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(R.id.me_settings_tv).performClick();
        // Robolectric only records the start, so the intent is checked for the settings class and
        // then built into a screen.
        Intent toSettings = shadowOf(host).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), toSettings.getComponent().getClassName());
        return Robolectric.buildActivity(SettingsActivity.class, toSettings).setup().get();
    }

    @Test
    public void advertSwitchShowsTheCloudsSwitchAndKeepsATap() throws Exception {
        start("cloud/seed-advert.json");
        SettingsActivity settings = openSettings();
        // The row must be visible, since the function config decides whether the page shows it.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.me_settings_advert).getVisibility());
        ImouSwitch advert = settings.findViewById(R.id.me_settings_advert_icon);
        // The switch is filled in after the cloud answers, so it is polled; checked means the page
        // shows the seed's on.
        waitFor(advert::isChecked, "the switch shows the cloud's on");
        // The call log must hold the switch query, so the on state came from the cloud.
        assertTrue(cloud.calls().contains("HTTP advertisement.message.GetSwitch"));

        advert.performClick();
        // The cloud stores the switch as a string, and "0" is the off value this waits for.
        waitFor(() -> "0".equals(cloud.advertSwitch(ALICE)), "the cloud keeps the switch off");
        // the page takes the answer: the switch stays off and the page records it
        waitFor(() -> !DataStore.getInstance(settings).getBooleanWithDefault("ADVERT_STATE", true),
                "the page takes the cloud's answer");
        // The DataStore read above defaults to true, so that wait ends only once the page has
        // written false; only then is the switch itself read.
        assertFalse(advert.isChecked());
    }
}
