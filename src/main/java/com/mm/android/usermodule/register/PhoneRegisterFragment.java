/*
 * Configures the shared account form for phone sign-up: the country tip and protocol are shown,
 * the method switch hidden, a sign-up tip offers email registration, and the login link is made
 * visible. The text watcher on the phone and password fields and the protocol checkbox listener
 * each recompute whether submit is enabled, so both text edits and checkbox toggles update the
 * button.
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

public class PhoneRegisterFragment extends RegisterAccountBaseFragment {

    private SimpleTextWatcher textWatcher;

    public PhoneRegisterFragment() {
        super();
        textWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Requires a long-enough phone number, a valid password and an accepted protocol
                // on each edit.
                setSubmitEnabled(isUsernameLongEnough() && isPasswordValid() && isProtocolAccepted());
            }
        };
    }

    @Override
    public void initSubViews() {
        setTitleName(R.string.user_register_register_account);
        setCountryTipVisible(true);
        setChangeMethodVisible(false);
        setProtocolVisible(true);
        setUsernameHint(R.string.user_register_or_forget_pwd_please_input_phone);
        setChangeMethodText(R.string.device_manager_find_by_email);
        // true turns the tip on, with the email icon and the register-with-email label.
        setSignUpTip(true, R.drawable.signupwithbtn_email, R.string.user_register_register_with_email);

        // Only the phone and password fields get the watcher; no confirm-password watcher is
        // attached on this screen.
        addPhoneNumberWatcher(textWatcher);
        addPasswordWatcher(textWatcher);

        // Starts disabled so the form cannot be submitted before any input.
        setSubmitEnabled(false);

        protocolCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Recomputed on each toggle, this time including isConfirmPasswordValid, before
                // the SensorsData helper records the click.
                setSubmitEnabled(isUsernameLongEnough() && isPasswordValid() && isProtocolAccepted()
                        && isConfirmPasswordValid());
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
            }
        });
        titleLoginText.setVisibility(View.VISIBLE);
    }

    @Override
    public UniAccountUniversalInfo.AccountType getAccountType() {
        return UniAccountUniversalInfo.AccountType.Phone;
    }

    @Override
    public UniAccountUniversalInfo.Usage getUsage() {
        return UniAccountUniversalInfo.Usage.Register;
    }

}
