/*
 * Shows a full-width dialog anchored at the bottom of the screen, holding one non-looping wheel of
 * strings, a title, a unit label, and cancel and confirm buttons. newInstance puts the title,
 * items, starting index and unit into the arguments, and initView reads them back when the view is
 * inflated and loads the wheel. The caller supplies the confirm action with
 * setConfirmButtonClickListener and reads the choice with getSelectedPosition. Cancel only closes
 * the dialog.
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

import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.widget.WheelPicker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class SingleWheelPickerDialog extends BaseDialogFragment implements DialogInterface.OnKeyListener {

    private WheelPicker<String> wheelPicker;
    private View.OnClickListener confirmClickListener;

    /**
     * index is the wheel's starting position within selectData, and unitOfValue becomes the
     * wheel's indicator text.
     */
    public static SingleWheelPickerDialog newInstance(String title, String unitOfValue, ArrayList<String> selectData, int index) {
        SingleWheelPickerDialog scanFailCustomDialog = new SingleWheelPickerDialog();

        Bundle args = new Bundle();
        args.putString("SINGLE_WHEEL_PICKER_DIALOG_TITLE", title);
        args.putStringArrayList("SINGLE_WHEEL_PICKER_DIALOG_SELECT_DATA", selectData);
        args.putInt("SINGLE_WHEEL_PICKER_DIALOG_SELECTED_INDEX", index);
        args.putString("SINGLE_WHEEL_PICKER_DIALOG_UNIT_OF_VALUE", unitOfValue);
        scanFailCustomDialog.setArguments(args);

        return scanFailCustomDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.mobile_common_checks_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the window's size and placement are set in onViewCreated
        // instead of by the layout root.
        View view = inflater.inflate(R.layout.mobile_common_single_wheel_picker_dialog, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        TextView centerTitle = view.findViewById(R.id.center_title);
        wheelPicker = view.findViewById(R.id.wheel_vertical_view);
        view.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The listener is read once, here. setConfirmButtonClickListener must therefore be called
        // before the view is created, for example before show; a later call does not reach the
        // button. With no listener set, a confirm click does nothing.
        view.findViewById(R.id.confirm_btn).setOnClickListener(confirmClickListener);

        Bundle bundle = getArguments();
        if (bundle == null) return;

        ArrayList<String> selectData = bundle.getStringArrayList("SINGLE_WHEEL_PICKER_DIALOG_SELECT_DATA");
        // Missing keys fall back to index 0 and an empty unit; a null unit passed to newInstance
        // also yields the empty string.
        int index = bundle.getInt("SINGLE_WHEEL_PICKER_DIALOG_SELECTED_INDEX", 0);
        String unitOfValue = bundle.getString("SINGLE_WHEEL_PICKER_DIALOG_UNIT_OF_VALUE", "");
        // With no arguments or an empty list, the method stops early, leaving the title and the
        // wheel as the layout defines them.
        if (selectData == null || selectData.isEmpty()) return;

        centerTitle.setText(bundle.getString("SINGLE_WHEEL_PICKER_DIALOG_TITLE", ""));
        setWheelLoop(unitOfValue, selectData, index);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the first event of a back press (repeat count 0) closes the dialog; returning false
        // lets the key event continue to other handlers.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            dismissAllowingStateLoss();
        }
        return false;
    }

    public void setConfirmButtonClickListener(View.OnClickListener listener) {
        confirmClickListener = listener;
    }

    public int getSelectedPosition() {
        // Reads the wheel directly, so it works only after the view exists; the confirm listener
        // is a point where that holds.
        return wheelPicker.getCurrentPosition();
    }

    private void setWheelLoop(String unitOfValue, ArrayList<String> dataList, int selectedIndex) {
        wheelPicker.setIndicatorText(unitOfValue);
        // With cycling off, the wheel stops at the first and last items instead of wrapping
        // around.
        wheelPicker.setCyclic(false);
        wheelPicker.setDataList(dataList);
        wheelPicker.setSelectedItemPosition(selectedIndex, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().setCanceledOnTouchOutside(true);

        Window window = getDialog().getWindow();
        if (null != window) {
            // A transparent background, full width, wrapped height and bottom gravity make the
            // dialog sit along the bottom edge of the screen.
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM;
            getDialog().getWindow().setAttributes(layoutParams);
        }
    }
}
