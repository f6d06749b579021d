/*
 * Checks the account info screen against a local cloud server, after setUp has signed in through
 * the app. One test reaches the screen from the me tab and reads the account it shows. One test
 * drives the avatar's camera and crop results until the cloud keeps the picture. One test hands
 * the screen a finished account change and watches the cloud's call log. Main-looper idling and
 * short polling loops wait for work the screens finish asynchronously. tearDown closes the main
 * screen, clears local account data and closes the cloud, in that order.
 */
package com.mm.android.usermodule.account;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mine.MeTabFragmentNew;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.dialog.BottomMenuDialog;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.usermodule.R;
import com.mm.android.usermodule.bind.UserChangeActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tapping the name on the "me" tab opens the user-info route, and that screen shows the signed-in
 * account as the cloud stand-in gave it at sign-in: the nickname, and the email (partly hidden) with
 * its "Change" action. After the account is changed, the screen reloads the user from the cloud
 * and the session stays signed in. An avatar taken there with the camera is kept by the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountInfoActivityTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudClients.startCloud();
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // Each test starts signed in; 1 is the result these tests treat as signed in.
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        // The main screen is closed through UserChangeActivityTest's helper before the account
        // data is cleared.
        UserChangeActivityTest.closeMainScreen();
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void meTabNameOpensTheUserInfoScreenWithTheSignedInAccount() throws Exception {
        // A plain BaseFragmentActivity hosts the me tab; commitNow attaches the fragment at once,
        // so its views exist before the idle.
        BaseFragmentActivity host = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MeTabFragmentNew()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        host.findViewById(com.mm.android.mine.R.id.me_nick_name).performClick();
        Intent started = null;
        // Polls for up to 10 seconds of real time, idling the main looper on each pass, because
        // the route may start the screen only after asynchronous work.
        long end = System.currentTimeMillis() + 10000;
        while (started == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(host).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertNotNull(started);
        assertEquals(AccountInfoActivity.class.getName(), started.getComponent().getClassName());

        AccountInfoActivity screen = Robolectric.buildActivity(AccountInfoActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The screen must still be open after its startup work has run.
        assertFalse(screen.isFinishing());
        assertEquals("Alice", ((TextView) screen.findViewById(R.id.nickname_tv)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_bind_email).getVisibility());
        // The email is shown partly masked, not in full.
        assertEquals("ali****@example.com", ((TextView) screen.findViewById(R.id.tv_email)).getText().toString());
        assertEquals(screen.getString(R.string.user_account_info_change),
                ((TextView) screen.findViewById(R.id.tv_bind_email)).getText().toString());
    }

    /**
     * The avatar's menu, "take picture": the camera's photo, cropped, is sent to the cloud
     * (UpdateUserIcon); the page says so and the next sign-in gets the avatar the cloud keeps.
     */
    @Test
    public void anAvatarTakenWithTheCameraIsTheOneTheCloudGivesBack() throws Exception {
        // Both permissions are granted up front, so the camera path runs without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AccountInfoActivity info = UserChangeActivityTest.openAccountInfo();
        info.findViewById(R.id.head_img_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The avatar menu is a BottomMenuDialog fragment, found by the class's simple name used as
        // its tag.
        Fragment menu = info.getSupportFragmentManager().findFragmentByTag(BottomMenuDialog.class.getSimpleName());
        ArrayList<View> take = new ArrayList<>();
        // Finds the take-picture entry by its text and clicks the first match.
        menu.getView().findViewsWithText(take, info.getString(R.string.user_account_info_take_picture), View.FIND_VIEWS_WITH_TEXT);
        take.get(0).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera result carries no data; the screen goes on to start a crop.
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // the crop app hands the cropped picture back as data
        Bitmap cropped = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // A 200 by 200 ARGB_8888 bitmap is the cropped picture the screen receives.
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        // Polls for the success toast; the failure message lists the cloud's calls.
        waitFor(() -> info.getString(R.string.user_account_info_update_success).equals(ShadowToast.getTextOfLatestToast()),
                "the avatar is not sent; calls " + cloud.calls());

        // Signing in again reads the user anew from the cloud, so the avatar checked is the one
        // the cloud stored.
        ProviderRouter.getUserProvider().clearAccountData();
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        // The expected URL is built from the cloud's port, so it matches whichever port this run's
        // cloud took.
        assertEquals("http://127.0.0.1:" + cloud.port() + "/avatars/1001", ProviderRouter.getUserProvider().getUserInfo().getUserIcon().avatarUrl);
    }

    @Test
    public void aChangedAccountReloadsTheUserWithoutSigningOut() throws Exception {
        // Built with no intent, since only its result handling is exercised.
        AccountInfoActivity screen = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
        // the change-account page (request 6) came back done
        screen.onActivityResult(6, Activity.RESULT_OK, null);
        long end = System.currentTimeMillis() + 10000;
        // Polls for up to 10 seconds of real time for the reload request, idling the main looper
        // on each pass.
        while (!cloud.calls().contains("HTTP user.info.GetUserInfo") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(cloud.calls().contains("HTTP user.info.GetUserInfo"));
        // The reload must not come from signing out.
        assertFalse(cloud.calls().contains("HTTP user.account.Logout"));
    }
}
