/*
 * Shows a dialog anchored to the bottom of the screen with a cyclic wheel for picking how many
 * days a key stays valid: 1 to 90, or a permanent option. onCreateView fills the 91 wheel labels,
 * binds the views and then sets up the wheel, in that order because the wheel setup reads both the
 * labels and the wheel view. Scrolling stores the wheel index in selectedIndex. Pressing confirm
 * turns that index's label back into a day count, with -1 for permanent, hands it to the listener
 * and closes the dialog. An optional "VALIDE_TIME" argument preselects a row.
 */
package com.mm.android.blelockmodule.view.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.blelockmodule.R;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.widget.antistatic.spinnerwheel.AbstractWheel;
import com.mm.android.mobilecommon.widget.antistatic.spinnerwheel.OnWheelChangedListener;
import com.mm.android.mobilecommon.widget.antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;
import com.mm.android.mobilecommon.widget.antistatic.spinnerwheel.adapters.ArrayWheelAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 选择时间DialOG
 * */
public class ValidTimeSelectDialog extends BaseDialogFragment implements DialogInterface.OnKeyListener {
    private OnTimeSelectedListener listener;
    public AbstractWheel timeWheel;
    public TextView cancelButton;
    public TextView confirmButton;
    /**
     * Wheel labels: indexes 0 to 89 hold "1" to "90", and index 90 holds the localized permanent
     * text.
     */
    private String[] timeValues;
    /**
     * Wheel index last reported by the changing listener; it stays 0 until the wheel reports a
     * change.
     */
    private int selectedIndex = 0;
    private final String numberFormat = "%02d";

    public interface OnTimeSelectedListener {
        /**
         * days is 1 to 90 for a fixed period, -1 for permanent, and 0 when the label was not
         * found.
         */
        void onTimeSelected(int days, BaseDialogFragment dialog);
    }

    /**
     * 设置选择事件监听器
     * @param listener 监听器
     * */
    public void setListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 根据字串值获取index值
     * */
    private int indexOfValue(String value) {
        // Maps a wheel label to a day count. The permanent text gives -1, a numeric label gives
        // its position plus one (so "30" at index 29 gives 30), and anything unmatched gives 0.
        // Permanent is checked first because it is also stored in timeValues and would otherwise
        // give 91.
        if (TextUtils.equals(value, getResources().getString(R.string.device_manager_key_valid_time_permanent))){
            return -1;
        }
        for (int i = 0; i < this.timeValues.length; i++) {
            if (TextUtils.equals(this.timeValues[i], value)) {
                return i + 1;
            }
        }
        return 0;
    }

    /**
     * 填充时间日期值
     * */
    private void populateValues() {
        // 91 slots hold 90 numbered days plus the permanent entry; the last loop pass overwrites
        // "91" with the permanent text.
        this.timeValues = new String[91];
        for (int i = 0; i < this.timeValues.length; i++) {
            this.timeValues[i] = String.valueOf((i + 1));
            if (i == 90){
                this.timeValues[i] = getResources().getString(R.string.device_manager_key_valid_time_permanent);
            }
        }
    }

    /**
     * 设置wheel
     * */
    private void setupWheel() {
        AbstractWheelTextAdapter adapter = new ArrayWheelAdapter<String>(this.getActivity(), this.timeValues) {
            @Override
            public View getItem(int index, View itemView, ViewGroup container) {
                View item = super.getItem(index, itemView, container);
                if (item == null) {
                    return null;
                } else {
                    try {
                        View dayLabel = item.findViewById(R.id.day);
                        // Item views can be reused, so numbered rows must set the day label back
                        // to visible after a permanent row hid it; only the last row, the
                        // permanent entry, drops the unit label.
                        if (index == timeValues.length - 1){
                            dayLabel.setVisibility(View.GONE);
                        }else {
                            dayLabel.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return item;
                }
            }
        };
        adapter.setItemResource(R.layout.item_valid_time_list);
        adapter.setItemTextResource(R.id.text);
        timeWheel.setViewAdapter(adapter);
        // Cyclic scrolling lets the user wrap from the permanent row straight back to 1 day.
        timeWheel.setCyclic(true);
        timeWheel.setInterpolator(new AnticipateOvershootInterpolator());
        timeWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                selectedIndex = newValue;
            }
        });

        // Preselection: a stored count of n days selects index n - 1. Both -1 (permanent) and a
        // missing key become 91, so index 90, the permanent row. Without arguments the wheel stays
        // at index 0.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            int validTime = bundle.getInt("VALIDE_TIME", 91);
            if (validTime == -1){
                validTime = 91;
            }

            timeWheel.setCurrentItem(validTime -1);
        }
    }

    /**
     * 初始化View
     * */
    private void initView(View view) {
        this.confirmButton = (TextView) view.findViewById(R.id.confirm_btn);
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(final View v) {
                onConfirmClicked(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        this.cancelButton = (TextView) view.findViewById(R.id.cancal_btn);
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(final View v) {
                onCancelClicked(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        timeWheel = (AbstractWheel) view.findViewById(R.id.secornd_wheel);
        TextView title = view.findViewById(R.id.title_name);
        title.setText(R.string.device_manager_key_valid_time);
    }

    /**
     * 取消回调事件
     * */
    public void onCancelClicked(View view) {
        this.dismiss();
    }

    /**
     * 确定回调事件
     * */
    public void onConfirmClicked(View view) {
        // With no listener set, the click does nothing and the dialog stays open.
        if (this.listener != null) {
            listener.onTimeSelected(indexOfValue(this.timeValues[this.selectedIndex]), ValidTimeSelectDialog.this);
            this.dismiss();
        }
    }

    /*=======================生命周期回调===================*/
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(0, R.style.mobile_common_checks_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_valid_time_select, container, false);
        this.populateValues();
        this.initView(view);
        this.setupWheel();
        return view;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the first back key event closes the dialog, so auto-repeat is ignored; returning
        // false leaves the key unconsumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.dismissAllowingStateLoss();
        }

        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Outside touches do not close the dialog. Width -1 is MATCH_PARENT, height -2 is
        // WRAP_CONTENT and gravity 80 is Gravity.BOTTOM, so the dialog spans the screen width at
        // the bottom edge.
        this.getDialog().setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams attributes = this.getDialog().getWindow().getAttributes();
        attributes.width = -1;
        attributes.height = -2;
        attributes.gravity = 80;
        this.getDialog().getWindow().setAttributes(attributes);
    }
}
