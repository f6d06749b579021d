/*
 * Runs the account login screen. It takes an account and password, checks the terms checkbox and
 * may first send the user through a slide captcha. It then passes the credentials and the device
 * location to the user provider, and on success starts the SDK and opens the main activity. Each
 * server call answers through a MessageHandler where what == 1 means success and a
 * BusinessException in obj carries the failure; its error code picks the next step. The username
 * field holds the raw account while the edit text may show a masked form, and a DataStore flag per
 * account decides whether the next login must pass the captcha first.
 */
package com.mm.android.usermodule.login;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.common.PermissionHelper;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.errors.ExceptionMessages;
import com.mm.android.usermodule.utils.CountryProvider;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.utils.LaunchExtrasUtils;
import com.mm.android.mobilecommon.utils.LocationUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.widget.ClearEditText;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.mm.android.oemconfigmodule.app.AppConfigProvider;
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.user.UniAccountUniversalInfo;
import com.mm.android.unifiedapimodule.entity.user.UniUserInfo;
import com.mm.android.usermodule.R;
import com.mm.android.usermodule.creditTerminal.CreditTerminalManageActivity;
import com.mm.android.usermodule.event.ContentEvent;
import com.mm.android.usermodule.register.UserVerificationActivity;
import com.mm.android.usermodule.saas.entity.UniLoginInfo;
import com.mm.android.usermodule.utils.FilterUtil;
import com.mm.android.usermodule.utils.CipherHelper;
import com.mm.android.usermodule.utils.GeetestHelper;
import com.mm.android.usermodule.captcha.AccountCheckHelper;
import com.mm.android.usermodule.widget.ClearInputEditText;
import com.mm.android.usermodule.widget.ImageValidCodeDialogHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

@Route(path = "/UserModule/activity/UserLoginActivity")
public class UserLoginActivity extends BaseFragmentActivity implements GeetestHelper.GeetestCallback {
    public static final String TAG = UserLoginActivity.class.getSimpleName();

    /**
     * DataStore key for the JSON list of remembered accounts, read by initAccountSpinner and
     * rewritten by saveAccount and by the delete listener.
     */
    private static final String KEY_TEMP_ACCOUNTS_DATA = "temp_accounts_data";
    private static final String KEY_IS_LAUNCHED_FROM_TOOL = "isLaunchAppFromTool";
    private static final String KEY_LOGIN_STRENGTH_SUCCESS_FACEBOOK_LOGIN = "facebook_login";
    private static final String KEY_FACEBOOK_UNBIND = "facebook_unbind";
    private static final String KEY_FIRST_LOGIN = "first_login";
    private static final String KEY_SUPPORT_PHONE = "support_phone";
    private static final String VALUE_SUPPORT_PHONE_TRUE = "1";
    private static final String KEY_USER_VERIFICATION_PARAMETER = "USER_VERIFICATION_PARAMETER";
    private static final String KEY_EXTREME_EXPERIENCE = "ACCOUNT_IS_USE_EXTREME_EXPERIENCE";
    /**
     * Prefix for accounts logged in by token: the login call gets "token/<username>" with the
     * token as the password, and initUserName skips session ids that contain it.
     */
    private static final String TOKEN_LOGIN = "token";
    /**
     * Passed to StringUtils.formatPhone when a phone account is masked for display.
     */
    private static final String DEFAULT_PREFIX = "66";
    private static final int SHIFT_LEFT31 = 0x40000000;
    private static final int MAX_ACCOUNTS_LEN = 64;
    private static final int MAX_PWD_LEN = 32;
    /**
     * Thresholds used by showLoginError: a reported count below 2 gives the generic message, 2 to
     * 4 the password-error message, and 5 or more the locked message.
     */
    private static final int FAIL_3 = 2;
    private static final int FAIL_5 = 5;
    /**
     * Error code for which handleLoginFailure opens the two-step dialog instead of showing an
     * error.
     */
    private static final int THIRD_LOGIN_ACCOUNT_NOT_BINDING = 22006;
    private static final int REQUEST_VERIFICATION_PARAMETER_CODE = 1;

