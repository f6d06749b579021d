/*
 * Base class for the first-step fragments that resolveFragmentClass chooses between, using the
 * layout named by getLayoutRes. initData2 binds every view to a field, sets up the password eye
 * toggle, then calls the subclass's initSubViews, so subclass setup can rely on all fields being
 * bound. Subclasses read trimmed input through the getters and validity checks, attach text
 * watchers that also replace the field's input filters, and adjust titles, tips, visibility and
 * the clickable agreement text. The view-backed methods dereference these fields, so initData2
 * must run before any of them.
 */
package com.mm.android.usermodule.register;

import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.android.mobilecommon.utils.EmojiInputFilter;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.widget.SimpleTextWatcher;
import com.mm.android.unifiedapimodule.entity.user.UniAccountUniversalInfo;
import com.mm.android.usermodule.R;
import com.mm.android.usermodule.base.BaseFragmentView;
import com.mm.android.usermodule.utils.CipherHelper;
import com.mm.android.usermodule.utils.FilterUtil;
import com.mm.android.usermodule.widget.ClearInputEditText;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class RegisterAccountBaseFragment extends BaseFragmentView {

    /**
     * Package-private, so subclasses in this package can reach the views directly; each field
     * stays null until initData2 assigns it.
     */
    ClearInputEditText usernameInput;
    ClearInputEditText passwordInput;
    ClearInputEditText confirmPasswordInput;
    ImageView passwordToggleIcon;
    ImageView submitButton;
    TextView countryCodeTip;
    TextView changeMethodText;
    ImageView titleBackIcon;
    TextView titleNameText;
    TextView titleLoginText;
    TextView protocolText;
    CheckBox protocolCheckBox;
    LinearLayout changeVerificationTypeLayout;
    TextView signUpTipText;
    ImageView signUpTypeIcon;

    @Override
    public void initData2() {
        super.initData2();
        // Each cast assumes the layout declares the id with this widget class; a mismatch throws
        // ClassCastException at this point.
        usernameInput = (ClearInputEditText) getViewById(R.id.account_username);
        passwordInput = (ClearInputEditText) getViewById(R.id.account_password);
        confirmPasswordInput = (ClearInputEditText) getViewById(R.id.account_confirm_password);
        passwordToggleIcon = (ImageView) getViewById(R.id.iv_eye);
        submitButton = (ImageView) getViewById(R.id.submit_button);
        countryCodeTip = (TextView) getViewById(R.id.country_tip);
        changeMethodText = (TextView) getViewById(R.id.change_method);
        titleBackIcon = (ImageView) getViewById(R.id.title_back);
        titleNameText = (TextView) getViewById(R.id.title_name);
        titleLoginText = (TextView) getViewById(R.id.title_login);
        protocolText = (TextView) getViewById(R.id.protocol_tv);
        protocolCheckBox = (CheckBox) getViewById(R.id.protocol_cb);
        changeVerificationTypeLayout = (LinearLayout) getViewById(R.id.change_verification_type);
        signUpTipText = (TextView) getViewById(R.id.tv_sign_up_tip);
        signUpTypeIcon = (ImageView) getViewById(R.id.btn_signup_type);
        // Runs before initSubViews, so both password fields are already masked and the toggle tag
        // is already set when subclass setup begins.
        setupPasswordToggle();
        initSubViews();
    }

    // The toggle's tag holds whether the password fields are currently hidden.
    private void setupPasswordToggle() {
        // Starts true to match the masked input types applied next; the click handler unboxes this
        // tag as a Boolean, so it must stay a Boolean.
        passwordToggleIcon.setTag(true);
        passwordInput.setInputType(
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        confirmPasswordInput.setInputType(
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordToggleIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The flag is flipped before it is read, so the branch reflects the new state: the
                // first tap turns true into false and shows both fields as plain text with the
                // open-eye icon, and a second tap masks them again.
                passwordToggleIcon.setTag(!(Boolean) passwordToggleIcon.getTag());
                if ((Boolean) passwordToggleIcon.getTag()) {
                    passwordToggleIcon.setImageResource(R.drawable.login_btn_input_close);
                    // Both fields switch together, so the password and its confirmation are always
                    // equally masked or visible.
                    passwordInput.setInputType(
                            InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    confirmPasswordInput.setInputType(
                            InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    passwordToggleIcon.setImageResource(R.drawable.login_btn_input_open);
                    passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                            | InputType.TYPE_CLASS_TEXT);
                    confirmPasswordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                            | InputType.TYPE_CLASS_TEXT);
                }
                // Reports the click to the analytics helper after the state has changed.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Subclasses report the account type and usage they serve; nothing in this class calls either
     * method.
     */
    public abstract UniAccountUniversalInfo.AccountType getAccountType();

    public abstract UniAccountUniversalInfo.Usage getUsage();

    public boolean isConfirmPasswordValid() {
        // Checks length only: the trimmed confirmation needs 8 or more characters, so "  abcdefg
        // " trims to 7 and fails.
        return getConfirmPassword().length() >= 8;
    }

    public boolean isUsernameNotBlank() {
        // True for any username with at least one non-space character; getUsername has already
        // trimmed, so a field of spaces gives false.
        return getUsername().trim().length() > 0;
    }

    public boolean isUsernameValid() {
        // Accepts the trimmed username if StringUtils classes it as an email or as numeric; the
        // exact rules live in those helpers.
        return StringUtils.isEmail(getUsername()) || StringUtils.isNumeric(getUsername());
    }

    public boolean isPasswordValid() {
        // Same 8-character minimum as the confirmation, measured after trimming.
        return getPassword().length() >= 8;
    }

    public boolean isUsernameLongEnough() {
        // Strictly greater than 4, so a 5-character username passes and a 4-character one fails.
        return getUsername().length() > 4;
    }

    public boolean isProtocolAccepted() {
        return isProtocolChecked();
    }

    public String getConfirmPassword() {
        // Input is trimmed, so leading or trailing spaces never count toward the length checks
        // above.
        return confirmPasswordInput.getText().toString().trim();
    }

    public String getUsername() {
        return usernameInput.getText().toString().trim();
    }

    public String getPassword() {
        return passwordInput.getText().toString().trim();
    }

    public String getCountryCode() {
        // Read back from the tip's displayed text, so it returns whatever setCountryCode last
        // wrote, or the text the tip already had if no known code was set.
        return countryCodeTip.getText().toString().trim();
    }

    public void addConfirmPasswordWatcher(SimpleTextWatcher watcher) {
        // addTextChangedListener adds rather than replaces, so watchers from repeated calls all
        // fire.
        confirmPasswordInput.addTextChangedListener(watcher);
        // setFilters replaces the whole filter array with the password filter plus a 32-character
        // cap.
        confirmPasswordInput.setFilters(new InputFilter[]{
                FilterUtil.getPasswordFilter(),
                new InputFilter.LengthFilter(32)
        });
    }

    public void addPasswordWatcher(SimpleTextWatcher watcher) {
        passwordInput.addTextChangedListener(watcher);
        passwordInput.setFilters(new InputFilter[]{
                FilterUtil.getPasswordFilter(),
                new InputFilter.LengthFilter(32)
        });
    }

    public void addUsernameWatcher(SimpleTextWatcher watcher) {
        usernameInput.addTextChangedListener(watcher);
        // Same password filter as the password fields but with a 64-character cap; addEmailWatcher
        // installs the identical pair, and whichever username setup runs last decides the filters.
        usernameInput.setFilters(new InputFilter[]{
                FilterUtil.getPasswordFilter(),
                new InputFilter.LengthFilter(64)
        });
    }

    public void addPhoneNumberWatcher(SimpleTextWatcher watcher) {
        usernameInput.addTextChangedListener(watcher);
        // Replaces any earlier username filters with an EmojiInputFilter built from the pattern
        // [^0-9] and a 20-character cap.
        usernameInput.setFilters(new InputFilter[]{
                new EmojiInputFilter("[^0-9]"),
                new InputFilter.LengthFilter(20)
        });
        // Switches the keyboard to the phone class; the other username setups leave the input type
        // alone, so a later addEmailWatcher call does not undo this.
        usernameInput.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    public void addEmailWatcher(SimpleTextWatcher watcher) {
        usernameInput.addTextChangedListener(watcher);
        usernameInput.setFilters(new InputFilter[]{
                FilterUtil.getPasswordFilter(),
                new InputFilter.LengthFilter(64)
        });
    }

    public boolean isProtocolTextVisible() {
        // Only the text's visibility is consulted; setProtocolVisible changes the text and
        // checkbox together, so the two agree as long as nothing else touches them.
        return protocolText.getVisibility() == View.VISIBLE;
    }

    public boolean isProtocolChecked() {
        return protocolCheckBox.isChecked();
    }

    public void setChangeMethodText(int resId) {
        changeMethodText.setText(resId);
    }

    public void setUsernameHint(int resId) {
        usernameInput.setHint(resId);
    }

    public void setCountryCode(String code) {
        // Case-insensitive lookup of four two-letter codes, e.g. "th" writes "+66"; any other code
        // leaves the tip unchanged, and a null code throws NullPointerException.
        if (code.equalsIgnoreCase("KH")) {
            countryCodeTip.setText("+855");
        } else if (code.equalsIgnoreCase("TH")) {
            countryCodeTip.setText("+66");
        } else if (code.equalsIgnoreCase("SA")) {
            countryCodeTip.setText("+966");
        } else if (code.equalsIgnoreCase("VN")) {
            countryCodeTip.setText("+84");
        }
    }

    public void setProtocolText(String first, String second,
                                String third, String fourth,
                                ClickableSpan firstSpan, ClickableSpan secondSpan,
                                ClickableSpan thirdSpan, ClickableSpan fourthSpan) {
        SpannableString protocol = new SpannableString(first + second + third + fourth);
        if (!TextUtils.isEmpty(first)) {
            protocol.setSpan(firstSpan, 0, first.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(second)) {
            protocol.setSpan(secondSpan, first.length(), first.length() + second.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(third)) {
            protocol.setSpan(thirdSpan, first.length() + second.length(),
                    first.length() + second.length() + third.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(fourth)) {
            protocol.setSpan(fourthSpan, first.length() + second.length() + third.length(),
                    first.length() + second.length() + third.length() + fourth.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        protocolText.setText(protocol);
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod; the
        // transparent highlight keeps a tapped span from being tinted with the selection color.
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());
        protocolText.setHighlightColor(Color.TRANSPARENT);
    }

    public void setSubmitEnabled(boolean enabled) {
        submitButton.setEnabled(enabled);
    }

    public void setTitleName(int resId) {
        titleNameText.setText(resId);
    }

    public void setChangeMethodVisible(boolean visible) {
        changeMethodText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setCountryTipVisible(boolean visible) {
        countryCodeTip.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setProtocolVisible(boolean visible) {
        protocolText.setVisibility(visible ? View.VISIBLE : View.GONE);
        protocolCheckBox.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setSignUpTip(boolean visible, int resId, int resId2) {
        // visible only affects the layout; both resources are applied in every case, so both ids
        // must be valid even when hiding.
        changeVerificationTypeLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        signUpTypeIcon.setImageResource(resId);
        signUpTipText.setText(resId2);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.user_module_user_verification_step_1_fragment;
    }

    // Picks the first-step fragment from the account type and usage packed into type.
    public static Class<? extends RegisterAccountBaseFragment> resolveFragmentClass(int type, String name) {
        // extractFlags and stripFlags split type into a flag part and a step; flags 0 choose the
        // Phone classes and 0x40000000 the Email classes, with step 0 picking the Register class
        // and step 1 the ForgetPassword class.
        int cipherType = CipherHelper.extractFlags(type);
        int step = CipherHelper.stripFlags(type);
        if (cipherType == 0) {
            if (step == 0) {
                return PhoneRegisterFragment.class;
            } else if (step == 1) {
                return PhoneForgetPasswordFragment.class;
            }
        } else if (cipherType == 0x40000000) {
            if (step == 0) {
                return EmailRegisterFragment.class;
            } else if (step == 1) {
                return EmailForgetPasswordFragment.class;
            }
        }
        // Every other combination, such as flags 0 with step 12, falls back to
        // PhoneRegisterFragment rather than failing.
        return PhoneRegisterFragment.class;
    }

    /**
     * Called last in initData2, after every view field is bound and the password toggle is set up.
     */
    public abstract void initSubViews();
}
