package com.mm.android.usermodule.bind;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.host.ClickClock;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.usermodule.R;
import com.mm.android.usermodule.account.AccountInfoActivity;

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
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user info page's "Change" on the email row: the code sent to the old address proves it, a
 * code sent to the new address proves that one, and the account then goes by the new address (the
 * next sign-in needs it).
 */
@RunWith(RobolectricTestRunner.class)
public class UserChangeActivityTest {

    private static final String ALICE = "alice@example.com";
    private static final String NEW_ADDRESS = "alice.new@example.org";

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-user.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp(ALICE, "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void theChangedEmailIsTheAccountTheNextSignInUses() throws Exception {
        AccountInfoActivity info = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
        ClickClock.reset();
        info.findViewById(R.id.tv_bind_email).performClick();
        waitFor(() -> dialogOf(info) != null, "the page asks to confirm the change");
        dialogOf(info).getView().findViewById(com.mm.android.mobilecommon.R.id.tv_right_btn).performClick();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(info).getNextStartedActivity()) != null, "a code is sent to the old address");
        assertEquals(UserChangeActivity.class.getName(), started[0].getComponent().getClassName());
        UserChangeActivity change = Robolectric.buildActivity(UserChangeActivity.class, started[0]).setup().get();

        enterCode(latest(change, UserChangeStep2Fragment.class), cloud.lastCodeSentTo(ALICE));
        waitFor(() -> latest(change, UserChangeStep1Fragment.class) != null, "the page asks for the new address");
        Fragment newAddress = latest(change, UserChangeStep1Fragment.class);
        ((EditText) newAddress.getView().findViewById(R.id.account_username)).setText(NEW_ADDRESS);
        newAddress.getView().findViewById(R.id.submit_button).performClick();
        waitFor(() -> count(change, UserChangeStep2Fragment.class) == 2, "a code is sent to the new address");

        enterCode(latest(change, UserChangeStep2Fragment.class), cloud.lastCodeSentTo(NEW_ADDRESS));
        waitFor(change::isFinishing, "the change is done");
        assertEquals(NEW_ADDRESS, ProviderRouter.getUserProvider().getUserInfo().getEmail());

        ProviderRouter.getUserProvider().clearAccountData();
        assertNotEquals(1, CloudClients.signInThroughApp(ALICE, "Alice-pass-1"));
        assertEquals(1, CloudClients.signInThroughApp(NEW_ADDRESS, "Alice-pass-1"));
        assertFalse(cloud.hasAccount(ALICE));
    }

    private static void enterCode(Fragment step, String code) {
        assertNotNull("no code was sent", code);
        ((EditText) step.getView().findViewById(R.id.et_valid_code).findViewById(R.id.input_view)).setText(code);
        step.getView().findViewById(R.id.submit_button).performClick();
    }

    private static LCAlertDialog dialogOf(FragmentActivity activity) {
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
            if (kind.isInstance(f) && f.getView() != null) {
                found = f;
            }
        }
        return found;
    }

    private static int count(FragmentActivity activity, Class<?> kind) {
        int n = 0;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            n += kind.isInstance(f) ? 1 : 0;
        }
        return n;
    }
}
