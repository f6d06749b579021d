/*
 * Shared screen for entering a password twice and submitting it for a device. Subclasses supply
 * the title, the back action and the submit action. onCreateView inflates the layout, wires the
 * title bar and sets up both input fields, then reads the device serial and access token from the
 * arguments. Each edit in either field toggles title icon 2. A click on that icon runs the rule
 * checks before onSubmit is called. Subclasses read the input through getPassword,
 * getConfirmPassword, getDevSerial and the access token accessors.
 */
package com.mm.android.olddevicemodule.view.encryption;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mm.android.mobilecommon.utils.EmojiInputFilter;
import com.mm.android.mobilecommon.utils.PasswordChecker;
import com.mm.android.mobilecommon.widget.ClearEditText;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.olddevicemodule.R;
import com.mm.android.olddevicemodule.base.DeviceBaseFragment;

public abstract class BaseEncryptionPasswordFragment extends DeviceBaseFragment implements CommonTitle.OnTitleClickListener {
    /**
     * Keeps this default when the arguments carry no devSN key.
     */
    private String devSerial = "";
    /**
     * Filled from the arguments or by a subclass through setAccessToken, and null until one of
     * them sets it.
     */
    private String accessToken;
    private ClearPasswordEditText passwordInput;
    private ClearPasswordEditText confirmPasswordInput;
    private CommonTitle titleBar;
    /**
     * Shared by both password fields. After each change it enables or disables title icon 2, whose
     * click submits, so submitting is possible only while both fields hold text.
     */
    private ClearEditText.TextChangeListener inputWatcher = new ClearEditText.TextChangeListener() {

        @Override
        public void onTextBefore(EditText v, CharSequence s, int start, int after, int count) {

        }

        @Override
        public void onTextChanging(EditText v, CharSequence s, int start, int before, int count) {

        }

        @Override
        public void onTextAfterChanged(EditText v, Editable s) {
            titleBar.setIconEnable(isInputFilled(), 2);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_old_device_encryption_password, container, false);
        // The title bar is set up before the fields get inputWatcher, because the watcher writes
        // to titleBar on the first text change. Arguments are read last and do not depend on the
        // views.
        initTitleBar(view);
        initView(view);
        readArguments();
        return view;
    }

    private void initTitleBar(View view) {
        titleBar = (CommonTitle) view.findViewById(R.id.title);
        titleBar.initView(R.drawable.mobile_common_title_back, R.drawable.pwd_save_selector, getTitleResId());
        titleBar.setOnTitleClickListener(this);
        // Starts disabled because both fields are empty when the view is created.
        titleBar.setIconEnable(false, 2);
    }

    private void readArguments() {
        // Assumes arguments were set. EncryptionPasswordActivity and EncryptionForgetPwdFragment
        // both supply a bundle.
        Bundle bundle = getArguments();
        if (bundle.containsKey("devSN")) {
            devSerial = bundle.getString("devSN");
        }
        if (bundle.containsKey("COMMON_ACCESSTOKEN")) {
            accessToken = bundle.getString("COMMON_ACCESSTOKEN");
        }
    }

    /**
     * Checks the raw text, not the trimmed values, so spaces alone count as input here even though
     * getPassword trims them away.
     */
    private boolean isInputFilled() {
        final String password = passwordInput.getText().toString();
        final String passwordAgain = confirmPasswordInput.getText().toString();
        return !TextUtils.isEmpty(password) && !TextUtils.isEmpty(passwordAgain);
    }

    private boolean checkPasswordRules() {
        String pwd = getPassword();
        boolean isCorrect = true;
        // Only the listed codes block submission. Any other code leaves isCorrect true.
        int code = PasswordChecker.checkPassword(pwd, getConfirmPassword(), getActivity());
        switch (code) {
            case 59999:
            case 60002:
            case 60003:
                /* 密码长度不符合要求 */
                showToastById(R.string.device_modify_password_rule_length);
                isCorrect = false;
                break;
            case 60001:
                /* 两次密码不一致 */
                showToastById(R.string.mobile_common_pwd_not_match);
                isCorrect = false;
                break;
            case 60005:
                /* 密码较弱 */
                showToastById(R.string.mobile_common_password_too_simple);
                isCorrect = false;
                break;
            default:
                break;
        }

        // Runs whatever the checker returned, so a password equal to the device serial is
        // rejected, possibly after a rule toast has already been shown.
        if (pwd.equals(devSerial)) {
            showToastById(R.string.device_modify_password_rule_no_sn);
            return false;
        }

        return isCorrect;
    }

    /**
     * Reached only through title icon 2. onSubmit runs only when checkPasswordRules returns true.
     */
    private void submitIfValid() {
        if (checkPasswordRules()) {
            onSubmit();
        }
    }

    private void initView(View view) {
        passwordInput = (ClearPasswordEditText) view.findViewById(R.id.et_input_psw);
        passwordInput.setCopyAble(false);
        // Two input filters: an EmojiInputFilter built from a character pattern, and a hard cap of
        // 32 characters.
        passwordInput.setFilters(new InputFilter[]{new EmojiInputFilter("[^a-zA-Z0-9\\!\\#\\$\\%\\(\\)\\*\\+\\,\\-\\.\\/\\<\\=\\>\\?\\@\\[\\\\\\]\\^\\_\\`\\{\\|\\}\\~]*"), new InputFilter.LengthFilter(32)});
        passwordInput.setTextChangeListener(inputWatcher);
        passwordInput.requestFocus();

        confirmPasswordInput = (ClearPasswordEditText) view.findViewById(R.id.et_input_psw_again);
        confirmPasswordInput.setCopyAble(false);
        // Same filters as the first field, so both values are limited alike.
        confirmPasswordInput.setFilters(new InputFilter[]{new EmojiInputFilter("[^a-zA-Z0-9\\!\\#\\$\\%\\(\\)\\*\\+\\,\\-\\.\\/\\<\\=\\>\\?\\@\\[\\\\\\]\\^\\_\\`\\{\\|\\}\\~]*"), new InputFilter.LengthFilter(32)});
        confirmPasswordInput.setTextChangeListener(inputWatcher);
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String setAccessToken(String accessToken) {
        // Returns the value just stored, so a caller can assign and use it in one expression.
        return this.accessToken = accessToken;
    }

    public String getConfirmPassword() {
        // Trimmed, like getPassword, so leading and trailing spaces never reach the checker or the
        // server.
        return confirmPasswordInput.getText().toString().trim();
    }

    public String getDevSerial() {
        return devSerial;
    }

    public String getPassword() {
        return passwordInput.getText().toString().trim();
    }

    @Override
    public void onTitleClick(int menuId) {
        switch (menuId) {
            // Menu id 0 is the left back icon given to initView. Its handling is left to the
            // subclass.
            case 0:
                onBackClick();
                break;
            case 2: // 用于更新设置加密或加密密码
                submitIfValid();
                break;
            default:
                break;
        }
    }

    public abstract int getTitleResId();

    public abstract void onBackClick();

    public abstract void onSubmit();
}
