package com.lc.lib.http.bean;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.lc.base.callback.TaskErrorInterceptor;
import com.lc.stl.http.ApiResult;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * IotManager's calls as the cloud stand-in receives them.
 */
@RunWith(RobolectricTestRunner.class)
public class IotManagerTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-tasks.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void doServiceByRefCallsTheSetServiceEndpoint() throws Exception {
        // Both callbacks set the flag, so the test waits for any reply and judges only the
        // endpoint that was hit, not whether the service succeeded.
        boolean[] answered = {false};
        IOTServiceParam param = new IOTServiceParam.Builder("PLUG0005", "pPlug01").service("1").builder();
        new IotManager().doServiceByRef(param, new TaskErrorInterceptor<Object>() {
            @Override
            public void onSuccess(ApiResult<Object> result) {
                answered[0] = true;
            }

            @Override
            public boolean onFailure(ApiResult error) {
                answered[0] = true;
                return true;
            }
        }).execute(2);
        // Waits for either callback; if SetService is missing, the assertion message prints the
        // whole call list.
        waitFor(() -> answered[0]);
        assertTrue(cloud.calls().toString(), cloud.calls().contains("HTTP iot.control.SetService"));
    }
}
