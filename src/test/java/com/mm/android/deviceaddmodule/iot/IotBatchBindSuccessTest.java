package com.mm.android.deviceaddmodule.iot;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.mm.android.deviceaddmodule.DeviceAddActivity;
import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.iot.bindresult.p_bindsuccess.IotBatchBindSuccessFragment;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.TimeZone;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The IoT batch bind-success step: it shows how many devices were added and the area of the
 * phone's time zone (from the cloud); Next puts the batch's devices in that area and ends the
 * wizard.
 */
@RunWith(RobolectricTestRunner.class)
public class IotBatchBindSuccessTest {

    private CloudStandIn cloud;
    private TimeZone zone;

    @Before
    public void setUp() throws Exception {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudClients.startCloud();
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void batchIsPutInTheAreaOfThePhonesTimeZone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/DeviceAddModule/activity/DeviceAddActivity").navigation(app);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        DeviceAddActivity screen = Robolectric.buildActivity(DeviceAddActivity.class, started).setup().get();
        DeviceAddInfo info = DeviceAddModel.getInstance().getDeviceAddInfo();
        info.setProductId("P1");
        info.setBatchList(new ArrayList<>(Arrays.asList("CAM0001", "NVR0002")));
        screen.getSupportFragmentManager().beginTransaction()
                .replace(R.id.device_add_content, new IotBatchBindSuccessFragment()).commitNow();

        TextView area = screen.findViewById(R.id.add_device_timezone_utc);
        waitFor(() -> "(UTC+01:00)Europe/Berlin".equals(area.getText().toString()));
        assertEquals(screen.getString(R.string.add_device_devices_add_success, "2"),
                ((TextView) screen.findViewById(R.id.tv_success_count)).getText().toString());

        screen.findViewById(R.id.next).performClick();
        waitFor(screen::isFinishing);
        assertEquals(true, cloud.calls().contains("HTTP iot.control.BatchSetDeviceAreaTimezoneDst"));
    }
}
