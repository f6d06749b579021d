package com.mm.android.usermodule.provider;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;

import com.lc.stl.exception.BusinessException;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.account.AccountService;
import com.mm.android.unifiedapimodule.entity.user.UniUserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account provider behind the router: a password sign-in through it against the cloud
 * stand-in logs the user in and keeps the credentials; a wrong password is reported as an error.
 */
@RunWith(RobolectricTestRunner.class)
public class UserAccountProviderTest {

    private CloudStandIn cloud;
    private final List<Message> received = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Message copy = Message.obtain();
            copy.copyFrom(msg);
            received.add(copy);
        }
    };

    @Before
    public void setUp() throws Exception {
        // The device id the login sends comes from utilcode, which must be set up on the main
        // thread before a background task reaches it.
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudClients.startCloud();
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
    }

    @After
    public void tearDown() {
        cloud.close();
    }

    private Message awaitReply() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (received.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, received.size());
        return received.get(0);
    }

    @Test
    public void passwordLoginThroughTheProviderSignsIn() throws Exception {
        AccountService service = ProviderRouter.getAccountService();
        assertTrue(service instanceof UserAccountProvider);

        service.reportLocation("alice@example.com", "Alice-pass-1", 0, 0, true, handler);
        Message reply = awaitReply();

        assertEquals(1, reply.what);
        UniUserInfo user = (UniUserInfo) reply.obj;
        assertEquals("Alice", user.getNickName());
        assertTrue(service.isLogin());
        UserAccountManager manager = UserAccountManager.getInstance();
        // The session the cloud issued (token/<user> with its token), not the password, is kept
        // for the next start.
        assertTrue(manager.getSavedAccount().startsWith("token/"));
        String token = manager.getDecryptedPassword();
        assertEquals(32, token.length());
        assertFalse(token.equals("Alice-pass-1"));
        boolean profileFetched = false;
        for (String call : cloud.calls()) {
            profileFetched |= call.endsWith("account.Login");
        }
        assertTrue(profileFetched);
    }

    @Test
    public void wrongPasswordIsReportedAndLeavesTheUserLoggedOut() throws Exception {
        AccountService service = ProviderRouter.getAccountService();
        service.reportLocation("alice@example.com", "wrong-pass", 0, 0, true, handler);
        Message reply = awaitReply();

        assertEquals(2, reply.what);
        // The cloud answers the wrong password with the account's failed sign-ins and no token: the
        // app's 22001 carrying that count, and the user is not logged in.
        assertEquals(22001, ((BusinessException) reply.obj).errorCode);
        assertEquals("1", ((BusinessException) reply.obj).errorDescription);
        assertFalse(service.isLogin());
        for (String call : cloud.calls()) {
            assertFalse(call, call.endsWith("account.Login"));
        }
    }
}
