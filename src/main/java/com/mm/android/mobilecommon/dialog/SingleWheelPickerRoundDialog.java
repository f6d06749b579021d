/*
 * Offers the same single-choice flow as SingleWheelPickerDialog, but with a WheelRoundPicker and
 * its own round-style layout. newInstance packs the title, the item list, the starting index and
 * the unit label into the arguments under the same keys. initView unpacks them at inflation and
 * configures the wheel. A confirm action set beforehand with setConfirmButtonClickListener can
 * then read the choice through getSelectedPosition. The window is placed full width at the bottom
 * of the screen, and tapping outside closes it.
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
import com.mm.android.mobilecommon.widget.WheelRoundPicker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class SingleWheelPickerRoundDialog extends BaseDialogFragment implements DialogInterface.OnKeyListener {

    private WheelRoundPicker<String> wheelPicker;
    private View.OnClickListener confirmClickListener;

    /**
     * 轮盘选择器
     * @param title 标题
     * @param unitOfValue 单位
     * @param selectData 数据
     * @param index 默认位置
     */
    public static SingleWheelPickerRoundDialog newInstance(String title, String unitOfValue, ArrayList<String> selectData, int index) {
        // The arguments bundle is the only place the content lives, so initView can rebuild the
        // wheel whenever the view is created again.
        SingleWheelPickerRoundDialog scanFailCustomDialog = new SingleWheelPickerRoundDialog();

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
        // The null parent means the layout root's size is ignored; onViewCreated sets the window
        // size.
        View view = inflater.inflate(R.layout.mobile_common_single_wheel_picker_round_dialog, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        TextView centerTitle = view.findViewById(R.id.center_title);
        wheelPicker = view.findViewById(R.id.wheel_vertical_view);
        // Cancel just closes the dialog and reports no selection to the caller.
        view.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The confirm listener field is captured here at inflation, so it must be set before the
        // view is created; setting it afterwards does not reach the button.
        view.findViewById(R.id.confirm_btn).setOnClickListener(confirmClickListener);

        Bundle bundle = getArguments();
        if (bundle == null) return;

        ArrayList<String> selectData = bundle.getStringArrayList("SINGLE_WHEEL_PICKER_DIALOG_SELECT_DATA");
        // Falls back to position 0 and an empty unit when the keys are missing, or when the unit
        // was stored as null.
        int index = bundle.getInt("SINGLE_WHEEL_PICKER_DIALOG_SELECTED_INDEX", 0);
        String unitOfValue = bundle.getString("SINGLE_WHEEL_PICKER_DIALOG_UNIT_OF_VALUE", "");
        // An absent bundle or an empty list ends setup early, so the title and wheel keep their
        // layout defaults.
        if (selectData == null || selectData.isEmpty()) return;

        centerTitle.setText(bundle.getString("SINGLE_WHEEL_PICKER_DIALOG_TITLE", ""));
        setWheelLoop(unitOfValue, selectData, index);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Reacts only to the first back event of a press; returning false does not consume the
        // key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            dismissAllowingStateLoss();
        }
        return false;
    }

    public void setConfirmButtonClickListener(View.OnClickListener listener) {
        confirmClickListener = listener;
    }

    public int getSelectedPosition() {
        // Uses the wheel view, which exists only after initView has run, so call it from the
        // confirm listener or later.
        return wheelPicker.getCurrentPosition();
    }

    private void setWheelLoop(String unitOfValue, ArrayList<String> dataList, int selectedIndex) {
        wheelPicker.setIndicatorText(unitOfValue);
        // Cycling is turned off, so scrolling stops at the list ends rather than wrapping around.
        wheelPicker.setCyclic(false);
        wheelPicker.setDataList(dataList);
        // Sets the wheel's starting position to the index taken from the arguments.
        wheelPicker.setSelectedItemPosition(selectedIndex, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Unlike the rename dialog, a touch outside this picker closes it.
        getDialog().setCanceledOnTouchOutside(true);

        Window window = getDialog().getWindow();
        if (null != window) {
            // The window background is made transparent, so only the inflated layout is drawn;
            // full width, wrapped height and bottom gravity pin it to the bottom edge.
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM;
            getDialog().getWindow().setAttributes(layoutParams);
        }
    }
}
