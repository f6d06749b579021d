package com.mm.android.mine;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.account.AccountService;
import com.mm.android.unifiedapimodule.entity.user.UniUserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The "me" tab, opened as MainActivity opens it, shows the signed-in user's name and account
 * (email, partly hidden) from the account provider after a sign-in against the cloud stand-in;
 * then the rules it rests on: rows without a value are hidden, a label-1 user has no device
 * center, and how an email is shortened.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabFragmentNewTest {

    private CloudStandIn cloud;
    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudClients.startCloud();
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // Sign in through the account provider, as the login screen does.
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        // Sign out again: the account manager is shared with the tests that run after this one.
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    private BaseFragmentActivity openTab() {
        ActivityController<BaseFragmentActivity> controller = Robolectric.buildActivity(BaseFragmentActivity.class).setup();
        BaseFragmentActivity activity = controller.get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MeTabFragmentNew()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void meTabShowsTheSignedInUsersNameAndAccount() {
        BaseFragmentActivity activity = openTab();

        TextView name = activity.findViewById(R.id.me_nick_name);
        TextView email = activity.findViewById(R.id.me_user_email);
        assertEquals(View.VISIBLE, name.getVisibility());
        assertEquals("Alice", name.getText().toString());
        String account = ProviderRouter.getUserProvider().getUserInfo().getEmail();
        assertEquals("alice@example.com", account);
        assertEquals(View.VISIBLE, email.getVisibility());
        assertEquals("ali****@example.com", email.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.me_device_center_tv).getVisibility());
    }

    @Test
    public void rowsWithoutValueAndTheDeviceCenterOfALabelOneUserAreHidden() {
        AccountService provider = ProviderRouter.getUserProvider();
        UniUserInfo info = provider.getUserInfo();
        info.setNickName("");
        info.setEmail("");
        info.setLabel(1);
        provider.updateUserInfo(info);

        BaseFragmentActivity activity = openTab();

        assertEquals(View.GONE, activity.findViewById(R.id.me_nick_name).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.me_user_email).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.me_device_center_tv).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.device_center_divider).getVisibility());
    }

    @Test
    public void anEmailKeepsAtMostThreeLettersOfItsName() {
        assertEquals("bo****@mail.org", StringUtils.formatEmail("bo@mail.org"));
        assertEquals("not-an-email", StringUtils.formatEmail("not-an-email"));
        assertEquals("", StringUtils.formatEmail(null));
    }
}
