/*
 * Lets the user pick a duration from an hour wheel (0 to 6) and a half-hour minute wheel, and
 * reports it in seconds through getSelectedSeconds. onCreateView inflates the layout, and initView
 * binds the views and attaches the cancel and confirm handlers. setDefaultTime then seeds the text
 * fields and builds both wheels. hourText and minuteText are the shared state: each wheel's change
 * listener rewrites its text and re-evaluates the total to show or dim the confirm button. The
 * confirm and dismiss listeners are read only during initView and onViewCreated, so they must be
 * set before the view is created.
 */
package com.mm.android.playmodule.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.TextView;

import app.base.common.context.AppContextHolder;

import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.antistatic.spinnerwheel.AbstractWheel;
import com.mm.android.mobilecommon.widget.antistatic.spinnerwheel.OnWheelChangedListener;
import com.mm.android.mobilecommon.widget.antistatic.spinnerwheel.adapters.ArrayWheelAdapter;
import com.mm.android.mobilecommon.widget.antistatic.spinnerwheel.adapters.NumericWheelAdapter;
import com.mm.android.playmodule.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Locale;

public class EndTimeSettingNoDaysDialog extends BaseDialogFragment implements View.OnClickListener, DialogInterface.OnKeyListener {
    private AbstractWheel minuteWheel;
    private AbstractWheel hourWheel;
    private TextView confirmButton;
    private String hourText;
    private String minuteText;
    /**
     * A two-digit zero-padded format, so 5 becomes "05". It is used for the hour wheel labels and
     * for the stored text; Locale.US keeps the digits parseable by Long.valueOf.
     */
    private final String timeFormat = "%02d";
    private View.OnClickListener confirmClickListener;
    private DialogInterface.OnDismissListener dismissListener;
    private long selectedSeconds = -1;

    /**
     * The default is 00:30. Both texts must be set before setupWheels, which reads hourText to
     * position the hour wheel.
     */
    private void setDefaultTime() {
        hourText = String.format(Locale.US, timeFormat, 0);
        minuteText = String.format(Locale.US, timeFormat, 30);
        setupWheels();
    }

    private void setupWheels() {
        // Hours run from 0 through getMaxHours inclusive, giving seven entries, and the wheel
        // wraps around at the ends.
        hourWheel.setViewAdapter(new NumericWheelAdapter(AppContextHolder.getContext(), 0, getMaxHours(), timeFormat));
        hourWheel.setCyclic(true);
        hourWheel.setInterpolator(new AnticipateOvershootInterpolator());
        hourWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                // newValue is used as the hour itself, which holds because the adapter starts at
                // 0.
                hourText = String.format(Locale.US, timeFormat, newValue);
                long time = getSelectedSeconds();
                if (confirmButton != null) {
                    // A valid total shows the button at full opacity. The -1 and -2 sentinels from
                    // getSelectedSeconds hide it and dim it to 0.3.
                    ViewUtils2.setVisible(time != -1 && time != -2, confirmButton);
                    confirmButton.setAlpha(time == -1 || time == -2 ? 0.3f : 1.0f);
                }
            }
        });
        // Positions the wheel from the default hour text, so "00" gives item 0.
        hourWheel.setCurrentItem(Integer.valueOf(hourText));

        // There are only two minute choices, and the wheel is not cyclic, so it stops at either
        // end.
        minuteWheel.setViewAdapter(new ArrayWheelAdapter<>(AppContextHolder.getContext(), new String[]{"00", "30"}));
        minuteWheel.setCyclic(false);
        minuteWheel.setInterpolator(new AnticipateOvershootInterpolator());
        minuteWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                // Reads the item's label rather than its index, so minuteText holds "00" or "30".
                minuteText = ((ArrayWheelAdapter) wheel.getViewAdapter()).getItemText(newValue).toString();
                long time = getSelectedSeconds();
                if (confirmButton != null) {
                    ViewUtils2.setVisible(time != -1 && time != -2, confirmButton);
                    confirmButton.setAlpha(time == -1 || time == -2 ? 0.3f : 1.0f);
                }
            }
        });
        // Item 1 is "30", which matches the default minuteText.
        minuteWheel.setCurrentItem(1);
    }

    private void initView(View contentView) {
        minuteWheel = (AbstractWheel) contentView.findViewById(R.id.minute_wheel);
        hourWheel = (AbstractWheel) contentView.findViewById(R.id.hour_wheel);
        confirmButton = (TextView) contentView.findViewById(R.id.confirm_btn);
        // Cancel is routed to this class's onClick, which dismisses.
        contentView.findViewById(R.id.cancal_btn).setOnClickListener(this);
        // The confirm listener is attached only if it was set before this runs; setting it later
        // does not reach the shown button.
        if (confirmClickListener != null) {
            confirmButton.setOnClickListener(confirmClickListener);
        }
        setDefaultTime();
    }

    /**
     * Sums hours and minutes into seconds and maps out-of-range totals to sentinels. 0:00 gives 0
     * and returns -1, 2:30 returns 9000, and 6:30 gives 23400, which exceeds 6 × 3600 = 21600, so
     * it returns -2. At six hours only 6:00 itself is accepted.
     */
    public long getSelectedSeconds() {
        long seconds = Long.valueOf(hourText) * 60 * 60 + Long.valueOf(minuteText) * 60;

        if (seconds <= 0) {
            seconds = -1;
        } else if (seconds > getMaxHours() * 60 * 60) {
            seconds = -2;
        }
        return seconds;
    }

    private int getMaxHours() {
        return 6;
    }

    /**
     * Falls back to the application context when the fragment has no context of its own, so it
     * does not return null.
     */
    @Override
    public Context getContext() {
        Context context = super.getContext();
        return context == null ? AppContextHolder.getContext() : context;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.mobile_common_Dialog_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.play_module_pop_date_edit_no_day_layout, null);
        // 控件初始化
        initView(mView);
        return mView;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Reacts only to the first back event, not to auto-repeats. It returns false, so
                // the key event is not consumed.
                if (event.getRepeatCount() == 0) {
                    dismissAllowingStateLoss();
                }
                break;
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Touching outside the picker does not close it.
        getDialog().setCanceledOnTouchOutside(false);
        // The dismiss listener is attached only if it was provided before the view was created.
        if (dismissListener != null)
            getDialog().setOnDismissListener(dismissListener);


        if (getDialog().getWindow() == null)
            return;

        // Stretches the window to full width with wrapped height, pinned to the bottom of the
        // screen.
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(lp);
    }

    public void setConfirmButtonClickListener(View.OnClickListener listener) {
        this.confirmClickListener = listener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }
}
