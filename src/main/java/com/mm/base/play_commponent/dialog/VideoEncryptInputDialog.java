/*
 * Shows a dialog where the user types a video password and then confirms or cancels through a
 * DialogCallback. Confirm shows a spinner, disables the button and sets confirmPending. It then
 * hands playType, the text and the longPassword flag to the callback. The caller answers through
 * showErrorMessage, which acts only while that flag is set. A TextWatcher cleans and caps the
 * input and enables confirm by its length. The window width and offset are reapplied on resume and
 * on every configuration change. Dismissing or cancelling clears the typed text and the pending
 * state.
 */
package com.mm.base.play_commponent.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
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

import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.ClearEditText;
import com.mm.base.play_commponent.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * The view fields stay null until onCreateView runs, and dismiss nulls the progress bar and edit
 * field again.
 */
@SuppressLint("ValidFragment")
public class VideoEncryptInputDialog extends BaseDialogFragment {
    private TextView titleView;
    private TextView subtitleView;
    private ProgressBar progressBar;
    private TextView cancelView;
    private TextView confirmView;
    private TextView errorTipView;
    private ClearEditText passwordEdit;
    /**
     * Replayed by onActivityCreated when non-zero; reset to 0 on dismiss and cancel.
     */
    private int pendingErrorResId = 0;
    /**
     * Zero keeps the text from the layout for the title and subtitle.
     */
    private int titleResId = 0;
    private int subtitleResId = 0;
    /**
     * Passed to the callback as isTcm. It also picks the first length filter: 32 characters when
     * true, 6 when false.
     */
    private boolean longPassword = false;
    /**
     * Set on confirm only when a callback exists, and cleared by dismiss and onDismiss.
     */
    private boolean confirmPending = false;

    /**
     * Defaults to RecordPlay; it is only stored and read back here.
     */
    private Usage usage = Usage.RecordPlay;
    private int playType;

    public enum Usage {
        RecordDownload, RecordPlay
    }

    private DialogCallback callback;

    /**
     * Returns an empty string after dismiss has nulled the field.
     */
    private String getPassword() {
        if (passwordEdit != null) {
            return passwordEdit.getText().toString();
        }
        return "";
    }

    private void updateWindowLayout() {
        // Does nothing once detached or while the activity finishes.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        WindowManager.LayoutParams params = null;
        // getDialog or its window can be null. The exception is caught and params stays null, so
        // no layout change is made.
        try {
            params = getDialog().getWindow().getAttributes();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if (params != null) {
            float screenHeight = ViewUtils2.getScreenHeight(getActivity());
            // Moves the dialog up by a value derived from the screen height; for 1920 pixels that
            // is -57.
            params.y = (int) -(screenHeight / 100.0F * 3.0F);
            int orientation = getResources().getConfiguration().orientation;
            // Any orientation other than landscape uses the portrait width.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                params.width = ViewUtils2.getPortraitWidth(getActivity());
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                params.width = ViewUtils2.getLandscapeWidth(getActivity());
            } else {
                params.width = ViewUtils2.getPortraitWidth(getActivity());
            }

            // Only writing the attributes back applies the new offset and width.
            getDialog().getWindow().setAttributes(params);
        }
    }

    /**
     * Leaves the callback null, so confirm and cancel only update the view, and title and subtitle
     * ids stay 0.
     */
    public VideoEncryptInputDialog() {

    }

    public interface DialogCallback {
        /**
         * isTcm receives the dialog's longPassword flag.
         */
        void onPasswordConfirm( int playType, String password, boolean isTcm);

        void cancel();
    }

    public VideoEncryptInputDialog(DialogCallback callback, int titleResId, int subtitleResId,int playType) {
        this.callback = callback;
        this.titleResId = titleResId;
        this.subtitleResId = subtitleResId;
        this.playType = playType;
    }


    /**
     * Does nothing after dismiss, since dismiss nulls the field.
     */
    public void clearPassword() {
        if (passwordEdit != null) {
            passwordEdit.setText("");
        }
    }

    public void showErrorView() {
        // Dropped when the dialog is not visible.
        if (isVisible()) {
            errorTipView.setVisibility(View.VISIBLE);
        }
    }

    public Usage getUsage() {
        return usage;
    }
    public int getPlayType() {
        return playType;
    }

    public void hideKeyboard() {
        if (getActivity() == null || passwordEdit == null) return;
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(passwordEdit.getWindowToken(), 0);
    }

    public void setSubtitle(int resId) {
        if (resId != 0 && subtitleView != null) {
            subtitleView.setText(subtitleView.getResources().getString(resId));
        }
    }

    public void setTitle(int resId) {
        if (resId != 0 && titleView != null) {
            titleView.setText(titleView.getResources().getString(resId));
        }
    }

