/*
 * Presents an hour wheel (0 to 23) and a minute wheel (0 to 59) in a bottom-anchored, full-width
 * dialog fragment and hands the chosen pair to a TimeSelectListener. onCreateView runs in a fixed
 * order: initView binds the views, initData reads the starting hour, minute and title from the
 * arguments, and setupWheels builds the adapters and positions both wheels there. Wheel change
 * listeners keep hour and minute current, so confirm reports whatever is showing. Confirm does not
 * dismiss; the listener receives the fragment to do that, while cancel dismisses directly.
 */
package com.mm.android.devicemodule.devicemanager.views;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.widget.antistatic.spinnerwheel.AbstractWheel;
import com.mm.android.mobilecommon.widget.antistatic.spinnerwheel.OnWheelChangedListener;
import com.mm.android.mobilecommon.widget.antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;
import com.mm.android.mobilecommon.widget.antistatic.spinnerwheel.adapters.NumericWheelAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class TimeSelectDialog extends BaseDialogFragment implements DialogInterface.OnKeyListener, View.OnClickListener {
    /**
     * Two-digit zero padding, so hour 7 shows as "07".
     */
    private final String timeFormat = "%02d";
    private TimeSelectListener listener;

    private TextView titleText;
    public TextView cancelButton;
    public TextView confirmButton;
    public AbstractWheel hourWheel;
    public AbstractWheel minuteWheel;
    /**
     * Hold the values shown on the wheels; initData seeds them and the change listeners overwrite
     * them.
     */
    private int hour = 0, minute = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied in onCreate so the style is in place before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.mobile_common_checks_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_time_select, container, false);
        initView(rootView);
        // initData needs titleText from initView, and setupWheels needs both the wheels and the
        // seeded hour and minute, so reordering these calls breaks them.
        initData();
        setupWheels();
        return rootView;
    }

    private void setupWheels() {
        // Because both ranges start at 0, a wheel item index equals the value it shows, which lets
        // the listeners store newValue directly and lets setCurrentItem take the value.
        AbstractWheelTextAdapter hourAdapter = new NumericWheelAdapter(getActivity(), 0, 23, timeFormat);
        hourAdapter.setTextSize(20);
        hourAdapter.setItemResource(R.layout.dialog_time_select_hour_item);
        hourAdapter.setItemTextResource(R.id.text);
        AbstractWheelTextAdapter minuteAdapter = new NumericWheelAdapter(getActivity(), 0, 59, timeFormat);
        minuteAdapter.setTextSize(20);
        minuteAdapter.setItemResource(R.layout.dialog_time_select_minute_item);
        minuteAdapter.setItemTextResource(R.id.text);

        hourWheel.setViewAdapter(hourAdapter);
        // A cyclic wheel wraps, so scrolling past 23 comes back to 00.
        hourWheel.setCyclic(true);
        hourWheel.setInterpolator(new AnticipateOvershootInterpolator());
        hourWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                hour = newValue;
            }
        });
        hourWheel.setCurrentItem(hour);

        minuteWheel.setViewAdapter(minuteAdapter);
        minuteWheel.setCyclic(true);
        minuteWheel.setInterpolator(new AnticipateOvershootInterpolator());
        minuteWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                minute = newValue;
            }
        });
        minuteWheel.setCurrentItem(minute);
    }

    private void initData() {
        Bundle bundle = getArguments();
        // Requires an arguments bundle; a missing key falls back to 0 for the numbers and to an
        // empty title.
        hour = bundle.getInt("time_dialog_hour", 0);
        minute = bundle.getInt("time_dialog_minute", 0);
        titleText.setText(bundle.getString("time_dialog_title", ""));
    }

    private void initView(View rootView) {
        confirmButton = (TextView) rootView.findViewById(R.id.confirm_btn);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                TimeSelectDialog.this.onConfirmClicked(view);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        cancelButton = (TextView) rootView.findViewById(R.id.cancal_btn);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                TimeSelectDialog.this.onCancelClicked(view);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        hourWheel = (AbstractWheel) rootView.findViewById(R.id.begin_hour_wheel);
        minuteWheel = (AbstractWheel) rootView.findViewById(R.id.begin_minute_wheel);
        titleText = (TextView) rootView.findViewById(R.id.dialog_title);
    }

    public void onCancelClicked(View view) {
        dismiss();
    }

    public void onConfirmClicked(View view) {
        // Without a listener, confirm does nothing and the dialog stays open.
        if (listener != null) {
            listener.onTimeSelected(hour, minute, this);
        }
    }

    public void setListener(TimeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Both ids are tested separately, and the click is tracked whichever button was hit.
        if (view.getId() == R.id.confirm_btn) {
            onConfirmClicked(view);
        }
        if (view.getId() == R.id.cancal_btn) {
            onCancelClicked(view);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Reacts only to the first back press, ignoring key repeats, and returns false so the
        // event is not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            dismissAllowingStateLoss();
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs the fragment to be showing as a dialog, since getDialog supplies the window; the
        // transparent background lets the inflated layout's own background show, and the layout
        // params stretch it to full width at the bottom of the screen.
        getDialog().setCanceledOnTouchOutside(false);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(lp);
    }

    public interface TimeSelectListener {
        /**
         * The fragment argument lets the receiver dismiss the dialog once it accepts the time.
         */
        void onTimeSelected(int hour, int minute, BaseDialogFragment fragment);
    }

}
