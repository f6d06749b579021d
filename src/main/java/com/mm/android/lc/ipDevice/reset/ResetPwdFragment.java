/*
 * Runs the final reset step, where the user enters the security code sent by SMS and a new
 * password twice. When the page opens, the SMS field's countdown starts at once, and the presenter
 * is asked for the verify mode. One text watcher is shared by all three fields and enables the
 * confirm button only when the code is non-empty and both passwords are at least 8 characters
 * long. Tapping the SMS control asks the presenter to send the code again. Confirm hands the
 * trimmed values to the presenter, which reports back through showInputHint, showTipWithText or
 * setResetStep.
 */
package com.mm.android.lc.ipDevice.reset;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.android.lc.ipDevice.R;
import com.mm.android.mobilecommon.utils.EmojiInputFilter;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.widget.SMSValidEditText;
import com.mm.android.mobilecommon.widget.SimpleTextWatcher;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ResetPwdFragment<T extends ResetInputPhonePresenter> extends BaseResetPwdFragment<T> implements ResetInputPhoneView, View.OnClickListener, SMSValidEditText
        .SMSValidOnClickListener {
    private TextView tipText;

    protected ClearPasswordEditText newPwdEdit;
    protected ClearPasswordEditText confirmPwdEdit;

    private TextView confirmButton;
    private SMSValidEditText validCodeView;

    /**
     * The phone number and flag are always stored, while info is stored only when it is not null.
     */
    public static ResetPwdFragment newInstance(String phoneNumber, boolean hasPhoneNumber, ResetPwdInfo info) {
        ResetPwdFragment fragment = new ResetPwdFragment();
        Bundle args = new Bundle();
        args.putString("RESET_DEVICE_PWD_PHONE_NUMBER_PARAM", phoneNumber);
        args.putBoolean("RESET_DEVICE_PWD_IS_RESET_PHONE_PARAM", hasPhoneNumber);
        if (info != null) {
            args.putSerializable("RESET_DEVICE_PWD_INFO_PARAM", info);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reset_pwd, container, false);
    }

    @Override
    protected void initView(View mRootView) {
        initTitle(mRootView);
        tipText = (TextView) mRootView.findViewById(R.id.tv_tip);
        confirmButton = (TextView) mRootView.findViewById(R.id.tv_confirm);
        confirmButton.setOnClickListener(this);

        newPwdEdit = (ClearPasswordEditText) mRootView.findViewById(R.id.modify_password_new_et);
        confirmPwdEdit = (ClearPasswordEditText) mRootView.findViewById(R.id.modify_password_new_again);
        // Both password fields are set not to allow copying.
        newPwdEdit.setCopyAble(false);
        confirmPwdEdit.setCopyAble(false);
        // Both password fields get the same character pattern and a limit of 32 characters. The
        // code field uses the same pattern, limited to 16.
        newPwdEdit.setFilters(new InputFilter[]{new EmojiInputFilter("[^a-zA-Z0-9\\!\\#\\$\\%\\(\\)\\*\\+\\,\\-\\.\\/\\<\\=\\>\\?\\@\\[\\\\\\]\\^\\_\\`\\{\\|\\}\\~]*"), new InputFilter
                .LengthFilter(32)});
        confirmPwdEdit.setFilters(new InputFilter[]{new EmojiInputFilter("[^a-zA-Z0-9\\!\\#\\$\\%\\(\\)\\*\\+\\,\\-\\.\\/\\<\\=\\>\\?\\@\\[\\\\\\]\\^\\_\\`\\{\\|\\}\\~]*"), new InputFilter
                .LengthFilter(32)});
        // The watcher is a field initializer, so it already exists when initView registers it
        // here.
        newPwdEdit.addTextChangedListener(passwordWatcher);
        confirmPwdEdit.addTextChangedListener(passwordWatcher);

        validCodeView = (SMSValidEditText) mRootView.findViewById(R.id.et_valid_code);
        validCodeView.setHintText(R.string.device_pwd_reset_input_safe_code_hint);
        validCodeView.setSMSValidOnclick(this);
        validCodeView.addTextChangedListener(passwordWatcher);
        validCodeView.setFilters(new InputFilter[]{new EmojiInputFilter("[^a-zA-Z0-9\\!\\#\\$\\%\\(\\)\\*\\+\\,\\-\\.\\/\\<\\=\\>\\?\\@\\[\\\\\\]\\^\\_\\`\\{\\|\\}\\~]*"), new InputFilter
                .LengthFilter(16)});


        // The button state is also computed once at setup, so it is correct before any text
        // changes. With empty fields it starts disabled.
        confirmButton.setEnabled(validCodeView.getValidCode().length() != 0 && newPwdEdit.getText().toString().length() >= 8 && confirmPwdEdit.getText().toString().length() >= 8);

    }

    @Override
    protected void initData() {
        // The countdown starts before the presenter is asked anything, on the basis that a code
        // was sent just before this page opened.
        showPhoneNumberEmpty();
        presenter.updateVerifyMode();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        validCodeView.cancelCountDown();
    }

    private SimpleTextWatcher passwordWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // The lengths are measured before trimming, while onClick passes trimmed values. For
            // example, seven spaces and "a" count as 8 characters and enable the button, but the
            // presenter then receives "a". The two passwords are not compared here.
            confirmButton.setEnabled(validCodeView.getValidCode().length() != 0 && newPwdEdit.getText().toString().length() >= 8 && confirmPwdEdit.getText().toString().length()
                    >= 8);
        }
    };

    @Override
    public void onSmsValidClick() {
        // A tap on the SMS control asks the presenter to send a new code.
        presenter.submitResetCode();
    }

    @Override
    public void showInputHint(String phoneNumber) {
        // The phone number is placed into a string resource that takes a format argument.
        tipText.setText(getString(R.string.device_pwd_reset_tip, phoneNumber));
    }

    private void initTitle(View view) {
        titleBar = (CommonTitle) view.findViewById(R.id.title);
        titleBar.initView(R.drawable.mobile_common_title_back, 0, R.string.mobile_common_reset_device_pwd);
        titleBar.setOnTitleClickListener(this);
    }

    @Override
    public void initListeners() {
        // The presenter is created here with an unchecked cast to T and reads the phone number,
        // flag and reset info from the arguments.
        presenter = (T) new ResetPwdPhonePresenter<>(this, getArguments());
    }

    @Override
    public void showTipWithText(int textId, String errMsg) {
        ResetNavigator.showTipWithText(this, textId, errMsg);
    }

    @Override
    public void setResetStep(int type) {
        // The step type from the presenter is passed unchanged to the navigator's tip page.
        ResetNavigator.showTip(this, type);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            // The code and both passwords are trimmed here before they go to the presenter.
            presenter.verifyPhone(validCodeView.getValidCode().trim(),newPwdEdit.getText().toString().trim(), confirmPwdEdit.getText().toString().trim());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void showPhoneNumberEmpty() {
        // Besides the initial call in initData, this view method lets the presenter restart the
        // SMS countdown.
        validCodeView.startCountDown();
    }
}
