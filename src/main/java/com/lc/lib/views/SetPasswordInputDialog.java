/*
 * Collects a new device password in a dialog fragment, checks it and sends it through
 * HomeDevicePresenter.changePassword. A text watcher enables the confirm button only for input of
 * 8 to 32 characters. Confirm runs submitPassword, which checks strength, shows the progress bar
 * and builds a MessageHandler for the result. On success the dialog closes and the listener, or
 * else a channel preview, takes over; on failure a toast shows the error. Cancel and dismiss clear
 * the entered password and the pending error id, and the window width and offset are reapplied on
 * resume and on configuration change.
 */
package com.lc.lib.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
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

import com.lc.lib.R;
import com.lc.lib.entity.HomeChannelInfo;
import com.lc.lib.entity.HomeDeviceInfo;
import com.lc.lib.helper.HomeListHelper;
import com.lc.lib.home.HomeDevicePresenter;
import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.errors.ExceptionMessages;
import com.mm.android.mobilecommon.utils.EmojiInputFilter;
import com.mm.android.mobilecommon.utils.PasswordChecker;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;

/**
 * The lint check is suppressed because the only constructor takes arguments. The listener, device
 * and channel are kept in fields, not in fragment arguments.
 */
@SuppressLint("ValidFragment")
public class SetPasswordInputDialog extends BaseDialogFragment {
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView titleView;
    private TextView contentView;
    private TextView errorTipView;
    /**
     * Pending error string resource; 0 means none. onActivityCreated shows it when non-zero, and
     * onCancel and dismiss reset it to 0.
     */
    private int errorResId = 0;
    private PasswordSetListener listener;

    private ProgressBar progressBar;
    private ClearPasswordEditText passwordEditText;
    /**
     * Both ids are fixed by the constructor and applied in onCreateView only when non-zero.
     */
    private int titleResId ;
    private int contentResId ;
    private HomeDeviceInfo deviceInfo;
    private HomeChannelInfo channelInfo;

    public SetPasswordInputDialog(PasswordSetListener listener ,HomeDeviceInfo deviceInfo ,HomeChannelInfo channelInfo) {
        this.listener = listener;
        this.titleResId = R.string.device_home_set_password_title;
        this.contentResId = R.string.device_home_set_password_content;
        this.deviceInfo = deviceInfo;
        this.channelInfo = channelInfo;
    }

    /**
     * Returns early if the activity is gone or the dialog window has no attributes; a
     * NullPointerException from getDialog or getWindow is caught and treated as no attributes.
     */
    private void updateWindowLayout() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        WindowManager.LayoutParams layoutParams = null;
        try {
            layoutParams = getDialog().getWindow()
                    .getAttributes();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if (layoutParams == null) {
            return;
        }
        // Offset of about 33 dp converted to pixels and truncated. With density 3 it is -100; with
        // density 2 it is -(int)66.67 = -66.
        layoutParams.y = -(int) (ViewUtils2.getDensity(getActivity()) * 100 / 3.0f);
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutParams.width = ViewUtils2.getPortraitWidth(getActivity());
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.width = ViewUtils2.getLandscapeWidth(getActivity());
        } else {
            // An undefined orientation gets the portrait width.
            layoutParams.width = ViewUtils2.getPortraitWidth(getActivity());
        }

        getDialog().getWindow()
                .setAttributes(layoutParams);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The window is resized for the new orientation before the superclass handles the change.
        updateWindowLayout();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is created, for it to take effect.
        setStyle(STYLE_NORMAL,
                com.lc.lib.R.style.mobile_common_checks_dialog);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(com.lc.lib.R.layout.dialog_set_password, container, false);

        titleView = (TextView) view.findViewById(com.lc.lib.R.id.title);
        if (this.titleResId != 0) {
            titleView.setText(titleView.getResources().getString(this.titleResId));
        }

        contentView = (TextView) view.findViewById(com.lc.lib.R.id.title1);
        if (this.contentResId != 0) {
            contentView.setText(contentView.getResources().getString(this.contentResId));
        }

