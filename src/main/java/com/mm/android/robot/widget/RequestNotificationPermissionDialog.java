/*
 * A full-width, vertically centred dialog with two buttons whose clicks are forwarded to a
 * listener together with the dialog itself. The listener decides what each button does, including
 * whether to dismiss, because neither click handler closes the dialog.
 */
package com.mm.android.robot.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.mm.android.robot.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class RequestNotificationPermissionDialog extends AlertDialog {

    private PermissionDialogListener mListener;

    public RequestNotificationPermissionDialog(@NonNull Context context) {
        super(context, R.style.BottomDialogTheme);
    }

    /**
     * Runs from onCreate after the layout is set, so both buttons exist. The handlers read
     * mListener at click time, so the listener may be set before or after the dialog is shown.
     */
    private void initView() {
        View close = findViewById(R.id.common_dialog_negative);
        View submit = findViewById(R.id.common_dialog_positive);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Without a listener, the click is only tracked and the dialog stays open; the
                // same holds for the positive button below.
                if (mListener != null) {
                    mListener.onNegativeClick(RequestNotificationPermissionDialog.this);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onPositiveClick(RequestNotificationPermissionDialog.this);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.robot_notification_enable_dialog);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER_VERTICAL);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        initView();
    }

    public void setOnDialogClickListener(PermissionDialogListener listener) {
        this.mListener = listener;
    }

    public interface PermissionDialogListener {
        void onPositiveClick(AlertDialog dialog);

        void onNegativeClick(AlertDialog dialog);
    }
}
