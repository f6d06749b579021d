/*
 * Implements the frame decoding for BaseScannerView with a ZXing MultiFormatReader configured once
 * with DecodeHints.HINTS. decodeFrame wraps the YUV frame in a PlanarYUVLuminanceSource. When
 * scanInRect is set and the style view gives a rect that fits in the frame, only that region is
 * used. The source is binarized with HybridBinarizer and decoded, giving the text or null. The
 * reader is reset after every attempt.
 */
package com.mm.android.dhqrscanner;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.mm.android.dhqrscanner.decode.DecodeHints;

public class DHScannerView extends BaseScannerView {
    private MultiFormatReader reader;
    /**
     * Defaults to false, so the whole frame is decoded until setScanInRect(true) is called.
     */
    private boolean scanInRect = false;

    public DHScannerView(Context context) {
        super(context);
        this.initReader();
    }

    public DHScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initReader();
    }

    public DHScannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initReader();
    }

    @Override
    public void setScanInRect(boolean b) {
        this.scanInRect = b;
    }

    private void initReader() {
        this.reader = new MultiFormatReader();
        this.reader.setHints(DecodeHints.HINTS);
    }

    @Override
    public String decodeFrame(byte[] imgByte, int sourceWidth, int sourceHeight, boolean isPureLuminance) {
        Result data;
        PlanarYUVLuminanceSource source;
        BinaryBitmap image;
        try {
            if (this.scanInRect) {
                // The lookup repeats on every frame while no view with this id is found.
                if (this.styleView == null) {
                    this.styleView = (ScannerStyleView) findViewById(R.id.dh_scannerstyle_view);
                }
                Rect cropRect = null;
                if (this.styleView != null) {
                    cropRect = this.styleView.getScanRect(this.cameraPreview.getCameraConfigurationManager().getScreenResolution(), this.cameraPreview.getCameraConfigurationManager().getCameraResolution());
                }
                // fall back to the full frame when the scan rect does not fit inside it
                if (cropRect == null) {
                    source = new PlanarYUVLuminanceSource(imgByte, sourceWidth, sourceHeight, 0, 0, sourceWidth, sourceHeight, false);
                } else if (cropRect.left + cropRect.width() > sourceWidth || cropRect.top + cropRect.height() > sourceHeight) {
                    // For example, a 640x480 frame with a rect at left 100 and width 600 gives 700
                    // > 640, so the whole frame is used.
                    source = new PlanarYUVLuminanceSource(imgByte, sourceWidth, sourceHeight, 0, 0, sourceWidth, sourceHeight, false);
                } else {
                    source = new PlanarYUVLuminanceSource(imgByte, sourceWidth, sourceHeight, cropRect.left, cropRect.top, cropRect.width(), cropRect.height(), false);
                }
            } else {
                source = new PlanarYUVLuminanceSource(imgByte, sourceWidth, sourceHeight, 0, 0, sourceWidth, sourceHeight, false);
            }
            image = new BinaryBitmap(new HybridBinarizer(source));
            // decodeWithState uses the hints set in initReader instead of passing hints on each
            // call.
            data = this.reader.decodeWithState(image);
        } catch (Exception e) {
            // ZXing signals "no code found" with an exception, so a frame without a code ends here
            // as null, which resultHandler treats as empty and re-arms for another frame.
            e.printStackTrace();
            data = null;
        } finally {
            // Runs after success and failure alike, so no reader state carries over into the next
            // frame.
            this.reader.reset();
        }
        if (data != null) {
            return data.getText();
        }
        return null;
    }
}
