/*
 * A compound view for typing a verification code, with a tip label that requests a resend and then
 * counts down before it can be tapped again. The constructor inflates the layout, binds the views,
 * installs a no-op click listener and builds a 60.5-second timer that ticks every second. Callers
 * start the countdown after requesting a code. Each tick disables the tip and shows the remaining
 * seconds, and either the finish or setValidText re-enables it. Tapping the tip goes to the
 * registered listener.
 */
package com.mm.android.usermodule.widget;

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

import com.mm.android.mobilecommon.utils.EmojiInputFilter;
import com.mm.android.usermodule.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ValidEditTextView extends RelativeLayout implements View.OnClickListener {
    private EditText inputView;
    private TextView tipView;
    private ValidEditTextView.ResendCountDownTimer countDownTimer;
    private ValidEditTextView.ValidCodeClickListener clickListener;

    public ValidEditTextView(Context context) {
        this(context, (AttributeSet) null);
    }

    private void initViews() {
        this.inputView = (EditText) this.findViewById(R.id.input_view);
        // Input first passes through the emoji filter with this pattern and is then capped at six
        // characters, so longer pastes are cut to six.
        this.inputView.setFilters(new InputFilter[]{new EmojiInputFilter("[^0-9A-Za-z]"), new InputFilter.LengthFilter(6)});
        this.tipView = (TextView) this.findViewById(R.id.valid_tip);
        this.tipView.setOnClickListener(this);
    }

    public void addTextWatcher(TextWatcher watcher) {
        this.inputView.addTextChangedListener(watcher);
    }

    public void startCountDown() {
        this.countDownTimer.start();
    }

    /**
     * Returns the text without surrounding whitespace, or an empty string when nothing is typed.
     */
    public String getValidCode() {
        return this.inputView.getText().toString().trim();
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        this.clickListener.onResendClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    public void setHintText(int resId) {
        this.inputView.setHint(resId);
    }

    public void setValidCodeOnclickListener(ValidEditTextView.ValidCodeClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Stops a running countdown first so a later tick cannot overwrite the new text, then makes
     * the tip tappable.
     */
    public void setValidText(int resId) {
        this.countDownTimer.cancel();
        this.tipView.setText(resId);
        this.tipView.setEnabled(true);
        this.tipView.setClickable(true);
    }

    public ValidEditTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ValidEditTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.user_module_valid_code_view, this);
        // Must come after the inflate, because it looks up the inflated children.
        this.initViews();
        // With a no-op default, onClick works before any listener is registered.
        this.clickListener = new ValidEditTextView.NoOpValidCodeClickListener();
        this.countDownTimer = new ValidEditTextView.ResendCountDownTimer(60500L, 1000L);
    }

    static class NoOpValidCodeClickListener implements ValidEditTextView.ValidCodeClickListener {
        NoOpValidCodeClickListener() {
        }

        public void onResendClick() {
        }
    }

    class ResendCountDownTimer extends CountDownTimer {
        public ResendCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Repeats the zero-second reset in case no tick reached zero.
         */
        public void onFinish() {
            ValidEditTextView.this.tipView.setText(ValidEditTextView.this.getResources().getString(R.string.resend));
            ValidEditTextView.this.tipView.setEnabled(true);
            ValidEditTextView.this.tipView.setClickable(true);
        }

        public void onTick(long millisUntilFinished) {
            ValidEditTextView.this.tipView.setClickable(false);
            ValidEditTextView.this.tipView.setEnabled(false);
            // Subtracting 650 ms before integer division lowers the shown number. The first tick
            // near 60500 ms shows (60500-650)/1000 = 59, and any tick with less than 1650 ms left
            // gives 0.
            long seconds = (millisUntilFinished - 650L) / 1000L;
            ValidEditTextView.this.tipView.setText(ValidEditTextView.this.getResources().getString(R.string.common_second_hint, seconds));
            // At zero the resend label comes back at once instead of waiting for onFinish; for
            // example, a tick at 1400 ms gives (1400-650)/1000 = 0.
            if (seconds == 0L) {
                ValidEditTextView.this.tipView.setText(ValidEditTextView.this.getResources().getString(R.string.resend));
                ValidEditTextView.this.tipView.setEnabled(true);
                ValidEditTextView.this.tipView.setClickable(true);
            }

        }
    }

    public interface ValidCodeClickListener {
        void onResendClick();
    }
}