        progressBar = (ProgressBar) view.findViewById(com.lc.lib.R.id.waiting_progressbar);
        cancelButton = (TextView) view.findViewById(com.lc.lib.R.id.tv_cancel);
        confirmButton = (TextView) view.findViewById(com.lc.lib.R.id.tv_confirm);
        errorTipView = (TextView) view.findViewById(com.lc.lib.R.id.tv_error_tip);
        passwordEditText = (ClearPasswordEditText) view.findViewById(R.id.et_input_psw);
        // Starts disabled; only the watcher enables it, once the input length is in range.
        ViewUtils2.setViewEnabled(false, confirmButton);
        passwordEditText.addTextChangedListener(passwordWatcher);
        // The LengthFilter caps the field at 32 characters, the same limit the watcher passes to
        // truncateText.
        passwordEditText.setFilters(new InputFilter[]{
                new EmojiInputFilter(
                        "[^a-zA-Z0-9\\!\\#\\$\\%\\(\\)\\*\\+\\,\\-\\.\\/\\<\\=\\>\\?\\@\\[\\\\\\]\\^\\_\\`\\{\\|\\}\\~]*"),
                new InputFilter.LengthFilter(32)});
        passwordEditText.setCopyAble(false);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The keyboard is hidden before dismiss because dismiss nulls passwordEditText,
                // after which hideKeyboard returns at once. The channel preview then opens without
                // any password change.
                passwordEditText.setText("");
                hideKeyboard();
                dismiss();
                HomeListHelper.previewChannel(deviceInfo ,channelInfo.getChannelId());
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                hideKeyboard();
                // getPassword2 reads the field here, before any later dismiss clears it.
                submitPassword(deviceInfo, channelInfo, getPassword2());
            }
        });


        return view;
    }

    private TextWatcher passwordWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            // The watcher is detached while the text is rewritten; otherwise truncateText
            // would re-enter afterTextChanged and loop.
            passwordEditText.removeTextChangedListener(passwordWatcher);
            // The original length, the sanitized text and the limit 32 all go to truncateText,
            // which may rewrite the field.
            String input = StringUtils.sanitizeInput(s.toString());
            StringUtils.truncateText(s.length(),input, passwordEditText,32);

            passwordEditText.addTextChangedListener(passwordWatcher);
            // Reads the field again, since truncateText may have changed it.
            String psw = passwordEditText.getText().toString();
            // The bounds are inclusive: 7 characters keep confirm disabled, while 8 or 32 enable
            // it.
            ViewUtils2.setViewEnabled(((psw.length() >= 8) && (psw.length() <= 32)), confirmButton);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            passwordEditText.removeTextChangedListener(passwordWatcher);
            passwordEditText.addTextChangedListener(passwordWatcher);

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Shows a pending error once the view exists; showError itself does nothing while the
        // dialog is not visible.
        if (0 != this.errorResId) {
            showError(this.errorResId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateWindowLayout();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Null-checked because the dialog can be dismissed before onCreateView has run.
        if (errorTipView != null) {
            errorTipView.setVisibility(View.GONE);
            errorTipView.setText("");
        }
        super.onDismiss(dialog);
    }

    public void onCancel(DialogInterface dialog) {
        clearPassword();
        this.errorResId = 0;
        super.onCancel(dialog);
    }

    @Override
    public void dismiss() {
        // After this, passwordEditText is null, so getPassword2 returns an empty string and
        // clearPassword and hideKeyboard do nothing.
        super.dismiss();
        clearPassword();
        this.errorResId = 0;
        progressBar = null;
        passwordEditText = null;
    }

    /**
     * 显示加载状态信息
     *
     */
    public void showLoading() {
        // Every UI update in showLoading, showError and resetLoadingState is skipped while the
        // fragment is not visible.
        if (!this.isVisible()) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        errorTipView.setVisibility(View.GONE);
        // Disabling confirm while a request runs stops a second submit.
        confirmButton.setEnabled(false);
        errorTipView.setText(null);
    }


    /**
     * 消除加载状态信息
     *
     * @param stringResId 错误信息的字符串资源，为0时隐藏错误提示
     */
    public void showError(int stringResId) {
        if (!this.isVisible()) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        confirmButton.setEnabled(true);
        if (0 != stringResId) {
            errorTipView.setVisibility(View.VISIBLE);
            errorTipView.setText(errorTipView.getResources().getString(stringResId));
        } else {
            // INVISIBLE keeps the tip's space in the layout, unlike the GONE used in showLoading.
            errorTipView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 恢复加载状态信息到初始状态
     */
    public void resetLoadingState() {
        if (!this.isVisible()) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        // The tip is left visible but empty, so its space stays reserved.
        errorTipView.setVisibility(View.VISIBLE);
        confirmButton.setEnabled(true);
        errorTipView.setText("");
    }

    /**
     * @return True|OK, False|Error
     */
    private boolean checkPasswordStrength(String password) {
        // Only the listed return codes fail, each showing the same toast; any other code counts as
        // strong enough.
        int ret = PasswordChecker.checkPassword(password, getContext());
        if (ret == 59999 || ret == 60002 || ret == 60003) {
            showToast(R.string.mobile_common_password_too_simple);
            return false;
        } else if (ret == 60005) {
            showToast(R.string.mobile_common_password_too_simple);
            return false;
        }
        return true;
    }

    public void clearPassword() {
        if (passwordEditText != null) {
            passwordEditText.setText("");
        }
    }

    public String getPassword2() {
        return passwordEditText != null ? passwordEditText.getText()
                .toString() : "";
    }

    /**
     * Replaced on every submit; only the latest handler is passed to the presenter.
     */
    private MessageHandler requestCallback;

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard() {
        if (getActivity() == null) return;
        if (passwordEditText == null) {
            return;
        }
        InputMethodManager im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(passwordEditText.getWindowToken(), 0);
    }


    public void submitPassword(HomeDeviceInfo deviceInfo, HomeChannelInfo channelInfo, String newPassword) {
        // Returns silently without a device or its P2P config: no loading state and no message.
        if (deviceInfo == null || deviceInfo.getP2pConfig() == null) {
            return;
        }

        if (!checkPasswordStrength(newPassword)) {

            return;
        }

        // Loading is shown only after both checks pass, so a weak password leaves confirm enabled.
        showLoading();
        requestCallback = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                // A result that arrives after the activity is finishing or gone is ignored.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // Runs before the branch, so the progress bar is hidden on success and on failure
                // alike.
                resetLoadingState();
                if (msg.what == 1) {
                    dismiss();
                    // The listener, when present, replaces the channel preview rather than running
                    // alongside it.
                    if (listener != null) {
                        listener.onSuccess();
                    }else {
                        HomeListHelper.previewChannel(deviceInfo, channelInfo.getChannelId());
                    }
                } else {
                    // Only a BusinessException produces a toast; any other failure just restores
                    // the idle state.
                    if (msg.obj instanceof BusinessException) {
                        BusinessException businessException = (BusinessException) msg.obj;
                        showToastMessage(ExceptionMessages.getErrorMessage(businessException, getActivity()));
                    }
                }
            }
        };
        // A new presenter is made per call. It gets the device id, the current P2P account and
        // password, and the new password encrypted with the server IV and the device id.
        new HomeDevicePresenter().changePassword(deviceInfo.getDeviceId(), deviceInfo.getP2pConfig()
                        .getAccount(), deviceInfo.getP2pConfig()
                        .getPassword(),
                StringUtils.encrypt(ServerConfigManager.getInstance().getEncryptIv(), newPassword, deviceInfo.getDeviceId()), requestCallback);
    }

    /**
     * Called after a successful password change, once the dialog has been dismissed.
     */
    public interface PasswordSetListener {
        void onSuccess();
    }
}
