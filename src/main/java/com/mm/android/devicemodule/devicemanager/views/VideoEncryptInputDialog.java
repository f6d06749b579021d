/*
 * A dialog fragment that asks for a video encryption password of 8 to 32 characters and hands it
 * to a PasswordInputListener. Confirm stays disabled until the text watcher counts 8 to 32
 * characters. Tapping confirm shows the spinner, hides the keyboard and passes the password to
 * onConfirm; the caller then reports the result through showErrorResId or showErrorText, which
 * hide the spinner and re-enable confirm. The cancel button, onCancel and dismiss each clear the
 * input, and dismiss also drops the progress bar and field references. The window is resized to
 * the screen width and lifted on resume and on configuration change.
 */
package com.mm.android.devicemodule.devicemanager.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.ViewUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@SuppressLint("ValidFragment")
public class VideoEncryptInputDialog extends BaseDialogFragment {


    private TextView cancelView;
    private TextView confirmView;
    private ClearPasswordEditText passwordEditText;
    private ProgressBar progressBar;
    private TextView errorTipView;

    /**
     * A value of 0 keeps the title text from the layout; subtitleResId follows the same rule.
     */
    private int titleResId;
    private TextView titleView;
    private int subtitleResId;
    private TextView subtitleView;

    /**
     * Null when the dialog is built with the no-argument constructor, which is why both click
     * handlers check it.
     */
    private PasswordInputListener listener;

    /**
     * An error to re-show in onActivityCreated when nonzero; onCancel and dismiss reset it to 0.
     */
    private int errorResId = 0;

    public VideoEncryptInputDialog() {
    }