    private CustomSpinner accountSpinner;
    private LottieAnimationView loginBgAnimation;
    private PermissionHelper permissionHelper;
    /**
     * Remembered accounts, set up only by initAccountSpinner, which runs only when
     * launchedFromTool is true; saveAccount is also called only under that flag, so the list and
     * gson exist whenever it runs.
     */
    private List<LoginAccountInfo> savedAccounts;
    private Gson gson;
    private LoginAccountAdapter accountAdapter;
    private boolean launchedFromTool;
    /**
     * Saved by grantCreditVerify when the server asks for an account check, so the checker's
     * onSuccess callback in onCreate can repeat the same request with these values.
     */
    private boolean pendingRemember;
    private String pendingAccount;
    private UniAccountUniversalInfo pendingUniInfo;
    /**
     * Raw account used for login and for the captcha flag of each account. The edit text may show
     * a masked form, so code that sets both assigns this field after setText, replacing the masked
     * text the watcher copied in.
     */
    private String username;
    /**
     * Created by showTwoStepDialog and dismissed by openCreditTerminal, which therefore needs the
     * dialog to have been shown first.
     */
    private LCAlertDialog twoStepDialog;
    private ClearInputEditText usernameEdit;
    private ClearPasswordEditText passwordEdit;
    private TextView registerText;
    private TextView forgetText;
    private ImageView thirdLoginButton;
    private LinearLayout thirdLoginLayout;
    private ImageView loginButton;
    private ProgressBar progressBar;
    private TextView protocolText;
    private CheckBox protocolCheckBox;
    private TextView errorTip;
    private ImageView backButton;
    private LinearLayout progressLayout;
    private boolean skipFirstSelect = true;
    /**
     * Lets the username watcher clear a masked account only the first time; after that, edits that
     * still contain "****" are kept.
     */
    private boolean allowAutoFill = true;
    /**
     * Created in onCreate before initData, because initCaptcha registers this activity as its
     * callback.
     */
    private GeetestHelper captchaVerifier = null;
    /**
     * Account checker started on error code 2033. Its usage string switches to GrantingCredit
     * during credit verification and goes back to Login after each success or failure.
     */
    private AccountCheckHelper flowController = null;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // While the progress bar shows, a login is in flight, so every click is dropped except
            // for tracking, and a second request cannot start from here.
            if (progressBar.getVisibility() == View.VISIBLE) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            int id = view.getId();
            if (id == R.id.iv_back) {
                onBackPressed();
            } else if (id == R.id.login_login) {
                // An empty account or password does nothing and shows no message; the login button
                // image only reflects this state and does not disable the button.
                if (!TextUtils.isEmpty(usernameEdit.getText().toString())
                        && !TextUtils.isEmpty(passwordEdit.getText().toString())) {
                    if (isProtocolChecked()) {
                        // The captcha runs first only when the helper exists, the config enables
                        // it and the flag for this account is set. handleLoginFailure sets the
                        // flag on error 22001 and a successful login clears it; in all other cases
                        // login starts directly.
                        if (captchaVerifier != null && FunctionConfigProvider.getInstance().isGeetestEnable()
                                && DataStore.getInstance(UserLoginActivity.this)
                                .getBooleanWithDefault(KEY_EXTREME_EXPERIENCE + username, false)) {
                            captchaVerifier.startCaptcha();
                        } else {
                            attemptLogin();
                        }
                    } else {
                        showToast(R.string.user_account_register_agree_clauses);
                    }
                }
            } else if (id == R.id.login_register) {
                openRegister();
            } else if (id == R.id.login_forget) {
                openForgetPassword();
            } else if (id == R.id.third_login_btn) {
                if (isProtocolChecked()) {
                    loginWithFacebook();
                } else {
                    showToast(R.string.user_account_register_agree_clauses);
                }
            } else if (id == R.id.title_back) {
                onBackPressed();
            } else if (id == R.id.protocol_tv) {
                // Tapping the terms text flips the checkbox, and the button image then follows the
                // new state.
                toggleProtocol();
                refreshLoginButton();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };

