/*
 * setUp starts the default-seed server and signs in, and tearDown clears the account and closes
 * it. The test waits until protocolsLoaded finds common/getUserInfo in the registry, then fires
 * the command with a Callback that stores either the success object or a "failed <code>" string in
 * one AtomicReference. Once that reference is non-null the answer is cast to UserInfo and its
 * fields are checked, so a failure answer makes the cast throw rather than the wait time out.
 */
package com.mm.android.react.actions.common;

import android.app.Activity;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.lc.lib.dispatch.ProtocolRegistry;
import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.dispatch.util.ActionHelper;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.react.param.UserInfo;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import app.protocol.model.Protocol;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * The React pages' "common/getUserInfo" command (the support centre asks it) answers the signed-in
 * user's profile: Alice of Germany gets her nickname as the user name and her country's name as
 * the country name.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActionTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        // Uses the default seed through startCloud, unlike the other tests here that name a seed
        // file.
        cloud = CloudClients.startCloud();
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    private static boolean protocolsLoaded() {
        // Iterates a snapshot array because the registry may still be filling on another thread.
        for (Protocol protocol : ProtocolRegistry.getInstance().getProtocols().toArray(new Protocol[0])) {
            if ("common".equals(protocol.getUuid()) && "getUserInfo".equals(protocol.getName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void getUserInfoAnswersTheNicknameAndTheCountrysName() throws Exception {
        waitFor(UserInfoActionTest::protocolsLoaded, "the protocol containers loaded");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The callback may run on another thread; the AtomicReference makes its answer visible to
        // the polling here.
        AtomicReference<Object> answer = new AtomicReference<>();
        ActionHelper.doAction(caller, "imou://common/getUserInfo", new Callback<Object>() {
            @Override
            public void onSuccess(Object object) {
                answer.set(object);
            }

            @Override
            public void onFail(String code, String msg) {
                // A failure still sets a value so the wait ends at once; the cast below then
                // throws on the String.
                answer.set("failed " + code);
            }
        });
        waitFor(() -> answer.get() != null, "the command's answer");

        UserInfo info = (UserInfo) answer.get();
        assertEquals("Alice", info.userName);
        // The country code DE is checked alongside the name it resolves to, "Germany".
        assertEquals("DE", info.countryCode);
        assertEquals("Germany", info.countryName);
    }
}
