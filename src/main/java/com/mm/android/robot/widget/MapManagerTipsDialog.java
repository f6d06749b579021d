/*
 * Shows a map update prompt as a bottom sheet, with a title, content text, an optional hint and a
 * save button. onCreate inflates the layout and binds all four views to a single click handler.
 * The three text setters return the dialog for chaining and change a view only once it exists.
 * Call them after show(); calls made earlier leave the layout's own text in place.
 */
package com.mm.android.robot.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;

import com.mm.android.robot.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 地图更新提示
 */
public class MapManagerTipsDialog extends AlertDialog implements View.OnClickListener {
    TextView tvMapManagerTitle;
    TextView tvMapManagerContent;
    TextView tvMapManagerHint;
    AppCompatButton btnSave;

    public MapManagerTipsDialog(@NonNull Context context) {
        super(context, R.style.BottomDialogTheme);
    }

    private void iniView() {
        tvMapManagerTitle = findViewById(R.id.tv_map_manager_tips);
        tvMapManagerContent = findViewById(R.id.tv_map_manager_content);
        tvMapManagerHint = findViewById(R.id.tv_map_manager_hint);
        btnSave = findViewById(R.id.btn_save);

        tvMapManagerContent.setOnClickListener(this);
        tvMapManagerTitle.setOnClickListener(this);
        tvMapManagerHint.setOnClickListener(this);
        btnSave.setOnClickListener(this);
    }


    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Only the save button changes anything, by closing the dialog. Each click is then
        // reported to the analytics helper.
        int viewId = v.getId();
        if (viewId == R.id.tv_map_manager_tips) {
        } else if (viewId == R.id.tv_map_manager_content) {
        } else if (viewId == R.id.tv_map_manager_hint) {
        } else if (viewId == R.id.btn_save) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_current_map_manager);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        iniView();
    }

    public MapManagerTipsDialog setContentText(String content) {
        if (tvMapManagerContent != null) {
            tvMapManagerContent.setText(content);
        }
        return this;
    }

    public MapManagerTipsDialog setHintTextVisible(boolean can) {
        if (tvMapManagerHint != null) {
            // True shows the hint; false uses GONE, so the hint also takes up no space in the
            // layout.
            tvMapManagerHint.setVisibility(can ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public MapManagerTipsDialog setTitleText(String text) {
        if (tvMapManagerTitle != null) {
            tvMapManagerTitle.setText(text);
        }
        return this;
    }


}
