/*
 * Screen helper for the second step, where a verification code is entered: it finds the widgets,
 * gives out the code typed, and passes listeners on to the code field and the title bar. Callers
 * set the tip, title, submit text and state, and show an error message.
 */
package com.mm.android.usermodule.bind;

import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.usermodule.R;
import com.mm.android.usermodule.base.BaseFragmentView;
import com.mm.android.usermodule.widget.ValidEditTextView;

public class ChangeStepTwoView extends BaseFragmentView {
    private CommonTitle title;
    private TextView validCodeTip;
    private ValidEditTextView validCodeInput;
    private TextView submitButton;
    private TextView tipText;
    private TextView changeVerificationType;
    private TextView errorTip;

    /**
     * Must run before the other methods, since they use the fields set here. The title bar gets a
     * back icon and no other buttons.
     */
    @Override
    public void initData2() {
        super.initData2();
        title = (CommonTitle) getViewById(R.id.common_title);
        validCodeTip = (TextView) getViewById(R.id.valide_code_tip);
        validCodeInput = (ValidEditTextView) getViewById(R.id.et_valid_code);
        submitButton = (TextView) getViewById(R.id.submit_button);
        tipText = (TextView) getViewById(R.id.tip);
        errorTip = (TextView) getViewById(R.id.error_tip);
        changeVerificationType = (TextView) getViewById(R.id.change_verification_type);
        title.initView(R.drawable.user_module_title_back, 0, 0);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.user_module_user_change_step_2_fragment;
    }

    public String getValidCode(){
        return validCodeInput.getValidCode();
    }

    /**
     * Makes the error line visible. Nothing in this class hides it again.
     */
    public void showError(String errorMsg){
        errorTip.setVisibility(View.VISIBLE);
        errorTip.setText(errorMsg);
    }

    public void setValidCodeClickListener(ValidEditTextView.ValidCodeClickListener listener){
        this.validCodeInput.setValidCodeOnclickListener(listener);
    }

    public void setValidCodeTip(String tip){
        validCodeTip.setText(tip);
    }

    public void setSubmitEnabled(boolean enabled){
        submitButton.setEnabled(enabled);
    }

    public void setSubmitText(int resId){
        submitButton.setText(resId);
    }

    public void addValidCodeWatcher(TextWatcher watcher){
        validCodeInput.addTextWatcher(watcher);
    }

    /**
     * The resource id is turned into a string with the title's own context before it is set as the
     * centred title.
     */
    public void setTitleText(int textId){
        title.setTitleTextCenter(title.getContext().getString(textId));
    }

    public void setTipVisible(boolean show){
        tipText.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setTitleOnclickListener(CommonTitle.OnTitleClickListener listener){
        title.setOnTitleClickListener(listener);
    }

    /**
     * Only starts the code field's countdown, and the current code is not cleared here.
     */
    public void resetValidCode(){
        validCodeInput.startCountDown();
    }
}
