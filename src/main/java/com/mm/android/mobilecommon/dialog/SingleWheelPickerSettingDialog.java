/*
 * Bottom dialog fragment offering one non-cyclic wheel of strings with a title, an optional unit
 * label, and cancel and confirm buttons. The list, starting index, unit and title come from the
 * fragment arguments and are applied while the view is built in onCreateView. onViewCreated then
 * makes the window transparent, full width and anchored to the bottom of the screen. Cancel
 * dismisses the dialog, while confirm runs whatever handler setConfirmButtonClickListener stored
 * before the view was created.
 */
package com.mm.android.mobilecommon.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.widget.WheelPicker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

/**
 * 單滾輪選項
 */

public class SingleWheelPickerSettingDialog extends BaseDialogFragment implements DialogInterface.OnKeyListener  {
    /**
     * Set only in initView, from the inflated layout.
     */
    private WheelPicker<String> wheelPicker;
    private View.OnClickListener confirmListener;


    private void initView(View view) {
        TextView tvTitle = view.findViewById(R.id.center_title);
        wheelPicker = view.findViewById(R.id.wheel_vertical_view);

        view.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // confirmListener is read once, here, so setConfirmButtonClickListener has to be called
        // before the view is created; a null value leaves confirm without a handler.
        view.findViewById(R.id.confirm_btn).setOnClickListener(confirmListener);

        // Without arguments, or with a missing or empty list, the method returns early, and the
        // title, unit and wheel keep their layout defaults.
        Bundle bundle = getArguments();

        if (bundle == null) {
            return;
        }
        ArrayList<String> wheelPickerList = bundle.getStringArrayList("SINGLE_WHEEL_PICKER_DIALOG_SELECT_DATA");
        // When the keys are absent, the index defaults to 0 and the unit to an empty string.
        int wheelPickerSelectedIndexValue = bundle.getInt("SINGLE_WHEEL_PICKER_DIALOG_SELECTED_INDEX", 0);
        String wheelPickerUnitOfValue = bundle.getString("SINGLE_WHEEL_PICKER_DIALOG_UNIT_OF_VALUE", "");

        if(wheelPickerList == null || wheelPickerList.isEmpty()) {
            return;
        }

        String titleStr = bundle.getString("SINGLE_WHEEL_PICKER_DIALOG_TITLE", "");
        tvTitle.setText(titleStr);
        wheelPicker.setIndicatorText(wheelPickerUnitOfValue);
        wheelPicker.setCyclic(false);
        wheelPicker.setDataList(wheelPickerList);
        // Moves the wheel to the saved index without animation; for example, the list "1", "2",
        // "3" with index 2 opens showing "3".
        wheelPicker.setSelectedItemPosition(wheelPickerSelectedIndexValue, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog theme is applied in onCreate, before the dialog itself is built, which is
        // when setStyle takes effect.
        setStyle(STYLE_NORMAL, R.style.mobile_common_checks_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mobile_common_single_setting_wheel_picker_dialog, null);
        initView(view);
        return view;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // A back press dismisses the dialog only on its first key event (repeat count 0), so
        // holding the key does not dismiss repeatedly. Returning false leaves the event
        // unconsumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getRepeatCount() == 0) {
                dismissAllowingStateLoss();
            }
        }
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();

        if (window == null) {
            return;
        }
        // A transparent window background lets only the layout's own background show. MATCH_PARENT
        // width and BOTTOM gravity make the dialog a full-width strip along the bottom of the
        // screen.
        window.setBackgroundDrawable(new ColorDrawable(0));

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM; // 設置對話框 gravity 屬性
        getDialog().getWindow().setAttributes(lp);
    }

    public void setConfirmButtonClickListener(View.OnClickListener confirmButtonClickListener) {
        confirmListener = confirmButtonClickListener;
    }
}
