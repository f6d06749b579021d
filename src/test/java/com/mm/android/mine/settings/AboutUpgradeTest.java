/*
 * Each test calls start() with its own cloud seed, since there is no @Before, and then
 * openAbout(). openAbout() hosts the me tab in a bare activity, taps through to settings and
 * About, builds each started screen itself and waits for the cloud's version to show. The seed
 * decides which version the cloud answers. V1.1.0 makes the version row open an upgrade dialog,
 * which dialogOf() finds, while V1.0.0 gives a toast and no dialog.
 */
package com.mm.android.mine.settings;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.host.ClickClock;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mine.MeTabFragmentNew;
import com.mm.android.mine.R;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The About page, opened from the "me" tab through settings, asks the cloud for the latest client
 * version (the cloud compares it with the version the client names): it shows that version, and a
 * tap on the version row offers the upgrade, or says the app is up to date; its rate row opens the
 * app's store page.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutUpgradeTest {

    private CloudStandIn cloud;

    /**
     * Must run first in each test: it sets cloud, which tearDown closes, and signs in the account
     * that openAbout() needs.
     */
    private void start(String seed) throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        ClickClock.reset();
        cloud = CloudStandIn.start(seed, ServerConfigManager.getInstance().getEntryHttpPort());
        // the client names itself "phone", version V1.0.0
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    @After
    public void tearDown() throws Exception {
        ClickClock.reset();
        ProviderRouter.getUserProvider().clearAccountData();
        if (cloud != null) {
            cloud.close();
        }
    }

    /** Me tab -> Settings -> About, as the user taps them; waits for the cloud's version to show. */
    private AboutActivity openAbout() throws Exception {
        BaseFragmentActivity host = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        // commitNow adds the tab synchronously, and the idle then runs what its start posted
        // before the settings row is tapped.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MeTabFragmentNew()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(R.id.me_settings_tv).performClick();
        // The first intent on the host's queue must be the settings one; any earlier start would
        // fail the assert.
        Intent toSettings = shadowOf(host).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), toSettings.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, toSettings).setup().get();
        settings.findViewById(R.id.me_settings_about).performClick();
        Intent toAbout = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), toAbout.getComponent().getClassName());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, toAbout).setup().get();
        TextView latest = about.findViewById(R.id.me_app_version_from_server);
        // Waits until the server-version field is non-empty; the upgrade-info call is checked only
        // afterwards, once it has been made.
        waitFor(() -> latest.getText().length() > 0, "no version from the cloud");
        assertTrue(cloud.calls().contains("HTTP common.service.QueryClientUpgradeInfo"));
        return about;
    }

    /**
     * Returns the first alert dialog attached to About, or null when none is attached, which the
     * up-to-date test asserts.
     */
    private static LCAlertDialog dialogOf(AboutActivity about) {
        for (Fragment f : about.getSupportFragmentManager().getFragments()) {
            if (f instanceof LCAlertDialog) {
                return (LCAlertDialog) f;
            }
        }
        return null;
    }

    @Test
    public void aboutShowsTheNewerVersionAndItsTapOffersTheUpgrade() throws Exception {
        start("cloud/seed-appupgrade.json");
        AboutActivity about = openAbout();
        // The seed's V1.1.0 is newer than the client's V1.0.0.
        assertEquals("V1.1.0", ((TextView) about.findViewById(R.id.me_app_version_from_server)).getText().toString());

        about.findViewById(R.id.app_version_rl).performClick();
        // The idle lets the dialog fragment be attached before dialogOf() looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        LCAlertDialog dialog = dialogOf(about);
        assertNotNull("no upgrade dialog", dialog);
        TextView title = dialog.getView().findViewById(com.mm.android.mobilecommon.R.id.tv_title);
        TextView message = dialog.getView().findViewById(com.mm.android.mobilecommon.R.id.tv_message);
        assertEquals(about.getString(R.string.mobile_common_app_upgrade), title.getText().toString());
        // The message is the seed's upgrade text, shown as it stands.
        assertEquals("Faster live view and new scene shortcuts", message.getText().toString());
    }

    @Test
    public void theRateRowOpensTheAppsStorePage() throws Exception {
        start("cloud/seed-appupgrade-latest.json");
        AboutActivity about = openAbout();
        assertTrue(about.findViewById(R.id.me_rate_imou).isShown());

        about.findViewById(R.id.me_rate_imou).performClick();
        // the app hands the store page to the phone (no store app here: its web address)
        Intent toStore = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, toStore.getAction());
        // The address ends with the package name the running app reports.
        assertEquals("https://play.google.com/store/apps/details?id=" + about.getPackageName(), toStore.getDataString());
    }

    @Test
    public void whenTheRunningVersionIsTheLatestTheTapSaysSo() throws Exception {
        start("cloud/seed-appupgrade-latest.json");
        AboutActivity about = openAbout();
        // The cloud answers with the client's own version, so the version row shows V1.0.0.
        assertEquals("V1.0.0", ((TextView) about.findViewById(R.id.me_app_version_from_server)).getText().toString());

        about.findViewById(R.id.app_version_rl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No dialog is shown; the only feedback is the latest-version toast.
        assertNull(dialogOf(about));
        assertEquals(about.getString(R.string.device_manager_latest_version_tip), ShadowToast.getTextOfLatestToast());
    }
}
