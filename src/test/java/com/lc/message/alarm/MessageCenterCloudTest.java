/*
 * Queries the message centre through MessageApiImpl. Before each test a local cloud is started
 * with CloudClients, a client is connected and a user is signed in, and the cloud is closed
 * afterwards. The test asks for one message type and checks that the result map holds only that
 * type's newest message, keyed by the type name.
 */
package com.lc.message.alarm;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.lc.lib.http.client.CivilClient2;
import com.lc.message.bean.UniPushCenterMessageInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The message centre's newest message per type, fetched by the app's message API from the cloud
 * stand-in after signing in.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterCloudTest {

    /**
     * Held in a field so that tearDown can close the cloud that setUp started.
     */
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        cloud = CloudClients.startCloud();
        CivilClient2 client = CloudClients.connect(cloud);
        // The query below depends on this sign-in having run first.
        CloudClients.signIn(client, "alice@example.com", "Alice-pass-1", null);
    }

    @After
    public void tearDown() {
        cloud.close();
    }

    @Test
    public void pushCenterHoldsTheNewestMessageOfEachAskedType() throws Exception {
        HashMap<String, UniPushCenterMessageInfo> latest =
                MessageApiImpl.getInstance().queryPushCenter(Arrays.asList("SystemMessage"), 10000);

        assertEquals(1, latest.size());
        UniPushCenterMessageInfo system = latest.get("SystemMessage");
        assertEquals(502L, system.getId());
        assertEquals("New features", system.getTitle());
        // 2026-12-11 09:00:00 UTC
        assertEquals(1796979600000L, system.getTime());
        // A type that was not in the request is not a key of the result.
        assertFalse(latest.containsKey("UserPushMessage"));
    }
}
