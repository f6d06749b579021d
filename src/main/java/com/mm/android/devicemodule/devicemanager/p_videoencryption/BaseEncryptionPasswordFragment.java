/*
 * Provides the shared two-field password form for the video-encryption screens, leaving the title,
 * saving and leaving to subclasses. initData reads the device id, password type, access token and
 * UUID from the arguments. The title's save button is enabled only while both fields hold at least
 * 8 characters after trimming. Pressing save hides the keyboard and checks strength, the device-id
 * rule and the match before calling savePassword. Back and the title's back button go through
 * shouldExitDirectly, which asks for confirmation while save is enabled.
 */
package com.mm.android.devicemodule.devicemanager.p_videoencryption;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragment;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.utils.EmojiInputFilter;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.PasswordChecker;
import com.mm.android.mobilecommon.widget.ClearEditText;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.mm.android.mobilecommon.widget.CommonTitle;

public abstract class BaseEncryptionPasswordFragment<T extends MvpPresenter> extends BaseManagerFragment<T> implements CommonTitle.OnTitleClickListener {
    private ClearPasswordEditText passwordEditText;

    private ClearPasswordEditText confirmPasswordEditText;
    private CommonTitle commonTitle;

    private String deviceId;
    private String deviceUuid;
    private String passwordType;
    private String accessToken;

    /**
     * A null password fails; the caller passes trimmed text, so "abc12345" passes at length 8 and
     * "abc1234" fails at 7.
     */
    private boolean isPasswordLengthValid(String password) {
        if (password == null) return false;
        return password.length() >= 8;
    }

    /**
     * Any PasswordChecker code outside the listed cases passes. A password equal to the device id
     * fails regardless of its code. Each failure shows a toast and returns false.
     */
    private boolean checkPasswordStrength(String password) {
        int pwd = PasswordChecker.checkPassword(password, getActivity());

        boolean result = false;
        switch (pwd) {
            case 59999:
            case 60002:
            case 60003: {
                showToast(R.string.mobile_common_password_too_simple);
                result = false;
                break;
            }
            case 60005:
                showToast(R.string.mobile_common_password_too_simple);
                result = false;
                break;
            default: {
                result = true;
                break;
            }
        }
        if (password.equals(deviceId)) {
            showToast(R.string.device_modify_password_rule_no_sn);
            return false;
        }
        return result;
    }

    /**
     * Drives only the save button's enabled state; strength and match are checked later, in
     * checkAndSubmit.
     */
    private boolean isInputValid() {
        String password = getPassword();
        String confirmPassword = getConfirmPassword();
        return isPasswordLengthValid(password) && isPasswordLengthValid(confirmPassword);
    }

    /**
     * Checks run in order: strength of the first field, strength of the confirmation, then
     * equality. The first failure shows its toast and stops, and savePassword runs only when all
     * pass.
     */
    private void checkAndSubmit() {
        String password = getPassword();
        if (!(checkPasswordStrength(password))) {
           return;
        }
        String confirmPassword = getConfirmPassword();
        if(!(checkPasswordStrength(confirmPassword))) {
            return;
        }
        if (!TextUtils.equals(password, confirmPassword)) {
            showToast(R.string.mobile_common_pwd_not_match);
            return;
        }
        savePassword();
    }

    @Override
    protected View getPopAnchor(View view) {
        commonTitle = view.findViewById(R.id.title);
        commonTitle.initView(R.drawable.mobile_common_title_back, R.drawable.selector_common_title_save, getTitleResId());
        commonTitle.setOnTitleClickListener(this);

        // Starts disabled; the field listeners in initView switch it on once isInputValid holds.
        commonTitle.setEnableRight(false);

        return commonTitle;
    }

