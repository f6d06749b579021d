/*
 * Base class for the code-entry fragments that resolveFragmentClass chooses between, using its own
 * layout. initData2 binds the title, tip, code field, submit button, error text and switch text,
 * then calls the subclass's initSubViews. The remaining methods read the entered code, pass
 * listeners through to the code field, and toggle the error and switch texts, so all of them need
 * initData2 to have run.
 */
package com.mm.android.usermodule.register;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.unifiedapimodule.entity.user.UniAccountUniversalInfo;
import com.mm.android.usermodule.R;
import com.mm.android.usermodule.base.BaseFragmentView;
import com.mm.android.usermodule.utils.CipherHelper;
import com.mm.android.usermodule.widget.SixVerificationCodeEditText;

public abstract class RegisterCodeBaseFragment extends BaseFragmentView {

    private TextView titleNameText;
    private TextView validCodeTip;
    private SixVerificationCodeEditText codeInput;
    private ImageView submitButton;
    private TextView errorTip;
    private TextView changeVerificationTypeText;

    @Override
    public void initData2() {
        super.initData2();
        titleNameText = (TextView) getViewById(R.id.title_name);
        validCodeTip = (TextView) getViewById(R.id.valide_code_tip);
        codeInput = (SixVerificationCodeEditText) getViewById(R.id.et_valid_code);
        submitButton = (ImageView) getViewById(R.id.submit_button);
        errorTip = (TextView) getViewById(R.id.error_tip);
        changeVerificationTypeText = (TextView) getViewById(R.id.change_verification_type);
        // Runs after all six views are bound, so subclass setup can use every setter.
        initSubViews();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.user_module_user_verification_step_2_fragment;
    }

    public String getValidCode() {
        // Returns whatever the code field reports; nothing is trimmed or checked here.
        return codeInput.getValidCode();
    }

    public void hideErrorTip() {
        // INVISIBLE rather than GONE keeps the tip's space, so the layout does not shift when
        // showError makes it visible again.
        errorTip.setVisibility(View.INVISIBLE);
    }

    public void showError(String error) {
        errorTip.setVisibility(View.VISIBLE);
        errorTip.setText(error);
    }

    public void setValidCodeClickListener(SixVerificationCodeEditText.OnValidCodeClickListener listener) {
        codeInput.setValidCodeOnclickListener(listener);
    }

    public void setValidCodeTip(String validCodeTip) {
        this.validCodeTip.setText(validCodeTip);
    }

    public void setSubmitEnabled(boolean enable) {
        submitButton.setEnabled(enable);
    }

    public void setSubmitEnableStateListener(SixVerificationCodeEditText.OnSubmitEnableStateChangeListener listener) {
        // The code field decides when to report a change in submit state; this class only passes
        // the listener through.
        codeInput.setSubmitEnableStateChangeListener(listener);
    }

    public void setTitleName(int resId) {
        titleNameText.setText(resId);
    }

    public void setChangeVerificationText(int resId) {
        changeVerificationTypeText.setText(resId);
    }

    public void setChangeVerificationVisible(boolean visible) {
        changeVerificationTypeText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // Picks the code-entry fragment from the account type and usage packed into type.
    public static Class<? extends RegisterCodeBaseFragment> resolveFragmentClass(int type) {
        // Same flag and step split as the first-step resolver, plus step 12, which picks the
        // VerificationCodeStep class for flags 0 or 0x40000000.
        int cipherType = CipherHelper.extractFlags(type);
        int step = CipherHelper.stripFlags(type);
        if (cipherType == 0) {
            if (step == 0) {
                return PhoneRegisterStep.class;
            } else if (step == 1) {
                return PhoneResetPasswordStep.class;
            } else if (step == 12) {
                return PhoneVerificationCodeStep.class;
            }
        } else if (cipherType == 0x40000000) {
            if (step == 0) {
                return EmailRegisterStep.class;
            } else if (step == 1) {
                return EmailResetPasswordStep.class;
            } else if (step == 12) {
                return EmailVerificationCodeStep.class;
            }
        }
        // Unmatched inputs, e.g. flags 0x40000000 with step 5, fall back to PhoneRegisterStep.
        return PhoneRegisterStep.class;
    }

    public void clearCode() {
        // Only starts the code field's countdown; any other effect comes from that widget.
        codeInput.startCountdown();
    }

    public abstract UniAccountUniversalInfo.Usage getUsage();

    public abstract UniAccountUniversalInfo.AccountType getAccountType();

    public abstract void initSubViews();
}
