/*
 * Builds a white vertical card with a QR image of the device serial above the serial as text. It
 * wraps the card in a focusable popup centred on the activity's decor view and returns the window
 * so the caller can dismiss it. show handles only DevCodePop and returns null for any other type
 * or for a null activity or device. encode asks ZXing for a bit matrix and copies it into a bitmap
 * pixel by pixel.
 */
package com.mm.android.olddevicemodule.share.views.popup;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mm.android.olddevicemodule.db.Device;
import com.mm.android.olddevicemodule.share.OldDeviceConstant;

/**
 * Shows the pop-up windows of the old device pages over the activity. DevCodePop shows the
 * device's serial number as a QR code with the serial below it; a tap anywhere closes it.
 */
public class PopWindowHelper {
    private static final int CODE_SIZE_DP = 200;

    public PopupWindow show(Activity activity, OldDeviceConstant.PopWindowType type, Device device) {
        if (activity == null || device == null || type != OldDeviceConstant.PopWindowType.DevCodePop) {
            return null;
        }
        float density = activity.getResources().getDisplayMetrics().density;
        // Converts 200 dp to pixels. At density 3.0 the code is 600 x 600 px, and the same size is
        // used for the view and for the bitmap.
        int size = (int) (CODE_SIZE_DP * density);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setBackgroundColor(Color.WHITE);
        ImageView codeView = new ImageView(activity);
        codeView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        Bitmap code = encode(device.getSN(), size);
        // With an empty serial, or when encoding fails, the image stays blank but the serial text
        // is still shown below it.
        if (code != null) {
            codeView.setImageBitmap(code);
        }
        content.addView(codeView);
        TextView snView = new TextView(activity);
        snView.setText(device.getSN());
        snView.setGravity(Gravity.CENTER);
        content.addView(snView);

        // The final true makes the popup focusable, so it receives key events such as back.
        final PopupWindow window = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable must be set for outside touches and back to dismiss the window. A
        // transparent one leaves the card's white as the only visible background.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        window.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        return window;
    }

    /** The text as a black-on-white QR code of size x size pixels; null when it can't be encoded. */
    private static Bitmap encode(String text, int size) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            // The matrix is at least size x size, so every (x, y) read below is in range.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Pixels are stored row by row: (x, y) sits at y * size + x, which is the
                    // layout createBitmap reads with a row width of size.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            return null;
        }
    }
}
