package com.mm.android.deviceaddmodule.p_inputsn;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import androidx.fragment.app.FragmentManager;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mm.android.deviceaddmodule.DeviceAddActivity;
import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.deviceaddmodule.p_showdevicemodel.TipShowModelFragment;
import com.mm.android.dhqrscanner.DHScannerView;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scan page's scanner reads a device's QR code with ZXing, from a camera frame (its luminance
 * plane) or from a picture picked from the album, and the code goes to the cloud; a code that is
 * not a device's is refused with the wizard's message, and a picture without a code with its own.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanDecodeTest {

    private static final String DEVICE_CODE = "{SN:ABCDEF1234567,DT:IPC-C22}";
    private static final String QUERY = "HTTP device.manager.UserDeviceInfoToBindGet";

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
    public void cameraFrameIsDecoded() throws Exception {
        ScanFragment scan = openScan();
        BitMatrix code = new QRCodeWriter().encode(DEVICE_CODE, BarcodeFormat.QR_CODE, 240, 240);
        byte[] frame = new byte[240 * 240 * 3 / 2];
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                frame[y * 240 + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        DHScannerView scanner = scan.requireView().findViewById(R.id.dh_scanview);
        assertEquals(DEVICE_CODE, scanner.decodeFrame(frame, 240, 240, false));
        // A frame without a code reads nothing (the scanner then tries the next one).
        assertEquals(null, scanner.decodeFrame(new byte[240 * 240 * 3 / 2], 240, 240, false));
    }

    @Test
    public void pickedPictureIsDecodedAndLookedUp() throws Exception {
        ScanFragment scan = openScan();
        BitMatrix code = new QRCodeWriter().encode(DEVICE_CODE, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap picture = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                picture.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        FragmentManager pages = scan.getParentFragmentManager();
        scan.onActivityResult(10, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png("code.png", picture))));
        // the lookup's answer: the wizard shows the code's model (left in flight, the lookup was
        // sent again to a later test's cloud)
        waitFor(() -> pages.findFragmentById(R.id.device_add_content) instanceof TipShowModelFragment);
        assertTrue(cloud.calls().contains(QUERY));
    }

    @Test
    public void codesThatAreNoDeviceCodeAreRefused() throws Exception {
        ScanFragment scan = openScan();
        // only this test's own calls: a lookup left in flight by an earlier test can reach this cloud
        int before = cloud.calls().size();
        scan.onDecoded("https://example.com/welcome", null, 0, 0);
        assertEquals(scan.getString(R.string.add_device_invalid_sn_tip1), ShadowToast.getTextOfLatestToast());

        Bitmap blank = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        scan.onActivityResult(10, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png("blank.png", blank))));
        assertEquals(scan.getString(R.string.device_add_scan_error), ShadowToast.getTextOfLatestToast());
        java.util.List<String> calls = new java.util.ArrayList<>(cloud.calls());
        assertFalse(calls.subList(before, calls.size()).contains(QUERY));
    }

    @Test
    public void aSerialAndColonWithNoModelIsLookedUp() throws Exception {
        ScanFragment scan = openScan();
        FragmentManager pages = scan.getParentFragmentManager();
        // "serial:model" text whose model part is empty
        scan.onDecoded("ABCDEF1234567:", null, 0, 0);
        assertEquals("ABCDEF1234567", DeviceAddModel.getInstance().getDeviceAddInfo().getDeviceSn());
        waitFor(() -> pages.findFragmentById(R.id.device_add_content) instanceof TipShowModelFragment);
        assertTrue(cloud.calls().contains(QUERY));
    }

    @Test
    public void aJsonCodeWithNestedValuesIsReadOn() throws Exception {
        ScanFragment scan = openScan(true);
        // a share payload with an array and an object: no login code, so the login scanner refuses it
        scan.onDecoded("{\"sharedId\":\"S1\",\"functions\":[\"video\",\"talk\"],\"owner\":{\"id\":1}}", null, 0, 0);
        assertEquals(scan.getString(R.string.user_scan_qrcode_correct_toast), ShadowToast.getTextOfLatestToast());
    }

    private ScanFragment openScan() throws InterruptedException {
        return openScan(false);
    }

    private ScanFragment openScan(boolean scanLogin) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/DeviceAddModule/activity/DeviceAddActivity").withBoolean("device_add_is_sacn", true)
                .withBoolean("is_scan_login", scanLogin).navigation(app);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        DeviceAddActivity screen = Robolectric.buildActivity(DeviceAddActivity.class, started).setup().get();
        return (ScanFragment) screen.getSupportFragmentManager().findFragmentById(R.id.device_add_content);
    }

    private static File png(String name, Bitmap bitmap) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