    /**
     * The enabled save button stands for "valid input has been typed". Then a confirm dialog is
     * shown and false is returned; otherwise true tells the caller to exit at once.
     */
    boolean shouldExitDirectly() {
        if (commonTitle.getTextViewRight().isEnabled()) {
            showExitDialog2();
            return false;
        }
        return true;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getConfirmPassword() {
        return confirmPasswordEditText.getText().toString().trim();
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getPassword() {
        return passwordEditText.getText().toString().trim();
    }

    public String getPasswordType() {
        return passwordType;
    }

    /**
     * Only the right button calls exitPage; the left button has no listener, so the user stays on
     * the page.
     */
    void showExitDialog2() {
        new LCAlertDialog.Builder(getActivity())
                .setTitle(R.string.user_password_cancel_message)
                .setRightButton(R.string.device_manager_exit, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int which, boolean isCheck) {
                        exitPage();
                    }
                })
                .setLeftButton(R.string.common_cancel, null)
                .build().show(getActivity().getSupportFragmentManager(), "");
    }

    @Override
    protected void initData() {
        // Each key is read only if present, so missing arguments leave the matching field null.
        Bundle extras = getArguments();
        if (extras != null) {
            if (extras.containsKey("device_id")) {
                deviceId = extras.getString("device_id");
            }
            if (extras.containsKey("password_type")) {
                passwordType = extras.getString("password_type");
            }
            if (extras.containsKey("COMMON_ACCESSTOKEN")) {
                accessToken = extras.getString("COMMON_ACCESSTOKEN");
            }
            if (extras.containsKey("DEVICE_UUID")) {
                deviceUuid = extras.getString("DEVICE_UUID");
            }
        }
    }

    @Override
    protected void initView(View view) {
        passwordEditText = view.findViewById(R.id.input_psw_et);
        passwordEditText.setCopyAble(false);
        passwordEditText.setTextChangeListener(new ClearEditText.TextChangeListener() {
            @Override
            public void onTextChanging(EditText edt, CharSequence charSequence, int start, int before, int count) {
                // Every edit re-evaluates both fields, so save turns off as soon as either drops
                // below 8 characters.
                commonTitle.setEnableRight(isInputValid());
            }

            @Override
            public void onTextBefore(EditText edt, CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextAfterChanged(EditText edt, Editable editable) {
            }
        });
        // LengthFilter caps input at 32 characters, so with the 8-character minimum a usable
        // password has 8 to 32 characters.
        passwordEditText.setFilters(new InputFilter[]{new EmojiInputFilter("[^a-zA-Z0-9\\!\\#\\$\\%\\(\\)\\*\\+\\,\\-\\.\\/\\<\\=\\>\\?\\@\\[\\\\\\]\\^\\_\\`\\{\\|\\}\\~]*"), new InputFilter.LengthFilter(32)});
        passwordEditText.requestFocus();

        confirmPasswordEditText = view.findViewById(R.id.input_psw_confirm_et);
        confirmPasswordEditText.setCopyAble(false);
        confirmPasswordEditText.setTextChangeListener(new ClearEditText.TextChangeListener() {
            @Override
            public void onTextChanging(EditText edt, CharSequence charSequence, int start, int before, int count) {
                commonTitle.setEnableRight(isInputValid());
            }

            @Override
            public void onTextBefore(EditText edt, CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextAfterChanged(EditText edt, Editable editable) {
            }
        });
        confirmPasswordEditText.setFilters(new InputFilter[]{new EmojiInputFilter("[^a-zA-Z0-9\\!\\#\\$\\%\\(\\)\\*\\+\\,\\-\\.\\/\\<\\=\\>\\?\\@\\[\\\\\\]\\^\\_\\`\\{\\|\\}\\~]*"), new InputFilter.LengthFilter(32)});

    }

    /**
     * Always reports back as handled, so the host does not pop or finish on its own; leaving
     * happens only through exitPage.
     */
    @Override
    public boolean onBackPressed() {
        LogUtils.log("BaseEncryptionPasswordFragment - onBackPressed");
        if(shouldExitDirectly()) {
            exitPage();
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base_encryption_password, container, false);
    }

    public abstract void exitPage();

    public abstract int getTitleResId();

    public abstract void savePassword();

    @Override
    public void onTitleClick(int id) {
        switch (id) {
            //返回
            case 0:
                if(shouldExitDirectly()) {
                    exitPage();
                }
                break;
            // Save button: the keyboard is hidden before validation so any toast is not covered.
            case 2:
                UIUtils.hideSoftInput(getActivity());
                checkAndSubmit();
                break;
            default:
                break;
        }
    }
}
