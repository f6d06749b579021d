/*
 * Shows a bottom popup where the user picks an unlock key type: password, card, fingerprint or
 * face. The constructor decodes a bitmask of supported modes into flags. showAt binds the rows and
 * hides unsupported ones, and onClick reports a 1-based type code to the listener and closes.
 * Clicks only work after showAt, because the rows and their click handlers are looked up there.
 */
package com.mm.android.blelockmodule.view.popwindow;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.mm.android.blelockmodule.R;
import com.mm.android.mobilecommon.base.BasePopupWindow;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 注释: 选择密码部分
 */
public class KeyPopWindow extends BasePopupWindow implements View.OnClickListener {

    public interface  KeyModeListener {
        void onModeSelected(int mode);
    }

    /**
     * These are zero-based; onClick reports them plus one, so password is 1, card 2 and
     * fingerprint 3.
     */
    private final int MODE_PASSWORD = 0;
    private final int MODE_CARD = 1;
    private final int MODE_FINGERPRINT = 2;
    private final int MODE_FACE = 3;
    private final int MODE_COVER = 4;

    private boolean cardEnabled = false;
    private boolean passwordEnabled = false;
    private boolean fingerprintEnabled = false;
    private boolean faceEnabled = false;

    private TextView passwordView;
    private TextView cardView;
    private TextView fingerprintView;
    private TextView faceView;

    private KeyModeListener listener;



    public void setKeyModeListener(KeyModeListener listener) {
        this.listener = listener;
    }

    /**
     * 底部窗口显示
     */
    public KeyPopWindow(View contentView, int width, int height, int keyModes) {
        super(contentView, width, height);

        // Bit 0x1 is card, 0x2 password, 0x4 fingerprint and 0x10 face; bit 0x8 is not read. For
        // example, keyModes 0x13 enables card, password and face but not fingerprint, and 0 hides
        // every row.
        cardEnabled = (keyModes & 0x0001) == 0x0001;
        passwordEnabled = (keyModes & 0x0002) == 0x0002;
        fingerprintEnabled = (keyModes & 0x0004) == 0x0004;
        faceEnabled = (keyModes & 0x0010) == 0x0010;

    }

    @Override
    public void showAt(Activity activity) {
        // The view fields stay null until this runs, so onClick and visibility changes depend on
        // it.
        View contentView = getContentView();
        passwordView = (TextView) contentView.findViewById(R.id.key_password);
        cardView = (TextView) contentView.findViewById(R.id.key_card);
        fingerprintView = (TextView) contentView.findViewById(R.id.key_fingerprint);
        faceView = (TextView) contentView.findViewById(R.id.key_face);
        TextView cancel = (TextView) contentView.findViewById(R.id.cover_cancel);
        passwordView.setOnClickListener(this);
        cardView.setOnClickListener(this);
        fingerprintView.setOnClickListener(this);
        faceView.setOnClickListener(this);
        cancel.setOnClickListener(this);
        // Rows for unsupported modes become GONE, so they take no space in the bottom sheet.
        passwordView.setVisibility(passwordEnabled ? View.VISIBLE : View.GONE);
        cardView.setVisibility(cardEnabled ? View.VISIBLE : View.GONE);
        fingerprintView.setVisibility(fingerprintEnabled ? View.VISIBLE : View.GONE);
        faceView.setVisibility(faceEnabled ? View.VISIBLE : View.GONE);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Cancel closes the popup without notifying the listener.
        if (v.getId() == R.id.cover_cancel) {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Password's code 1 is the default when the click comes from any other view.
        int type = MODE_PASSWORD + 1;
        if (v.getId() == R.id.key_password) {
            type = MODE_PASSWORD + 1;
        } else if (v.getId() == R.id.key_card) {
            type = MODE_CARD + 1;
        } else if (v.getId() == R.id.key_fingerprint) {
            type = MODE_FINGERPRINT + 1;
        } else if (v.getId() == R.id.key_face) {
            // Face reports 5 rather than MODE_FACE + 1, which would be 4.
            type = 5;
        }
        // With no listener set, a mode click leaves the popup open; only cancel closes it then.
        if (listener != null) {
            listener.onModeSelected(type);
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
