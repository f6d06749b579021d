package com.mm.android.iotdeviceadd.module.device_lan_weak;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.deviceaddmodule.iot.IotAddModuleHelper;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.iotdeviceadd.R;
import com.mm.android.iotdeviceadd.common.IotActivityManager;
import com.mm.android.iotdeviceadd.di.DIKt;
import com.mm.android.iotdeviceadd.module.StartActivity;
import com.mm.android.iotdeviceadd.module.common.GuideActivity;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A plug put on the network over the LAN ("lanWeak"): after the product's guide the search step
 * shows the cloud's config step and looks for the plug on the LAN; when it is not found the failed
 * page gives the step's hint, and Retry starts the search again.
 */
@RunWith(RobolectricTestRunner.class)
public class IotLanWeakActivityTest {

    /** Seeded in src/test/resources/cloud/seed-iotadd-parts.json: unbound, off line, lanWeak. */
    private static final String PLUG_SN = "IOTPL0001";
    /**
     * Product id handed to the flow together with PLUG_SN and the code set on the DeviceAddInfo.
     */
    private static final String PLUG_PID = "iot-plug-p1";

    /**
     * Test application, read in setUp; nextStarted reads the recorded screen starts from it.
     */
    private Application app;
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        cloud = CloudStandIn.start("cloud/seed-iotadd-parts.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // Sign-in must return 1, or the test stops before the flow starts.
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        IotActivityManager.INSTANCE.finishAllActivity();
        DIKt.stopDependencyInjection();
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void guideLeadsToTheLanSearchAndAFailedSearchCanBeRetried() throws Exception {
        // A bare host activity stands in for the screen the flow is started from; the helper is
        // given it to start from.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DeviceAddInfo info = new DeviceAddInfo();
        info.setProductId(PLUG_PID);
        info.setDeviceSn(PLUG_SN);
        info.setSc("Sc123456");
        IotAddModuleHelper.startFromActivity(info, host);
        // The helper's start is recorded at once, so it is read without running the looper, and
        // StartActivity has to come first.
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        Robolectric.buildActivity(StartActivity.class, start).setup();

        // StartActivity's work runs on the looper, so the guide's start is waited for.
        Intent guideIntent = nextStarted();
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        assertEquals("Plug it in", text(guide, R.id.iotadd_guide_tip1));
        // Clicking the guide's button leads on to the search step.
        guide.findViewById(R.id.iotadd_guide_operate).performClick();

        // The search step shows the config step while it looks for the plug.
        Intent searchIntent = nextStarted();
        assertEquals(IotLanWeakActivity.class.getName(), searchIntent.getComponent().getClassName());
        // The controller is kept, not just the activity, so the test can drive the screen's
        // lifecycle down to destroy.
        ActivityController<IotLanWeakActivity> search = Robolectric.buildActivity(IotLanWeakActivity.class, searchIntent).setup();
        assertEquals("Looking for the plug", text(search.get(), R.id.iotadd_guide_tip1));
        assertEquals("Keep the phone on the router's Wi-Fi.", text(search.get(), R.id.iotadd_guide_tip2));
        // Leaving the step stops the search.
        search.pause().stop().destroy();

        // Not found: the failed page gives the step's hint; Retry closes it and searches again.
        IotLanWeakFailedActivity failed = Robolectric.buildActivity(IotLanWeakFailedActivity.class).setup().get();
        // The first tip is the app's fixed not-found string; the third is the step's own hint
        // text.
        assertEquals(app.getString(R.string.add_device_not_to_find_device), text(failed, R.id.tip_txt));
        assertEquals("Hold the button for 5 seconds, then retry.", text(failed, R.id.tip_txt3));
        // The button holds the shared retry string.
        assertEquals(app.getString(R.string.mobile_common_retry), text(failed, R.id.next));
        failed.findViewById(R.id.next).performClick();
        // Both the finish and the new start happen inside the click, with no looper run, so they
        // can be checked right away.
        assertTrue(failed.isFinishing());
        Intent again = shadowOf(app).getNextStartedActivity();
        assertEquals(IotLanWeakActivity.class.getName(), again.getComponent().getClassName());
    }

    private static String text(android.app.Activity screen, int id) {
        // Casts to TextView, which also covers EditText and Button; a view of any other type
        // throws ClassCastException.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until a screen is started (20 s at most) and returns it. */
    private Intent nextStarted() throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        // peek leaves the intent in place. The loop ends at the first recorded start or after 20 s
        // of wall-clock time, moving the looper clock 200 ms per pass.
        while (shadowOf(app).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(10);
        }
        // This removes the intent. On a timeout it is null, and the assert fails the test.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }
}
