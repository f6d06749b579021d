/*
 * A bottom-anchored dialog lets the user pick how many days a key stays valid, using a cyclic
 * wheel of 91 rows. Rows 1 to 90 are day counts, and the last row is a permanent label. The
 * initial row comes from the VALIDE_TIME argument, where -1 or a missing value selects permanent.
 * The wheel's changing listener tracks the selected index. Confirm converts that row back to a day
 * count, or -1 for permanent, passes it to the ValidTimeCallback and dismisses the dialog.
 */
package com.mm.android.devicemodule.devicemanager.p_doorlock;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.widget.antistatic.spinnerwheel.AbstractWheel;
import com.mm.android.mobilecommon.widget.antistatic.spinnerwheel.OnWheelChangedListener;
import com.mm.android.mobilecommon.widget.antistatic.spinnerwheel.adapters.ArrayWheelAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ValidTimeSelectDialog extends BaseDialogFragment implements DialogInterface.OnKeyListener
{

    public TextView confirmButton;

    public TextView cancelButton;

    public AbstractWheel wheelView;

    private ValidTimeCallback listener;

    /**
     * Holds 91 labels built by fillValues: indexes 0 to 89 hold "1" to "90", and index 90 holds
     * the permanent label.
     */
    private String[] values;

    private final String format = "%02d"; //天的输入形式 2位
    /**
     * Index into values of the current wheel row; it starts at 0 and changes only when the wheel's
     * changing listener updates it.
     */
    private int selectedIndex = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.mobile_common_checks_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_valid_time_select, container, false);
        // Order matters: values must exist before setupWheel builds the adapter, and initView
        // binds the wheelView that setupWheel configures.
        fillValues();
        initView(view);
        setupWheel();
        return view;
    }

    private void fillValues() {
        values = new String[91];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(i + 1);
            // The last slot replaces its number with the permanent label, so "91" never appears as
            // a choice.
            if (i == (values.length - 1)) {
                values[i] = getResources().getString(R.string.device_manager_key_valid_time_permanent);
            }
        }
    }

    private void setupWheel() {
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(getActivity(), values) {
            @Override
            public View getItem(int index, View cachedView, ViewGroup parent) {
                View view = super.getItem(index, cachedView, parent);
                if (view == null) {
                    return null;
                }
                try {
                    View tvItemText = view.findViewById(R.id.day);
                    // The view with id day is hidden only on the permanent row, whose label is not
                    // a number.
                    if (index == values.length - 1) {
                        tvItemText.setVisibility(View.GONE);
                    } else {
                        tvItemText.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return view;
            }
        };
        adapter.setItemResource(R.layout.item_valid_time_list);
        adapter.setItemTextResource(R.id.text);
        wheelView.setViewAdapter(adapter);
        // The wheel is cyclic, so scrolling past the permanent row wraps back to "1".
        wheelView.setCyclic(true);
        wheelView.setInterpolator(new AnticipateOvershootInterpolator());

        wheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                selectedIndex = newValue;
            }
        });

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Expects a day count from 1 to 90, or -1 for permanent; a missing value defaults to
            // 91. Example: 7 selects index 6 ("7"), and -1 becomes 91, which selects index 90, the
            // permanent row.
            int validTime = arguments.getInt("VALIDE_TIME", 91);
            validTime = validTime == -1 ? 91 : validTime;
            wheelView.setCurrentItem(validTime - 1);
        }
    }

    private void initView(View contentView) {
        confirmButton = (TextView) contentView.findViewById(R.id.confirm_btn);
        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onConfirmClick(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        cancelButton = (TextView) contentView.findViewById(R.id.cancal_btn);
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onCancelClick(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // wheelView is bound here, before setupWheel uses it.
        wheelView = (AbstractWheel) contentView.findViewById(R.id.secornd_wheel);
        TextView titleTv = contentView.findViewById(R.id.title_name);
        titleTv.setText(R.string.device_manager_key_valid_time);
    }

    public void onCancelClick(View view) {
        dismiss();
    }

    public void onConfirmClick(View view) {
        // If no listener is set, confirm does nothing and the dialog stays open.
        if (listener != null) {
            // Converts the selected label back to a day count: index 6 ("7") gives 7, and the
            // permanent row gives -1.
            listener.onValidTimeSelected(findValueIndex(values[selectedIndex]), this);
            dismiss();
        }
    }

    public void setListener(ValidTimeCallback listener) {
        this.listener = listener;
    }

    interface ValidTimeCallback {
        void onValidTimeSelected(int position, BaseDialogFragment dialog);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Dismisses only on the first back press, ignoring key repeats; returning false leaves the
        // key unconsumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            dismissAllowingStateLoss();
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Outside touches do not close the dialog; the window spans the full width, sits at the
        // bottom and wraps its content height.
        getDialog().setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams wl = getDialog().getWindow().getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(wl);
    }

    /**
     * 找到选择的values数组中的真正的值
     */
    private int findValueIndex(String selectedValue) {

        // The permanent label is checked first and returns -1; otherwise the label "n" at index
        // n-1 returns n. 0 is returned only for a string that is not in values.
        if (TextUtils.equals(selectedValue, getResources().getString(R.string.device_manager_key_valid_time_permanent))) {
            return -1;
        }

        for (int i = 0; i < values.length; i++) {
            if (TextUtils.equals(values[i], selectedValue)) {
                return i + 1;
            }
        }
        return 0;
    }
}
