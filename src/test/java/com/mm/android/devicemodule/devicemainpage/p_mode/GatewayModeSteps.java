package com.mm.android.devicemodule.devicemainpage.p_mode;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.host.ClickClock;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemainpage.p_detail.DeviceDetailActivity;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The arming mode pages' shared steps: the seeded alarm hub (HUB0001, armed for Away, with the accessories
 * AP01 "Hall door" and AP02 "Kitchen smoke") signed in and loaded, its detail page opened as the
 * home list opens it, and the detail's mode button tapped.
 */
final class GatewayModeSteps {

    static final String HUB = "HUB0001";

    private GatewayModeSteps() {
    }

    static CloudStandIn start() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        return CloudStandIn.start("cloud/seed-devset.json", ServerConfigManager.getInstance().getEntryHttpPort());
    }

    static void signInAndLoad(CloudStandIn cloud) throws Exception {
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        assertEquals(1, CloudClients.loadDeviceThroughApp(HUB));
        ClickClock.reset();
    }

    /** The hub's mode page, opened from its detail page's mode button. */
    static GatewayModeChangeActivity openModePage() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/DHDeviceModule/activity/DeviceDetailActivity")
                .withString("device_id", HUB)
                .navigation(home);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null, "the detail page was not opened");
        DeviceDetailActivity<?> detail = Robolectric.buildActivity(DeviceDetailActivity.class, next[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.mode_btn).performClick();
        Intent mode = shadowOf(detail).getNextStartedActivity();
        assertNotNull("the mode button opened nothing", mode);
        assertEquals(GatewayModeChangeActivity.class.getName(), mode.getComponent().getClassName());
        GatewayModeChangeActivity page = Robolectric.buildActivity(GatewayModeChangeActivity.class, mode).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }
}
