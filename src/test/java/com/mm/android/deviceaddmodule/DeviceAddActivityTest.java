package com.mm.android.deviceaddmodule;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.mm.android.deviceaddmodule.api2.DeviceAddApiImpl;
import com.mm.android.deviceaddmodule.p_inputsn.ManualInputFragment;
import com.mm.android.deviceaddmodule.p_inputsn.ScanFragment;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.snapshot.SnapshotApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The add-device route the home opens shows the wizard's first step: serial-number entry, or the
 * QR scanner when the home asks to scan. A typed serial number goes to the cloud
 * (UserDeviceInfoToBindGet on the stand-in) when Next is pressed, a too-short one keeps Next off;
 * a scanned device code goes to the cloud at once. The module's provider,
 * looked up by its path, draws QR codes.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceAddActivityTest {

    private static final String ROUTE = "/DeviceAddModule/activity/DeviceAddActivity";
    private static final String QUERY = "HTTP device.manager.UserDeviceInfoToBindGet";

    private CloudStandIn cloud;
    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudClients.startCloud();
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // Sign in through the account provider, as the login screen does.
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    private DeviceAddActivity open(boolean scan) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // As the home's "add device" does, with or without a scan (its interceptors run first).
        ARouter.getInstance().build(ROUTE).withBoolean("device_add_is_sacn", scan).navigation(app);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DeviceAddActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(DeviceAddActivity.class, started).setup().get();
    }

    @Test
    public void typedSerialNumberIsLookedUpInTheCloud() throws Exception {
        DeviceAddActivity screen = open(false);
        Fragment step = screen.getSupportFragmentManager().findFragmentById(R.id.device_add_content);
        assertTrue(step instanceof ManualInputFragment);

        EditText sn = screen.findViewById(R.id.et_user_input);
        TextView next = screen.findViewById(R.id.next_btn);
        sn.setText("ABC123");
        assertFalse(next.isEnabled());
        assertFalse(cloud.calls().contains(QUERY));

        sn.setText("ABCDEF1234567");
        assertTrue(next.isEnabled());
        next.performClick();
        waitFor(() -> cloud.calls().contains(QUERY));
    }

    @Test
    public void scannedSerialNumberIsLookedUpInTheCloud() throws Exception {
        DeviceAddActivity screen = open(true);
        Fragment step = screen.getSupportFragmentManager().findFragmentById(R.id.device_add_content);
        assertTrue(step instanceof ScanFragment);

        // The scanner hands over what it decoded from a device label.
        ((ScanFragment) step).onDecoded("{SN:ABCDEF1234567,DT:IPC-C22}", null, 0, 0);
        waitFor(() -> cloud.calls().contains(QUERY));
    }

    @Test
    public void providerDrawsQrCodes() {
        SnapshotApi provider = ProviderRouter.getSnapshotApi();
        assertTrue(provider instanceof DeviceAddApiImpl);
        Bitmap qr = provider.loadSnapshot("WIFI:S:home;P:secret;;", 120, 120);
        assertEquals(120, qr.getWidth());
        assertEquals(120, qr.getHeight());
        // Every pixel is a dark or a light module, and the code has both.
        int dark = 0;
        int light = 0;
        for (int y = 0; y < 120; y++) {
            for (int x = 0; x < 120; x++) {
                int pixel = qr.getPixel(x, y);
                if (pixel == Color.BLACK) {
                    dark++;
                } else if (pixel == Color.WHITE) {
                    light++;
                }
            }
        }
        assertEquals(120 * 120, dark + light);
        assertTrue(dark > 0 && light > 0);
    }
}
