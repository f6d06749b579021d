/*
 * Runs the first step of registration or password reset. It chooses its view class from the type
 * and country arguments, checks the entered password, fills the shared accountInfo and asks the
 * server for a verification code; on success it opens Step 2 with that info. Submit goes either
 * straight to submitRegistration or first through a Geetest captcha when one is enabled, and the
 * captcha success callback then calls submitRegistration. getPresenterClass must run before
 * initData, because it sets the usage and countryCode that initData uses. switchVerificationMethod
 * swaps this fragment for a new instance with the toggled type.
 */
package com.mm.android.usermodule.register;

import android.os.Bundle;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.errors.ExceptionMessages;
import com.mm.android.mobilecommon.utils.PasswordChecker;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.usermodule.utils.CountryProvider;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.user.UniAccountUniversalInfo;
import com.mm.android.usermodule.R;
import com.mm.android.usermodule.base.presenter.FragmentPresenter;
import com.mm.android.usermodule.captcha.AccountCheckHelper;
import com.mm.android.usermodule.utils.CipherHelper;
import com.mm.android.usermodule.utils.GeetestHelper;
import com.mm.android.usermodule.widget.ImageValidCodeDialogHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 验证账号fragment
 */
public class UserVerificationStep1Fragment extends FragmentPresenter<RegisterAccountBaseFragment> implements View.OnClickListener,
        GeetestHelper.GeetestCallback {


    /**
     * Taken from the arguments in getPresenterClass. It becomes null if that argument is missing,
     * since getString without a default returns null. Passed on to the view and to
     * switchVerificationMethod.
     */
    public String countryCode = "";
    /**
     * Created in initData and released in onDestroyView; callbacks check it for null before use.
     */
    private GeetestHelper captchaHelper = null;
    /**
     * A single instance that every submission overwrites; the same object is handed to Step 2.
     */
    final UniAccountUniversalInfo accountInfo = new UniAccountUniversalInfo();

    /**
     * Stays Register unless getPresenterClass resolves one of the forget-password classes; it is
     * passed to AccountCheckHelper in initData.
     */
    private UniAccountUniversalInfo.Usage usage = UniAccountUniversalInfo.Usage.Register;
    private AccountCheckHelper accountVerifier = null;

    /**
     * The type defaults to 0 when there are no arguments. Example: a resolved
     * PhoneForgetPasswordFragment sets usage to ResetPassword, while a phone or email register
     * class keeps Register.
     */
    @Override
    public Class<? extends RegisterAccountBaseFragment> getPresenterClass() {
        int acctType = 0;
        if (getArguments() != null) {
            acctType = getArguments().getInt("USER_VERIFICATION_TYPE", 0);
            countryCode = getArguments().getString("USER_VERIFICATION_PARAMETER_COUNTRYS");
        }

        Class<? extends RegisterAccountBaseFragment> fragmentCls = RegisterAccountBaseFragment.resolveFragmentClass(acctType, countryCode);

        if (fragmentCls == PhoneRegisterFragment.class || fragmentCls == EmailRegisterFragment.class) {
            usage = UniAccountUniversalInfo.Usage.Register;
        } else if (fragmentCls == PhoneForgetPasswordFragment.class || fragmentCls == EmailForgetPasswordFragment.class) {
            usage = UniAccountUniversalInfo.Usage.ResetPassword;
        }
        return fragmentCls;
    }

    /**
     * Hides the keyboard first, then uses the same back-stack rule as the host activity: pop when
     * more than one entry exists, otherwise finish.
     */
    private void goBack() {
        UIUtils.hideSoftInput(getActivity());
        if (getFragmentManager().getBackStackEntryCount() > 1) {
            getFragmentManager().popBackStack();
        } else {
            getActivity().finish();
        }
    }

    /**
     * The checks run in order and the first one that fails shows a toast and stops: terms
     * accepted, passwords match, password strength. Only after that is accountInfo filled and the
     * code request sent.
     */
    private void submitRegistration() {
        UIUtils.hideSoftInput(getActivity());

        // Terms acceptance is required only while the protocol text is visible.
        if (viewDelegate.isProtocolTextVisible() && !viewDelegate.isProtocolAccepted()) {
            showToast(R.string.user_account_register_agree_clauses);
            return;
        }

        if (!viewDelegate.getPassword().equals(viewDelegate.getConfirmPassword())) {
            showToast(R.string.mobile_common_pwd_not_match);
            return;
        }

        // Rejected when PasswordChecker gives anything other than PASS, or when the password is
        // judged related to the username.
        if (PasswordChecker.checkPassword(viewDelegate.getPassword(), getContext()) != PasswordChecker.PASS
                || StringUtils.isPasswordRelatedToAccount(viewDelegate.getUsername(), viewDelegate.getPassword(), getContext().getApplicationContext())) {
            showToast(R.string.mobile_common_password_too_simple);
            return;
        }

        if (isNumeric(viewDelegate.getUsername())) {
            accountInfo.setAccountType(UniAccountUniversalInfo.AccountType.Phone);
        } else {
            accountInfo.setAccountType(UniAccountUniversalInfo.AccountType.Email);
        }
        accountInfo.setUsage(viewDelegate.getUsage());
        accountInfo.setAccount(viewDelegate.getUsername());
        // Keeps both the plain password and its AES-encrypted form, which uses the IV from
        // ServerConfigManager.
        accountInfo.setOriginalPassword(viewDelegate.getPassword());
        accountInfo.setPassword(CipherHelper.encryptAes("ENCRYPTION_KEY", ServerConfigManager.getInstance().getEncryptIv(), viewDelegate.getPassword()));
        // Drops the first character, so "+86" becomes "86". A null, empty or one-character code
        // gives an empty area code.
        if (viewDelegate.getCountryCode() != null && !viewDelegate.getCountryCode().equals("") && viewDelegate.getCountryCode().length() > 1) {
            accountInfo.setAreaCode(viewDelegate.getCountryCode().substring(1));
        } else {
            accountInfo.setAreaCode("");
        }

        // Shown before the request and dismissed in the callback only while the fragment is still
        // attached.
        showProgressDialog(R.layout.user_module_common_progressdialog_layout);
        ProviderRouter.getUserProvider().requestValidCode(accountInfo, new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                //判断是否实例化，fragment销毁页不销毁
                if (isAdded() && getActivity() != null) {
                    dismissProgressDialog();
                    // what == 1 means the code was requested, so Step 2 opens with the filled
                    // accountInfo.
                    if (msg.what == 1) {
                        showStep2(accountInfo);

                    } else {
                        //只处理异常
                        if (msg.obj instanceof BusinessException) {
                            BusinessException exception = (BusinessException) msg.obj;
                            // 2026 and 2032 open the image code dialog for phone or email; 2033
                            // runs the account check, whose onSuccess calls submitRegistration
                            // again. Other codes show the mapped message, and failures that are
                            // not a BusinessException show nothing.
                            switch (exception.errorCode) {
                                case 2026:
                                case 2032:
                                    // The dialog type follows the view's account type, not the one
                                    // just set on accountInfo.
                                    String type = viewDelegate.getAccountType() == UniAccountUniversalInfo.AccountType.Phone ? "GetValidCodeToPhone" : "GetValidCodeToEmail";
                                    ImageValidCodeDialogHelper.showDialog(getActivity(), type);
                                    break;
                                case 2033:
                                    accountVerifier.startVerification(accountInfo.getAccount());
                                    break;
                                default:
                                    showToast(ExceptionMessages.getErrorMessage(exception, getActivity()));
                                    break;

                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * True only when the whole string is digits, the empty string included.
     */
    private boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");

        if (pattern.matcher(str).matches() == false) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns a fragment with no arguments; callers set them before adding it.
     */
    public static Fragment newInstance() {
        UserVerificationStep1Fragment fragment = new UserVerificationStep1Fragment();
        return fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Submit goes through the captcha only when the helper exists and Geetest is enabled in
        // config. change_method and change_verification_type both switch the method, and
        // title_login closes the host activity. Click tracking runs for every id, including ones
        // with no branch.
        int id = v.getId();
        if (id == R.id.submit_button) { //提交注册
            if (null != captchaHelper && FunctionConfigProvider.getInstance().isGeetestEnable()) {
                captchaHelper.startCaptcha();
            } else {
                submitRegistration();
            }
        } else if (id == R.id.change_method) {
            switchVerificationMethod();

        } else if (id == R.id.change_verification_type) {
            switchVerificationMethod();

        } else if (id == R.id.title_back) {
            goBack();

        } else if (id == R.id.title_login) {
            getActivity().finish();

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 跳转到第二步，显示注册信息
     */
    public void showStep2(UniAccountUniversalInfo accountInfo) {
        // Copies the type and country from this fragment's own arguments, so getArguments must not
        // be null. This fragment is hidden rather than replaced, so it keeps its input and shows
        // again when back pops Step 2. The four animations are enter, exit, pop-enter and
        // pop-exit.
        Fragment fragment = UserVerificationStep2Fragment.newInstance();
        int type = getArguments().getInt("USER_VERIFICATION_TYPE", 0);
        String countrys = getArguments().getString("USER_VERIFICATION_PARAMETER_COUNTRYS", "");
        Bundle arg = new Bundle();
        arg.putInt("USER_VERIFICATION_TYPE", type);
        arg.putSerializable("USER_VERIFICATION_PARAMETER", accountInfo);
        arg.putString("USER_VERIFICATION_PARAMETER_COUNTRYS", countrys);
        fragment.setArguments(arg);
        getFragmentManager().beginTransaction().setCustomAnimations(R.anim.user_module_slide_in_right,
                R.anim.user_module_slide_out_left, R.anim.user_module_slide_left_back_in,
                R.anim.user_module_slide_right_back_out)
                .hide(this)
                .add(R.id.comment, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        // Releases the captcha helper before the view goes away.
        if (null != captchaHelper) {
            captchaHelper.release();
        }
        super.onDestroyView();
    }

    /**
     * Registers this fragment for captcha callbacks. It dereferences captchaHelper, so it can run
     * only after initData has created it.
     */
    public void initCaptcha() {
        captchaHelper.setCallback(this);
        captchaHelper.setLoadImageView(null);
    }

    /**
     * The new instance gets CipherHelper.toggleFlag of the current type plus the current
     * countryCode. replace is not added to the back stack, so the entry count stays the same and
     * back still returns to the earlier entry.
     */
    public void switchVerificationMethod() {
        Fragment fragment = newInstance();
        int type = getArguments().getInt("USER_VERIFICATION_TYPE", 0);
        Bundle arg = new Bundle();
        arg.putInt("USER_VERIFICATION_TYPE", CipherHelper.toggleFlag(type));
        arg.putString("USER_VERIFICATION_PARAMETER_COUNTRYS", countryCode);
        fragment.setArguments(arg);
        getFragmentManager().beginTransaction().replace(R.id.comment, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setClickListeners(this, R.id.submit_button, R.id.title_login, R.id.protocol_tv, R.id.change_method,
                R.id.change_verification_type, R.id.title_back);
    }

    @Override
    protected void initData() {
        super.initData();

        // The usage value here comes from getPresenterClass. A passed check resubmits the
        // registration; a failed one does nothing.
        accountVerifier = new AccountCheckHelper(getContext(), usage, new AccountCheckHelper.CheckCallback() {
            @Override
            public void onSuccess() {
                submitRegistration();
            }

            @Override
            public void onFailure() {

            }
        });

        // Creation, initUtils and initCaptcha must run in this order, since initCaptcha uses the
        // created helper.
        captchaHelper = GeetestHelper.create(getContext());
        captchaHelper.initUtils();
        initCaptcha();

        // Builds the terms line from four segments. The two plain segments are drawn in c41
        // without underline, and the two policy links are underlined in c10 and open the service
        // and privacy policy pages.
        viewDelegate.setProtocolText(getResources().getString(R.string.user_register_read_and_complied_terms_of_agreement) + " "
                , getResources().getString(R.string.user_register_service_policy),
                getResources().getString(R.string.already_read) + " "
                , getResources().getString(R.string.user_register_privacy_policy),

                new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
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
                    @SensorsDataInstrumented
                    public void onClick(View view) {

                        ProviderRouter.getUserProvider().openServicePolicy(getActivity(),
                                getResources().getString(R.string.user_register_service_policy));
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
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
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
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
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        ProviderRouter.getUserProvider().openPrivacyPolicy(getActivity(),
                                getResources().getString(R.string.user_register_privacy_policy));
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(true);
                        ds.setColor(getResources().getColor(R.color.c10));
                    }
                }
        );
        // The phone sign-up tip appears only for the email view, when the country supports phone
        // accounts and phone registration is enabled in config.
        viewDelegate.setCountryCode(countryCode);

        if (viewDelegate.getAccountType() == UniAccountUniversalInfo.AccountType.Email) {
            //手机注册是否启用
            if (CountryProvider.isPhoneSupportedCountry(countryCode)
                    && FunctionConfigProvider.getInstance().isPhoneRegisterEnable()) {
                viewDelegate.setSignUpTip(true, R.drawable.signupwithbtn_phone,
                        R.string.user_register_register_with_phone_number);
            }
        }

    }

    /**
     * Captcha callback that asks the user provider's resetPassword for the username, passing the
     * ResetPassword usage name as the purpose. On success the string in msg.obj goes to
     * applyApi1Json; on a BusinessException the failure result dialog is shown.
     */
    @Override
    public void onButtonClicked() {
        String account = viewDelegate.getUsername();
        String purpose = UniAccountUniversalInfo.Usage.ResetPassword.name();
        ProviderRouter.getUserProvider().resetPassword(account, purpose, new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                //判断是否实例化，fragment销毁页不销毁
                if (isAdded() && getActivity() != null) {
                    if (msg.what == 1) {
                        if (captchaHelper == null || msg.obj == null) {
                            return;
                        }
                        String gt = (String) msg.obj;
                        captchaHelper.applyApi1Json(gt);
                    } else {
                        //只处理异常
                        if (msg.obj instanceof BusinessException) {
                            if (captchaHelper == null) {
                                return;
                            }
                            captchaHelper.showResultDialog(false);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onFailed2(String sValidate) {
        LogUtils.log("225650", "忘记密码账户失败 错误码" + sValidate);
    }

    @Override
    public void onSuccess3() {
        LogUtils.log("225650", "恭喜您，忘记密码账户验证成功");
        submitRegistration();
    }

    @Override
    public void onDialogResult2(String result, String sValidate) {
        LogUtils.log("225650", "checkGeeTestValid" + result);
        String account = viewDelegate.getUsername();
        String purpose = UniAccountUniversalInfo.Usage.ResetPassword.name();
        String geetest_challenge = "";
        String geetest_validate = "";
        String geetest_seccode = "";
        JSONObject resultJson = null;
        if (!TextUtils.isEmpty(result)) {
            try {
                resultJson = new JSONObject(result);
                geetest_challenge = resultJson.optString("geetest_challenge");
                geetest_seccode = resultJson.optString("geetest_seccode");
                geetest_validate = resultJson.optString("geetest_validate");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        LogUtils.log("225650", "cetGeeTestValid" + resultJson);
        ProviderRouter.getUserProvider().registerWithCode(sValidate,
                geetest_challenge, geetest_validate, geetest_seccode, account, purpose, new MessageHandler() {
                    @Override
                    public void onMessage(Message msg) {
                        //判断是否实例化，fragment销毁页不销毁
                        if (isAdded() && getActivity() != null) {
                            if (msg.what == 1) {
                                if (captchaHelper == null) {
                                    return;
                                }
                                captchaHelper.showResultDialog(true);
                            } else {
                                //只处理异常
                                if (msg.obj instanceof BusinessException) {
                                    if (captchaHelper == null) {
                                        return;
                                    }
                                    captchaHelper.showResultDialog(false);
                                }
                            }
                        }
                    }
                });
    }
}
