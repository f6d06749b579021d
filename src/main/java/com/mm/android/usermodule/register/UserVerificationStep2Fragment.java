/*
 * Drives the code-entry step of a multi-use account verification flow (register, reset password,
 * granting credit, SMS login) for a phone or email account. The account is read from the fragment
 * arguments and the flag decides, via getPresenterClass and onAttach, both the view delegate class
 * and the default account type. A submit click routes by the delegate's usage to one provider
 * call, and each async reply is handled only while the fragment is still attached. Success usually
 * ends with finishWithResult handing the account back as RESULT_OK. Switching type rebuilds this
 * fragment with a toggled flag and swaps it into the same container.
 */
package com.mm.android.usermodule.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.errors.ExceptionMessages;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.oemconfigmodule.app.AppConfigProvider;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.user.UniAccountUniversalInfo;
import com.mm.android.unifiedapimodule.entity.user.UniUserInfo;
import com.mm.android.usermodule.R;
import com.mm.android.usermodule.base.presenter.FragmentPresenter;
import com.mm.android.usermodule.captcha.AccountCheckHelper;
import com.mm.android.usermodule.utils.CipherHelper;
import com.mm.android.usermodule.widget.ImageValidCodeDialogHelper;
import com.mm.android.usermodule.widget.SixVerificationCodeEditText;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class UserVerificationStep2Fragment extends FragmentPresenter<RegisterCodeBaseFragment>
        implements View.OnClickListener, SixVerificationCodeEditText.OnValidCodeClickListener {
    /**
     * Built at the end of initData; on error 2033 from a resend it starts a separate account check
     * whose success triggers onResend again.
     */
    private AccountCheckHelper verificationCodeSender = null;

    /**
     * Read from the USER_VERIFICATION_PARAMETER argument, then mutated in place: the valid code is
     * written before each submit, and switching type changes its type and account.
     */
    public UniAccountUniversalInfo accountInfo;
    public boolean userMode;

    /**
     * Set in onAttach from the argument flag, which Android calls before the view exists; initData
     * and switchVerificationType read it to choose between phone and email.
     */
    private UniAccountUniversalInfo.AccountType defaultAccountType;

    /**
     * Hides the keyboard first, then pops this screen if more than one back-stack entry exists;
     * with one or none it finishes the whole activity.
     */
    private void handleBackPressed() {
        UIUtils.hideSoftInput(getActivity());
        if (getFragmentManager().getBackStackEntryCount() > 1) {
            getFragmentManager().popBackStack();
        } else {
            getActivity().finish();
        }
    }

    /**
     * Used when the user has both an email and a phone: shows the switch link labelled with the
     * other type (phone) and points the account at the stored email.
     */
    private void setupEmailAccount() {
        UniUserInfo user = ProviderRouter.getUserProvider().getUserInfo();
        viewDelegate.setChangeVerificationVisible(true);
        viewDelegate.setChangeVerificationText(R.string.user_account_info_bind_phone_number);
        accountInfo.setAccount(user.getEmail());
        accountInfo.setAccountType(UniAccountUniversalInfo.AccountType.Email);
    }

    /**
     * Mirror of setupEmailAccount: the switch link offers email while the account becomes the
     * user's stored phone number.
     */
    private void setupPhoneAccount() {
        UniUserInfo user = ProviderRouter.getUserProvider().getUserInfo();
        viewDelegate.setChangeVerificationVisible(true);
        viewDelegate.setChangeVerificationText(R.string.user_account_info_bind_email_address);
        accountInfo.setAccount(user.getPhone());
        accountInfo.setAccountType(UniAccountUniversalInfo.AccountType.Phone);
    }

    public static Fragment newInstance() {
        return new UserVerificationStep2Fragment();
    }

    /**
     * Codes 23020, 23021 and 23022 show the error inline; 23002 in any usage, or 23003 only when
     * registering, opens the account-exists dialog; every other code becomes a toast.
     */
    private void handleRequestError(BusinessException exception) {
        if (exception.errorCode == 23020) {
            viewDelegate.showError(ExceptionMessages.getErrorMessage(exception, getActivity()));
            return;
        }
        if (exception.errorCode == 23021) {
            viewDelegate.showError(ExceptionMessages.getErrorMessage(exception, getActivity()));
            return;
        }
        if (exception.errorCode == 23022) {
            viewDelegate.showError(ExceptionMessages.getErrorMessage(exception, getActivity()));
            return;
        }

        if (exception.errorCode == 23002
                || (exception.errorCode == 23003
                && viewDelegate.getUsage() == UniAccountUniversalInfo.Usage.Register)) {
            showAccountExistsDialog();
            return;
        }

        showToast(ExceptionMessages.getErrorMessage(exception, getActivity()));
    }

    /**
     * Returns the account info, user mode and usage name (its toString) to the calling activity as
     * RESULT_OK, then closes that activity.
     */
    private void finishWithResult() {
        viewDelegate.hideErrorTip();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("USER_VERIFICATION_PARAMETER", accountInfo);
        bundle.putBoolean("USER_VERIFICATION_USER_MODE", userMode);
        bundle.putString("usage", viewDelegate.getUsage().toString());

        intent.putExtras(bundle);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * Sends the entered code with the account to the register call, passing the country string
     * from the arguments, or an empty string when absent.
     */
    private void submitRegister() {
        accountInfo.setValideCode(viewDelegate.getValidCode());
        showProgressDialog(R.layout.user_module_common_progressdialog_layout);
        String China = getArguments().getString("USER_VERIFICATION_PARAMETER_COUNTRYS", "");
        ProviderRouter.getUserProvider().registerUser(accountInfo, China, new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                // The reply can arrive after the fragment is detached, so UI and activity work is
                // skipped unless it is still added and has an activity.
                if (isAdded() && getActivity() != null) {
                    dismissProgressDialog();
                    if (msg.what == 1) {
                        showToast(R.string.user_register_register_success);
                        // For the base app type the success screen is opened with the account type
                        // name, account, the value 2 and the account info, and this activity is
                        // not finished here; other types return the result directly.
                        if (AppConfigProvider.getInstance().isBaseType()) {
                            viewDelegate.hideErrorTip();
                            UserRegisterSuccessActivity.start(UserVerificationStep2Fragment.this.getActivity(), accountInfo.getAccountType().name(), accountInfo.getAccount(), 2, accountInfo);

                        } else {
                            finishWithResult();
                        }
                    } else if (msg.obj instanceof BusinessException) {
                        BusinessException exception = (BusinessException) msg.obj;
                        handleRequestError(exception);
                    }
                }
            }
        });
    }

    /**
     * Same flow as submitRegister but calls resetPassword without a country and always finishes
     * with a result on success.
     */
    private void submitResetPassword() {
        accountInfo.setValideCode(viewDelegate.getValidCode());
        showProgressDialog(R.layout.user_module_common_progressdialog_layout);
        ProviderRouter.getUserProvider().resetPassword(accountInfo, new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (isAdded() && getActivity() != null) {
                    dismissProgressDialog();
                    if (msg.what == 1) {
                        showToast(R.string.user_forget_pwd_forget_pwd_success);
                        finishWithResult();
                    } else if (msg.obj instanceof BusinessException) {
                        BusinessException exception = (BusinessException) msg.obj;
                        handleRequestError(exception);
                    }
                }
            }
        });
    }

    /**
     * The title depends on the delegate's account type: phone gets the phone-exists text, anything
     * else the email text. Cancel only dismisses, while the login button finishes the activity.
     */
    private void showAccountExistsDialog() {
        int title = viewDelegate.getAccountType() == UniAccountUniversalInfo.AccountType.Phone
                ? R.string.user_register_register_failed_for_exist_phone
                : R.string.user_register_register_failed_for_exist_email;

        new LCAlertDialog.Builder(getActivity())
                .setTitle(title)
                .setLeftButton(R.string.common_cancel, null)
                .setRightButton(R.string.register_verification_goto_login, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int id, boolean isCheckboxChecked) {
                        UserVerificationStep2Fragment.this.getActivity().finish();
                    }
                })
                .build()
                .show(getActivity().getSupportFragmentManager(), null);
    }

    /**
     * Requests a new code for the current account. On success the code boxes are cleared; codes
     * 2026 and 2032 open an image-code dialog whose scene string follows the account type, 2033
     * starts the account check, and other errors are toasted.
     */
    @Override
    public void onResend() {
        showProgressDialog(R.layout.user_module_common_progressdialog_layout);

        ProviderRouter.getUserProvider().requestValidCode(accountInfo, new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (isAdded() && getActivity() != null) {
                    dismissProgressDialog();
                    if (msg.what == 1) {
                        viewDelegate.clearCode();
                    } else if (msg.obj instanceof BusinessException) {
                        BusinessException exception = (BusinessException) msg.obj;
                        if (exception.errorCode == 2026
                                || exception.errorCode == 2032) {
                            ImageValidCodeDialogHelper.showDialog(getActivity(), viewDelegate.getAccountType() == UniAccountUniversalInfo.AccountType.Phone ? "GetValidCodeToPhone" : "GetValidCodeToEmail");

                        } else if (exception.errorCode == 2033) {
                            verificationCodeSender.startVerification(accountInfo.getAccount());
                        } else {
                            showToast(ExceptionMessages.getErrorMessage(exception, getActivity()));
                        }
                    }
                }
            }
        });
    }

    /**
     * Wires the three buttons and the code widget to this fragment and lets the widget enable or
     * disable submit as the code is typed.
     */
    @Override
    protected void initView() {
        viewDelegate.setClickListeners(this, R.id.submit_button, R.id.change_verification_type, R.id.title_back);
        viewDelegate.setValidCodeClickListener(this);
        viewDelegate.setSubmitEnableStateListener(new SixVerificationCodeEditText.OnSubmitEnableStateChangeListener() {
            @Override
            public void onSubmitEnableChanged(boolean enabled) {
                viewDelegate.setSubmitEnabled(enabled);
            }
        });

        // A replacement fragment built by switchVerificationType carries 999 here, so only a fresh
        // start clears the code boxes.
        if (getArguments().getInt("USER_VERIFICATION_START_TIME_COUNT", 0) != 999) {
            viewDelegate.clearCode();
        }
    }

    /**
     * The delegate class comes from the USER_VERIFICATION_TYPE flag (0 when absent), so the same
     * flag that sets the default account type also picks the layout.
     */
    @Override
    protected Class<? extends RegisterCodeBaseFragment> getPresenterClass() {
        int flag = getArguments().getInt("USER_VERIFICATION_TYPE", 0);
        return RegisterCodeBaseFragment.resolveFragmentClass(flag);
    }

    /**
     * Used for both granting-credit and SMS-login usages. On success it marks terminal management
     * on and its alert off in the cached user info, saves it, then returns the result.
     */
    public void submitGrantingCredit() {
        showProgressDialog(R.layout.user_module_common_progressdialog_layout);
        ProviderRouter.getUserProvider().openTerminalManage(
                accountInfo.getAccountType().type, accountInfo.getAccount(), viewDelegate.getValidCode(), new MessageHandler() {
                    @Override
                    public void onMessage(Message msg) {
                        if (isAdded() && getActivity() != null) {
                            dismissProgressDialog();
                            if (msg.what == 1) {
                                showToast(R.string.common_open_success);
                                UniUserInfo info = ProviderRouter.getUserProvider().getUserInfo();
                                info.setTerminalManageState(true);
                                info.setTerminalManageAlert(false);
                                ProviderRouter.getUserProvider().updateUserInfo(info);
                                finishWithResult();
                            } else if (msg.obj instanceof BusinessException) {
                                BusinessException exception = (BusinessException) msg.obj;
                                handleRequestError(exception);
                            }
                        }
                    }
                });
    }

    /**
     * Stores the typed code, then dispatches on usage; a usage outside the four handled ones does
     * nothing on submit.
     */
    public void onSubmit() {
        accountInfo.setValideCode(viewDelegate.getValidCode());
        if (viewDelegate.getUsage() == UniAccountUniversalInfo.Usage.Register) {
            submitRegister();
        } else if (viewDelegate.getUsage() == UniAccountUniversalInfo.Usage.ResetPassword) {
            submitResetPassword();
        } else if (viewDelegate.getUsage() == UniAccountUniversalInfo.Usage.GrantingCredit || viewDelegate.getUsage() == UniAccountUniversalInfo.Usage.SMSLogin) {
            submitGrantingCredit();
        }
    }

    /**
     * Builds a new instance whose flag is toggled by CipherHelper and whose start count is 999,
     * and fills the shared account info with the opposite type to the default: a phone default
     * becomes the stored email, anything else becomes the stored phone. The same accountInfo
     * object is both changed here and put into the new arguments. commitAllowingStateLoss lets the
     * swap go through even after state has been saved.
     */
    public void switchVerificationType() {
        // 重新创建Fragment
        Fragment fragment = newInstance();
        int flag = getArguments().getInt("USER_VERIFICATION_TYPE", 0);
        Bundle bundle = new Bundle();
        int newFlag = CipherHelper.toggleFlag(flag);
        bundle.putInt("USER_VERIFICATION_TYPE", newFlag);
        bundle.putInt("USER_VERIFICATION_START_TIME_COUNT", 999);
        UniUserInfo info = ProviderRouter.getUserProvider().getUserInfo();
        if (defaultAccountType == UniAccountUniversalInfo.AccountType.Phone) {
            accountInfo.setAccountType(UniAccountUniversalInfo.AccountType.Email);
            accountInfo.setAccount(info.getEmail());
        } else {
            accountInfo.setAccountType(UniAccountUniversalInfo.AccountType.Phone);
            accountInfo.setAccount(info.getPhone());
        }
        bundle.putSerializable("USER_VERIFICATION_PARAMETER", accountInfo);
        bundle.putBoolean("USER_VERIFICATION_USER_MODE", userMode);
        fragment.setArguments(bundle);
        getFragmentManager().beginTransaction().replace(R.id.comment, fragment).commitAllowingStateLoss();
    }


    /**
     * Reads the arguments; with no account info it stops before the tip, the submit state and the
     * account check are set up, so verificationCodeSender stays null.
     */
    @Override
    protected void initData() {
        Bundle args = getArguments();
        accountInfo = (UniAccountUniversalInfo) args.getSerializable("USER_VERIFICATION_PARAMETER");
        userMode = args.getBoolean("USER_VERIFICATION_USER_MODE");

        if (accountInfo == null)
            return;


        UniUserInfo info = ProviderRouter.getUserProvider().getUserInfo();
        if (viewDelegate.getUsage() == UniAccountUniversalInfo.Usage.GrantingCredit || viewDelegate.getUsage() == UniAccountUniversalInfo.Usage.SMSLogin) {
            // Only when the user has both a non-empty email and phone and the provider reports
            // bound accounts is the switch link shown and the account reset to the default type.
            if (!TextUtils.isEmpty(info.getEmail()) && !TextUtils.isEmpty(info.getPhone()) && ProviderRouter.getUserProvider().hasBoundAccounts()) {
                if (defaultAccountType == UniAccountUniversalInfo.AccountType.Phone) {
                    setupPhoneAccount();
                } else {
                    setupEmailAccount();
                }
            }
        }

        // The tip starts as the raw account, so a type other than phone or email is shown
        // unformatted; phone uses the area code when formatting.
        String tip = accountInfo.getAccount();

        if (accountInfo.getAccountType() == UniAccountUniversalInfo.AccountType.Phone) {
            tip = getResources().getString(R.string.user_verify_valid_code_valid_code_sent_to_phone_number, StringUtils.formatPhone(tip, accountInfo.getAreaCode()));
        } else if (accountInfo.getAccountType() == UniAccountUniversalInfo.AccountType.Email) {
            tip = getResources().getString(R.string.user_verify_valid_code_valid_code_sent_to_email_address, StringUtils.formatEmail(tip));
        }
        viewDelegate.setValidCodeTip(tip);
        // Submit starts disabled; the code widget's listener from initView turns it on once the
        // code allows it.
        viewDelegate.setSubmitEnabled(false);

        // The check always uses the SMS-login usage whatever this screen's usage is; a failed
        // check does nothing.
        verificationCodeSender = new AccountCheckHelper(getContext(), UniAccountUniversalInfo.Usage.SMSLogin, new AccountCheckHelper.CheckCallback() {
            @Override
            public void onSuccess() {
                onResend();
            }

            @Override
            public void onFailure() {

            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Missing arguments count as flag 0; CipherHelper.extractFlags returning 0 means phone,
        // any other result means email.
        int flag = getArguments() != null ? getArguments().getInt("USER_VERIFICATION_TYPE", 0) : 0;
        int newFlag = CipherHelper.extractFlags(flag);
        if (newFlag == 0) {
            defaultAccountType = UniAccountUniversalInfo.AccountType.Phone;
        } else {
            defaultAccountType = UniAccountUniversalInfo.AccountType.Email;
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit_button) {
            onSubmit();
        } else if (v.getId() == R.id.title_back) {
            handleBackPressed();
        } else if (v.getId() == R.id.change_verification_type) {
            switchVerificationType();
        }
        // Runs after every click, including ids not handled above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
