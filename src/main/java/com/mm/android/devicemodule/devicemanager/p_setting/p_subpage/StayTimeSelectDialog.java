/*
 * A dialog for picking a stay time as a whole number from a cyclic wheel. onCreateView builds the
 * option strings, finds the views and then configures the wheel, in that order, because the wheel
 * adapter needs both timeOptions and the wheel field that initView sets. The wheel's changing
 * listener keeps selectedIndex current. Confirm turns that option back into an int and passes it
 * to the registered listener, while Cancel and the key handler close the dialog. The starting
 * selection comes from the "STAY_TIME" argument.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.p_subpage;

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

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.widget.antistatic.spinnerwheel.AbstractWheel;
import com.mm.android.mobilecommon.widget.antistatic.spinnerwheel.OnWheelChangedListener;
import com.mm.android.mobilecommon.widget.antistatic.spinnerwheel.adapters.ArrayWheelAdapter;
import com.mm.android.mobilecommon.widget.antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class StayTimeSelectDialog extends BaseDialogFragment implements DialogInterface.OnKeyListener {
    /**
     * Filled by initTimeOptions. Its indices match the wheel's item indices, so selectedIndex
     * points straight into it.
     */
    private String[] timeOptions;
    /**
     * Starts at the first option. Only the wheel's changing listener updates it.
     */
    private int selectedIndex = 0;
    private OnStayTimeSelectedListener listener;
    public TextView confirmButton;
    public TextView cancelButton;
    public AbstractWheel wheel;

    /**
     * Linear string search. A value that is not in the list, such as 20 or 95, falls back to index
     * 0. For example, "45" returns 15.
     */
    private int indexOfTime(String time) {
        for (int i = 0; i < this.timeOptions.length; i++) {
            if (TextUtils.equals(this.timeOptions[i], time)) {
                return i;
            }
        }
        return 0;
    }

    // Options from 30 to 90
    private void initTimeOptions() {
        // Worked values: index 0 holds "30", index 15 holds "45" and index 60 holds "90".
        this.timeOptions = new String[61];
        for (int i = 0; i < this.timeOptions.length; i++) {
            this.timeOptions[i] = String.valueOf(30 + i);
        }
    }

    private void setupWheel() {
        AbstractWheelTextAdapter arrayWheelAdapter = new ArrayWheelAdapter<>(getActivity(), this.timeOptions);
        arrayWheelAdapter.setItemResource(R.layout.item_stay_time);
        arrayWheelAdapter.setItemTextResource(R.id.text);
        this.wheel.setViewAdapter(arrayWheelAdapter);
        // Cyclic, so scrolling past "90" wraps round to "30".
        this.wheel.setCyclic(true);
        this.wheel.setInterpolator(new AnticipateOvershootInterpolator());
        this.wheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel abstractWheel, int oldValue, int newValue) {
                StayTimeSelectDialog.this.selectedIndex = newValue;
            }
        });

        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing "STAY_TIME" entry defaults to 30, which indexOfTime maps to index 0.
            // Without any arguments the wheel keeps its own default item.
            this.wheel.setCurrentItem(indexOfTime(String.valueOf(arguments.getInt("STAY_TIME", 30))));
        }
    }

    private void initView(View view) {
        this.confirmButton = (TextView) view.findViewById(R.id.confirm_btn);
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                StayTimeSelectDialog.this.onConfirmClicked(view);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        this.cancelButton = (TextView) view.findViewById(R.id.cancal_btn);
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                StayTimeSelectDialog.this.onCancelClicked(view);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        this.wheel = (AbstractWheel) view.findViewById(R.id.secornd_wheel);
    }

    public void setOnStayTimeSelectedListener(OnStayTimeSelectedListener listener) {
        this.listener = listener;
    }

    public void onCancelClicked(View view) {
        dismiss();
    }

    /**
     * Parses the selected option back to an int, so index 15 gives 45. The dialog is not dismissed
     * here, and with no listener set the tap has no effect.
     */
    public void onConfirmClicked(View view) {
        if (this.listener != null) {
            this.listener.onStayTimeSelected(Integer.parseInt(this.timeOptions[this.selectedIndex]));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Applies the shared dialog style in onCreate, before the dialog itself is built.
        setStyle(0, R.style.mobile_common_checks_dialog);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.dialog_valid_time_select, viewGroup, false);
        initTimeOptions();
        initView(inflate);
        setupWheel();
        return inflate;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Reacts only to key code 4 with a repeat count of 0. dismissAllowingStateLoss also works
        // after the state has been saved. Returning false lets normal key handling continue.
        if (i == 4 && keyEvent.getRepeatCount() == 0) {
            dismissAllowingStateLoss();
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Touches outside the dialog do not close it, so it is closed only through the buttons or
        // the key handler.
        getDialog().setCanceledOnTouchOutside(false);
        // The window attributes are rewritten after the view exists, once getDialog() has a
        // window. Width, height and gravity are set from raw values.
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        attributes.width = -1;
        attributes.height = -2;
        attributes.gravity = 80;
        getDialog().getWindow().setAttributes(attributes);
    }

    /**
     * Receives the chosen value in the same units as the option strings.
     */
    public interface OnStayTimeSelectedListener {
        void onStayTimeSelected(int time);
    }
}
