/*
 * Drives the user experience plan page through the same taps a user makes, against a local cloud.
 * setUp starts the cloud, connects the app's clients with the app's error-code filter and signs
 * in. openExperience walks from the me tab through settings to the plan page. The test reads the
 * checkbox before and after a tap, then builds the whole chain again to see the state hold on a
 * new page. ClickClock is reset in setUp, in tearDown and between the two openings.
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
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.unifiedapimodule.ProviderRouter;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user experience plan (usage analytics), offered in settings as the function config turns
 * its buried points on: the page shows the account's plan as the cloud holds it (off), a tap joins
 * it, and the page opened again shows it on.
 */
@RunWith(RobolectricTestRunner.class)
public class ExperienceActivityTest {

    /**
     * Started for each test; its calls() log is how the test knows the page has queried it.
     */
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        // Utils needs the application before any app code that uses it runs.
        Utils.init(RuntimeEnvironment.getApplication());
        ClickClock.reset();
        cloud = CloudClients.startCloud();
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // The sign-in must report 1, or there is no account whose plan the page could read.
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    @After
    public void tearDown() throws Exception {
        ClickClock.reset();
        // Account data is cleared before the cloud closes, so the next test starts signed out.
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    /** Me tab -> Settings -> User experience program, as the user taps them. */
    private ExperienceActivity openExperience() {
        // The me tab needs an activity to live in, so a bare BaseFragmentActivity is set up and
        // the fragment is added with commitNow, which adds it synchronously rather than later.
        BaseFragmentActivity host = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MeTabFragmentNew()).commitNow();
        // Runs pending main-thread work, so the fragment's views and anything posted while it was
        // created are in place before the click.
        shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(R.id.me_settings_tv).performClick();
        // Robolectric only records the started intent, so it is taken from the host's shadow and
        // built into the settings screen; this exercises the real routing from the me tab.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // isShown fails if the row or any parent is hidden, which would make the later click
        // meaningless.
        assertTrue(settings.findViewById(R.id.me_settings_experience).isShown());
        settings.findViewById(R.id.me_settings_experience).performClick();
        Intent toExperience = shadowOf(settings).getNextStartedActivity();
        assertEquals(ExperienceActivity.class.getName(), toExperience.getComponent().getClassName());
        return Robolectric.buildActivity(ExperienceActivity.class, toExperience).setup().get();
    }

    @Test
    public void thePlanShowsTheCloudsStateAndATapJoinsIt() throws Exception {
        ExperienceActivity experience = openExperience();
        View plan = experience.findViewById(R.id.me_settings_user_experience_checkbox);
        // The page asks the cloud asynchronously; waiting for the call and then idling the looper
        // lets the answer reach the checkbox before it is read.
        waitFor(() -> cloud.calls().contains("HTTP user.push.GetUserExperienceSwitch"), "the page asks the cloud");
        shadowOf(Looper.getMainLooper()).idle();
        // The account's plan starts off in the cloud, so an unselected box means the page shows
        // what the cloud holds.
        assertFalse(plan.isSelected());

        plan.performClick();
        // The change arrives through a callback, so selection is polled rather than asserted right
        // after the click.
        waitFor(plan::isSelected, "the cloud keeps the plan on");
        // Reset again so the second walk through the taps starts from the same clock state as the
        // first.
        ClickClock.reset();

        // A new host, settings page and plan page are built, so a selected box here comes from
        // this opening and not from the first page's view.
        View again = openExperience().findViewById(R.id.me_settings_user_experience_checkbox);
        waitFor(again::isSelected, "the page opened again shows the plan on");
    }
}
