/*
 * Shows the account security settings screen and connects each row to its action. These actions
 * are setting or changing the password through a verification code, the gesture and fingerprint
 * login switches, a cloud-decode switch backed by provider calls, credit-terminal management,
 * device and account cancellation, and account-info export. onCreate runs initData first, and then
 * initView only when a user is logged in; initData creates the fingerprint helper, the
 * delayed-message handler and the verification helper that the views and click handlers rely on.
 * Provider replies arrive on MessageHandler callbacks that do nothing once the activity is
 * finishing, and EventBus events from the gesture and fingerprint screens keep the switches in
 * step. releaseResources, called from onDestroy, cancels identification and drops any queued
 * handler message.
 */
package com.mm.android.usermodule.account;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.dispatch.util.ActionHelper;
import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.errors.ExceptionMessages;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.eventbus.event.ValueEvent;
import com.mm.android.mobilecommon.eventbus.event.fingerprint.FingerprintEvent;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.CommonItem;
import com.mm.android.oemconfigmodule.app.AppConfigProvider;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.user.UniAccountUniversalInfo;
import com.mm.android.unifiedapimodule.entity.user.UniUserInfo;
import com.mm.android.usermodule.R;
import com.mm.android.usermodule.bind.UserChangeActivity;
import com.mm.android.usermodule.creditTerminal.CreditTerminalManageActivity;
import com.mm.android.usermodule.security.SecurityUtil;
import com.mm.android.usermodule.fingerPrint.FingerprintNavigator;
import com.mm.android.usermodule.captcha.AccountCheckHelper;
import com.mm.android.usermodule.provider.UserAccountManager;
import com.mm.android.usermodule.utils.CipherHelper;
import com.mm.android.usermodule.widget.ImageValidCodeDialogHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.wei.android.lib.fingerprintidentify.FingerprintIdentify;
import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

/**
 * 账户安全设置
 */
