/*
 * Tests the IoT bind-success steps by putting each fragment straight into a wizard opened through
 * its route, with a cloud started per test and the account signed in. The fragment's area label
 * depends on the default zone that setUp forces, and the shared DeviceAddModel info is filled
 * before the fragment is committed, because the step reads it when it shows. Each test then clicks
 * the step's button and checks a toast, whether the activity is finishing, or the cloud's calls
 * and stored device fields. tearDown restores the zone, clears the account and closes the cloud.
 */
package com.mm.android.deviceaddmodule.iot;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;
import android.widget.TextView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.mm.android.deviceaddmodule.DeviceAddActivity;
import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.iot.bindresult.p_bindsuccess.IotBatchBindSuccessFragment;
import com.mm.android.deviceaddmodule.iot.bindresult.p_bindsuccess.IotBindSuccessFragment;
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The IoT bind-success steps, which no step of the wizard opens: each is put in the wizard that
 * the home's add button opens. The batch step shows how many devices were added and the area of
 * the phone's time zone (from the cloud); Next puts the batch's devices in that area and ends the
 * wizard. The single step, for a device the wizard's IoT bind (iot.manager.BindDevice) has bound,
 * shows that area too; Done with an empty name asks for one, and with a name puts the device in
 * the area, renames it in the cloud and ends the wizard.
 */
@RunWith(RobolectricTestRunner.class)
public class IotBindSuccessTest {

    private CloudStandIn cloud;
    /**
     * The default zone from before the test, restored in tearDown because TimeZone.setDefault
     * changes it for the whole JVM.
     */
    private TimeZone zone;

    @Before
    public void setUp() throws Exception {
        zone = TimeZone.getDefault();
        // Every expected area label, "(UTC+01:00)Europe/Berlin", is built from this zone, so the
        // tests do not depend on the host's zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudClients.startCloud();
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // Sign-in must return 1, or setUp fails before any test runs.
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        // Restored first, before the cloud calls, so a failure in closing the cloud cannot leave
        // the zone changed.
        TimeZone.setDefault(zone);
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void batchIsPutInTheAreaOfThePhonesTimeZone() throws Exception {
        DeviceAddActivity screen = openWizard();
        DeviceAddInfo info = DeviceAddModel.getInstance().getDeviceAddInfo();
        info.setProductId("P1");
        // Two serials, so the success count text below is formatted with "2". The list is a
        // mutable ArrayList copy rather than the fixed-size list from Arrays.asList.
        info.setBatchList(new ArrayList<>(Arrays.asList("CAM0001", "NVR0002")));
        // commitNow adds the fragment synchronously, so its views can be found on the very next
        // line; a plain commit would still be pending.
        screen.getSupportFragmentManager().beginTransaction()
                .replace(R.id.device_add_content, new IotBatchBindSuccessFragment()).commitNow();

        TextView area = screen.findViewById(R.id.add_device_timezone_utc);
        // The area label fills in only after the cloud answers, so the test waits for it instead
        // of reading it once.
        waitFor(() -> "(UTC+01:00)Europe/Berlin".equals(area.getText().toString()));
        assertEquals(screen.getString(R.string.add_device_devices_add_success, "2"),
                ((TextView) screen.findViewById(R.id.tv_success_count)).getText().toString());

        screen.findViewById(R.id.next).performClick();
        waitFor(screen::isFinishing);
        // cloud.calls() records each request as "HTTP " plus its method name; the batch area call
        // must appear among them.
        assertEquals(true, cloud.calls().contains("HTTP iot.control.BatchSetDeviceAreaTimezoneDst"));
    }

    @Test
    public void batchTheCloudRefusesToPutInTheAreaStaysOnTheStep() throws Exception {
        DeviceAddActivity screen = openWizard();
        DeviceAddInfo info = DeviceAddModel.getInstance().getDeviceAddInfo();
        info.setProductId("P1");
        // One of the two serials is not on the account. That single serial is enough for the cloud
        // to refuse the whole batch.
        info.setBatchList(new ArrayList<>(Arrays.asList("CAM0001", "CAM9999")));
        screen.getSupportFragmentManager().beginTransaction()
                .replace(R.id.device_add_content, new IotBatchBindSuccessFragment()).commitNow();
        TextView area = screen.findViewById(R.id.add_device_timezone_utc);
        waitFor(() -> "(UTC+01:00)Europe/Berlin".equals(area.getText().toString()));

        // CAM9999 is no device of the account, so the cloud refuses the batch.
        screen.findViewById(R.id.next).performClick();
        // The refusal is shown as the common network-exception toast, and the activity must stay
        // open.
        String failed = screen.getString(R.string.mobile_common_bec_common_network_exception);
        waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void boundDeviceIsNamedAndPutInTheAreaOfThePhonesTimeZone() throws Exception {
        DeviceAddActivity screen = openWizard();
        DeviceAddInfo info = DeviceAddModel.getInstance().getDeviceAddInfo();
        info.setDeviceSn("IOTCAM7300");
        info.setProductId("pIotCam01");
        // handleMessage keeps copies made with Message.obtain, because Android recycles the
        // dispatched message once handleMessage returns.
        List<Message> bound = new ArrayList<>();
        DeviceAddModel.getInstance().bindDevice("IOTCAM7300", "pIotCam01", 0, 0, "1", "", "", new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                bound.add(Message.obtain(msg));
            }
        });
        waitFor(() -> !bound.isEmpty());
        // The bind reports through the handler, and this test expects its first message to have
        // what == 1 before it shows the success step.
        assertEquals(1, bound.get(0).what);
        screen.getSupportFragmentManager().beginTransaction()
                .replace(R.id.device_add_content, new IotBindSuccessFragment()).commitNow();

        TextView area = screen.findViewById(R.id.add_device_timezone_utc);
        waitFor(() -> "(UTC+01:00)Europe/Berlin".equals(area.getText().toString()));
        EditText name = screen.findViewById(R.id.device_name_input);
        // A name of only spaces counts as empty: the step shows the ask-for-name toast and does
        // not finish.
        name.setText("  ");
        screen.findViewById(R.id.next).performClick();
        waitFor(() -> screen.getString(R.string.device_manager_input_device_name).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        name.setText("Porch");
        screen.findViewById(R.id.next).performClick();
        waitFor(screen::isFinishing);
        assertEquals("Porch", cloud.deviceName("IOTCAM7300"));
        // Both the rename and the area setting are read back from the cloud's stored state, not
        // from the UI.
        assertEquals("Europe/Berlin", cloud.deviceField("IOTCAM7300", "area"));
    }

    /** The wizard as the home's add button opens it. */
    private static DeviceAddActivity openWizard() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // No extras are added, as the home's add button opens the wizard.
        ARouter.getInstance().build("/DeviceAddModule/activity/DeviceAddActivity").navigation(app);
        // navigation only records the intent; the wait covers routing that may happen off the
        // calling thread. The recorded intent is then consumed and built into the activity.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(DeviceAddActivity.class, started).setup().get();
    }
}
