/*
 * Runs account deletion through the app's pages against a local cloud server. signIn starts the
 * cloud from the seed a test names and signs in through the app. Each test then opens the
 * cancellation page from one of two entries and presses apply. The outcome is read from the
 * dialogs and fragments the pages show and from whether the cloud still holds the account.
 * tearDown clears local account data before closing the cloud.
 */
package com.mm.android.usermodule.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.host.ClickClock;
import app.host.Launch;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.usermodule.R;
import com.mm.android.usermodule.bind.UserChangeActivity;
import com.mm.android.usermodule.bind.UserChangeStep2Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * Deleting the account: the older account and security page (AccountPasswordActivity, which
 * nothing in the tree opens) and the web page's "accountCancellation" action open the cancellation
 * page; the cloud refuses an account that holds devices (the failed page), and deletes one that
 * holds none once the code sent to its address is entered (a wrong code first gets the page's
 * answer and can be tried again).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountCancellationTest {

    private static final String ALICE = "alice@example.com";

    private CloudStandIn cloud;

    /**
     * Each test calls this first with its own seed, since the outcome depends on the devices the
     * seed gives the account.
     */
    private void signIn(String seed) throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start(seed, ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // The tests treat a result of 1 as signed in; the end of the first test expects any other
        // value once the account is gone.
        assertEquals(1, CloudClients.signInThroughApp(ALICE, "Alice-pass-1"));
        ClickClock.reset();
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    /**
     * Builds the cancellation page from the intent an entry started and presses apply; what
     * follows depends on the account's devices.
     */
    private static AccountCancellationActivity apply(Intent opened) throws InterruptedException {
        AccountCancellationActivity page = Robolectric.buildActivity(AccountCancellationActivity.class, opened).setup().get();
        page.findViewById(R.id.user_module_cancellation_apply).performClick();
        return page;
    }

    @Test
    public void anAccountWithoutDevicesIsDeletedWithTheCodeSentToIt() throws Exception {
        signIn("cloud/seed-pushcfg.json");
        AccountPasswordActivity security = Robolectric.buildActivity(AccountPasswordActivity.class).setup().get();
        security.findViewById(R.id.account_cancellation_rl).performClick();
        AccountCancellationActivity page = apply(Launch.started(AccountCancellationActivity.class));

        // The dialog may only appear after the apply click is handled, so this polls for it.
        waitFor(() -> dialogOf(page) != null, "the page asks to send a code to the address");
        // The right button confirms sending the code and starts the code page.
        dialogOf(page).getView().findViewById(com.mm.android.mobilecommon.R.id.tv_right_btn).performClick();
        UserChangeActivity code = Robolectric.buildActivity(UserChangeActivity.class, Launch.started(UserChangeActivity.class)).setup().get();
        // The code entry step is the latest UserChangeStep2Fragment that has a view.
        Fragment step = latest(code, UserChangeStep2Fragment.class);

        // Picks a code that always differs from the one the cloud last sent: 111111 if that was
        // 000000, and 000000 otherwise.
        enterCode(step, "000000".equals(cloud.lastCodeSentTo(ALICE)) ? "111111" : "000000");
        View tip = step.getView().findViewById(R.id.error_tip);
        waitFor(() -> tip.getVisibility() == View.VISIBLE, "the page's answer to the wrong code");
        // After a wrong code the page stays open and the account is kept, so the real code can be
        // entered on the same step.
        assertFalse(code.isFinishing());
        assertTrue(cloud.hasAccount(ALICE));

        // Reset again before the second submit, which presses the same button.
        ClickClock.reset();
        enterCode(step, cloud.lastCodeSentTo(ALICE));
        // The page reports the deletion by finishing with RESULT_OK.
        waitFor(code::isFinishing, "the account is deleted");
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(code).getResultCode());
        assertFalse(cloud.hasAccount(ALICE));
        // Local data is cleared so the sign-in below is a fresh attempt, which must now fail.
        ProviderRouter.getUserProvider().clearAccountData();
        assertNotEquals(1, CloudClients.signInThroughApp(ALICE, "Alice-pass-1"));
    }

    @Test
    public void theWebPagesActionOpensACancellationThatAnAccountWithDevicesCannotPass() throws Exception {
        // The default seed gives the account devices, which is why the cloud refuses to delete it.
        signIn(CloudClients.SEED);
        // A plain FragmentActivity is the host the web action is started from.
        FragmentActivity web = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ProviderRouter.getAppProvider().goAccountCancellation(web, true);
        AccountCancellationActivity page = apply(Launch.started(AccountCancellationActivity.class));

        // The failed page is a CancellationFailedFragment with a view.
        waitFor(() -> latest(page, CancellationFailedFragment.class) != null, "the failed page");
        assertTrue(cloud.hasAccount(ALICE));
    }

    private static void enterCode(Fragment step, String code) {
        ((EditText) step.getView().findViewById(R.id.et_valid_code).findViewById(R.id.input_view)).setText(code);
        step.getView().findViewById(R.id.submit_button).performClick();
    }

    private static LCAlertDialog dialogOf(FragmentActivity activity) {
        // Returns the first LCAlertDialog fragment, or null while none is shown.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof LCAlertDialog) {
                return (LCAlertDialog) f;
            }
        }
        return null;
    }

    private static Fragment latest(FragmentActivity activity, Class<?> kind) {
        Fragment found = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Keeps the last matching fragment that has a view, skipping fragments without one;
            // returns null if none matches.
            if (kind.isInstance(f) && f.getView() != null) {
                found = f;
            }
        }
        return found;
    }
}
