/*
 * Renders text as a QR code bitmap and stops a NetSDK LAN device search, exposed through the
 * SnapshotApi contract whose method names do not match what the bodies do. loadSnapshot turns a
 * string into a black-and-white ARGB bitmap of exactly the requested size. removeSnapshot stops a
 * search on the calling thread and reports failures with the device serial. requestSnapshot stops
 * a search inside a BusinessTask and posts the result to a handler. init and release do nothing,
 * so no state is kept between calls.
 */
package com.mm.android.deviceaddmodule.api2;

import android.content.Context;
import android.graphics.Bitmap;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.company.NetSDK.INetSDK;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.lc.stl.exception.BusinessException;
import com.mm.android.deviceaddmodule.helper.DeviceAddHelper;
import com.mm.android.mobilecommon.base.BaseHandler;
import com.mm.android.mobilecommon.task.BusinessTask;
import com.mm.android.unifiedapimodule.snapshot.SnapshotApi;

import java.util.Hashtable;

/**
 * The add-device module's provider: QR code bitmaps (e.g. of a Wi-Fi configuration for a camera
 * to read) and stopping a LAN device search.
 */
@Route(path = "/DeviceAddModule/provider/DeviceAddProvider")
public class DeviceAddApiImpl implements SnapshotApi {
    @Override
    public void init(Context context) {
    }

    @Override
    public void release() {
    }

    @Override
    public Bitmap loadSnapshot(String text, int widthImage, int heightImage) {
        try {
            // Null or empty text returns null without calling the encoder, so callers must handle
            // a null bitmap.
            if (text == null || "".equals(text) || text.length() < 1) {
                return null;
            }
            Hashtable<EncodeHintType, String> hints = new Hashtable();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // A zero margin adds no quiet zone, so the code's modules fill the whole requested
            // width and height.
            hints.put(EncodeHintType.MARGIN, "0");
            BitMatrix bitMatrix = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, widthImage, heightImage, hints);
            // Pixels are stored row by row: with width 200, the module at x=3, y=2 lands at index
            // 2*200+3 = 403.
            int[] pixels = new int[(widthImage * heightImage)];
            for (int y = 0; y < heightImage; y++) {
                for (int x = 0; x < widthImage; x++) {
                    if (bitMatrix.get(x, y)) {
                        // -16777216 is 0xFF000000 (opaque black) and -1 is 0xFFFFFFFF (opaque
                        // white) in ARGB.
                        pixels[(y * widthImage) + x] = -16777216;
                    } else {
                        pixels[(y * widthImage) + x] = -1;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(widthImage, heightImage, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthImage, 0, 0, widthImage, heightImage);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean removeSnapshot(long requestId, String deviceSN) {
        // Blocks the caller until the native call returns; only a failure is passed to the
        // reporting helper.
        boolean isSuccess = INetSDK.StopSearchDevices(requestId);
        if (!isSuccess) {
            DeviceAddHelper.reportNetSdkResult(isSuccess, "StopSearchDevices", deviceSN);
        }
        return isSuccess;
    }

    @Override
    public void requestSnapshot(final long requestId, final BaseHandler handler) {
        // The stop runs inside doBusiness; unlike removeSnapshot, a failure is not reported, and
        // with a null handler the result is dropped.
        new BusinessTask(null) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean isSuccess = INetSDK.StopSearchDevices(requestId);
                if (handler != null) {
                    // Delivered as message what=1 with a Boolean as obj.
                    handler.obtainMessage(1, Boolean.valueOf(isSuccess)).sendToTarget();
                }
            }
        };
    }
}
