/*
 * Screen helper for the password step: it finds the two password fields, the eye button and
 * submit. It keeps both fields hidden or shown together through the eye button's Boolean tag. It
 * also applies a password filter with a 32-character cap and checks that each trimmed entry has at
 * least eight characters.
 */
package com.mm.android.usermodule.bind;

import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.usermodule.R;
import com.mm.android.usermodule.base.BaseFragmentView;
import com.mm.android.usermodule.utils.FilterUtil;
import com.mm.android.usermodule.widget.ClearInputEditText;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class PasswordStepView extends BaseFragmentView {

    private ImageView titleBack;
    private TextView titleName;
    private ClearInputEditText passwordInput;
    private ClearInputEditText confirmPasswordInput;
    private ImageView eyeToggle;
    private ImageView submitButton;

    // The eye button's tag holds whether the passwords are currently hidden
    private void setupEyeToggle() {
        // Starts in the hidden state, so the tag and both fields' input types agree before the
        // first tap.
        eyeToggle.setTag(true);
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        confirmPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        eyeToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The tag is flipped first and then read back, so true here means the fields must
                // now be hidden again.
                eyeToggle.setTag(!((Boolean) eyeToggle.getTag()).booleanValue());
                if ((Boolean) eyeToggle.getTag()) {
                    eyeToggle.setImageResource(R.drawable.login_btn_input_close);
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    confirmPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    eyeToggle.setImageResource(R.drawable.login_btn_input_open);
                    // In the shown branch both fields get the visible-password variation together,
                    // so they never differ.
                    passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    confirmPasswordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                // Reports the click to the Sensors Data analytics SDK after the toggle has been
                // done.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public void initData2() {
        super.initData2();
        this.titleBack = (ImageView) getViewById(R.id.title_back);
        this.titleName = (TextView) getViewById(R.id.title_name);
        this.passwordInput = (ClearInputEditText) getViewById(R.id.user_bind_password);
        this.confirmPasswordInput = (ClearInputEditText) getViewById(R.id.user_bind_password_confirm);
        this.eyeToggle = (ImageView) getViewById(R.id.iv_eye);
        this.submitButton = (ImageView) getViewById(R.id.submit_button);
        // Has to follow the lookups above, because setupEyeToggle uses eyeToggle and both inputs.
        setupEyeToggle();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.user_module_user_password_step_3_fragment;
    }

    /**
     * The length is taken after trim, so "  abcdefg " counts as 7 and fails, while eight non-space
     * characters pass.
     */
    public boolean isConfirmPasswordValid(){
        return getConfirmPassword().length() >= 8;
    }

    public boolean isPasswordValid(){
        return getPassword().length() >= 8;
    }

    public String getConfirmPassword(){
        return confirmPasswordInput.getText().toString().trim();
    }

    public String getPassword(){
        return passwordInput.getText().toString().trim();
    }

    /**
     * Replaces any earlier filters, so the field accepts at most 32 characters and a valid entry
     * is 8 to 32 characters long after trimming.
     */
    public void addConfirmPasswordWatcher(TextWatcher watcher){
        confirmPasswordInput.addTextChangedListener(watcher);
        confirmPasswordInput.setFilters(new InputFilter[]{FilterUtil.getPasswordFilter(), new InputFilter.LengthFilter(32)});
    }

    public void addPasswordWatcher(TextWatcher watcher){
        passwordInput.addTextChangedListener(watcher);
        passwordInput.setFilters(new InputFilter[]{FilterUtil.getPasswordFilter(), new InputFilter.LengthFilter(32)});
    }

    public void setSubmitEnabled(boolean enabled){
        submitButton.setEnabled(enabled);
    }

    public void setTitle(int resId){
        this.titleName.setText(resId);
    }
}