@Route(path = "/UserModule/activity/AccountSecurityActivity")
public class AccountSecurityActivity extends BaseFragmentActivity implements View.OnClickListener,
        CommonItem.SwitchClickListener {
    /**
     * User loaded once in initData; when it is null onCreate stops before any view is built.
     * Several handlers fetch a fresh copy from the provider instead of reading this one.
     */
    UniUserInfo userInfo;
    CommonItem modifyPwdItem, gesturePwdLoginItem, modifyGesturePwdItem, logoutDeviceItem, logoutAccountItem, fingerLoginItem,
            accountInfoExportItem, loginHistoryItem, creditTerminalItem;
    CommonItem cloudDecodeItem;
    /**
     * Last cloud-decode state confirmed by a successful reply, written only in
     * refreshCloudDecodeState and setCloudDecode.
     */
    boolean cloudDecodeEnabled;

    /**
     * What code of the delayed message that opens fingerprint settings; the lockout callback
     * removes pending messages by this code.
     */
    final int handlerWhat = 1000;
    /**
     * Created in initData and set to null in releaseResources after all its messages are removed.
     */
    ActivityHandler handler;

    UserAccountManager userProvider;

    FingerprintIdentify fingerprintIdentify;
    /**
     * Value written under the DataStore key fpSwitchStatus; initView treats only the exact string
     * open as enabled.
     */
    String fingerprintStatus = "close";

    /**
     * fromFingerGuide comes from the FROM_FINGER_GUIDE extra and makes initView start enabling
     * fingerprint login at once; fingerprintTarget is the switch state the user asked for, which
     * updateFingerprintState persists.
     */
    boolean fromFingerGuide, fingerprintTarget;
    /**
     * Type and info of the last chosen verification path; the verifyHelper success callback
     * resends them through verifyAndProceed, so every path sets both fields before calling it.
     */
    int verificationType;
    UniAccountUniversalInfo verificationInfo;
    /**
     * initView runs only after initData found a user, so this is true whenever initView reads it.
     */
    boolean isRegisteredUser = false; // 判断是否已经注册了用户，如果没有用户，进入的话直接finish
    boolean isLimitedUser;
    /**
     * Built in initData for the SetUserPassword usage; verifyAndProceed starts it when the code
     * request fails with error 2033.
     */
    private AccountCheckHelper verifyHelper = null;

    /**
     * The light status-bar flag needs API 23, which the annotation states; color and flag are
     * applied before the layout is inflated.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getResources().getColor(R.color.c54));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);// 设置6.0状态栏字体颜色
        setContentView(R.layout.activity_account_security);
        initData();
        // initData has already called finish when no user exists; returning here keeps initView
        // and the listeners from touching the null userInfo.
        if (userInfo == null) {
            return;
        }
        initView();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy so pending identification and the delayed settings
        // message cannot reach a destroyed activity.
        releaseResources();
        super.onDestroy();
    }

    // 初始化事件。
    void initListeners() {
    }

    // 释放资源。
    void releaseResources() {
        // Both fields stay null when initData returned early for a missing user, so each is
        // checked.
        if (fingerprintIdentify != null) {
            fingerprintIdentify.cancelIdentify();
        }
        if (handler != null) {
            // A null token removes every callback and message, including the pending
            // fingerprint-settings message.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        dismissProgressDialog();
    }

    // 初始化数据。
    void initData() {
        userInfo = ProviderRouter.getUserProvider().getUserInfo();
        if (null == userInfo) {
            finish();
            return;
        } else {
            isRegisteredUser = true;
        }

        fromFingerGuide = getIntent().getBooleanExtra("FROM_FINGER_GUIDE", false);

        isLimitedUser = ProviderRouter.getUserProvider().isLimitedAccount();

        userProvider = UserAccountManager.getInstance();

        handler = new ActivityHandler(this);

        // Built with the application context; init runs here, before initView asks about hardware
        // support and startFingerprintRecognition starts identification.
        fingerprintIdentify = new FingerprintIdentify(getApplicationContext());
        fingerprintIdentify.init();

        // When the account check succeeds, onSuccess repeats the code request with the
        // verification fields saved by the chosen path.
        verifyHelper = new AccountCheckHelper(mContext , UniAccountUniversalInfo.Usage.SetUserPassword, new AccountCheckHelper.CheckCallback() {
            @Override
            public void onSuccess() {
                verifyAndProceed(verificationInfo, verificationType);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * 界面处理
     */
    void initView() {
        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.ctLayout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolBar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        modifyPwdItem = (CommonItem) findViewById(R.id.ciAsModifyPwd);
        // Accounts with a Facebook name or of type apple and no password get the set-password
        // title; all others get modify. onClick repeats this test to pick the flow.
        if (isRegisteredUser && (!TextUtils.isEmpty(userInfo.getFacebookName()) || "apple".equalsIgnoreCase(userInfo.getType())) && !userInfo.isHasPwd()) {
            modifyPwdItem.setTitle(R.string.device_manager_set_password);
        } else {
            modifyPwdItem.setTitle(R.string.common_modify_password);
        }
        modifyPwdItem.setSubVisible(true);
        modifyPwdItem.setOnClickListener(this);

        // Gesture state is read once here; the modify-gesture row shows only while gesture login
        // is on, and onMessageEvent keeps both in sync afterwards.
        boolean gesturePwdEnabled = SecurityUtil.isGestureEnabled();
        gesturePwdLoginItem = (CommonItem) findViewById(R.id.ciAsGesturePwdLogin);
        gesturePwdLoginItem.setTitle(R.string.account_gesture_pwd_login);
        gesturePwdLoginItem.setDescriptionText(R.string.account_gesture_pwd_login_desc);
        gesturePwdLoginItem.setSwitchVisible(true);
        gesturePwdLoginItem.setSwitchSelected(gesturePwdEnabled);
        gesturePwdLoginItem.setOnSwitchClickListener(this);
        gesturePwdLoginItem.setClickable(true);

        modifyGesturePwdItem = (CommonItem) findViewById(R.id.ciAsModifyGesturePwd);
        modifyGesturePwdItem.setTitle(R.string.account_modify_gesture_pwd);
        modifyGesturePwdItem.setSubVisible(true);
        modifyGesturePwdItem.setOnClickListener(this);
        modifyGesturePwdItem.setVisibility(gesturePwdEnabled ? View.VISIBLE : View.GONE);

        String fp_operation = "fpSwitchStatus";
        // The switch state comes from the stored string, not from the fingerprint helper, while
        // the row itself is hidden when the helper reports no usable hardware.
        String fp_status = DataStore.getInstance(this).getString(fp_operation);
        boolean fingerLoginEnabled = fp_status.equals("open");
        fingerLoginItem = (CommonItem) findViewById(R.id.ciAsFingerLogin);
        fingerLoginItem.setTitle(R.string.fingerprint_login);
        fingerLoginItem.setDescriptionText(R.string.user_account_safe_fingerprint_login_description);
        fingerLoginItem.setSwitchVisible(true);
        fingerLoginItem.setSwitchSelected(fingerLoginEnabled);
        fingerLoginItem.setOnSwitchClickListener(this);
        fingerLoginItem.setVisibility(fingerprintIdentify.isHardwareEnable() ? View.VISIBLE : View.GONE);
        fingerLoginItem.setClickable(true);


        // This switch starts unselected; refreshCloudDecodeState fills it from the server, but
        // only for non-limited users.
        cloudDecodeItem = (CommonItem) findViewById(R.id.ciAsLcCloudDecode);
        cloudDecodeItem.initStyle();
        cloudDecodeItem.setTitle(R.string.imou_cloud_decode);
        cloudDecodeItem.setDescriptionText(R.string.imou_cloud_decode_description);
        cloudDecodeItem.setSwitchVisible(true);
        cloudDecodeItem.setOnSwitchClickListener(this);
        cloudDecodeItem.setClickable(true);


        //loginHistoryItem
        loginHistoryItem = (CommonItem) findViewById(R.id.ciAsLoginHistory);
        loginHistoryItem.setTitle(R.string.user_account_safe_login_history_records);
        loginHistoryItem.setSubVisible(true);
        loginHistoryItem.setOnClickListener(this);
        // isRegisteredUser is true at this point, so this row is hidden and the
        // account-cancellation row below is shown.
        loginHistoryItem.setVisibility(isRegisteredUser ? View.GONE : View.VISIBLE);

        //creditTerminal
        creditTerminalItem = (CommonItem) findViewById(R.id.creditTerminalManage);
        creditTerminalItem.setTitle(R.string.user_settings_manage_mobile);
        creditTerminalItem.setSubVisible(true);
        creditTerminalItem.setOnClickListener(this);
        creditTerminalItem.setVisibility(AppConfigProvider.getInstance().isBaseType() ? View.VISIBLE : View.GONE);

        logoutDeviceItem = (CommonItem) findViewById(R.id.ciAsLogoutDevice);
        logoutDeviceItem.setTitle(R.string.user_account_cancel_devices);
        logoutDeviceItem.setSubVisible(true);
        logoutDeviceItem.setOnClickListener(this);
        // Device cancellation is hidden for base-type apps and, otherwise, for limited accounts.
        if (AppConfigProvider.getInstance().isBaseType()) {
            logoutDeviceItem.setVisibility(View.GONE);
        } else {
            logoutDeviceItem.setVisibility(isLimitedUser ? View.GONE : View.VISIBLE);
        }

        //logoutAccountItem
        logoutAccountItem = (CommonItem) findViewById(R.id.ciAsLogoutAccount);
        logoutAccountItem.setTitle(R.string.user_account_cancellation);
        logoutAccountItem.setSubVisible(true);
        logoutAccountItem.setOnClickListener(this);
        logoutAccountItem.setVisibility(isRegisteredUser ? View.VISIBLE : View.GONE);

        //accountInfoExportItem
        accountInfoExportItem = (CommonItem) findViewById(R.id.ciAsAccountInfoExport);
        accountInfoExportItem.initStyle();
        accountInfoExportItem.setTitle(R.string.user_account_info_export);
        accountInfoExportItem.setDescriptionText(R.string.user_account_info_export_tip);
        accountInfoExportItem.setSubVisible(true);
        accountInfoExportItem.setOnClickListener(this);
        if (!isRegisteredUser || AppConfigProvider.getInstance().isOperatorCustomType()) {
            accountInfoExportItem.setVisibility(View.GONE);
        }

        // Recognition needs fingerLoginItem and the handler, both ready by this point.
        if (fromFingerGuide)
            enableFingerprintGuide();

        if (isLimitedUser) {
            // Limited accounts get the listed rows disabled and the cloud-decode switch locked;
            // logoutAccountItem is not in this list, so its enabled state is left as it was.
            ViewUtils2.setEnabledForViews(false, modifyPwdItem, cloudDecodeItem, logoutDeviceItem, accountInfoExportItem,creditTerminalItem);
            cloudDecodeItem.setSwitchEnable(false);
        } else {
            ViewUtils2.setEnabledForViews(true, modifyPwdItem, cloudDecodeItem, logoutDeviceItem, logoutAccountItem,
                    accountInfoExportItem,creditTerminalItem);
            cloudDecodeItem.setSwitchEnable(true);
            refreshCloudDecodeState();
        }

        // This last block overrides earlier visibility of the credit-terminal and cloud-decode
        // rows: both show exactly when the fresh user has an email or a phone, whatever the
        // base-type check decided.
        UniUserInfo user = ProviderRouter.getUserProvider().getUserInfo();
        if (TextUtils.isEmpty(user.getEmail()) && TextUtils.isEmpty(user.getPhone())) {
            creditTerminalItem.setVisibility(View.GONE);
            cloudDecodeItem.setVisibility(View.GONE);
        } else {
            creditTerminalItem.setVisibility(View.VISIBLE);
            cloudDecodeItem.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opened after a code was sent, carrying the same verification type and info that
     * verifyAndProceed used for the request.
     */
    void openSetPassword(int verificationType, UniAccountUniversalInfo uniAccountUniversalInfo) {
        Intent intent = new Intent(this, UserChangeActivity.class);
        intent.putExtra("password", "123456");
        intent.putExtra("USER_VERIFICATION_TYPE", verificationType);
        intent.putExtra("USER_VERIFICATION_PARAMETER", uniAccountUniversalInfo);
        startActivity(intent);
    }

    void openUpdatePassword() {
        Intent intent = new Intent(this, UpdatePasswordActivity.class);
        intent.putExtra("password", "123456");
        startActivity(intent);
    }

    void openFingerprintSetting() {
        FingerprintNavigator.launchFingerprintIdentify(this);
    }

    /**
     * Enable path: only when hardware exists and a fingerprint is enrolled does it queue the
     * settings message and start identification with 5 as the first argument; otherwise a toast
     * explains why. Disable path opens the fingerprint guide with FORBIT_FINGERPRINT, and when a
     * forbitFp event arrives onMessageEvent stores the off state through updateFingerprintState.
     */
    void startFingerprintRecognition() {
        LogUtils.log("startFingerprintRecognition - fingerStateTarget: " + fingerprintTarget);
        if (fingerprintTarget) {                                                                                /*    开启 */
            if (fingerprintIdentify.isHardwareEnable()) {                                                            // 判断硬件
                if (fingerprintIdentify.isRegisteredFingerprint()) {                                            // 判断是否开启
                    // The 200 ms delayed message makes ActivityHandler call
                    // openFingerprintSetting. It is queued before identification starts, so the
                    // lockout callback can remove it and the settings screen is not opened after a
                    // lockout.
                    handler.sendEmptyMessageDelayed(handlerWhat, 200);
                    // Of these callbacks only onSucceed changes the stored switch state; the
                    // others report through FingerprintEvent and, on lockout, a toast.
                    fingerprintIdentify.startIdentify(5, new BaseFingerprint.IdentifyListener() {
                        @Override
                        public void onFailed(boolean isDeviceLocked) {       // 错误
                            EventBus.getDefault().post(new FingerprintEvent(FingerprintEvent.actPwdError));
                        }

                        @Override
                        public void onStartFailedByDeviceLocked() {         // 锁定
                            handler.removeMessages(handlerWhat);
                            showToast(R.string.multi_verify_error_try_later);  // 抱歉 ，验证太多次。
                            EventBus.getDefault().post(new FingerprintEvent(FingerprintEvent.deviceLocked));
                        }

                        @Override
                        public void onNotMatch(int errorCode) {           // 失败
                            EventBus.getDefault().post(new FingerprintEvent(FingerprintEvent.actPwdFailed));
                        }

                        @Override
                        public void onSucceed() {                // 成功
                            showToast(R.string.common_open_success);
                            updateFingerprintState();
                            EventBus.getDefault().post(new FingerprintEvent(FingerprintEvent.actPwdSuccess));
                        }
                    });

                } else {
                    showToast(R.string.not_set_touch_id_open);
                }
            } else {      /* 硬件不支持 */
                showToast(R.string.user_fingerprint_not_support_fingerprint);
            }

        } else {
            FingerprintNavigator.launchFingerprintGuide(this, "FORBIT_FINGERPRINT");
        }
    }

    /**
     * Maps fingerprintTarget to open or close, stores it under fpSwitchStatus and mirrors it on
     * the switch. It runs on identification success and on the forbitFp event, so the switch
     * follows the requested target.
     */
    void updateFingerprintState() {
        LogUtils.log("resetGuideViewState - fingerStateTarget: " + fingerprintTarget);
        if (fingerprintTarget) {
            fingerprintStatus = "open";
        } else {
            fingerprintStatus = "close";
        }
        DataStore.getInstance(this).putString("fpSwitchStatus", fingerprintStatus);
        fingerLoginItem.setSwitchSelected(fingerprintTarget);
    }

    /**
     * Used when arriving from the fingerprint guide: forces the target on and takes the same path
     * as tapping the switch.
     */
    void enableFingerprintGuide() {
        fingerprintTarget = true;
        startFingerprintRecognition();
    }

    /**
     * 页面点击监听
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ciAsModifyPwd) {
            UniUserInfo userInfo = ProviderRouter.getUserProvider().getUserInfo();
            // Social-login accounts without a password must set one through a code: with both
            // phone and email the user picks the channel in a sheet, and with only one the confirm
            // dialog uses it. Everyone else goes straight to UpdatePasswordActivity.
            if ((!TextUtils.isEmpty(userInfo.getFacebookName()) || "apple".equalsIgnoreCase(this.userInfo.getType()))&&!userInfo.isHasPwd()) {
                if (!TextUtils.isEmpty(userInfo.getPhone()) && !TextUtils.isEmpty(userInfo.getEmail())) {
                    showVerifyMethodSheet();
                } else {
                    showDestroyAccountDialog();
                }
            } else {
                openUpdatePassword();
            }
        }
        else if (id == R.id.ciAsModifyGesturePwd) {
            // The modify row opens the gesture screen with gestureType 2.
            ARouter.getInstance()
                    .build("/UserModule/activity/GestureLockActivity")
                    .withInt("gestureType",
                            2).navigation(this);
        } else if (id == R.id.ciAsLogoutDevice) {
            openCancelDevices();
        } else if (id == R.id.ciAsLogoutAccount) {
            cancelAccount();
        } else if (id == R.id.ciAsAccountInfoExport) {
            openAccountInfoExport();
        } else if (id == R.id.creditTerminalManage) {
            openCreditTerminal();
        }
        // Analytics tracking runs after the action, for every clicked view.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onCommonSwitchClick(View v) {
        int id = v.getId();
        if (id == R.id.ciAsGesturePwdLogin) {   /* 手势密码注册 */
            // The selection is read at click time. When selected, the gesture screen opens with
            // type 3; otherwise the saved gesture state decides between re-selecting the switch
            // and opening the screen with type 0. Events 5720 and 5722 update the switch later.
            if (gesturePwdLoginItem.isSwitchSelected()) {
                ARouter.getInstance().build("/UserModule/activity/GestureLockActivity")
                        .withInt("gestureType",
                                3).navigation(this);
            } else {
                if (SecurityUtil.isGestureEnabled()) {
                    gesturePwdLoginItem.setSwitchSelected(true);
                    modifyGesturePwdItem.setVisibility(View.VISIBLE);
                } else {
                    ARouter.getInstance().build("/UserModule/activity/GestureLockActivity")
                            .withInt("gestureType",
                                    0).navigation(this);
                }
            }
        } else if (id == R.id.ciAsFingerLogin) {   // 指纹登陆
            // The requested target is the opposite of the current switch; the switch itself
            // changes only when updateFingerprintState runs.
            boolean isSelected = fingerLoginItem.isSwitchSelected();
            fingerprintTarget = !isSelected;
            startFingerprintRecognition();
        } else if (id == R.id.ciAsFaceLogin) {   //人脸识别登陆

        } else if (id == R.id.ciAsLcCloudDecode) {
            // Turning off while the provider reports cloud decoding in use asks for confirmation
            // first; turning on, or off while unused, calls setCloudDecode directly.
            if (cloudDecodeItem.isSwitchSelected()) {
                if (ProviderRouter.getUserProvider().isCloudDecodeInUse()) {
                    showDisableCloudDecodeDialog();
                } else {
                    setCloudDecode(false);
                }
            } else {
                setCloudDecode(true);
            }
        }
    }

    /**
     * 弹窗提示
     */
    @SuppressLint("StringFormatInvalid")
    void showDestroyAccountDialog() {
        UniUserInfo userInfo = ProviderRouter.getUserProvider().getUserInfo();
        String showInfo;
        // A non-empty phone is used for the tip, and otherwise the formatted email. getPhone must
        // not return null here, because equalsIgnoreCase is called on it.
        if (!userInfo.getPhone().equalsIgnoreCase("")) /*    手机 */{
            showInfo = getResources().getString(R.string.me_destroy_account_phone_tip, StringUtils.formatPhone(userInfo
                    .getPhone(), userInfo.getAreaCode()));
        } else {                                                                                                          /*     邮箱 */
            showInfo = getResources().getString(R.string.me_destroy_account_phone_tip, StringUtils.formatEmail(userInfo.getEmail
                    ()));
        }

        new LCAlertDialog.Builder(this).setTitle(showInfo)
                .setLeftButton(R.string.common_cancel, null)
                .setRightButton(R.string.common_confirm, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int position, boolean checked) {
                        // Picks the channel from the userInfo field by the same phone-first rule
                        // and stores type and info in the fields the verifyHelper callback reuses.
                        // Only then does it request the code.
                        if (!TextUtils.isEmpty(AccountSecurityActivity.this.userInfo.getPhone())) {
                            verificationType = CipherHelper.sum(0, 11);
                            verificationInfo = UniAccountUniversalInfo.createChangePhoneInfo(AccountSecurityActivity.this.userInfo,
                                    UniAccountUniversalInfo.Usage.SetUserPassword);
                        } else {
                            verificationType = CipherHelper.sum(1073741824, 11);
                            verificationInfo = UniAccountUniversalInfo.createChangeEmailInfo(AccountSecurityActivity.this.userInfo.getEmail(),
                                    UniAccountUniversalInfo.Usage.SetUserPassword);
                        }
                        verifyAndProceed(verificationInfo, verificationType);
                    }
                })
                .build().show(getSupportFragmentManager(), null);
    }


    /**
     * 验证选择对话框
     */
    void showVerifyMethodSheet() {
        // The sheet cannot be dismissed by touch or back; it closes only through its three
        // buttons, each calling dialog.cancel.
        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.transparet_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.export_diaolog_bottom_sheet, null);
        view.findViewById(R.id.email_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Both the email path and the phone path request a verification code first.
                int type = CipherHelper.sum(1073741824, 11);
                UniAccountUniversalInfo uniAccountUniversalInfo = UniAccountUniversalInfo.createChangeEmailInfo(userInfo.getEmail(),
                        UniAccountUniversalInfo.Usage.SetUserPassword);
                verificationType = type;
                verificationInfo = uniAccountUniversalInfo;
                verifyAndProceed(verificationInfo, verificationType);
                dialog.cancel();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        view.findViewById(R.id.phone_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Same as the email path, but the phone change info is built from the whole user
                // instead of an email string.
                verificationType = CipherHelper.sum(0, 11);
                verificationInfo = UniAccountUniversalInfo.createChangePhoneInfo(userInfo,
                        UniAccountUniversalInfo.Usage.SetUserPassword);
                verifyAndProceed(verificationInfo, verificationType);
                dialog.cancel();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        view.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.cancel();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    private void openCreditTerminal() {
        // The progress dialog stays up until the reply. On success the UniUserInfo in msg.obj is
        // used, otherwise the cached user. A null user, or one without terminal management, goes
        // to CreditTerminalManageActivity instead of the list.
        showProgressDialogWithLayout(R.layout.user_module_common_progressdialog_layout);
        // queryPermissions is the provider call that fetches the fresh user (GetUserInfo)
        ProviderRouter.getUserProvider().queryPermissions(new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                // Replies that arrive after finish are dropped before any dialog or navigation
                // work.
                if(isFinishing()){
                    return;
                }
                dismissProgressDialog();
                UniUserInfo uniUserInfo = null;
                if (msg.what == 1) {
                    if (msg.obj instanceof UniUserInfo) {
                        uniUserInfo = (UniUserInfo) msg.obj;
                    }
                } else {
                    uniUserInfo = ProviderRouter.getUserProvider().getUserInfo();
                }

                if(uniUserInfo!=null&&uniUserInfo.isTerminalManageState()){
                    ARouter.getInstance()
                            .build("/UserModule/activity/CreditTerminalListActivity").navigation(AccountSecurityActivity.this);
                }else{
                    CreditTerminalManageActivity.Companion.start(AccountSecurityActivity.this, 0, "",
                            2, false);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.log("225650", "requestCode" + requestCode +
                "resultCode" + resultCode);
        // Request code 2 returning RESULT_OK opens the credit-terminal list, the same screen
        // openCreditTerminal opens directly for users with terminal management on.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            ARouter.getInstance()
                    .build("/UserModule/activity/CreditTerminalListActivity").navigation(AccountSecurityActivity.this);
        }
    }


    void cancelAccount() {
        // A loading view shows while ActionHelper dispatches the account-cancellation module; the
        // fail and success callbacks both only dismiss the progress dialog.
        showLoading4();
        ActionHelper.doAction(this,"imou://common/startModule?&moduleKey=imouLifeAccount&moduleName=AccountCancel-Home&debug=false&unpack=true",new Callback<Object>() {
            @Override
            public void onFail(String code, String message) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(Object result) {
                dismissProgressDialog();
            }
        });
    }


    /**
     * 验证并且进行下一步操作。
     */
    @SuppressLint("HandlerLeak")
    void verifyAndProceed(final UniAccountUniversalInfo uniAccountUniversalInfo, final int checkUserType) {
        // Requests a verification code; success opens the set-password screen with the same info
        // and type. Errors 2026 and 2032 open the image-code dialog, choosing the phone action
        // when the flags extracted from checkUserType are zero and the email action otherwise.
        // Error 2033 starts the account check, whose success calls back here with the saved
        // fields. Other business errors show as a toast, and a failed reply without a
        // BusinessException shows nothing.
        showProgressDialogWithLayout(R.layout.user_module_common_progressdialog_layout);
        ProviderRouter.getUserProvider().requestValidCode(uniAccountUniversalInfo, new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (isFinishing()) {
                    return;
                }
                dismissProgressDialog();
                if (msg.what == 1) {
                    openSetPassword(checkUserType, uniAccountUniversalInfo);
                } else if (msg.obj instanceof BusinessException) {
                    int errorCode = ((BusinessException) msg.obj).errorCode;
                    if (errorCode == 2026 || errorCode == 2032) {
                        ImageValidCodeDialogHelper.showDialog(AccountSecurityActivity.this,
                                CipherHelper.extractFlags(checkUserType) == 0 ?
                                        "GetValidCodeToPhone" : "GetValidCodeToEmail");
                    } else if (errorCode == 2033)
                        verifyHelper.startVerification(uniAccountUniversalInfo.getAccount());
                    else {
                        showToastText(ExceptionMessages.getErrorMessage((BusinessException) msg.obj,
                                AccountSecurityActivity.this));
                    }
                }
            }
        });
    }

    void openAccountInfoExport() {
        startActivity(new Intent(this, AccountInfoExportActivity.class));
    }

    void openCancelDevices() {
        startActivity(new Intent(this, CancelDevicesActivity.class));
    }

    @SuppressLint("HandlerLeak")
    void refreshCloudDecodeState() {
        // A loading indicator covers the query. On success with arg1 zero, the Boolean in msg.obj
        // sets both the switch and cloudDecodeEnabled; any other reply shows the message mapped
        // from arg1.
        cloudDecodeItem.setLoadingVisible(true);
        ProviderRouter.getUserProvider().queryTrustedDevices(new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (isFinishing()) {
                    return;
                }
                cloudDecodeItem.setLoadingVisible(false);
                if (msg.what == 1 && msg.arg1 == 0) {
                    Boolean cloudDecodeEnabled = (Boolean) msg.obj;
                    cloudDecodeItem.setSwitchSelected(cloudDecodeEnabled);
                    AccountSecurityActivity.this.cloudDecodeEnabled = cloudDecodeEnabled;
                } else {
                    String errorMessage = ErrorMessages.getErrorMessage(msg.arg1, AccountSecurityActivity.this);
                    showToastText(errorMessage);
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private void setCloudDecode(final boolean open) {

        // Sends the requested state through setLocationSharing. The switch moves only when the
        // reply succeeds and its result is true; a false result leaves the switch as it was, with
        // no message.
        cloudDecodeItem.setLoadingVisible(true);
        ProviderRouter.getUserProvider().setLocationSharing(open, new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (isFinishing()) {
                    return;
                }
                cloudDecodeItem.setLoadingVisible(false);
                if (msg.what == 1 && msg.arg1 == 0) {
                    // Unboxing: on success msg.obj must be a non-null Boolean, or this line
                    // throws.
                    boolean isSuccess = (boolean) msg.obj;
                    if (isSuccess) {
                        cloudDecodeEnabled = open;
                        cloudDecodeItem.setSwitchSelected(cloudDecodeEnabled);
                    }
                } else {
                    String errorMessage = ErrorMessages.getErrorMessage(msg.arg1, AccountSecurityActivity.this);
                    showToastText(errorMessage);
                }
            }
        });
    }

    void showDisableCloudDecodeDialog() {
        // Confirmation for turning cloud decoding off while it is in use; the cancel button leaves
        // it on.
        new LCAlertDialog.Builder(this).setTitle(R.string.common_notice)
                .setMessage(getResources().getString(R.string.user_settings_disable_imou_decoding_popup))
                .setLeftButton(R.string.common_cancel, null)
                .setRightButton(R.string.common_close, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int position, boolean isChecked) {
                        try {
                            setCloudDecode(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).build().show(getSupportFragmentManager(), null);

    }

    @Override
    public void onMessageEvent(StringEvent event) {
        super.onMessageEvent(event);
        // stopAuthenticate cancels identification when the helper exists. forbitFp stores the
        // current target through updateFingerprintState. Closing the error dialog unselects the
        // switch and overwrites the stored value.
        if (event instanceof FingerprintEvent) {
            String type = event.getMessage();
            if (FingerprintEvent.stopAuthenticate.equals(type)) {   // 停止认证
                if (fingerprintIdentify == null)
                    return;
                fingerprintIdentify.cancelIdentify();
            } else if (FingerprintEvent.forbitFp.equals(type)) {      // 解除绑定
                updateFingerprintState();
                showToast(R.string.common_close_success);
            } else if (FingerprintEvent.actPwdErrorDialogCloseBack.equals(type)) {           // 指纹认证错误
                fingerLoginItem.setSwitchSelected(false);
                fingerprintStatus = "false";
                DataStore.getInstance(this).putString("fpSwitchStatus", fingerprintStatus);
                showToast(R.string.common_verify_failed);
            }
        } else if (event instanceof ValueEvent) {
            // The message must be a decimal integer, or parseInt throws NumberFormatException. On
            // 5720 SecurityUtil is read again so both controls match the saved gesture state; on
            // 5722 both are cleared unconditionally.
            int type = Integer.parseInt(event.getMessage());
            if (5720 == type) {                                       // 设置手势密码
                if (SecurityUtil.isGestureEnabled()) {
                    gesturePwdLoginItem.setSwitchSelected(true);
                    modifyGesturePwdItem.setVisibility(View.VISIBLE);
                } else {
                    gesturePwdLoginItem.setSwitchSelected(false);
                    modifyGesturePwdItem.setVisibility(View.GONE);
                }

            } else if (5722 == type) {                        // 注销手势密码
                gesturePwdLoginItem.setSwitchSelected(false);
                modifyGesturePwdItem.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holds the activity through a WeakReference so a queued delayed message does not keep a
     * finished activity alive. Every message, whatever its what code, opens fingerprint settings
     * while the activity still exists.
     */
    static class ActivityHandler extends Handler {

        WeakReference<AccountSecurityActivity> activityRef;

        public ActivityHandler(AccountSecurityActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // get returns null once the activity has been collected, and the message is then
            // ignored.
            AccountSecurityActivity activity = activityRef.get();
            if (null != activity) {
                activity.openFingerprintSetting();
            }
        }
    }
}