    // set on the password field only, so the field it reports on is passwordEdit
    private TextWatcher textChangeListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // v is the password field, so the username check here does not match; masked accounts
            // are cleared by the username field's own watcher in initListener.
            EditText v = passwordEdit;
            if (v.getId() == R.id.login_username && usernameEdit.getText().toString().contains("****")) {
                usernameEdit.setText("");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // v comes from R.id.login_password, so the second branch runs and each password edit
            // refreshes the login button image.
            EditText v = passwordEdit;
            int id = v.getId();
            if (id == R.id.login_username) {
                username = usernameEdit.getText().toString();
                refreshLoginButton();
            } else if (id == R.id.login_password) {
                refreshLoginButton();
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Handles GO or DONE from the password keyboard with the same checks as the login
            // button. The event is consumed only when the input method is active; otherwise it
            // falls through to default handling.
            if (loginButton.isEnabled()
                    && (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE)) {
                InputMethodManager imm = (InputMethodManager) v.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    if (!TextUtils.isEmpty(usernameEdit.getText().toString())
                            && !TextUtils.isEmpty(passwordEdit.getText().toString())) {
                        if (isProtocolChecked()) {
                            if (captchaVerifier != null && FunctionConfigProvider.getInstance().isGeetestEnable()
                                    && DataStore.getInstance(UserLoginActivity.this)
                                    .getBooleanWithDefault(KEY_EXTREME_EXPERIENCE + username, false)) {
                                captchaVerifier.startCaptcha();
                            } else {
                                attemptLogin();
                            }
                        } else {
                            showToast(R.string.user_account_register_agree_clauses);
                        }
                    }
                    return true;
                }
            }
            return false;
        }
    };

    private void refreshLoginButton() {
        // Only swaps the image between the active and dimmed drawables; the click handlers repeat
        // the field and checkbox checks themselves.
        loginButton.setImageResource(canLogin() ? R.drawable.login_btn_next_h : R.drawable.login_btn_next_d);
    }

    private void loginWithFacebook() {
        // Hands this activity and the facebook_login key to the user provider; no result comes
        // back through this method.
        ProviderRouter.getUserProvider().checkPasswordStrength(this, KEY_LOGIN_STRENGTH_SUCCESS_FACEBOOK_LOGIN);
    }

    private boolean isProtocolChecked() {
        return protocolCheckBox.isChecked();
    }

    private void showProgress(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        progressLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the error tip depending on how many failed attempts the server reported.
     */
    private void showLoginError(String errorCount) {
        errorTip.setVisibility(View.VISIBLE);
        // A null or non-numeric count fails to parse and stays 0, so the generic message shows.
        // For example "3" selects the password-error message and "5" the locked one, and every
        // branch clears the password field.
        int count = 0;
        try {
            count = Integer.valueOf(errorCount);
        } catch (Exception e) {
        }
        String errorMsg;
        if (count < FAIL_3) {
            errorMsg = getString(R.string.user_login_invalid_account_or_password);
            passwordEdit.setText("");
        } else if (count >= FAIL_3 && count < FAIL_5) {
            errorMsg = getString(R.string.mobile_common_bec_user_password_error);
            passwordEdit.setText("");
        } else {
            errorMsg = getString(R.string.user_pwd_login_account_locked);
            passwordEdit.setText("");
        }
        errorTip.setText(errorMsg);
    }

    private void applyProtocolSpans(String prefix, String servicePolicy, String suffix, String privacyPolicy,
            ClickableSpan prefixSpan, ClickableSpan psSpan, ClickableSpan suffixSpan, ClickableSpan privacySpan) {
        // The four parts are joined and each non-empty part gets its span at running offsets. For
        // example, with prefix "Read " (5 chars) and service policy "Terms" (5 chars), the service
        // span covers 5 to 10 and the suffix starts at 10.
        SpannableString ss = new SpannableString(prefix + servicePolicy + suffix + privacyPolicy);
        if (!TextUtils.isEmpty(prefix)) {
            ss.setSpan(prefixSpan, 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(servicePolicy)) {
            ss.setSpan(psSpan, prefix.length(), prefix.length() + servicePolicy.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(suffix)) {
            ss.setSpan(suffixSpan, prefix.length() + servicePolicy.length(),
                    prefix.length() + servicePolicy.length() + suffix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(privacyPolicy)) {
            ss.setSpan(privacySpan, prefix.length() + servicePolicy.length() + suffix.length(),
                    prefix.length() + servicePolicy.length() + suffix.length() + privacyPolicy.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        protocolText.setText(ss);
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());
        // LinkMovementMethod makes the spans clickable, and a highlight color of 0 hides the tap
        // highlight.
        protocolText.setHighlightColor(0);
    }

    private void requestLogin(boolean isApplyLocation, final String account, String pwd, boolean isRecordAccount) {
        // Without location permission the zero-filled array is used, so latitude and longitude are
        // both sent as 0.
        double[] location = new double[2];
        if (isApplyLocation) {
            location = LocationUtils.getLocation(this);
        }
        double latitude = location[0];
        double longitude = location[1];
        // the account provider's login takes longitude before latitude
        ProviderRouter.getUserProvider().reportLocation(account, pwd, longitude, latitude, isRecordAccount,
                new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (UserLoginActivity.this.isFinishing()) {
                    return;
                }
                // On success the user is stored and this account's captcha flag is cleared, so the
                // next login skips the captcha.
                if (msg.what == 1) {
                    onLoginSuccess((UniUserInfo) msg.obj);
                    DataStore.getInstance(UserLoginActivity.this)
                            .putBoolean(KEY_EXTREME_EXPERIENCE + UserLoginActivity.this.username, false);
                } else {
                    showProgress(false);
                    refreshLoginButton();
                    // On failure the progress is hidden, and only a BusinessException leads to a
                    // follow-up chosen by its error code.
                    if (msg.obj instanceof BusinessException) {
                        handleLoginFailure((BusinessException) msg.obj, account);
                    }
                }
            }
        });
    }

    private void notifyUserLogin() {
        ProviderRouter.getAppProvider().initSdk(this);
    }

    private void loginWithThirdParty(UniAccountUniversalInfo.ThirdAccountType type, String code) {
        showProgress(true);
        ProviderRouter.getUserProvider().unbindThirdAccount(type, code, new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (UserLoginActivity.this.isFinishing()) {
                    return;
                }
                if (msg.what == 1) {
                    UniLoginInfo loginInfo = (UniLoginInfo) msg.obj;
                    // A regular account with an email or phone must pass two-step verification
                    // before it logs in. Credit terminal accounts, and accounts with neither, log
                    // in directly with the token.
                    if (!loginInfo.isCreditTerminal()
                            && (!TextUtils.isEmpty(loginInfo.getEmail()) || !TextUtils.isEmpty(loginInfo.getPhone()))) {
                        showProgress(false);
                        showTwoStepDialog(true, loginInfo);
                    } else {
                        if (!TextUtils.isEmpty(loginInfo.getEntryUrl())) {
                            String url = loginInfo.getEntryUrl().replace("http://", "").replace("https://", "");
                            ProviderRouter.getSaasProvider().resetByIndex(url, url.endsWith(":443") ? 1 : 0);
                        }
                        // The token is passed as the password under "token/<username>", with
                        // recordAccount false.
                        loginWithCredentials(TOKEN_LOGIN + "/" + loginInfo.getUsername(), loginInfo.getToken(), false);
                    }
                } else {
                    showProgress(false);
                    refreshLoginButton();
                    if (msg.obj instanceof BusinessException) {
                        BusinessException e = (BusinessException) msg.obj;
                        showToastText(ExceptionMessages.getErrorMessage(e, UserLoginActivity.this));
                    }
                }
            }
        });
    }

    private void toggleProtocol() {
        protocolCheckBox.setChecked(!protocolCheckBox.isChecked());
    }

    private void attemptLogin() {
        String usernameStr = username;
        String pwd = passwordEdit.getText().toString().trim();
        // With phone registration enabled, an account containing "+" is rejected with a
        // no-country-code hint. The value read is the raw username field, not the edit text, which
        // may be masked.
        if (FunctionConfigProvider.getInstance().isPhoneRegisterEnable() && usernameStr.contains("+")) {
            showToast(R.string.user_login_not_need_countrycode);
            return;
        }
        showProgress(true);
        loginWithCredentials(usernameStr, pwd, true);
    }

    private void loginWithCredentials(String usernameStr, String pwd, boolean recordAccount) {
        UIUtils.hideSoftInput(this);
        // Location is sent only when coarse location permission is granted; otherwise requestLogin
        // sends zeros.
        requestLogin(permissionHelper.isPermissionGranted("android.permission.ACCESS_COARSE_LOCATION"), usernameStr, pwd,
                recordAccount);
    }

    private void openForgetPassword() {
        // Register and forgot-password open the same verification screen with request code 1 and
        // differ only in the second argument to CipherHelper.sum; onActivityResult handles what
        // comes back.
        UserVerificationActivity.start(this, CipherHelper.sum(SHIFT_LEFT31, 1), REQUEST_VERIFICATION_PARAMETER_CODE);
    }

    private void initAccountSpinner() {
        gson = new Gson();
        // The cache is a Gson JSON list; an empty or missing string starts an empty list.
        String cachedAccounts = DataStore.getInstance(this).getString(KEY_TEMP_ACCOUNTS_DATA);
        if (TextUtils.isEmpty(cachedAccounts)) {
            savedAccounts = new ArrayList<>();
        } else {
            Type type = new TypeToken<List<LoginAccountInfo>>() {
            }.getType();
            savedAccounts = gson.fromJson(cachedAccounts, type);
        }
        accountAdapter = new LoginAccountAdapter(savedAccounts, this);
        accountSpinner = (CustomSpinner) findViewById(R.id.spinner);
        // The spinner stays invisible and opens its dropdown only through a long press on the
        // username field.
        accountSpinner.setVisibility(View.INVISIBLE);
        accountSpinner.setAdapter(accountAdapter);
        accountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // the spinner fires once on setup; ignore that first selection
                if (skipFirstSelect) {
                    skipFirstSelect = false;
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }
                // Choosing a remembered account fills both edit texts and the raw username field.
                LoginAccountInfo info = savedAccounts.get(position);
                usernameEdit.setText(info.userName);
                username = info.userName;
                passwordEdit.setText(info.password);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        accountAdapter.setDeleteListener(new LoginAccountAdapter.OnDeleteListener() {
            @Override
            public void onDeleteClick(LoginAccountInfo item, int position) {
                // Deleting removes the item, rewrites the whole cache and refreshes the dropdown.
                savedAccounts.remove(item);
                DataStore.getInstance(UserLoginActivity.this).putString(KEY_TEMP_ACCOUNTS_DATA, gson.toJson(savedAccounts));
                accountAdapter.notifyDataSetChanged();
            }
        });
        usernameEdit.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The long press is consumed even when no account is remembered, so the field's
                // default long-press handling does not run.
                if (!savedAccounts.isEmpty()) {
                    accountSpinner.performClick();
                }
                return true;
            }
        });
    }

    private void loginWithVerifyCode(String loginName, String verifyCode) {
        // Trades an email verification code for a login token, then logs in with
        // "token/<username>" and the token without recording the account. In this handler the
        // progress dialog is dismissed only on failure.
        showProgressDialogWithLayout(R.layout.user_module_common_progressdialog_layout);
        ProviderRouter.getUserProvider().loginByEmail(loginName, verifyCode, new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (UserLoginActivity.this.isFinishing()) {
                    return;
                }
                if (msg.what == 1) {
                    UniLoginInfo loginInfo = (UniLoginInfo) msg.obj;
                    String loginAccount = TOKEN_LOGIN + "/" + loginInfo.getUsername();
                    String pwd = loginInfo.getToken();
                    loginWithCredentials(loginAccount, pwd, false);
                } else {
                    dismissProgressDialog();
                    if (msg.obj instanceof BusinessException) {
                        BusinessException e = (BusinessException) msg.obj;
                        showToastText(ExceptionMessages.getErrorMessage(e, UserLoginActivity.this));
                    }
                }
            }
        });
    }

    private void initProtocolText() {
        // Builds "prefix service-policy suffix privacy-policy". The two policy spans are
        // underlined and open their pages, while the prefix and suffix spans keep the plain color
        // and only track clicks.
        applyProtocolSpans(getResources().getString(R.string.user_register_read_and_complied_terms_of_agreement) + " ",
                getResources().getString(R.string.user_register_service_policy),
                getResources().getString(R.string.already_read) + " ",
                getResources().getString(R.string.user_register_privacy_policy), new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View widget) {
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.c41));
            }
        }, new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View widget) {
                ProviderRouter.getUserProvider().openServicePolicy(UserLoginActivity.this,
                        getResources().getString(R.string.user_register_service_policy));
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(getResources().getColor(R.color.c10));
            }
        }, new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View widget) {
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.c41));
            }
        }, new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View widget) {
                ProviderRouter.getUserProvider().openPrivacyPolicy(UserLoginActivity.this,
                        getResources().getString(R.string.user_register_privacy_policy));
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(getResources().getColor(R.color.c10));
            }
        });
    }

    private void openRegister() {
        UserVerificationActivity.start(this, CipherHelper.sum(SHIFT_LEFT31, 0), REQUEST_VERIFICATION_PARAMETER_CODE);
    }

    private void initListener() {
        // The username uses the same character filter as the password and is capped at 64
        // characters; passwords are capped at 32 and cannot be copied.
        usernameEdit.setFilters(new InputFilter[]{
                FilterUtil.getPasswordFilter(), new InputFilter.LengthFilter(MAX_ACCOUNTS_LEN)});
        passwordEdit.setCopyAble(false);
        passwordEdit.setOnEditorActionListener(editorActionListener);
        passwordEdit.setFilters(new InputFilter[]{
                FilterUtil.getPasswordFilter(), new InputFilter.LengthFilter(MAX_PWD_LEN)});
        backButton.setOnClickListener(clickListener);
        loginButton.setOnClickListener(clickListener);
        registerText.setOnClickListener(clickListener);
        forgetText.setOnClickListener(clickListener);
        protocolText.setOnClickListener(clickListener);
        thirdLoginButton.setOnClickListener(clickListener);
        usernameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // a masked account is cleared once when the user starts editing it
                if (usernameEdit.getText().toString().contains("****") && allowAutoFill) {
                    allowAutoFill = false;
                    usernameEdit.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                username = usernameEdit.getText().toString();
                refreshLoginButton();
            }
        });
        passwordEdit.setTextChangeListener(textChangeListener);
        progressLayout.setOnClickListener(clickListener);
        // Without phone registration the hint asks for an email only.
        if (!FunctionConfigProvider.getInstance().isPhoneRegisterEnable()) {
            usernameEdit.setHint(R.string.user_register_or_forget_pwd_please_input_email);
        }
    }

    private void initView() {
        initListener();
        initProtocolText();
        // The back button shows only for the base app type, and the third-party login row only
        // when the config enables it.
        backButton.setVisibility(AppConfigProvider.getInstance().isBaseType() ? View.VISIBLE : View.INVISIBLE);
        boolean isThirdLoginEnable = FunctionConfigProvider.getInstance().isThirdLoginEnable();
        thirdLoginLayout.setVisibility(isThirdLoginEnable ? View.VISIBLE : View.GONE);
    }

    private void onUserInfoReceived(UniUserInfo info) {
        // The KEY_FIRST_LOGIN flag is written on the first successful login, so isFirstLogin is
        // true only until that DataStore entry is set.
        boolean isFirstLogin = !DataStore.getInstance(this).getBoolean(KEY_FIRST_LOGIN);
        if (isFirstLogin) {
            DataStore.getInstance(this).putBoolean(KEY_FIRST_LOGIN, true);
        } else {
            isFirstLogin = false;
        }
        if (CountryProvider.isPhoneSupportedCountry(info.getCountry())
                && FunctionConfigProvider.getInstance().isPhoneRegisterEnable()) {
            // Marks the user as phone-capable under "<userId>support_phone" when the user's
            // country supports it and phone registration is enabled.
            DataStore.getInstance(this).putString(info.getUserId() + KEY_SUPPORT_PHONE, VALUE_SUPPORT_PHONE_TRUE);
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        // When the extras carry formGoogleBinding, the activity just finishes instead of opening
        // the main screen.
        if (bundle.getBoolean("formGoogleBinding")) {
            finish();
            return;
        }
        bundle.putBoolean("isFirstLogin", isFirstLogin);
        bundle.putString("serviceAddressInfo", info.getEntryUrlV2());
        bundle.putBoolean("splash2Main", false);
        // The incoming extras go on to the main activity with the first-login flag and entry URL
        // added. greenChannel skips route interceptors, and this activity finishes itself here
        // only when navigation is interrupted.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/activity/MainActivity").greenChannel().with(bundle)
                .navigation(this, new com.alibaba.android.arouter.facade.callback.NavigationCallback() {
            @Override
            public void onInterrupt(com.alibaba.android.arouter.facade.Postcard postcard) {
                UserLoginActivity.this.finish();
            }

            @Override
            public void onFound(com.alibaba.android.arouter.facade.Postcard postcard) {
            }

            @Override
            public void onLost(com.alibaba.android.arouter.facade.Postcard postcard) {
            }

            @Override
            public void onArrival(com.alibaba.android.arouter.facade.Postcard postcard) {
            }
        });
    }

    private void bindViews() {
        usernameEdit = (ClearInputEditText) findViewById(R.id.login_username);
        passwordEdit = (ClearPasswordEditText) findViewById(R.id.login_password);
        registerText = (TextView) findViewById(R.id.login_register);
        protocolText = (TextView) findViewById(R.id.protocol_tv);
        protocolCheckBox = (CheckBox) findViewById(R.id.protocol_cb);
        forgetText = (TextView) findViewById(R.id.login_forget);
        thirdLoginButton = (ImageView) findViewById(R.id.third_login_btn);
        thirdLoginLayout = (LinearLayout) findViewById(R.id.third_login_layout);
        loginButton = (ImageView) findViewById(R.id.login_login);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        errorTip = (TextView) findViewById(R.id.login_error_tip);
        backButton = (ImageView) findViewById(R.id.iv_back);
        loginBgAnimation = (LottieAnimationView) findViewById(R.id.login_bg);
        progressLayout = (LinearLayout) findViewById(R.id.progree_layout);
        protocolCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                refreshLoginButton();
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
    }

    private void initUserName() {
        String username = ProviderRouter.getUserProvider().getSessionId();
        LogUtils.debug("medivh", "in UserLoginActivity.initUserName, username:" + username);
        // The session id is reused as the last account unless it came from a weixin or token
        // login.
        if (username != null && !username.contains("weixin/") && !username.contains(TOKEN_LOGIN + "/")) {
            usernameEdit.setText(formatAccount(username));
            // Assigned after setText because the username watcher copies the masked text into this
            // field during setText.
            this.username = username;
        }
    }

    /**
     * Email accounts and phone numbers are masked by StringUtils, phones with DEFAULT_PREFIX;
     * empty input gives an empty string.
     */
    private String formatAccount(String username) {
        if (TextUtils.isEmpty(username)) {
            return "";
        }
        if (StringUtils.isEmail(username)) {
            return StringUtils.formatEmail(username);
        }
        return StringUtils.formatPhone(username, DEFAULT_PREFIX);
    }

    private void openCreditTerminal(String account, boolean isRecordAccount) {
        twoStepDialog.dismiss();
        // The code handed on depends on whether the account is an email; the screen also gets the
        // account and the remember flag.
        int code = CipherHelper.sum(StringUtils.isEmail(account) ? SHIFT_LEFT31 : 0, 12);
        CreditTerminalManageActivity.Companion.start(this, code, account, 1, isRecordAccount);
    }

    private void initData() {
        permissionHelper = new PermissionHelper(this);
        initCaptcha();
        initUserName();
    }

    private void handleLoginFailure(BusinessException e, String account) {
        // Hides any earlier error tip so that only the new outcome shows.
        errorTip.setVisibility(View.INVISIBLE);
        LogUtils.info("225650", "processLoginFail" + e.errorCode);
        if (e.errorCode == THIRD_LOGIN_ACCOUNT_NOT_BINDING) {
            showTwoStepDialog(false, null);
            return;
        }
        // Sets this account's captcha flag so the next login click runs the captcha first; the
        // server's errorDescription is then read as the failed-attempt count.
        if (e.errorCode == 22001) {
            DataStore.getInstance(this).putBoolean(KEY_EXTREME_EXPERIENCE + username, true);
        }
        if (e.errorCode == 22001) {
            showLoginError(e.errorDescription);
        } else if (e.errorCode == 2033) {
            flowController.startVerification(account);
        } else if (e.errorCode != 2026 && e.errorCode != 2032) {
            showToastText(ExceptionMessages.getErrorMessage(e, this));
        } else {
            ImageValidCodeDialogHelper.showDialog(this, "Login");
        }
    }

    private boolean canLogin() {
        return !TextUtils.isEmpty(usernameEdit.getText().toString())
                && !TextUtils.isEmpty(passwordEdit.getText().toString()) && isProtocolChecked();
    }

    /**
     * The SDK is started before navigation, and the account is saved afterwards while the password
     * field can still be read.
     */
    private void onLoginSuccess(UniUserInfo info) {
        notifyUserLogin();
        showProgress(false);
        onUserInfoReceived(info);
        if (launchedFromTool) {
            saveAccount();
        }
    }

    private void grantCreditVerify(final UniAccountUniversalInfo info, final String account,
            final boolean fromLoginInfo) {
        showProgressDialogWithLayout(R.layout.user_module_common_progressdialog_layout);
        ProviderRouter.getUserProvider().requestValidCode(info, new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (UserLoginActivity.this.isFinishing()) {
                    return;
                }
                dismissProgressDialog();
                if (msg.what == 1) {
                    openCreditTerminal(account, fromLoginInfo);
                } else {
                    if (msg.obj instanceof BusinessException) {
                        BusinessException e = (BusinessException) msg.obj;
                        // Routes errors the same way as login: 2026 and 2032 open the image code
                        // dialog for phone or email depending on the username, 2033 hands off to
                        // the account check, and anything else shows the message.
                        if (e.errorCode != 2026 && e.errorCode != 2032) {
                            if (e.errorCode == 2033) {
                                // Stored so the checker's onSuccess in onCreate can repeat this
                                // exact request once the account check passes.
                                pendingUniInfo = info;
                                pendingAccount = account;
                                pendingRemember = fromLoginInfo;
                                flowController.setUsage(UniAccountUniversalInfo.Usage.GrantingCredit.name());
                                flowController.startVerification(account);
                            } else {
                                showToastText(ExceptionMessages.getErrorMessage(e, UserLoginActivity.this));
                            }
                        } else {
                            ImageValidCodeDialogHelper.showDialog(UserLoginActivity.this,
                                    !StringUtils.isEmail(username.trim()) ? "GetValidCodeToPhone" : "GetValidCodeToEmail");
                        }
                    }
                }
            }
        });
    }

    /**
     * Remembers the current account and password in the cached account list.
     */
    private void saveAccount() {
        String username = this.username;
        String pwd = passwordEdit.getText().toString().trim();
        LoginAccountInfo accountInfo = new LoginAccountInfo();
        accountInfo.userName = username;
        accountInfo.password = pwd;
        boolean notContains = true;
        // Matching is by exact username: an existing entry only gets its password updated,
        // otherwise the account is appended, so saving the same account twice adds no second
        // entry.
        for (LoginAccountInfo info : savedAccounts) {
            if (info.userName.equals(accountInfo.userName)) {
                notContains = false;
                info.password = accountInfo.password;
                break;
            }
        }
        if (notContains) {
            savedAccounts.add(accountInfo);
        }
        DataStore.getInstance(this).putString(KEY_TEMP_ACCOUNTS_DATA, gson.toJson(savedAccounts));
    }

    public void showTwoStepDialog(final boolean fromLoginInfo, final UniLoginInfo loginInfo) {
        // The right button builds GrantingCredit verification info. When fromLoginInfo is true it
        // comes from the login info, email before phone; otherwise it comes from the typed
        // username, as email or phone by its format. In that second case loginInfo is null and is
        // not read.
        twoStepDialog = new LCAlertDialog.Builder(mContext).setTitle(R.string.common_notice)
                .setMessage(R.string.user_login_two_step_verification_popup)
                .setLeftButton(R.string.common_cancel, null)
                .setRightButton(R.string.user_login_two_step_verification_verify_button,
                        new LCAlertDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(LCAlertDialog dialog, int id, boolean isChecked) {
                if (fromLoginInfo) {
                    UniAccountUniversalInfo info = !TextUtils.isEmpty(loginInfo.getEmail())
                            ? UniAccountUniversalInfo.createChangeEmailInfo(loginInfo.getEmail(),
                            UniAccountUniversalInfo.Usage.GrantingCredit)
                            : UniAccountUniversalInfo.createChangePhoneInfo(loginInfo.getPhone(),
                            UniAccountUniversalInfo.Usage.GrantingCredit);
                    grantCreditVerify(info,
                            TextUtils.isEmpty(loginInfo.getEmail()) ? loginInfo.getPhone() : loginInfo.getEmail(),
                            fromLoginInfo);
                } else {
                    UniAccountUniversalInfo info = StringUtils.isEmail(username.trim())
                            ? UniAccountUniversalInfo.createChangeEmailInfo(username,
                            UniAccountUniversalInfo.Usage.GrantingCredit)
                            : UniAccountUniversalInfo.createChangePhoneInfo(username,
                            UniAccountUniversalInfo.Usage.GrantingCredit);
                    grantCreditVerify(info, username, fromLoginInfo);
                }
            }
        }).build();
        // mContext is cast to FragmentActivity so the dialog has a fragment manager to show in.
        twoStepDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), null);
    }

    @Override
    public void onSuccess3() {
        LogUtils.info("225650", "恭喜您，登录账户验证成功");
        // A passed captcha carries on with the normal login using the current username and
        // password.
        attemptLogin();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void acceptFacebookAuthCode(ContentEvent event) {
        // Events with the facebook_unbind content, and events with an empty message, are ignored;
        // any other message is used as the Facebook auth code.
        if (KEY_FACEBOOK_UNBIND.equals(event.getContent())) {
            return;
        }
        String code = event.getMessage();
        if (TextUtils.isEmpty(code)) {
            return;
        }
        errorTip.setVisibility(View.INVISIBLE);
        loginWithThirdParty(UniAccountUniversalInfo.ThirdAccountType.Facebook, code);
    }

    @Override
    public void onButtonClicked() {
        // Fetches the captcha parameters for this account with usage "Login" and passes the JSON
        // string to the helper; a server error shows the helper's failure result instead.
        String currentUsername = username;
        LogUtils.info("225650", "getGeeTestValid");
        ProviderRouter.getUserProvider().resetPassword(currentUsername, "Login", new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (UserLoginActivity.this.isFinishing()) {
                    return;
                }
                if (msg.what == 1) {
                    if (captchaVerifier != null && msg.obj != null) {
                        captchaVerifier.applyApi1Json((String) msg.obj);
                    }
                } else if (msg.obj instanceof BusinessException && captchaVerifier != null) {
                    captchaVerifier.showResultDialog(false);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the verification screen is handled here; every other
        // result is handed to the user provider.
        if (requestCode == REQUEST_VERIFICATION_PARAMETER_CODE && resultCode == Activity.RESULT_OK) {
            errorTip.setVisibility(View.INVISIBLE);
            UniAccountUniversalInfo info = (UniAccountUniversalInfo) data.getExtras()
                    .getSerializable(KEY_USER_VERIFICATION_PARAMETER);
            if (info.getUsage() == UniAccountUniversalInfo.Usage.Register) {
                DataStore.getInstance(this).putBoolean("REGISTER_SUCCESS_JOIN_UE_PLAN", true);
            }
            // A credit verification result without a password reuses the one still typed in the
            // password field.
            if (info.getUsage() == UniAccountUniversalInfo.Usage.GrantingCredit
                    && TextUtils.isEmpty(info.getOriginalPassword())) {
                info.setOriginalPassword(passwordEdit.getText().toString());
            }
            usernameEdit.setText(formatAccount(info.getAccount()));
            username = info.getAccount();
            // A password reset only fills in the account. Other usages log in at once: by
            // verification code when a code is present and no password is, otherwise with the
            // password.
            if (!data.getExtras().getString("usage", "")
                    .equals(UniAccountUniversalInfo.Usage.ResetPassword.toString())) {
                showProgress(true);
                LogUtils.info("225650", "info.getValideCode() isEmpty:" + TextUtils.isEmpty(info.getValideCode()));
                if (!TextUtils.isEmpty(info.getValideCode()) && TextUtils.isEmpty(info.getOriginalPassword())) {
                    loginWithVerifyCode(info.getAccount(), info.getValideCode());
                } else {
                    loginWithCredentials(info.getAccount(), info.getOriginalPassword(), true);
                }
            }
        } else {
            ProviderRouter.getUserProvider().handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        Bundle bundle = getIntent().getExtras();
        // When launched with scheme or push extras, back opens the main activity and closes this
        // one.
        if (!LaunchExtrasUtils.hasSchemeExtras(bundle) && !LaunchExtrasUtils.hasPushExtras(bundle)) {
            super.onBackPressed();
        } else {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/activity/MainActivity").navigation(this);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_module_login_activity);
        // The SaaS key pair is reset from the server config before any login call is made.
        ProviderRouter.getSaasProvider().resetPair(ServerConfigManager.getInstance().getAccessKey(),
                ServerConfigManager.getInstance().getSecretKey());
        launchedFromTool = DataStore.getInstance(this).getBooleanWithDefault(KEY_IS_LAUNCHED_FROM_TOOL, false);
        captchaVerifier = GeetestHelper.create(this);
        // The checker's callbacks send a passed check back to the step that needed it. A credit
        // verification replays grantCreditVerify with the pending values, anything else retries
        // attemptLogin, and either way the usage goes back to Login.
        flowController = new AccountCheckHelper(mContext, UniAccountUniversalInfo.Usage.Login,
                new AccountCheckHelper.CheckCallback() {
            @Override
            public void onFailure() {
                flowController.setUsage(UniAccountUniversalInfo.Usage.Login.name());
            }

            @Override
            public void onSuccess() {
                if (UniAccountUniversalInfo.Usage.GrantingCredit.name().equals(flowController.getUsage())) {
                    grantCreditVerify(pendingUniInfo, pendingAccount, pendingRemember);
                } else {
                    attemptLogin();
                }
                flowController.setUsage(UniAccountUniversalInfo.Usage.Login.name());
            }
        });
        // Views are bound before listeners are attached, and listeners before initUserName sets
        // the username text, so the watcher is already in place.
        bindViews();
        initView();
        initData();
        if (launchedFromTool) {
            initAccountSpinner();
        }
        // A verification result passed in the launch intent logs in at once, choosing code or
        // password the same way as onActivityResult.
        UniAccountUniversalInfo verificationInfo = (UniAccountUniversalInfo) getIntent()
                .getSerializableExtra(KEY_USER_VERIFICATION_PARAMETER);
        if (verificationInfo != null) {
            if (!TextUtils.isEmpty(verificationInfo.getValideCode())
                    && TextUtils.isEmpty(verificationInfo.getOriginalPassword())) {
                loginWithVerifyCode(verificationInfo.getAccount(), verificationInfo.getValideCode());
            } else {
                loginWithCredentials(verificationInfo.getAccount(), verificationInfo.getOriginalPassword(), true);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent lets onBackPressed and onUserInfoReceived read the newest extras.
        setIntent(intent);
    }

    @Override
    public void onDialogResult2(String validate, String captchaKey) {
        LogUtils.info("225650", "checkGeeTestValid" + validate);
        String username = this.username;
        String geetestChallenge = "";
        String geetestValidate = "";
        String geetestSeccode = "";
        JSONObject jsonValidate = null;
        // Missing or unparsable JSON leaves the three values empty, and they are still sent to the
        // server.
        if (!TextUtils.isEmpty(validate)) {
            try {
                jsonValidate = new JSONObject(validate);
                geetestChallenge = jsonValidate.optString("geetest_challenge");
                geetestSeccode = jsonValidate.optString("geetest_seccode");
                geetestValidate = jsonValidate.optString("geetest_validate");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LogUtils.info("225650", "cetGeeTestValid" + jsonValidate);
        // The server checks the captcha answer for this account with usage "Login", and the helper
        // shows a success or failure result.
        ProviderRouter.getUserProvider().registerWithCode(captchaKey, geetestChallenge, geetestValidate, geetestSeccode,
                username, "Login", new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (UserLoginActivity.this.isFinishing()) {
                    return;
                }
                if (msg.what == 1) {
                    if (captchaVerifier != null) {
                        captchaVerifier.showResultDialog(true);
                    }
                } else if (msg.obj instanceof BusinessException && captchaVerifier != null) {
                    captchaVerifier.showResultDialog(false);
                }
            }
        });
    }

    @Override
    public void onFailed2(String error) {
        LogUtils.info("225650", "登录账户失败 错误码" + error);
    }

    public void initCaptcha() {
        // Registers this activity for the captcha callbacks and gives the helper no image view.
        captchaVerifier.setCallback(this);
        captchaVerifier.setLoadImageView(null);
    }
}
