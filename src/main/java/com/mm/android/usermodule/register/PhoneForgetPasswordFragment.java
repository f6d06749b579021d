/*
 * Configures the shared account form for resetting a password by phone: the country tip is shown,
 * the protocol hidden, and the switch to the email method appears only when email verification is
 * enabled in the function config. One watcher on the phone, password and confirm fields enables
 * submit when isUsernameLongEnough and both password checks hold.
 */
package com.mm.android.usermodule.register;

import android.text.Editable;

import com.mm.android.mobilecommon.widget.SimpleTextWatcher;
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider;
import com.mm.android.unifiedapimodule.entity.user.UniAccountUniversalInfo;
import com.mm.android.usermodule.R;

public class PhoneForgetPasswordFragment extends RegisterAccountBaseFragment {

    private SimpleTextWatcher textWatcher;

    public PhoneForgetPasswordFragment() {
        super();
        textWatcher = new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                setSubmitEnabled(isUsernameLongEnough() && isPasswordValid()
                        && isConfirmPasswordValid());
            }

        };
    }

    @Override
    public void initSubViews() {
        setTitleName(R.string.common_forget_password);
        setCountryTipVisible(true);
        // The method-switch visibility follows the email-verification flag, so with that flag off
        // the user stays on the phone flow.
        setChangeMethodVisible(FunctionConfigProvider.getInstance().isEmailVerificationEnable());
        setProtocolVisible(false);
        setUsernameHint(R.string.user_register_or_forget_pwd_please_input_phone);
        setChangeMethodText(R.string.device_manager_find_by_email);

        addPhoneNumberWatcher(textWatcher);
        addPasswordWatcher(textWatcher);
        addConfirmPasswordWatcher(textWatcher);

        // Starts disabled until an edit passes the watcher's checks.
        setSubmitEnabled(false);
    }

    @Override
    public UniAccountUniversalInfo.AccountType getAccountType() {
        return UniAccountUniversalInfo.AccountType.Phone;
    }

    @Override
    public UniAccountUniversalInfo.Usage getUsage() {
        return UniAccountUniversalInfo.Usage.ResetPassword;
    }

}
