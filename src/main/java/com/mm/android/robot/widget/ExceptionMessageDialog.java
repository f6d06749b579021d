/*
 * Bottom-anchored, full-width dialog for the exception message layout. onCreate inflates the
 * layout, pins the window to the bottom edge at full width and content height, then runs the view
 * setup step.
 */
package com.mm.android.robot.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.mm.android.robot.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ExceptionMessageDialog extends AlertDialog implements View.OnClickListener {


    /**
     * Protected, so only subclasses or classes in this package can create it. No theme is passed,
     * so the context's default alert dialog theme applies.
     */
    protected ExceptionMessageDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Handling is limited to reporting the click to the analytics helper.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_exception_message_dialog);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        initView();
    }

    private void initView() {

    }
}
