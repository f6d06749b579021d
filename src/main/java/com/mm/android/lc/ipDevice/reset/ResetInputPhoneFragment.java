/*
 * Collects the phone number for a device password reset. Two tappable texts act as checkboxes:
 * each stores its checked state as a Boolean view tag, starting at false, and shows a matching
 * drawable. The submit button is enabled only while the trimmed phone text has at least 11
 * characters and the disclaimer tag is true; the reserved-phone option does not affect this.
 * Submitting hands control to the presenter. The presenter reads getPhoneNumber and
 * hasPhoneNumber, then moves on through onQrCodeLoaded or showTipWithText.
 */
package com.mm.android.lc.ipDevice.reset;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.android.lc.ipDevice.R;
import com.mm.android.mobilecommon.common.CommonConstants;
import com.mm.android.mobilecommon.utils.EmojiInputFilter;
import com.mm.android.mobilecommon.widget.ClearEditText;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.widget.SimpleTextWatcher;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ResetInputPhoneFragment<T extends ResetGetDescPresenter2> extends BaseResetPwdFragment<T> implements ResetGetDescView, View.OnClickListener {

    private View rootView;
    private TextView tipText;
    private TextView submitButton;
    private TextView reserveTipView;
    private TextView disclaimerView;
    private ClearEditText phoneEdit;

    /**
     * codeType is always stored, while info is stored only when it is not null.
     */
    public static ResetInputPhoneFragment newInstance(int codeType, ResetPwdInfo info) {
        ResetInputPhoneFragment fragment = new ResetInputPhoneFragment();
        Bundle args = new Bundle();
        args.putInt(CommonConstants.resetDevicePwdCodeParam, codeType);
        if (info != null) {
            args.putSerializable("RESET_DEVICE_PWD_INFO_PARAM", info);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_reset_input_phone, container, false);
        return rootView;
    }

    @Override
    public void initView(View mRootView) {
        initTitle(mRootView);
        tipText = (TextView) mRootView.findViewById(R.id.tv_tip);
        reserveTipView = (TextView) mRootView.findViewById(R.id.tv_reserve_tip);
        reserveTipView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_checkbox_small_default, 0, 0, 0);
        reserveTipView.setTag(false);
        reserveTipView.setOnClickListener(this);
        submitButton = (TextView) mRootView.findViewById(R.id.tv_submit);
        // Submit starts disabled because the field is empty and the disclaimer tag starts false.
        submitButton.setEnabled(false);
        phoneEdit = (ClearEditText) mRootView.findViewById(R.id.et_phone_number);
        // The length filter caps input at 11 characters. Combined with the at-least-11 test in
        // isPhoneValid, a number counts as valid only when it has exactly 11 characters with no
        // leading or trailing spaces.
        phoneEdit.setFilters(new InputFilter[]{new EmojiInputFilter("[^0-9]"), new InputFilter.LengthFilter(11)});
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        disclaimerView = (TextView) mRootView.findViewById(R.id.tv_disclaimer);
        disclaimerView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_checkbox_small_default, 0, 0, 0);
        disclaimerView.setTag(false);
        submitButton.setOnClickListener(this);
        disclaimerView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // The watcher rechecks both conditions after every edit. Typing a tenth character, for
        // example, keeps submit disabled, and the eleventh enables it if the disclaimer is already
        // ticked.
        phoneEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                setSubmitEnabled(isPhoneValid() && isAgreed());
            }
        });
    }

    private boolean isPhoneValid() {
        // Trimming makes padded input such as " 1234567890" count as 10 characters, so it fails
        // the test.
        String phone = phoneEdit.getText().toString().trim();
        return phone.length() >= 11;
    }

    private boolean isAgreed() {
        // The cast depends on initView having set a Boolean tag. Calling this before initView
        // throws a NullPointerException on unboxing.
        return (boolean) disclaimerView.getTag();
    }

    @Override
    public void initData() {
        // The presenter decides whether SMS verification applies. setPhoneVerifyMode is the view
        // method that shows or hides the tip for it.
        presenter.updateVerifyMode();
    }



    @Override
    public void setPhoneVerifyMode(boolean useSMSVerify) {
        // The tip text is shown only in SMS verification mode and takes no layout space otherwise.
        tipText.setVisibility(useSMSVerify ? View.VISIBLE: View.GONE);
    }

    @Override
    public void onQrCodeLoaded(String phoneNumber, boolean hasPhoneNumber, ResetPwdInfo resetInfo) {
        ResetNavigator.openResetPwdPage(this, phoneNumber, hasPhoneNumber, resetInfo);
    }

    @Override
    public void initListeners() {
        // The presenter is created here with an unchecked cast to T and reads its code type and
        // reset info from the arguments.
        presenter = (T) new ResetGetDescPresenterImpl(this, getArguments());
    }

    @Override
    public String getPhoneNumber() {
        // The text is returned untrimmed, unlike the value checked in isPhoneValid.
        return phoneEdit.getText().toString();
    }

    @Override
    public boolean hasPhoneNumber() {
        // The reserved-phone tag is passed to the presenter as whether the device already has a
        // phone number.
        return (boolean) reserveTipView.getTag();
    }

    @Override
    public void showTipWithText(int titleRes, String message) {
        ResetNavigator.showTipWithText(this, titleRes, message);
    }

    private void initTitle(View view) {
        titleBar = (CommonTitle) view.findViewById(R.id.title);
        titleBar.initView(R.drawable.mobile_common_title_back, 0, R.string.mobile_common_reset_device_pwd);
        titleBar.setOnTitleClickListener(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // The three clickable views are told apart by id, and any other view only reaches the
        // analytics call.
        int viewId = v.getId();
        if (viewId == R.id.tv_disclaimer) {
            toggleDisclaimer();
        } else if (viewId == R.id.tv_submit) {
            presenter.submitResetCode();
        } else if (viewId == R.id.tv_reserve_tip) {
            toggleReserveTip();
        }
        // Analytics tracking runs after every click, whichever branch was taken.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void toggleDisclaimer() {
        boolean isAgreed = isAgreed();
        // The drawable and the tag are both set from the state before the tap, so one tap turns
        // false into checked and true into default. Submit is then rechecked against the new tag.
        disclaimerView.setCompoundDrawablesWithIntrinsicBounds(isAgreed ? R.drawable.common_checkbox_small_default : R.drawable.common_checkbox_small_checked, 0, 0, 0);
        disclaimerView.setTag(!isAgreed);
        setSubmitEnabled(isPhoneValid() && isAgreed());
    }

    private void toggleReserveTip() {
        boolean hasPhoneNumber = hasPhoneNumber();
        // This toggle flips only its own tag and drawable and leaves the submit button's state
        // unchanged.
        reserveTipView.setCompoundDrawablesWithIntrinsicBounds(hasPhoneNumber ? R.drawable.common_checkbox_small_default : R.drawable.common_checkbox_small_checked, 0, 0, 0);
        reserveTipView.setTag(!hasPhoneNumber);
    }

    private void setSubmitEnabled(boolean enable) {
        submitButton.setEnabled(enable);
    }
}
