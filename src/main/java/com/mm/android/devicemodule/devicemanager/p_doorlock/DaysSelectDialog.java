/*
 * A bottom-anchored dialog fragment that lets the user pick a number of days from 1 to 90 on a
 * cyclic wheel and reports the choice to a listener. onCreate applies the dialog theme.
 * onCreateView fills the day options, binds the views, and then sets up the wheel, which needs
 * both the options and the wheel view to exist first. The wheel starts at the "STAY_TIME"
 * argument, or 30 if that key is absent. Confirm reports the selected day without dismissing the
 * dialog, and only cancel dismisses it.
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

public class DaysSelectDialog extends BaseDialogFragment implements DialogInterface.OnKeyListener{


    public TextView titleView;
    public TextView confirmButton;
    public TextView cancelButton;

    /**
     * Optional; when it is null, confirm does nothing.
     */
    private OnDaysSelectedListener listener;

    private String[] dayOptions;
    /**
     * Index into dayOptions, kept in step by the wheel's changing listener rather than read back
     * from the wheel. Index 0 means "1".
     */
    private int selectedIndex = 0;

    public AbstractWheel dayWheel;

    /**
     * Index i holds i + 1 as text, so index 29 holds "30" and index 89 holds "90".
     */
    private void fillDayOptions(){
        dayOptions = new String[90];
        for (int i = 0;i < dayOptions.length ; i++){
            dayOptions[i] = String.valueOf(i+1);
        }
    }

    /**
     * Linear search over the 90 options. A day with no match, such as 0 or 91, falls back to index
     * 0, which is "1".
     */
    private int indexOfDay(String day){
        for (int i = 0; i < dayOptions.length; i++)
        {
            if (TextUtils.equals(dayOptions[i],day)){
                return i;
            }
        }
        return 0;
    }

    private void setupWheel(){
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(getActivity(),dayOptions);
        adapter.setItemResource(R.layout.item_valid_time_list);
        adapter.setItemTextResource(R.id.text);
        dayWheel.setViewAdapter(adapter);
        // Cyclic, so scrolling past "90" wraps to "1".
        dayWheel.setCyclic(true);
        dayWheel.setInterpolator(new AnticipateOvershootInterpolator());
        dayWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                selectedIndex = newValue;
            }
        });
        Bundle bundle = getArguments();
        if (bundle != null){
            // When the arguments lack the key, 30 is used, which gives index 29. With no arguments
            // at all, the wheel stays at its default item.
            int days = bundle.getInt("STAY_TIME",30);
            int index = indexOfDay(String.valueOf(days));
            dayWheel.setCurrentItem(index);
        }
    }

    private void initView(View view){
        titleView = (TextView) view.findViewById(R.id.title_name);
        titleView.setText(R.string.device_manager_key_valid_time);
        confirmButton = (TextView) view.findViewById(R.id.confirm_btn);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                onConfirmClick(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        cancelButton = (TextView) view.findViewById(R.id.cancal_btn);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                onCancelClick(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Found last because setupWheel, which runs right after this method, configures this
        // wheel.
        dayWheel = (AbstractWheel) view.findViewById(R.id.secornd_wheel);
    }



    public void setOnDaysSelectedListener(OnDaysSelectedListener listener){
        this.listener = listener;
    }

    public void onCancelClick(View view){
        dismiss();
    }

    /**
     * Turns the selected text back into an int, for example index 29 gives 30. The dialog stays
     * open, so the listener must dismiss it if needed.
     */
    public void onConfirmClick(View view){
        if (listener != null) {
            listener.onDaysSelected(Integer.parseInt(dayOptions[selectedIndex]));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 with the module's dialog theme.
        this.setStyle(0, R.style.mobile_common_checks_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_valid_time_select,container,false);
        fillDayOptions();
        initView(view);
        setupWheel();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Outside taps do not close the dialog. The window spans the full width at the bottom of
        // the screen, with wrap-content height.
        getDialog().setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

        // Only the first back key event dismisses the dialog, because repeats are skipped. State
        // loss is allowed. Returning false leaves the event unconsumed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            this.dismissAllowingStateLoss();
        }
        return false;
    }

    /**
     * Package-private callback that receives the chosen number of days, from 1 to 90.
     */
    interface OnDaysSelectedListener {
        void onDaysSelected(int days);
    }
}
