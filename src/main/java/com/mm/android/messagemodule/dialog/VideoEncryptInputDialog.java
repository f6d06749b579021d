/*
 * Dialog fragment that collects a password for encrypted recordings, passes it to a
 * PasswordInputListener, and shows a spinner or an error tip while the caller checks it. A confirm
 * click shows loading, sets waitingForResult and calls confirm. The caller answers through
 * showError, which takes effect only while that flag is set and the dialog is visible. A
 * TextWatcher sanitizes and truncates each edit, then enables confirm by length, with the rule
 * chosen by longPassword. Cancel and dismiss paths clear the text and pending error and reset the
 * flag, and dismiss also drops the progress bar and input references.
 */
package com.mm.android.messagemodule.dialog;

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

import com.mm.android.messagemodule.R;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@SuppressLint("ValidFragment")
public class VideoEncryptInputDialog extends BaseDialogFragment {

    private TextView titleView;
    private TextView subtitleView;
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView errorTipView;
    private ProgressBar progressBar;
    private ClearPasswordEditText passwordInput;

    /**
     * Title and subtitle string resource ids; 0 leaves the text the layout already has.
     */
    private int titleRes;
    private int subtitleRes;
    private int requestType;
    /**
     * Error resource replayed in onActivityCreated; 0 means none, and it is reset to 0 on both
     * dismiss and cancel.
     */
    private int pendingErrorRes = 0;

    /**
     * Selects the input rules. True gives a 32-character filter and any non-empty length. False
     * gives a 6-character initial filter and an 8 to 32 range for enabling confirm.
     */
    private boolean longPassword = false;
    /**
     * Set by a confirm click that reached a listener and cleared on dismiss, so showError calls
     * that arrive before any confirm or after the dialog closed are dropped.
     */
    private boolean waitingForResult = false;
    private Usage usage = Usage.RecordPlay;
    private PasswordInputListener callback;

    public enum Usage {
        // 加密录像下载密码输入
        RecordDownload,

        // 加密录像播放密码输入
        RecordPlay
    }

    public VideoEncryptInputDialog(PasswordInputListener listener, int titleRes, int subtitleRes) {
        callback = listener;
        this.titleRes = titleRes;
        this.subtitleRes = subtitleRes;
    }

    /**
     * Returns an empty string instead of failing once dismiss has nulled passwordInput.
     */
    private String getPasswordText() {
        if (passwordInput != null) {
            return passwordInput.getText().toString();
        }
        return "";
    }

