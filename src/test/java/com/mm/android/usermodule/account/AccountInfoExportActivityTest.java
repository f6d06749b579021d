/*
 * Drives the account export flow end to end against a cloud started for each test, checking both
 * the cloud's record and the screens. setUp starts the cloud from the user seed on the app's entry
 * HTTP port, points the app's clients at it and signs Alice in; tearDown clears the local account
 * data and closes the cloud. The test goes settings, then account security, then the export page,
 * then UserChangeActivity, building each activity from the intent the previous one started. It
 * enters the code for Alice, names ARCHIVE, enters ARCHIVE's code, and finally asserts the single
 * export the cloud recorded. The private helpers find dialogs and step fragments in the activity's
 * fragment manager.
 */
package com.mm.android.usermodule.account;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.host.ClickClock;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mine.settings.SettingsActivity;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.usermodule.R;
import com.mm.android.usermodule.bind.UserChangeActivity;
import com.mm.android.usermodule.bind.UserChangeStep1Fragment;
import com.mm.android.usermodule.bind.UserChangeStep2Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account safety's "export account info" row: the code sent to the account's email is checked,
 * then a code sent to the address the export goes to, and the cloud exports the account there.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountInfoExportActivityTest {

    /**
     * The signed-in account whose data is exported; ARCHIVE is the target address, which must
     * prove itself with its own code.
     */
    private static final String ALICE = "alice@example.com";
    private static final String ARCHIVE = "archive@example.org";

    /**
     * Started in setUp and closed in tearDown, so each test gets its own cloud; lastCodeSentTo and
     * accountExports read what it recorded.
     */
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-user.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // signInThroughApp must return 1, so every screen built after this runs as a signed-in
        // Alice.
        assertEquals(1, CloudClients.signInThroughApp(ALICE, "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        // Local account data is cleared before the cloud is closed, so nothing of Alice's sign-in
        // stays for the next test.
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void theAccountIsExportedToTheVerifiedAddress() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(com.mm.android.mine.R.id.account_safety).performClick();
        // A one-slot array lets the waitFor lambda store the intent it finds, since a lambda may
        // only capture effectively final locals.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(settings).getNextStartedActivity()) != null);
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class, started[0]).setup().get();
        security.findViewById(R.id.ciAsAccountInfoExport).performClick();
        // Read at once after the click with no wait; a null here fails on the next line with a
        // NullPointerException, not an assertion message.
        Intent opened = shadowOf(security).getNextStartedActivity();
        assertEquals(AccountInfoExportActivity.class.getName(), opened.getComponent().getClassName());
        AccountInfoExportActivity export = Robolectric.buildActivity(AccountInfoExportActivity.class, opened).setup().get();

        ClickClock.reset();
        export.findViewById(R.id.user_account_apply_export).performClick();
        // The export button first shows a confirmation dialog; tv_right_btn on it is what asks the
        // cloud to send the code to Alice.
        waitFor(() -> dialogOf(export) != null, "the page asks to send the code to the account");
        dialogOf(export).getView().findViewById(com.mm.android.mobilecommon.R.id.tv_right_btn).performClick();
        waitFor(() -> (started[0] = shadowOf(export).getNextStartedActivity()) != null, "the code is sent");
        assertEquals(UserChangeActivity.class.getName(), started[0].getComponent().getClassName());
        UserChangeActivity change = Robolectric.buildActivity(UserChangeActivity.class, started[0]).setup().get();

        // the code sent to the account proves it
        enterCode(latest(change, UserChangeStep2Fragment.class), cloud.lastCodeSentTo(ALICE));
        // Once Alice's code is accepted, a UserChangeStep1Fragment with a view appears for the
        // target address.
        waitFor(() -> latest(change, UserChangeStep1Fragment.class) != null, "the page asks where to export to");
        Fragment target = latest(change, UserChangeStep1Fragment.class);
        ((EditText) target.getView().findViewById(R.id.account_username)).setText(ARCHIVE);
        target.getView().findViewById(R.id.submit_button).performClick();
        // count also includes the first UserChangeStep2Fragment, which is still held, so 2 means a
        // second code step was added for ARCHIVE; latest then returns that newer one because it
        // keeps the last match.
        waitFor(() -> count(change, UserChangeStep2Fragment.class) == 2, "a code is sent to the export address");

        enterCode(latest(change, UserChangeStep2Fragment.class), cloud.lastCodeSentTo(ARCHIVE));
        waitFor(change::isFinishing, "the export is requested");
        // singletonList asserts exactly one export was recorded for Alice, and that it went to
        // ARCHIVE.
        assertEquals(Collections.singletonList(ARCHIVE), cloud.accountExports(ALICE));
        // The export page must be finishing too, not only the code flow it started.
        assertEquals(true, export.isFinishing());
    }

    /**
     * Fails with "no code was sent" when the cloud recorded no code for the address, instead of a
     * NullPointerException in setText; the code goes into input_view inside the et_valid_code
     * widget, then the step's submit button sends it.
     */
    private static void enterCode(Fragment step, String code) {
        assertNotNull("no code was sent", code);
        ((EditText) step.getView().findViewById(R.id.et_valid_code).findViewById(R.id.input_view)).setText(code);
        step.getView().findViewById(R.id.submit_button).performClick();
    }

    /**
     * Returns the first LCAlertDialog among the activity's fragments, or null while none is added,
     * so waitFor can poll it.
     */
    private static LCAlertDialog dialogOf(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof LCAlertDialog) {
                return (LCAlertDialog) f;
            }
        }
        return null;
    }

    /**
     * Returns the last fragment of the given kind that has a view, or null if there is none; a
     * fragment whose view is null is skipped, so a step that is not yet shown or already torn down
     * is never returned.
     */
    private static Fragment latest(FragmentActivity activity, Class<?> kind) {
        Fragment found = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(f) && f.getView() != null) {
                found = f;
            }
        }
        return found;
    }

    /**
     * Counts every fragment of the kind whether or not it has a view, unlike latest.
     */
    private static int count(FragmentActivity activity, Class<?> kind) {
        int n = 0;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            n += kind.isInstance(f) ? 1 : 0;
        }
        return n;
    }
}
