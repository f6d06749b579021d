/*
 * Runs the first screen for binding, changing or exporting an account. The user enters a phone
 * number or email, and the submit button is enabled only when the input passes validation and,
 * when the agreement line is shown, the agreement is ticked. onAttach decodes the
 * USER_VERIFICATION_TYPE argument into accountType and verifyType, and initData, onClick and
 * submitBind all branch on these two fields. For verifyType 0 or 3 with the captcha enabled,
 * submit first runs the GeetestHelper flow: onButtonClicked fetches challenge data,
 * onDialogResult2 sends the answer, and onSuccess3 then calls submitBind. When the code request
 * succeeds, submitBind pushes UserChangeStep2Fragment with the shared accountInfo.
 */
package com.mm.android.usermodule.bind;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.errors.ExceptionMessages;
import com.mm.android.mobilecommon.utils.CountryUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.SimpleTextWatcher;
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.user.UniAccountUniversalInfo;
import com.mm.android.unifiedapimodule.entity.user.UniUserInfo;
import com.mm.android.usermodule.R;
import com.mm.android.usermodule.base.presenter.FragmentPresenter;
import com.mm.android.usermodule.captcha.AccountCheckHelper;
import com.mm.android.usermodule.utils.CipherHelper;
import com.mm.android.usermodule.utils.GeetestHelper;
import com.mm.android.usermodule.widget.ImageValidCodeDialogHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.json.JSONObject;

public class UserChangeStep1Fragment extends FragmentPresenter<ChangeStepOneView> implements View.OnClickListener, GeetestHelper.GeetestCallback {

    /**
     * Empty until onAttach copies the current user's country. Both setup methods and initData pass
     * it to the mainland check that decides whether the phone/email switch is shown.
     */
    private String country = "";
    /**
     * Remainder of the argument code after CipherHelper.stripFlags. The code branches on the
     * values 0, 2, 3, 5 and 7; any other value takes the default branches (BindAccount usage,
     * switch visible).
     */
    private int verifyType;
    private UniAccountUniversalInfo.AccountType accountType;
    private GeetestHelper geeTestHelper = null;
    /**
     * One instance, shared by every submit and by the step-2 fragment. submitBind overwrites its
     * type, usage, account and area code on each call, so a retry after an error resends fresh
     * values.
     */
    final UniAccountUniversalInfo accountInfo = new UniAccountUniversalInfo();
    /**
     * Built in onAttach. submitBind uses it only when the code request fails with error 2033, and
     * its onSuccess calls submitBind again.
     */
    private AccountCheckHelper changeAccountHelper = null;

    public static Fragment newInstance() {
        return new UserChangeStep1Fragment();
    }

