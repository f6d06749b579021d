package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.android.mobilecommon.R;

/**
 * Input row for an SMS verification code: an edit field plus a "get code" button. Tapping the
 * button notifies the listener and starts a countdown during which the button is disabled and
 * shows the seconds left.
 */
public class SMSValidEditText extends LinearLayout {
    /** Seconds the button stays disabled after a code is requested. */
    private static final int COUNT_DOWN_SECONDS = 60;

    /** Notified when the user asks for a (new) SMS code. */
    public interface SMSValidOnClickListener {
        void onSmsValidClick();
    }

    private final EditText codeEdit;
    private final TextView sendButton;
    private SMSValidOnClickListener listener;
    private CountDownTimer countDownTimer;

    public SMSValidEditText(Context context) {
        this(context, null);
    }

    public SMSValidEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        codeEdit = new EditText(context);
        codeEdit.setSingleLine(true);
        addView(codeEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        sendButton = new TextView(context);
        sendButton.setGravity(Gravity.CENTER);
        sendButton.setText(R.string.mobile_common_sms_valid_get_code);
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSmsValidClick();
                }
                startCountDown();
            }
        });
        addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setHintText(int resId) {
        codeEdit.setHint(resId);
    }

    public void setSMSValidOnclick(SMSValidOnClickListener listener) {
        this.listener = listener;
    }

    public void addTextChangedListener(TextWatcher watcher) {
        codeEdit.addTextChangedListener(watcher);
    }

    public void setFilters(InputFilter[] filters) {
        codeEdit.setFilters(filters);
    }

    public String getValidCode() {
        return codeEdit.getText().toString();
    }

    /** Disables the button and counts down; when done the button can request a code again. */
    public void startCountDown() {
        cancelCountDown();
        sendButton.setEnabled(false);
        sendButton.setText(getContext().getString(R.string.mobile_common_sms_valid_resend, COUNT_DOWN_SECONDS));
        countDownTimer = new CountDownTimer(COUNT_DOWN_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                int seconds = (int) ((millisUntilFinished + 999) / 1000);
                sendButton.setText(getContext().getString(R.string.mobile_common_sms_valid_resend, seconds));
            }

            @Override
            public void onFinish() {
                countDownTimer = null;
                sendButton.setEnabled(true);
                sendButton.setText(R.string.mobile_common_sms_valid_get_code);
            }
        };
        countDownTimer.start();
    }

    /** Stops a running countdown and makes the button usable again. */
    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        sendButton.setEnabled(true);
        sendButton.setText(R.string.mobile_common_sms_valid_get_code);
    }
}
