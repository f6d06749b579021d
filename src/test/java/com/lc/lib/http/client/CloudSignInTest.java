package com.lc.lib.http.client;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.lc.stl.exception.BusinessException;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.telberen.client.api.device.list.BindDeviceBasicListGet;
import com.telberen.client.api.user.account.GetToken;
import com.telberen.client.api.user.account.Login;
import com.telberen.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Sign-in through the app's cloud client against the cloud stand-in: default keys, GetToken with
 * the account's password, the token's keys for Login and later calls; a wrong password; the
 * re-sign on HTTP 412 when the clocks disagree.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudSignInTest {

    private static final String ACCOUNT = "alice@example.com";
    private static final String PASSWORD = "Alice-pass-1";

    private CloudStandIn cloud;
    private CivilClient2 client;

    @Before
    public void setUp() throws Exception {
        cloud = CloudClients.startCloud();
        client = CloudClients.connect(cloud);
        // the filter the app's init stage registers with the client
        client.setCodeFilter(new ApiErrorCodeFilter());
    }

    @After
    public void tearDown() {
        cloud.close();
    }

    /** GetToken signed with md5(password) as the secret, as the account login saves it. */
    private GetToken.Response getToken(String password) throws BusinessException {
        client.setAuth("account\\" + ACCOUNT, Utils.md5hex(password));
        GetToken request = new GetToken();
        request.data.gpsInfo.latitude = 52.5;
        request.data.gpsInfo.longitude = 13.4;
        return client.request2(request, 10000);
    }

    @Test
    public void signInGetsTokenThenLogsInAndListsDevicesWithTheTokenKeys() throws Exception {
        GetToken.Response token = getToken(PASSWORD);
        assertNotNull(token.data.token);
        assertEquals(1001L, token.data.userId);

        // the token takes the password's place: user "uuid\<username>", secret the token
        client.setAuth("uuid\\" + token.data.username, token.data.token);
        Login login = new Login();
        login.data.timezoneOffset = 3600;
        Login.Response profile = client.request2(login, 10000);
        assertEquals(1001L, profile.data.userId);
        assertEquals("Alice", profile.data.nickname);

        BindDeviceBasicListGet.Response devices = client.request2(new BindDeviceBasicListGet(), 10000);
        assertEquals(2, devices.data.deviceList.size());
        assertEquals("CAM0001", devices.data.deviceList.get(0).deviceId);
        assertEquals("2", devices.data.deviceList.get(1).channelNum);
    }

    @Test
    public void wrongPasswordIsRefusedAndNoTokenIsGiven() throws Exception {
        // no token, only the account's failed sign-ins (the account provider maps them to 22001)
        GetToken.Response refused = getToken("not-the-password");
        assertNull(refused.data.token);
        assertEquals("1", refused.data.failNum);
        // a token the cloud never issued opens nothing either
        client.setAuth("uuid\\someone", "made-up-token");
        try {
            client.request2(new Login(), 10000);
            fail("an unknown token must be refused");
        } catch (BusinessException e) {
            assertEquals(3, e.errorCode);
        }
    }

    @Test
    public void requestSignedWithAStaleDateIsSignedAgainWithTheServersDate() throws Exception {
        cloud.setClockSkewMs(2 * 60 * 60 * 1000L);
        GetToken.Response token = getToken(PASSWORD);
        assertNotNull(token.data.token);
        // refused once with 412, then accepted with the date the server sent back
        assertEquals(2, cloud.calls().size());
        assertTrue(cloud.calls().get(0).endsWith("user.account.GetToken"));
        assertTrue(cloud.calls().get(1).endsWith("user.account.GetToken"));
    }
}
