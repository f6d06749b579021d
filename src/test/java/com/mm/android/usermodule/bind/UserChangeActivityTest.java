package com.mm.android.usermodule.bind;

import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.host.ClickClock;
import app.host.Launch;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.google.android.material.tabs.TabLayout;
import com.mm.android.easy4ip.MainActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user info page's "Change" on the email row: the code sent to the old address proves it, a
 * code sent to the new address proves that one, and the account then goes by the new address (the
 * next sign-in needs it). In a country whose accounts may have a phone, the page's phone row binds
 * a phone with the code sent to it, or unbinds the bound one with the code sent to that.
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
    }

    @After
    public void tearDown() {
        closeMainScreen();
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void theChangedEmailIsTheAccountTheNextSignInUses() throws Exception {
        assertEquals(1, CloudClients.signInThroughApp(ALICE, "Alice-pass-1"));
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

    /** Me tab > the name > the phone row's "Bind": the number, then the code sent to it; the page then shows the number the cloud holds. */
    @Test
    public void aPhoneBoundOnTheInfoPageIsTheOneTheCloudGivesBack() throws Exception {
        AccountInfoActivity info = infoOffering("dara@example.com", "Dara-pass-1", R.string.user_account_info_bind);
        TextView action = info.findViewById(R.id.tv_bindphone);
        action.performClick();
        ShadowActivity.IntentForResult asked = shadowOf(info).getNextStartedActivityForResult();
        UserChangeActivity change = Robolectric.buildActivity(UserChangeActivity.class, asked.intent).setup().get();
        Fragment number = latest(change, UserChangeStep1Fragment.class);
        ((EditText) number.getView().findViewById(R.id.account_username)).setText("898765432");
        number.getView().findViewById(R.id.submit_button).performClick();
        waitFor(() -> latest(change, UserChangeStep2Fragment.class) != null, "a code is sent to the phone");
        enterCode(latest(change, UserChangeStep2Fragment.class), cloud.lastCodeSentTo("898765432"));
        waitFor(change::isFinishing, "the bind is done; calls " + cloud.calls());

        shadowOf(info).receiveResult(asked.intent, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        waitFor(() -> info.getString(R.string.user_account_info_unbind).equals(action.getText().toString()), "the page offers no unbind");
        // (the reloaded user, GetUserInfo, carries no area code)
        assertEquals("898****5432", ((TextView) info.findViewById(R.id.tv_phone)).getText().toString());
    }

    /** The phone row's "Unbind", confirmed, then the code sent to the phone: the page says it is unbound, and the cloud holds no phone for the account. */
    @Test
    public void anUnboundPhoneIsGoneFromTheAccount() throws Exception {
        AccountInfoActivity info = infoOffering("erin@example.com", "Erin-pass-1", R.string.user_account_info_unbind);
        ClickClock.reset();
        info.findViewById(R.id.tv_bindphone).performClick();
        waitFor(() -> dialogOf(info) != null, "the page asks to confirm the unbind");
        dialogOf(info).getView().findViewById(com.mm.android.mobilecommon.R.id.tv_right_btn).performClick();
        Intent asked = Launch.started(UserChangeActivity.class);
        UserChangeActivity change = Robolectric.buildActivity(UserChangeActivity.class, asked).setup().get();
        assertNotNull("no code step", latest(change, UserChangeStep2Fragment.class));
        enterCode(latest(change, UserChangeStep2Fragment.class), cloud.lastCodeSentTo("812345678"));
        waitFor(change::isFinishing, "the unbind is done; calls " + cloud.calls());
        assertEquals(change.getString(R.string.user_account_info_unbind_account_success), ShadowToast.getTextOfLatestToast());

        assertEquals(1, CloudClients.signInThroughApp("erin@example.com", "Erin-pass-1"));
        assertTrue(TextUtils.isEmpty(ProviderRouter.getUserProvider().getUserInfo().getPhone()));
    }

    /** Destroys the main screen openAccountInfo started, so that it reacts to no later test. */
    public static void closeMainScreen() {
        if (mainScreen != null) {
            mainScreen.pause().stop().destroy();
            mainScreen = null;
        }
    }

    /** Signed in as the account, its info page, whose phone row offers the given action. */
    private static AccountInfoActivity infoOffering(String account, String password, int action) throws Exception {
        assertEquals(1, CloudClients.signInThroughApp(account, password));
        AccountInfoActivity info = openAccountInfo();
        assertEquals(info.getString(action), ((TextView) info.findViewById(R.id.tv_bindphone)).getText().toString());
        return info;
    }

    /** The main screen openAccountInfo started, while it runs. */
    private static ActivityController<MainActivity> mainScreen;

    /** The info page as a user opens it: the main screen, its "me" tab, the name there (closeMainScreen ends them). */
    public static AccountInfoActivity openAccountInfo() throws InterruptedException {
        mainScreen = Launch.startMainScreen();
        MainActivity main = mainScreen.get();
        ((TabLayout) main.findViewById(com.mm.android.easy4ip.R.id.tab_layout)).getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(com.mm.android.mine.R.id.me_nick_name).performClick();
        return Robolectric.buildActivity(AccountInfoActivity.class, Launch.started(AccountInfoActivity.class)).setup().get();
    }

    public static void enterCode(Fragment step, String code) {
        assertNotNull("no code was sent", code);
        ((EditText) step.getView().findViewById(R.id.et_valid_code).findViewById(R.id.input_view)).setText(code);
        step.getView().findViewById(R.id.submit_button).performClick();
    }

    public static LCAlertDialog dialogOf(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof LCAlertDialog) {
                return (LCAlertDialog) f;
            }
        }
        return null;
    }

    public static Fragment latest(FragmentActivity activity, Class<?> kind) {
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