    public void setUsage(Usage usage) {
        this.usage = usage;
    }
    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public void showErrorMessage(int errorResId) {
        // Ignored unless a confirm is pending, so a result that arrives after dismissal is
        // dropped.
        if (!confirmPending) return;
        if (isVisible()) {
            progressBar.setVisibility(View.GONE);
            // Re-enables confirm so the user can retry.
            confirmView.setEnabled(true);
            // Zero hides the tip with INVISIBLE, keeping its space; showProgress uses GONE
            // instead.
            if (errorResId != 0) {
                errorTipView.setVisibility(View.VISIBLE);
                errorTipView.setText(errorTipView.getResources().getString(errorResId));
            } else {
                errorTipView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Shows the spinner, disables confirm, and hides and clears the error tip, which
     * showErrorMessage later reverses.
     */
    public void showProgress() {
        if (isVisible()) {
            progressBar.setVisibility(View.VISIBLE);
            errorTipView.setVisibility(View.GONE);
            confirmView.setEnabled(false);
            errorTipView.setText(null);
        }
    }

    public void setLongPassword(boolean longPassword) {
        // Dismisses only when the mode actually changes; the matching length filter is applied
        // when the view is next created.
        if (longPassword != this.longPassword) dismiss();
        this.longPassword = longPassword;
    }

    @Override
    public void dismiss() {
        // The references are nulled after the base dismissal, so later getPassword, clearPassword
        // and hideKeyboard calls do nothing.
        super.dismiss();
        clearPassword();
        pendingErrorResId = 0;
        progressBar = null;
        passwordEdit = null;
        confirmPending = false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Shows an error queued before the activity was created, subject to the confirmPending
        // check.
        if (pendingErrorResId != 0) {
            showErrorMessage(pendingErrorResId);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The text is cleared before the base cancel handling runs.
        clearPassword();
        pendingErrorResId = 0;
        super.onCancel(dialog);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reapplies the width for the new orientation before the base handling.
        updateWindowLayout();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the dialog theme, which must happen before the view is created.
        setStyle(STYLE_NORMAL, R.style.mobile_common_checks_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.base_play_module_dialog_check_play_video_password, container, false);
        titleView = root.findViewById(R.id.title);
        if (titleResId != 0) {
            titleView.setText(titleView.getResources().getString(titleResId));
        }

        subtitleView = root.findViewById(R.id.title1);
        if (subtitleResId != 0) {
            subtitleView.setText(subtitleView.getResources().getString(subtitleResId));
        }
        progressBar = root.findViewById(R.id.waiting_progressbar);
        cancelView = root.findViewById(R.id.tv_cancel);
        confirmView = root.findViewById(R.id.tv_confirm);
        errorTipView = root.findViewById(R.id.tv_error_tip);
        passwordEdit = root.findViewById(R.id.et_input_psw);
        // Confirm starts disabled until the watcher sees an acceptable length.
        ViewUtils2.setViewEnabled(false, confirmView);
        passwordEdit.addTextChangedListener(passwordWatcher);
        // Example: 6 characters in short mode. beforeTextChanged swaps this filter for a 32 limit,
        // so it can limit only the first edit.
        passwordEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(longPassword ? 32 : 6)});
        passwordEdit.setCopyAble(false);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Emptying the field runs the watcher, which disables confirm in both modes
                // because the length is 0.
                passwordEdit.setText("");
                hideKeyboard();
                if (callback != null) {
                    callback.cancel();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Runs even without a callback. confirmPending then stays false, so
                // showErrorMessage will not reset this state.
                showProgress();
                if (callback != null) {
                    confirmPending = true;
                    callback.onPasswordConfirm(playType, getPassword(), longPassword);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return root;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (errorTipView != null) {
            errorTipView.setVisibility(View.GONE);
            errorTipView.setText("");
        }
        confirmPending = false;
        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateWindowLayout();
    }

    /**
     * Detaches and reattaches itself around its own edits of the field, so those edits do not call
     * it again.
     */
    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Runs before every change, replacing the filters with a plain 32-character limit.
            passwordEdit.removeTextChangedListener(passwordWatcher);
            passwordEdit.getFilters()[0] = null;
            passwordEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
            passwordEdit.addTextChangedListener(passwordWatcher);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // sanitize the input and cut it to at most 32 characters
            passwordEdit.removeTextChangedListener(passwordWatcher);
            String input = s.toString();
            input = StringUtils.sanitizeInput(input);
            StringUtils.truncateText(s.length(), input, passwordEdit, 32);
            passwordEdit.addTextChangedListener(passwordWatcher);

            // Reads the length from the field after cleaning, rather than from s.
            String pwdText = passwordEdit.getText().toString();
            if (longPassword) {
                // In long mode any non-empty length up to 32 enables confirm.
                ViewUtils2.setViewEnabled((pwdText.length() > 0 && pwdText.length() <= 32), confirmView);
            } else {
                // Short mode needs 8 to 32 characters: at 7 confirm stays off, and at 8 it turns
                // on.
                ViewUtils2.setViewEnabled((pwdText.length() >= 8 && pwdText.length() <= 32), confirmView);
            }

        }

    };
}
