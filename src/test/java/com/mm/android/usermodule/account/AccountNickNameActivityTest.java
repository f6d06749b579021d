/*
 * Checks that a nickname change made in the nickname editor reaches the cloud and comes back. The
 * test opens AccountNickNameActivity from the nickname row of AccountInfoActivity and saves a new
 * name. It then feeds the editor's result back to the info page, checks the shown name, and
 * finally signs in again after clearing local data.
 */
package com.mm.android.usermodule.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.usermodule.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account info page's nickname row opens the nickname editor with the account's nickname;
 * saving a new one is kept by the cloud, shown on the info page and given by a later sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountNickNameActivityTest {

    /**
     * Started fresh in setUp and closed in tearDown.
     */
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudClients.startCloud();
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // The test needs the signed-in state, because the info page and the editor read the
        // account from it.
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void aSavedNicknameShowsOnTheInfoPageAndAtTheNextSignIn() throws Exception {
        AccountInfoActivity info = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
        info.findViewById(R.id.nickname_layout).performClick();
        // The row starts the editor for a result, so the intent is taken from the for-result queue
        // rather than from getNextStartedActivity.
        Intent started = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(AccountNickNameActivity.class.getName(), started.getComponent().getClassName());

        AccountNickNameActivity editor = Robolectric.buildActivity(AccountNickNameActivity.class, started).setup().get();
        EditText field = editor.findViewById(R.id.acc_modify_nickname_confirm);
        // The editor starts filled with the nickname the sign-in stored, "Alice".
        assertEquals("Alice", field.getText().toString());
        field.setText("Alice B");
        // title_right is the save action; the wait below only ends once the editor finishes after
        // the save.
        editor.findViewById(R.id.title_right).performClick();

        ShadowActivity shadow = shadowOf(editor);
        waitFor(editor::isFinishing, "the editor closes after the save");
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertNotNull(result);
        // Activities built separately by Robolectric do not pass results to each other, so the
        // editor's result intent is handed to the info page directly, with request code 2.
        info.onActivityResult(2, Activity.RESULT_OK, result);
        assertEquals("Alice B", ((TextView) info.findViewById(R.id.nickname_tv)).getText().toString());

        // Local data is dropped first, so the nickname checked next can only come from the new
        // sign-in's answer from the cloud.
        ProviderRouter.getUserProvider().clearAccountData();
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        assertEquals("Alice B", ProviderRouter.getUserProvider().getUserInfo().getNickName());
    }
}
