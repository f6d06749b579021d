/*
 * Hosts the month picker in a full-width dialog anchored to the bottom of the screen. onCreateView
 * inflates the layout and wires the close button and picker. It then binds the picker's adapter
 * and only afterwards applies any month list from the arguments, since that setter goes to the
 * adapter. The close button hands the picker to the registered listener and then dismisses, and
 * onKey dismisses on the back key.
 */
package com.mm.android.mobilecommon.widget.calendar.month;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.base.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class MonthSelectDialog extends BaseDialogFragment implements DialogInterface.OnKeyListener{

    public interface OnMonthsSelectedListener {
        void onMonthsSelected(MonthPickerView monthPickerView);
    }
    public MonthPickerView monthPicker;
    public ImageView closeButton;
    private OnMonthsSelectedListener  listener;

    private void initView(View view) {
        closeButton = view.findViewById(R.id.close_iv);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmSelection(view);
            }
        });
        monthPicker = view.findViewById(R.id.daypicker);
    }

    private void loadSelectedMonths(){
        monthPicker.bindAdapter();
        Bundle arguments = getArguments();
        if(arguments != null && arguments.containsKey("KEY_REPORT_MONTH")){
            // The argument is read as a serialized ArrayList of SelectedMonth; a list of more than
            // five entries is ignored by the picker.
            List<SelectedMonth> selectedMonthList = (ArrayList<SelectedMonth>)arguments.getSerializable("KEY_REPORT_MONTH");
            monthPicker.setSelectedMonthList(selectedMonthList);
        }
    }

    public void confirmSelection(View v) {
        // With no listener the click does nothing and the dialog stays open; with one, the caller
        // gets the picker and can read its selection before the dismissal.
        if(listener != null){
            listener.onMonthsSelected(monthPicker);
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.bottom_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_month_select,container,false);
        initView(view);
        loadSelectedMonths();
        return view;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Only the first back event dismisses, so a held key does not repeat the call; returning
        // false leaves the event to normal handling as well.
        if(keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0 ){
            this.dismissAllowingStateLoss();
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Taps outside do not close the dialog, so it ends only through the close button or the
        // back key.
        getDialog().setCanceledOnTouchOutside(false);
        if(getDialog() == null || getDialog().getWindow() == null)
            return;
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        // Full width and content height, placed at the bottom of the screen.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(layoutParams);
    }
}
