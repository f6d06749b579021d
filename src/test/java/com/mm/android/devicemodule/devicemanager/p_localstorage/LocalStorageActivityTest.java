package com.mm.android.devicemodule.devicemanager.p_localstorage;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.mm.android.devicemodule.R;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The local storage route, opened with a camera's device id the way the device screens open it,
 * shows the camera's SD card: its state from the device cache and the card's total and used space
 * as the cloud reports them.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalStorageActivityTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudClients.startCloud();
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void localStorageRouteShowsTheCardSpaceFromTheCloud() throws Exception {
        // the camera as the device cache keeps it after a detail query: its card reported normal
        DHDevice camera = new DHDevice();
        camera.setDeviceId("CAM0001");
        camera.setName("Front door");
        camera.setCatalog("IPC");
        camera.setStatus("online");
        camera.setSdcardStatus(DHDevice.SdcardStatus.normal.name());
        ProviderRouter.getDeviceManagerApi().saveDeviceDetail(camera);

        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/DHDeviceModule/activity/LocalStorageActivity")
                .withString("device_id", "CAM0001")
                .navigation(settings);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(settings).getNextStartedActivity()) != null);
        assertNotNull("no screen opened", next[0]);
        assertEquals(LocalStorageActivity.class.getName(), next[0].getComponent().getClassName());

        LocalStorageActivity storage = Robolectric.buildActivity(LocalStorageActivity.class, next[0]).setup().get();
        TextView total = storage.findViewById(R.id.total_space_tv);
        // the capacity query goes to the cloud and back before the card's space is shown
        waitFor(() -> total.getText().length() > 0);
        assertEquals("64.00 GB", total.getText().toString());
        assertEquals("16.00 GB", ((TextView) storage.findViewById(R.id.used_space_tv)).getText().toString());
        assertEquals(25, ((ProgressBar) storage.findViewById(R.id.storage_progressbar)).getProgress());
        assertEquals(storage.getString(R.string.device_manager_normal),
                ((TextView) storage.findViewById(R.id.storage_status_value)).getText().toString());
    }

    private interface Check {
        boolean ok();
    }

    private static void waitFor(Check check) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!check.ok() && System.currentTimeMillis() < end) {
            // the screen starts its capacity query from a delayed post, so the main looper's
            // clock moves on as well
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }
}