    public VideoEncryptInputDialog(PasswordInputListener listener, int titleResId, int subtitleResId) {
        this.listener = listener;
        this.titleResId = titleResId;
        this.subtitleResId = subtitleResId;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (errorResId != 0) {
            showErrorResId(errorResId);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        clearInput();
        errorResId = 0;
        super.onCancel(dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL.
        setStyle(0, R.style.mobile_common_checks_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_check_play_video_password, container, false);
        titleView = (TextView) rootView.findViewById(R.id.title);
        if (titleResId != 0) {
            titleView.setText(titleView.getResources().getString(titleResId));
        }
        subtitleView = (TextView) rootView.findViewById(R.id.title1);
        if (subtitleResId != 0) {
            subtitleView.setText(subtitleView.getResources().getString(subtitleResId));
        }
        progressBar = (ProgressBar) rootView.findViewById(R.id.waiting_progressbar);
        cancelView = (TextView) rootView.findViewById(R.id.tv_cancel);
        confirmView = (TextView) rootView.findViewById(R.id.tv_confirm);
        errorTipView = (TextView) rootView.findViewById(R.id.tv_error_tip);
        passwordEditText = (ClearPasswordEditText) rootView.findViewById(R.id.et_input_psw);

        // Confirm starts disabled; only passwordWatcher enables it, once the length is in range.
        ViewUtils2.setViewEnabled(false, confirmView);
        passwordEditText.addTextChangedListener(passwordWatcher);
        // Caps input at 32 characters, the same limit the watcher reapplies and checks.
        passwordEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        passwordEditText.setCopyAble(false);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                passwordEditText.setText("");
                hideKeyboard();
                if (listener != null) {
                    listener.cancel();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The spinner is shown and confirm disabled before the listener runs, so a second
                // tap cannot resubmit while the check is pending.
                showLoading();
                hideKeyboard();
                if (listener != null) {
                    listener.onConfirm(0, getPassword());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return rootView;
    }

    @Override
   public void onDismiss(DialogInterface dialog) {
        // Null when the view was never created, e.g. when the dialog is dismissed before
        // onCreateView.
        if (errorTipView != null) {
            errorTipView.setVisibility(View.GONE);
            errorTipView.setText("");
        }
        super.onDismiss(dialog);
    }

    @Override
   public void onResume() {
        super.onResume();
        adjustWindowSize();
    }

    @Override
   public void onConfigurationChanged(Configuration newConfig) {
        adjustWindowSize();
        super.onConfigurationChanged(newConfig);
    }

    private void adjustWindowSize() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        WindowManager.LayoutParams attributes = null;
        try {
            // getDialog() or getWindow() may be null here; the NullPointerException is caught and
            // the method returns without resizing.
            attributes = getDialog().getWindow().getAttributes();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if (attributes == null){
            return;
        }
        // Moves the window up by a third of 100 density units: at density 3.0 the result is -(100
        // * 3 / 3) = -100 px.
        attributes.y = (int) -(100.0F * ViewUtils2.getDensity(getActivity()) / 3.0F);
        int orientation = getResources().getConfiguration().orientation;
        // Portrait and any other orientation use the screen width; landscape uses the
        // getScreenHeight value instead.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            attributes.width = ViewUtils2.getScreenWidth(getActivity());
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            attributes.width = ViewUtils2.getScreenHeight(getActivity());
        } else {
            attributes.width = ViewUtils2.getScreenWidth(getActivity());
        }
        getDialog().getWindow().setAttributes(attributes);
    }

    public void clearInput() {
        if (passwordEditText != null) {
            passwordEditText.setText("");
        }
    }

    public void showErrorTip() {
        // Skipped while the fragment is not visible, e.g. before it is shown; showErrorResId,
        // showErrorText and showLoading keep the same guard.
        if (isVisible()) {
            errorTipView.setVisibility(View.VISIBLE);
        }
    }

    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // The watcher detaches itself while swapping in a single new 32-character length
            // filter and reattaches afterwards; the first slot of the old filter array is set to
            // null before being replaced.
            passwordEditText.removeTextChangedListener(this);
            passwordEditText.getFilters()[0] = null;
            passwordEditText.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(32)
            });
            passwordEditText.addTextChangedListener(this);

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Detached so that any change truncateText makes to the field does not call this
            // method again recursively.
            passwordEditText.removeTextChangedListener(this);
            String sEmojiText = StringUtils.sanitizeInput(s.toString());
            int mark = s.length();
            // Gets the sanitized text, the raw length and the 32-character cap; the field's text
            // is then read back below rather than using s.
            StringUtils.truncateText(mark, sEmojiText, passwordEditText, 32);
            passwordEditText.addTextChangedListener(this);
            String text = passwordEditText.getText().toString();
            // Confirm is enabled only for 8 to 32 characters: 7 characters leave it disabled, 8
            // enable it.
            ViewUtils2.setViewEnabled(text.length() >= 8 && text.length() <= 32, confirmView);
        }
    };

    public String getPassword() {
        // Returns an empty string once dismiss has nulled the field.
        return passwordEditText != null ? passwordEditText.getText().toString() : "";
    }

    public void hideKeyboard() {
        if (getActivity() != null && passwordEditText != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(passwordEditText.getWindowToken(), 0);
        }
    }

    /**
     * Re-enables confirm whatever the text length is. A resId of 0 hides the tip as INVISIBLE,
     * which keeps its space, unlike the GONE used by showLoading and onDismiss.
     */
    public void showErrorResId(int errorResId) {
        if (isVisible()) {
            progressBar.setVisibility(View.GONE);
            confirmView.setEnabled(true);
            if (errorResId != 0) {
                errorTipView.setVisibility(View.VISIBLE);
                errorTipView.setText(errorTipView.getResources().getString(errorResId));
            } else {
                errorTipView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void showErrorText(String error) {
        if (isVisible()) {
            progressBar.setVisibility(View.GONE);
            confirmView.setEnabled(true);
            // Null and empty strings both take the INVISIBLE branch.
            if (!TextUtils.isEmpty(error)) {
                errorTipView.setVisibility(View.VISIBLE);
                errorTipView.setText(error);
            } else {
                errorTipView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void showLoading() {
        if (isVisible()) {
            progressBar.setVisibility(View.VISIBLE);
            errorTipView.setVisibility(View.GONE);
            confirmView.setEnabled(false);
            // Clears any earlier error text so a later VISIBLE call without new text does not show
            // it again.
            errorTipView.setText(null);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // clearInput runs before the field reference is nulled; afterwards clearInput does nothing
        // and getPassword returns an empty string.
        clearInput();
        errorResId = 0;
        progressBar = null;
        passwordEditText = null;
    }

    /**
     * Callbacks from the cancel and confirm buttons; onConfirm always receives index 0 from this
     * dialog.
     */
    public interface PasswordInputListener {

        void cancel();

        /**
         * @param password 视频加密密码
         */
        void onConfirm(int index, String password);
    }
}