    /**
     * Skipped while the activity is absent or finishing. A missing dialog or window throws
     * NullPointerException inside the try, which leaves layoutParams null so nothing is applied.
     */
    private void updateWindowLayout() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            WindowManager.LayoutParams layoutParams = null;
            try {
                layoutParams = getDialog().getWindow().getAttributes();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            if (layoutParams != null) {
                //固定对话框在屏幕上的位置
                layoutParams.y = (int) -(ViewUtils2.getDensity(getActivity()) * 100f / 3f);
                int orientation = getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    layoutParams.width = ViewUtils2.getScreenWidth(getActivity());
                } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // In landscape the width comes from getScreenHeight; any other orientation
                    // value falls back to the screen width, as in portrait.
                    layoutParams.width = ViewUtils2.getScreenHeight(getActivity());
                } else {
                    layoutParams.width = ViewUtils2.getScreenWidth(getActivity());
                }
                getDialog().getWindow().setAttributes(layoutParams);
            }
        }
    }

    /**
     * Public no-arg constructor for re-creation by the framework. An instance made this way has no
     * listener and title resources of 0, so confirm and cancel reach no callback.
     */
    public VideoEncryptInputDialog() {
    }

    public void clearPassword() {
        if (passwordInput != null) {
            passwordInput.setText("");
        }
    }

    public void hideKeyboard() {
        if (getActivity() != null && passwordInput != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
        }
    }

    /**
     * Stops the spinner and re-enables confirm for a retry. A resource id of 0 hides the tip with
     * INVISIBLE, keeping its space, whereas showLoading uses GONE.
     */
    public void showError(int errorStringRes) {
        // 仅等待密码检验结果时允许错误提示
        if (!waitingForResult) {
            return;
        }
        if (isVisible()) {
            progressBar.setVisibility(View.GONE);
            confirmButton.setEnabled(true);
            if (errorStringRes != 0) {
                errorTipView.setVisibility(View.VISIBLE);
                errorTipView.setText(errorTipView.getResources().getString(errorStringRes));
            } else {
                errorTipView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Confirm is disabled while loading, so a second click cannot send another confirm before
     * showError answers.
     */
    public void showLoading() {
        if (isVisible()) {
            progressBar.setVisibility(View.VISIBLE);
            errorTipView.setVisibility(View.GONE);
            confirmButton.setEnabled(false);
            errorTipView.setText(null);
        }
    }

    @Override
    public void dismiss() {
        // super.dismiss runs first, and clearPassword must run before passwordInput is nulled
        // below, or it would find no view and do nothing.
        super.dismiss();
        clearPassword();
        pendingErrorRes = 0;
        progressBar = null;
        passwordInput = null;
        waitingForResult = false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The pending error goes through showError, so it appears only if waitingForResult is
        // already true and the dialog is visible.
        if (pendingErrorRes != 0) {
            showError(pendingErrorRes);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        clearPassword();
        pendingErrorRes = 0;
        super.onCancel(dialog);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        updateWindowLayout();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL, so the look comes from the given theme.
        setStyle(0, R.style.mobile_common_checks_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.daily_quick_review_dialog_check_play_video_password, container, false);
        // 标题
        titleView = view.findViewById(R.id.title);
        if (titleRes != 0) {
            titleView.setText(titleView.getResources().getString(titleRes));
        }
        subtitleView = view.findViewById(R.id.title1);
        if (subtitleRes != 0) {
            subtitleView.setText(subtitleView.getResources().getString(subtitleRes));
        }
        progressBar = view.findViewById(R.id.waiting_progressbar);
        cancelButton = view.findViewById(R.id.tv_cancel);
        confirmButton = view.findViewById(R.id.tv_confirm);
        errorTipView = view.findViewById(R.id.tv_error_tip);
        passwordInput = view.findViewById(R.id.et_input_psw);
        // Confirm starts disabled; only the text watcher enables it once the length rule is met.
        ViewUtils2.setViewEnabled(false, confirmButton);
        passwordInput.addTextChangedListener(passwordWatcher);
        // Initial cap is 32 characters in long mode and 6 otherwise; the watcher replaces this
        // filter on the first edit.
        if (longPassword) {
            passwordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        } else {
            passwordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        }
        //设置密码为不可复制
        passwordInput.setCopyAble(false);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Setting the text to empty runs the text watcher, which disables confirm in both
                // modes because the length is 0.
                passwordInput.setText("");
                hideKeyboard();
                // This handler does not dismiss the dialog itself.
                if (callback != null) {
                    callback.cancel();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                showLoading();
                // waitingForResult is set only when a listener exists, so without one the spinner
                // stays up and no later showError is accepted.
                if (callback != null) {
                    waitingForResult = true;
                    callback.confirm(requestType, getPasswordText(), longPassword);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // errorTipView is not nulled by dismiss, so this check only matters if the dialog is
        // dismissed before onCreateView ran.
        if (errorTipView != null) {
            errorTipView.setVisibility(View.GONE);
            errorTipView.setText("");
        }
        waitingForResult = false;
        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied here because the dialog window exists by resume; it is reapplied on every resume
        // and on each configuration change.
        updateWindowLayout();
    }

    /**
     * The watcher removes itself before changing the field's filters or text and re-adds itself
     * afterwards, so those changes do not call it again.
     */
    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            passwordInput.removeTextChangedListener(passwordWatcher);
            InputFilter[] inputFilters = passwordInput.getFilters();
            // Clears the first slot of the array the field returned, then installs a fresh array
            // holding one 32-character LengthFilter, so from the first edit the cap is 32 in
            // either mode.
            inputFilters[0] = null;
            passwordInput.setFilters(new InputFilter[] {new InputFilter.LengthFilter(32)});
            passwordInput.addTextChangedListener(passwordWatcher);
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        @Override
        public void afterTextChanged(Editable s) {
            // 过滤输入内容并重设文本，再按长度更新确认按钮状态
            passwordInput.removeTextChangedListener(passwordWatcher);
            // sanitizeInput filters the text, and truncateText receives the original length, the
            // filtered text, the field and a limit of 32.
            String inputEntity = StringUtils.sanitizeInput(s.toString());
            StringUtils.truncateText(s.length(), inputEntity, passwordInput, 32);
            passwordInput.addTextChangedListener(passwordWatcher);
            // The length is read back from the field after truncateText rather than from s.
            String text = passwordInput.getText().toString();
            if (longPassword) {
                // The long mode accepts any non-empty length up to 32.
                ViewUtils2.setViewEnabled(text.length() > 0 && text.length() <= 32, confirmButton);
            } else {
                // Short mode enables confirm only for 8 to 32 characters; for example, 7
                // characters leave it disabled and 8 enable it.
                ViewUtils2.setViewEnabled(text.length() >= 8 && text.length() <= 32, confirmButton);
            }
        }
    };

    /**
     * confirm receives the requestType field, the current field text and the longPassword flag;
     * cancel is called only from the cancel button.
     */
    public interface PasswordInputListener {
        void confirm(int requestType, String password, boolean longPassword);

        void cancel();
    }
}
