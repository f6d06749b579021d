/*
 * Shows a password dialog for video encryption. Its confirm button is enabled only while the
 * sanitized input holds 8 to 32 characters. Confirm switches to a progress state and passes the
 * password to the PasswordInputListener, and the caller reports the outcome through showError,
 * which hides the progress and re-enables confirm. Cancel clears the input, hides the keyboard and
 * notifies the listener, but does not close the dialog itself. Dismissal and cancellation both
 * wipe the typed password, and the window is resized on resume and after configuration changes.
 */
package com.mm.android.blelockmodule.view.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mm.android.blelockmodule.R;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 视频加密密码输入dialog
 */
@SuppressLint("ValidFragment")
public class VideoEncryptInputDialog extends BaseDialogFragment {

    private PasswordInputListener callback;
    private TextView titleView;
    private TextView subtitleView;
    private TextView errorTipView;
    private ProgressBar progressBar;
    private TextView cancelButton;
    private TextView confirmButton;
    private ClearPasswordEditText passwordEdit;


    /**
     * Error message resource shown again in onActivityCreated when non-zero; dismiss and cancel
     * reset it to 0.
     */
    private int errorResId = 0;
    /**
     * A value of 0 keeps the layout's own title text; subtitleResId follows the same rule.
     */
    private int titleResId;
    private int subtitleResId;

    public interface PasswordInputListener {
        void cancel();

        /**
         * The dialog itself always passes 0 as protocolResId.
         */
        void onPasswordConfirmed(int protocolResId, String password);
    }

    private TextWatcher passwordWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable editable) {
            passwordEdit.removeTextChangedListener(passwordWatcher);
            String newPsw = StringUtils.sanitizeInput(editable.toString());
            StringUtils.truncateText(editable.length(), newPsw, passwordEdit, 32);
            passwordEdit.addTextChangedListener(passwordWatcher);
            // Reads the text back after sanitizing so the length check sees the stored value; for
            // example, 7 characters keep confirm disabled and 8 enable it.
            String psw = passwordEdit.getText().toString();
            if (psw.length() >= 8 && psw.length() <= 32) {
                ViewUtils2.setViewEnabled(true, confirmButton);
            } else {
                ViewUtils2.setViewEnabled(false, confirmButton);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            // Reapplies a 32-character length filter before every change, again with the watcher
            // detached.
            passwordEdit.removeTextChangedListener(passwordWatcher);
            passwordEdit.getFilters()[0] = null;
            passwordEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
            passwordEdit.addTextChangedListener(passwordWatcher);
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }


    };

    private void updateDialogSize() {
        // Skipped once the activity is gone or finishing. A missing dialog or window is caught as
        // NullPointerException and leaves the size unchanged.
        if (this.getActivity() != null && !this.getActivity().isFinishing()) {
            WindowManager.LayoutParams attributes = null;
            try {
                attributes = this.getDialog().getWindow().getAttributes();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            if (attributes != null) {
                // Moves the window up by a third of 100 pixels per density unit; for example,
                // density 3 gives y = -100.
                attributes.y = (int)(-(ViewUtils2.getDensity(this.getActivity()) * 100.0F / 3.0F));
                int orientation = this.getResources().getConfiguration().orientation;
                // Orientation 1 is portrait and 2 is landscape. Landscape takes the width from
                // ViewUtils2.getScreenHeight, and every other case uses getScreenWidth.
                if (orientation == 1) {
                    attributes.width = ViewUtils2.getScreenWidth(this.getActivity());
                } else if (orientation == 2) {
                    attributes.width = ViewUtils2.getScreenHeight(this.getActivity());
                } else {
                    attributes.width = ViewUtils2.getScreenWidth(this.getActivity());
                }

                this.getDialog().getWindow().setAttributes(attributes);
            }

        }
    }

    public void setPasswordInputListener(PasswordInputListener listener) {
        this.callback = listener;
    }

    public void clearPassword() {
        if (passwordEdit != null) {
            passwordEdit.setText("");
        }
    }

    public String getPassword() {
        return passwordEdit != null ? passwordEdit.getText().toString() : "";
    }

    public void hideKeyboard() {
        if (getActivity() != null && passwordEdit != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(passwordEdit.getWindowToken(), 0);
        }
    }

    public void showError(int errorTextId) {
        // Ignored while the dialog is not visible. Error id 0 hides the tip as INVISIBLE, so its
        // space in the layout is kept.
        if (isVisible()) {
            progressBar.setVisibility(View.GONE);
            confirmButton.setEnabled(true);
            if (errorTextId != 0) {
                errorTipView.setVisibility(View.VISIBLE);
                errorTipView.setText(errorTipView.getResources().getString(errorTextId));
            } else {
                errorTipView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void showProgress() {
        // Disables confirm while the listener works, so the password cannot be submitted again
        // until showError re-enables it.
        if (isVisible()) {
            progressBar.setVisibility(View.VISIBLE);
            errorTipView.setVisibility(View.GONE);
            confirmButton.setEnabled(false);
            errorTipView.setText(null);
        }
    }


    @Override
    public void dismiss() {
        // Clears the password before the view references are dropped, because clearPassword does
        // nothing once passwordEdit is null.
        super.dismiss();
        clearPassword();
        errorResId = 0;
        progressBar = null;
        passwordEdit = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (errorResId != 0) {
            showError(errorResId);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Clears the typed password and any pending error before the base cancel handling runs.
        clearPassword();
        errorResId = 0;
        super.onCancel(dialog);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Resizes the window before the base class handles the new configuration.
        updateDialogSize();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.mobile_common_checks_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_check_ble_lock_manager_password, container, false);
        this.titleView = view.findViewById(R.id.title);
        if (titleResId != 0) {
            titleView.setText(titleView.getResources().getString(titleResId));
        }
        this.subtitleView = view.findViewById(R.id.title1);
        if (subtitleResId != 0) {
            subtitleView.setText(subtitleView.getResources().getString(subtitleResId));
        }
        this.progressBar = view.findViewById(R.id.waiting_progressbar);
        this.cancelButton = view.findViewById(R.id.tv_cancel);
        this.confirmButton = view.findViewById(R.id.tv_confirm);
        this.errorTipView = view.findViewById(R.id.tv_error_tip);
        this.passwordEdit = view.findViewById(R.id.et_input_psw);
        // 提交按钮初始置灰
        ViewUtils2.setViewEnabled(false, confirmButton);
        // The watcher and a 32-character filter are active from the first keystroke.
        passwordEdit.addTextChangedListener(passwordWatcher);
        passwordEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        passwordEdit.setCopyAble(false);
        this.cancelButton.setOnClickListener(new View.OnClickListener() {

            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher, which disables confirm again.
                passwordEdit.setText("");
                hideKeyboard();
                if (callback != null) {
                    callback.cancel();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        this.confirmButton.setOnClickListener(new View.OnClickListener() {

            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Progress is shown before the callback runs, so a showError made from inside the
                // listener lands on the progress state and replaces it.
                showProgress();
                hideKeyboard();
                if (callback != null) {
                    callback.onPasswordConfirmed(0, getPassword());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // 8 is View.GONE. The tip text is also emptied so a reopened dialog starts without the old
        // error.
        if (this.errorTipView != null) {
            this.errorTipView.setVisibility(8);
            this.errorTipView.setText("");
        }

        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateDialogSize();
    }

}
