/*
 * Configures the shared account form for email sign-up: the protocol checkbox is shown, the
 * country tip and method switch hidden, and the login link in the title made visible. Submit is
 * enabled only when isUsernameValid, both password checks and isProtocolAccepted all hold. The
 * same condition is rechecked from the text watcher on the email, password and confirm fields and
 * from the checkbox listener, because toggling the checkbox fires no text event.
 */
package com.mm.android.usermodule.register;

import android.text.Editable;
import android.view.View;
import android.widget.CompoundButton;

import com.mm.android.mobilecommon.widget.SimpleTextWatcher;
import com.mm.android.unifiedapimodule.entity.user.UniAccountUniversalInfo;
import com.mm.android.usermodule.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class EmailRegisterFragment extends RegisterAccountBaseFragment {

    private SimpleTextWatcher textWatcher;

    public EmailRegisterFragment() {
        super();
        textWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                setSubmitEnabled(isUsernameValid() && isPasswordValid() && isProtocolAccepted()
                        && isConfirmPasswordValid());
            }

        };
    }

    @Override
    public void initSubViews() {
        setTitleName(R.string.user_register_register_account);
        setCountryTipVisible(false);
        setChangeMethodVisible(false);
        setProtocolVisible(true);
        setUsernameHint(R.string.user_register_or_forget_pwd_please_input_email);
        setChangeMethodText(R.string.user_forget_pwd_get_password_by_phone);

        // The username field is watched through addEmailWatcher here rather than
        // addUsernameWatcher.
        addEmailWatcher(textWatcher);
        addPasswordWatcher(textWatcher);
        addConfirmPasswordWatcher(textWatcher);

        // Starts disabled so an empty form cannot be submitted before the first edit.
        setSubmitEnabled(false);

        // protocolCheckBox and titleLoginText are base-class fields and must already be bound when
        // initSubViews runs.
        protocolCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setSubmitEnabled(isUsernameValid() && isPasswordValid() && isProtocolAccepted()
                        && isConfirmPasswordValid());
                // The SensorsData helper records the toggle after the submit state has been
                // recomputed.
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
            }
        });
        titleLoginText.setVisibility(View.VISIBLE);
    }

    @Override
    public UniAccountUniversalInfo.AccountType getAccountType() {
        return UniAccountUniversalInfo.AccountType.Email;
    }

    @Override
    public UniAccountUniversalInfo.Usage getUsage() {
        return UniAccountUniversalInfo.Usage.Register;
    }

}
