package com.mm.android.devicemodule.devicemainpage.p_mode;

import android.widget.TextView;

import app.host.cloud.CloudStandIn;

import com.mm.android.devicemodule.R;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static app.host.Wait.waitFor;
import static com.mm.android.devicemodule.devicemainpage.p_mode.GatewayModeSteps.HUB;
import static org.junit.Assert.assertEquals;

/**
 * The alarm hub's detail page's mode button opens its arming modes, showing the mode the hub is in
 * (armed for Away); picking "at home" and completing arms it for Home in the cloud and in the app's
 * device cache.
 */
@RunWith(RobolectricTestRunner.class)
public class GatewayModeChangeActivityTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        cloud = GatewayModeSteps.start();
        GatewayModeSteps.signInAndLoad(cloud);
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void pickingAtHomeArmsTheHubForHome() throws Exception {
        GatewayModeChangeActivity page = GatewayModeSteps.openModePage();
        // the hub is armed for Away: the page says so
        assertEquals(page.getString(R.string.mobile_common_mode_leave_home),
                ((TextView) page.findViewById(R.id.arc_mode_title)).getText().toString());

        page.findViewById(R.id.mode_at_home_btn).performClick();
        page.findViewById(R.id.tv_complete).performClick();
        waitFor(page::isFinishing, "the mode page stayed open");
        assertEquals("Home", cloud.deviceField(HUB, "sceneMode"));
        assertEquals("Home", ProviderRouter.getDeviceManagerApi().getDevice(HUB).getSceneMode());
    }
}