    @Override
    protected Class<ChangeStepOneView> getPresenterClass() {
        return ChangeStepOneView.class;
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setClickListeners(this, R.id.title_back, R.id.submit_button,
                R.id.protocol_tv, R.id.btn_bind_type);
        // Fires when the agreement check box changes. It recomputes the submit state with the same
        // rule as the text watchers: input valid, and also agreement ticked when the protocol line
        // is visible.
        viewDelegate.setCheckChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                boolean enable;
                if (accountType == UniAccountUniversalInfo.AccountType.Phone) {
                    enable = isPhoneValid();
                } else {
                    enable = isEmailValid();
                }
                if (viewDelegate.isProtocolVisible()) {
                    viewDelegate.setSubmitEnabled(enable && isAgreementChecked());
                } else {
                    viewDelegate.setSubmitEnabled(enable);
                }
            }
        });
    }

    public boolean isEmailValid() {
        return StringUtils.isEmail(viewDelegate.getUsername());
    }

    public boolean isPhoneValid() {
        // Only the length is checked, not the characters. For example, "12345678" (8 chars) is
        // rejected and "123456789" (9 chars) is accepted.
        return viewDelegate.getUsername().length() >= 9;
    }

    public boolean isAgreementChecked() {
        return viewDelegate.isProtocolChecked();
    }

    /**
     * Requires geeTestHelper to be non-null, so it must run after GeetestHelper.create in
     * initData.
     */
    public void initGeeTest() {
        geeTestHelper.setCallback(this);
        geeTestHelper.setLoadImageView(null);
    }

    @Override
    public void onSuccess3() {
        LogUtils.info("225650", "恭喜您，绑定账户成功");
        submitBind();
    }

    @Override
    public void onFailed2(String errorCode) {
        LogUtils.info("225650", "绑定账户失败 错误码" + errorCode);
    }

    @Override
    public void onDialogResult2(String result, String sessionId) {
        LogUtils.debug("225650", "checkGeeTestValid" + result);
        UniAccountUniversalInfo.Usage usage = UniAccountUniversalInfo.Usage.BindAccount;
        String username = viewDelegate.getUsername();
        if (verifyType == 0) {
            usage = UniAccountUniversalInfo.Usage.Register;
        } else if (verifyType == 3) {
            usage = UniAccountUniversalInfo.Usage.BindAccount;
        }
        JSONObject json = null;
        String challenge = "";
        String validate = "";
        String seccode = "";
        // An empty result, or JSON that fails to parse, leaves challenge, validate and seccode as
        // empty strings, and the request below is still sent with them.
        if (!TextUtils.isEmpty(result)) {
            try {
                json = new JSONObject(result);
                challenge = json.optString("geetest_challenge");
                seccode = json.optString("geetest_seccode");
                validate = json.optString("geetest_validate");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LogUtils.debug("225650", "cetGeeTestValid" + json);
        ProviderRouter.getUserProvider().registerWithCode(sessionId, challenge, validate, seccode, username, usage.name(), new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                // The callback can arrive after the fragment is detached; touching views or the
                // activity then would fail.
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                // what == 1 shows the success dialog and a BusinessException shows the failure
                // dialog. Any other message is ignored.
                if (msg.what == 1) {
                    if (geeTestHelper != null) {
                        geeTestHelper.showResultDialog(true);
                    }
                } else if (msg.obj instanceof BusinessException) {
                    if (geeTestHelper != null) {
                        geeTestHelper.showResultDialog(false);
                    }
                }
            }
        });
    }

    /**
     * Fills accountInfo from the input and requests a verification code. On success it moves to
     * step 2; on failure it picks the next action from the error code. It is reached from submit,
     * from the captcha success callback and from the account-check success callback.
     */
    public void submitBind() {
        // In change mode, entering the same account as before shows a toast and stops here before
        // any request is made.
        if (isSameAsCurrentAccount()) {
            return;
        }
        UniUserInfo userInfo = ProviderRouter.getUserProvider().getUserInfo();
        accountInfo.setAccountType(accountType);
        UniAccountUniversalInfo.Usage usage = UniAccountUniversalInfo.Usage.BindAccount;
        // Usage: 5 gives ChangeAccount, 7 gives ExportAccountInfo (and also records the input as
        // the export target), and anything else gives BindAccount.
        if (verifyType == 5) {
            usage = UniAccountUniversalInfo.Usage.ChangeAccount;
        } else if (verifyType == 7) {
            usage = UniAccountUniversalInfo.Usage.ExportAccountInfo;
            accountInfo.setExport(viewDelegate.getUsername());
        }
        accountInfo.setUsage(usage);
        accountInfo.setAccount(viewDelegate.getUsername());
        // The first character of the shown country code is dropped, so a code of "+49" would give
        // "49". An empty or one-character code falls back to the area code in the current user's
        // profile.
        if (!TextUtils.isEmpty(viewDelegate.getCountryCode()) && viewDelegate.getCountryCode().length() > 1) {
            accountInfo.setAreaCode(viewDelegate.getCountryCode().substring(1));
        } else {
            accountInfo.setAreaCode(userInfo.getAreaCode());
        }
        // Every branch below that handles a result dismisses this dialog itself. A message that is
        // neither success nor a BusinessException leaves it open.
        showProgressDialog(R.layout.user_module_common_progressdialog_layout);

        ProviderRouter.getUserProvider().requestValidCode(accountInfo, new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                if (msg.what == 1) {
                    dismissProgressDialog();
                    goToVerificationStep2(accountInfo);
                } else if (msg.obj instanceof BusinessException) {
                    BusinessException exception = (BusinessException) msg.obj;
                    int errorCode = exception.errorCode;
                    // Note that 2032 is compared against msg.arg1, not exception.errorCode. Either
                    // match opens the image code dialog, with a key chosen by account type.
                    if (errorCode == 2026
                            || msg.arg1 == 2032) {
                        dismissProgressDialog();
                        ImageValidCodeDialogHelper.showDialog(getActivity(), accountType == UniAccountUniversalInfo.AccountType.Phone ? "GetValidCodeToPhone" : "GetValidCodeToEmail");

                    } else if (errorCode == 2033) {
                        dismissProgressDialog();
                        changeAccountHelper.startVerification(accountInfo.getAccount());
                    } else {
                        dismissProgressDialog();
                        showToast(ExceptionMessages.getErrorMessage(exception, getActivity()));
                    }
                }
            }
        });
    }

    /**
     * Replaces this fragment with a fresh copy whose type flag is toggled by
     * CipherHelper.toggleFlag. No back-stack entry is added, so back does not return to the
     * previous input type. getArguments() must be non-null here, unlike in onAttach.
     */
    public void switchBindType() {
        Fragment fragment = newInstance();
        int type = getArguments().getInt("USER_VERIFICATION_TYPE", 0);
        Bundle bundle = new Bundle();
        bundle.putInt("USER_VERIFICATION_TYPE", CipherHelper.toggleFlag(type));
        fragment.setArguments(bundle);
        getFragmentManager().beginTransaction()
                .replace(R.id.comment, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * GeetestHelper callback that fetches the challenge data through resetPassword, using the same
     * usage rule as onDialogResult2. On success the response string is handed to applyApi1Json to
     * continue the captcha.
     */
    @Override
    public void onButtonClicked() {

        String username = viewDelegate.getUsername();
        UniAccountUniversalInfo.Usage usage = UniAccountUniversalInfo.Usage.BindAccount;
        if (verifyType == 0) {
            usage = UniAccountUniversalInfo.Usage.Register;
        } else if (verifyType == 3) {
            usage = UniAccountUniversalInfo.Usage.BindAccount;
        }

        LogUtils.info("225650", "getGeeTestValid" + username + "......" + usage.name() + ".....");
        ProviderRouter.getUserProvider().resetPassword(username, usage.name(), new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                if (msg.what == 1) {
                    // msg.obj is cast to String without a type check; a null obj skips the step.
                    if (geeTestHelper != null && msg.obj != null) {
                        String responserStr = (String) msg.obj;
                        geeTestHelper.applyApi1Json(responserStr);
                    }
                } else if (msg.obj instanceof BusinessException) {
                    if (geeTestHelper != null) {
                        geeTestHelper.showResultDialog(false);
                    }
                }
            }
        });

    }

    @Override
    protected void initData() {
        geeTestHelper = GeetestHelper.create(getContext());
        geeTestHelper.initUtils();
        initGeeTest();
        viewDelegate.setSubmitEnabled(false);
        // The protocol line is shown for types 2 and 3 only. Types 5 and 7 hide it again below.
        viewDelegate.setProtocolVisible(verifyType == 3 || verifyType == 2);

        if (accountType == UniAccountUniversalInfo.AccountType.Phone) {
            setupPhoneInput();
        } else {
            setupEmailInput();
        }

        // Runs after setupPhoneInput/setupEmailInput, so these branches have the final say on the
        // switch button. 5, 7 and 2 hide it; 3 shows it only for a mainland country with phone
        // registration enabled; any other type always shows it.
        if (verifyType == 5) {
            viewDelegate.setTitle(R.string.user_account_info_change_account);
            viewDelegate.setProtocolVisible(false);
            viewDelegate.setVerificationTypeVisible(false);
        } else if (verifyType == 7) {
            viewDelegate.setTitle(R.string.user_account_apply_export);
            viewDelegate.setProtocolVisible(false);
            viewDelegate.setVerificationTypeVisible(false);
        } else if (verifyType == 2) {
            viewDelegate.setVerificationTypeVisible(false);
        } else if (verifyType == 3) {
            if (CountryUtils.isMainLandCountry(country) && FunctionConfigProvider.getInstance().isPhoneRegisterEnable()) {
                viewDelegate.setVerificationTypeVisible(true);
            }
        } else {
            viewDelegate.setVerificationTypeVisible(true);
        }
        // Four text segments, each paired with the span that follows. The first and third spans
        // have no action and no underline; the second and fourth are underlined and open the
        // service and privacy policies.
        viewDelegate.setProtocolText(getResources().getString(R.string.user_register_read_and_complied_terms_of_agreement) + " ",
                getResources().getString(R.string.user_register_service_policy),
                getResources().getString(R.string.already_read) + " ",
                getResources().getString(R.string.user_register_privacy_policy),

                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        ds.setColor(getResources().getColor(R.color.c41));
                    }
                },
                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        ProviderRouter.getUserProvider().openServicePolicy(getActivity(), getResources().getString(R.string.user_register_service_policy));
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(true);
                        ds.setColor(getResources().getColor(R.color.c10));
                    }
                },

                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        ds.setColor(getResources().getColor(R.color.c41));
                    }
                },
                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        ProviderRouter.getUserProvider().openPrivacyPolicy(getActivity(), getResources().getString(R.string.user_register_privacy_policy));
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(true);
                        ds.setColor(getResources().getColor(R.color.c10));
                    }
                });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        int code = getArguments() == null ? 0 : getArguments().getInt("USER_VERIFICATION_TYPE", 0);
        // Reads the current user's info without a null check, so a user profile must be available
        // when the fragment attaches.
        country = ProviderRouter.getUserProvider().getUserInfo().getCountry();
        accountType = CipherHelper.extractFlags(code) == 0 ? UniAccountUniversalInfo.AccountType.Phone : UniAccountUniversalInfo.AccountType.Email;
        verifyType = CipherHelper.stripFlags(code);

        // On success, the extra account check re-runs submitBind; on failure nothing happens and
        // the user stays on this screen.
        changeAccountHelper = new AccountCheckHelper(context, UniAccountUniversalInfo.Usage.ChangeAccount, new AccountCheckHelper.CheckCallback() {
            @Override
            public void onSuccess() {
                submitBind();
            }

            @Override
            public void onFailure() {
                // do nothing
            }
        });
    }

    /**
     * Configures the form for email input: email title and hint, no country code, and a watcher
     * that applies the email rule. The switch button shows a phone icon only in the mainland case.
     */
    private void setupEmailInput() {
        viewDelegate.setTitle(R.string.user_account_info_bind_email_address);
        if (CountryUtils.isMainLandCountry(country) && FunctionConfigProvider.getInstance().isPhoneRegisterEnable()) {
            viewDelegate.setVerificationTypeVisible(true);
            viewDelegate.setBindTypeIcon(R.drawable.signupwithbtn_phone);
        }
        viewDelegate.setCountryCodeVisible(false);
        viewDelegate.setUsernameHint(R.string.user_register_or_forget_pwd_please_input_email);
        viewDelegate.setAccountWatcher(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                boolean valid = isEmailValid();
                if (viewDelegate.isProtocolVisible()) {
                    viewDelegate.setSubmitEnabled(valid && isAgreementChecked());
                } else {
                    viewDelegate.setSubmitEnabled(valid);
                }
            }
        });
    }

    /**
     * Configures the form for phone input. The country code row is made visible, and filled with
     * the country, only when the mainland condition holds; otherwise submitBind falls back to the
     * profile area code if the shown code is empty or one character long.
     */
    private void setupPhoneInput() {
        viewDelegate.setTitle(R.string.user_account_info_bind_phone_number);
        if (CountryUtils.isMainLandCountry(country) && FunctionConfigProvider.getInstance().isPhoneRegisterEnable()) {
            viewDelegate.setVerificationTypeVisible(true);
            viewDelegate.setBindTypeIcon(R.drawable.signupwithbtn_email);
            viewDelegate.setCountryCodeVisible(true);
            viewDelegate.setCountryCode(country);
        }
        viewDelegate.setUsernameHint(R.string.user_register_or_forget_pwd_please_input_phone);
        viewDelegate.setPhoneWatcher(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                boolean valid = isPhoneValid();
                if (viewDelegate.isProtocolVisible()) {
                    viewDelegate.setSubmitEnabled(valid && isAgreementChecked());
                } else {
                    viewDelegate.setSubmitEnabled(valid);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_back) {
            UIUtils.hideSoftInput(getActivity());
            // Pops this screen if there is more than one back-stack entry; otherwise closes the
            // whole activity.
            if (getFragmentManager().getBackStackEntryCount() > 1) {
                getFragmentManager().popBackStack();
            } else {
                getActivity().finish();
            }
        } else if (id == R.id.btn_bind_type) {
            switchBindType();
        } else if (id == R.id.submit_button) {
            // The captcha is used only when the helper exists, the config enables it, and
            // verifyType is 3 or 0. Every other case calls submitBind directly.
            if (geeTestHelper != null && FunctionConfigProvider.getInstance().isGeetestEnable() && (verifyType == 3 || verifyType == 0)) {
                geeTestHelper.startCaptcha();
            } else {
                submitBind();
            }
        } else if (id == R.id.protocol_tv) {
            // Tapping the protocol text flips the check box itself, then recomputes the submit
            // state with the rule for the current account type.
            viewDelegate.toggleProtocolChecked();
            if (accountType == UniAccountUniversalInfo.AccountType.Phone) {
                boolean valid = isPhoneValid();
                boolean enable;
                if (viewDelegate.isProtocolVisible()) {
                    enable = valid && isAgreementChecked();
                } else {
                    enable = valid;
                }
                viewDelegate.setSubmitEnabled(enable);
            } else {
                boolean valid = isEmailValid();
                boolean enable;
                if (viewDelegate.isProtocolVisible()) {
                    enable = valid && isAgreementChecked();
                } else {
                    enable = valid;
                }
                viewDelegate.setSubmitEnabled(enable);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDestroyView() {
        if (geeTestHelper != null) {
            geeTestHelper.release();
        }
        super.onDestroyView();
    }

    /**
     * Copies the incoming arguments so step 2 keeps everything this screen received. For 7, the
     * type is replaced with CipherHelper.sum of the constant and 7. For 5, the new account goes
     * under USER_VERIFICATION_PARAMETER_NEW so the old account under USER_VERIFICATION_PARAMETER
     * survives. This fragment is hidden rather than removed, and the transaction joins the back
     * stack so back returns to the filled form.
     */
    private void goToVerificationStep2(final UniAccountUniversalInfo accountInfo) {
        UIUtils.hideSoftInput(getActivity());
        Bundle bundle = new Bundle(getArguments());
        if (verifyType == 7) {
            bundle.putInt("USER_VERIFICATION_TYPE",
                    CipherHelper.sum(1073741824, 7));
        }
        if (verifyType == 5) {
            bundle.putSerializable("USER_VERIFICATION_PARAMETER_NEW", accountInfo);
        } else {
            bundle.putSerializable("USER_VERIFICATION_PARAMETER", accountInfo);
        }
        Fragment fragment = UserChangeStep2Fragment.newInstance();
        fragment.setArguments(bundle);
        getFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.user_module_slide_in_right, R.anim.user_module_slide_out_left,
                        R.anim.user_module_slide_left_back_in, R.anim.user_module_slide_right_back_out)
                .hide(this)
                .add(R.id.comment, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    private boolean isSameAsCurrentAccount() {
        if (verifyType != 5) {
            return false;
        }
        Bundle arguments = getArguments();
        if (arguments == null) {
            return false;
        }

        UniAccountUniversalInfo oldAccountInfo = (UniAccountUniversalInfo) arguments.getSerializable("USER_VERIFICATION_PARAMETER");
        if (oldAccountInfo == null || !oldAccountInfo.getAccount().equals(viewDelegate.getUsername())) {
            return false;
        }

        if (accountType == UniAccountUniversalInfo.AccountType.Phone) {
            showToast(R.string.user_account_info_the_same_phone_number);
        } else if (accountType == UniAccountUniversalInfo.AccountType.Email) {
            showToast(R.string.user_account_info_the_same_email_address);
        }
        return true;
    }
}
