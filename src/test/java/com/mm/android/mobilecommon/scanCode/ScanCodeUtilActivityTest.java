/*
 * Drives the scan-code screen with a fake camera frame and listens on the default EventBus for its
 * result. setUp makes sure the image loader is ready, registers one back-facing camera with the
 * camera shadow and subscribes this test object, and tearDown undoes the subscription and the
 * camera info. The test reaches into the scanner view for its camera, sets the preview size, feeds
 * an NV21 frame drawn by frameShowing, then polls until a PayloadEvent with the scan-result
 * message has arrived.
 */
package com.mm.android.mobilecommon.scanCode;

import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mm.android.dhqrscanner.BaseScannerView;
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scan-code screen: a camera frame showing a QR code is decoded, the text is posted as the
 * scan result and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanCodeUtilActivityTest {
    /**
     * The preview size is used both for the camera parameters and for the frame that is built, so
     * the two always agree.
     */
    private static final int WIDTH = 320;
    private static final int HEIGHT = 240;

    private final List<PayloadEvent> results = new ArrayList<>();

    /**
     * Keeps only scan-result events; any other PayloadEvent on the bus is ignored.
     */
    @Subscribe
    public void onResult(PayloadEvent event) {
        if ("event_message_scan_code_result".equals(event.getMessage())) {
            results.add(event);
        }
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // The app's start stage configures the image loader; the screen shows its example picture
        // through it.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(app).build());
        }
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // One back-facing camera at id 0 gives the scanner a camera to open.
        ShadowCamera.addCameraInfo(0, back);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Clears the camera list so later tests do not inherit the registered camera.
        ShadowCamera.clearCameraInfo();
    }

    @Test
    public void aFrameShowingAQrCodeGivesItsTextAndClosesTheScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ScanCodeUtilActivity.class);
        intent.putExtra("SCAN_CODE_DESCRIPTION", "Scan the code on the device");
        ScanCodeUtilActivity activity = Robolectric.buildActivity(ScanCodeUtilActivity.class, intent).setup().get();
        // Scanning re-arms the camera's one-shot frame callback 300 ms after resuming.
        shadowOf(app.getMainLooper()).idleFor(Duration.ofMillis(400));

        Camera camera = openedCamera(activity);
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(WIDTH, HEIGHT);
        // The size is set before the callback fires, so the camera reports the same 320 by 240 the
        // frame was built for.
        camera.setParameters(parameters);
        shadowOf(camera).invokePreviewCallback(frameShowing("SN:6J0A1B2C3D"));

        // Polls up to 100 times, 20 ms apart (about two seconds), idling the main looper each pass
        // so work posted to it runs.
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(app.getMainLooper()).idle();
        }
        // Exactly one result must arrive, carrying the encoded text, and the screen must be
        // closing.
        assertEquals(1, results.size());
        assertEquals("SN:6J0A1B2C3D", results.get(0).getPayload());
        assertTrue(activity.isFinishing());
    }

    /**
     * Reads the private camera field of BaseScannerView by reflection to get the camera the
     * scanner opened.
     */
    private static Camera openedCamera(ScanCodeUtilActivity activity) throws Exception {
        BaseScannerView scanner = activity.scannerView;
        Field field = BaseScannerView.class.getDeclaredField("camera");
        field.setAccessible(true);
        return (Camera) field.get(scanner);
    }

    /** An NV21 preview frame (luminance plane, then neutral colour) picturing the code. */
    private static byte[] frameShowing(String text) throws Exception {
        // The code is requested at 200 by 200 (HEIGHT - 40), so it fits inside the frame with a
        // margin.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, HEIGHT - 40, HEIGHT - 40);
        // NV21 holds width*height luminance bytes plus half as many colour bytes: 320*240*3/2 =
        // 115200.
        byte[] frame = new byte[WIDTH * HEIGHT * 3 / 2];
        // Everything starts white, then the colour plane from index 76800 onward is set to
        // neutral.
        Arrays.fill(frame, (byte) 0xFF);
        Arrays.fill(frame, WIDTH * HEIGHT, frame.length, (byte) 0x80);
        // Centring offsets: for a 200-wide matrix, left = (320-200)/2 = 60 and top = (240-200)/2 =
        // 20.
        int left = (WIDTH - matrix.getWidth()) / 2;
        int top = (HEIGHT - matrix.getHeight()) / 2;
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                if (matrix.get(x, y)) {
                    // Each dark module becomes luminance 0 at row top + y, column left + x of the
                    // luminance plane.
                    frame[(top + y) * WIDTH + left + x] = 0;
                }
            }
        }
        return frame;
    }
}
