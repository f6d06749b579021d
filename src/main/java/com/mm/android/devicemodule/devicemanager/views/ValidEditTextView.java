/*
 * A code-entry row: an input field capped at six characters and a tip label whose taps go to a
 * ValidCodeListener. After the caller calls startCountDown, a countdown of about 60 seconds
 * disables the label and shows the seconds left, then re-enables it with the retry text.
 * setValidText stops the countdown early and re-enables the label with any given text.
 */
package com.mm.android.devicemodule.devicemanager.views;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.utils.EmojiInputFilter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ValidEditTextView extends RelativeLayout implements View.OnClickListener {
    private EditText inputView;
    private TextView validTipView;
    private ValidCodeListener validCodeListener;
    private CodeCountDownTimer countDownTimer;

    public ValidEditTextView(Context context) {
        this(context, null);
    }

    public ValidEditTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ValidEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.valid_code_view, this);
        initViews();
        // Default listener, so a tap before setValidCodeOnclickListener is called still has
        // something to call.
        validCodeListener = new NoOpValidCodeListener();
        // The total is 60500 ms with 1 s ticks; with the 650 ms subtracted in onTick, a tick at
        // 60500 ms left shows 59.
        countDownTimer = new CodeCountDownTimer(60500, 1000);
    }

    private void initViews() {
        inputView = (EditText) findViewById(R.id.input_view);
        // The emoji filter gets a pattern matching anything but ASCII letters and digits, and the
        // length filter caps the input at 6 characters.
        inputView.setFilters(new InputFilter[]{
                new EmojiInputFilter(
                        "[^0-9A-Za-z]"), new InputFilter.LengthFilter(6)});

        validTipView = (TextView) findViewById(R.id.valid_tip);
        validTipView.setOnClickListener(this);
    }

    public void addTextWatcher(TextWatcher watcher) {
        inputView.addTextChangedListener(watcher);
    }

    public void startCountDown() {
        countDownTimer.start();
    }

    /**
     * Leading and trailing whitespace is trimmed, so an all-space entry returns an empty string.
     */
    public String getValidCode() {
        return inputView.getText().toString().trim();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        validCodeListener.onValidCodeClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setHintText(int resId) {
        inputView.setHint(resId);
    }

    /**
     * Replaces the no-op default; the listener must not be null, because onClick calls it without
     * a check.
     */
    public void setValidCodeOnclickListener(ValidCodeListener listener) {
        this.validCodeListener = listener;
    }

    public interface ValidCodeListener {
        void onValidCodeClick();
    }

    static class NoOpValidCodeListener implements ValidCodeListener {
        @Override
        public void onValidCodeClick() {

        }
    }

    /**
     * Declared as an inner, non-static class so its callbacks can reach validTipView and
     * getResources of the enclosing view.
     */
    class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            validTipView.setText(getResources().getString(R.string.device_manager_regain));
            validTipView.setEnabled(true);
            validTipView.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            validTipView.setClickable(false);
            validTipView.setEnabled(false);
            // Shown seconds are (millisUntilFinished - 650) / 1000 with integer division, e.g.
            // 30700 ms left shows 30.
            validTipView.setText(getResources().getString(R.string.common_second_hint, (millisUntilFinished - 650) / 1000));
            // When that value reaches 0 (1500 ms left gives 850 / 1000 = 0), the label is
            // re-enabled with the retry text before onFinish runs; values under 650 ms also
            // truncate to 0.
            if ((millisUntilFinished - 650) / 1000 == 0) {
                validTipView.setText(getResources().getString(R.string.device_manager_regain));
                validTipView.setEnabled(true);
                validTipView.setClickable(true);
            }
        }
    }

    public void setValidText(String text) {
        // Cancelling first stops later ticks from overwriting this text and disabling the label
        // again.
        countDownTimer.cancel();
        validTipView.setText(text);
        validTipView.setEnabled(true);
        validTipView.setClickable(true);
    }
}
