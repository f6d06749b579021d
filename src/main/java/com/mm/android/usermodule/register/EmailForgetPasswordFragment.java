/*
 * Configures the shared account form for resetting a password by email, with the country tip,
 * method switch and protocol checkbox hidden. One text watcher is attached to the username,
 * password and confirm fields, and on every edit enables submit only when the username is not
 * blank and both password checks pass. getAccountType and getUsage tell the base class which flow
 * this form serves.
 */
package com.mm.android.usermodule.register;

import android.text.Editable;

import com.mm.android.mobilecommon.widget.SimpleTextWatcher;
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider;
import com.mm.android.unifiedapimodule.entity.user.UniAccountUniversalInfo;
import com.mm.android.usermodule.R;

public class EmailForgetPasswordFragment extends RegisterAccountBaseFragment {

    private SimpleTextWatcher textWatcher;

    public EmailForgetPasswordFragment() {
        super();
        // Built in the constructor so it already exists when initSubViews attaches it to the three
        // fields.
        textWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                setSubmitEnabled(isUsernameNotBlank() && isPasswordValid()
                        && isConfirmPasswordValid());
            }

        };
    }

    @Override
    public void initSubViews() {
        setTitleName(R.string.common_forget_password);
        setCountryTipVisible(false);
        setChangeMethodVisible(false);
        setProtocolVisible(false);

        // The username hint depends on the phone-registration flag, while the check stays a
        // non-blank test either way.
        if (FunctionConfigProvider.getInstance().isPhoneRegisterEnable()) {
            setUsernameHint(R.string.register_input_phone_or_email);
        } else {
            setUsernameHint(R.string.user_register_or_forget_pwd_please_input_email);
        }
        setChangeMethodText(R.string.user_forget_pwd_get_password_by_phone);

        addUsernameWatcher(textWatcher);
        addPasswordWatcher(textWatcher);
        addConfirmPasswordWatcher(textWatcher);

        // Starts disabled; only a later edit passing through the watcher can enable submit.
        setSubmitEnabled(false);
    }

    @Override
    public UniAccountUniversalInfo.AccountType getAccountType() {
        return UniAccountUniversalInfo.AccountType.Email;
    }

    @Override
    public UniAccountUniversalInfo.Usage getUsage() {
        return UniAccountUniversalInfo.Usage.ResetPassword;
    }

}
