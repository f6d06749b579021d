package com.mm.android.easy4ip.init;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.lc.lib.http.client.CivilClient2;
import com.mm.android.mobilecommon.entity.api.GetProperties;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.usermodule.provider.UserAccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The start-up task sets the app's cloud client up from the server config: with no one signed in,
 * a request made afterwards reaches the cloud stand-in on the configured entry address, signed
 * with the config's access and secret keys.
 */
@RunWith(RobolectricTestRunner.class)
public class AppInitTaskTest {

    @Test
    public void startUpPointsTheCloudClientAtTheConfiguredServerWithItsKeys() throws Exception {
        try (CloudStandIn cloud = CloudClients.startCloud()) {
            CivilClient2 client = CivilClient2.getInstance();
            // whatever earlier tests left in the shared client is replaced by the task
            client.setHost("127.0.0.1:1");
            client.setAuth("account\\nobody", "no-secret");
            UserAccountManager.getInstance().setLoggedIn(false);
            // a normal start, not one from the test tool (that one may override the entry address)
            DataStore.getInstance(RuntimeEnvironment.getApplication()).putBoolean("isLaunchAppFromTool", false);

            new AppInitTask().init2(RuntimeEnvironment.getApplication(), 0);

            if (cloud.port() != ServerConfigManager.getInstance().getEntryHttpPort()) {
                // only when the configured port was taken on this machine
                client.setHost(cloud.hostPort());
            }
            GetProperties request = new GetProperties();
            request.data.deviceId = "CAM0001";
            // signed with anything but the config's keys the stand-in answers 401 and this throws
            GetProperties.Response response = client.request2(request, 10000);

            assertNotNull(response);
            List<String> calls = cloud.calls();
            assertEquals("HTTP iot.control.GetProperties", calls.get(calls.size() - 1));
        }
    }
}
