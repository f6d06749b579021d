/*
 * Account-and-security screen. Each settings row is shown or enabled according to compact mode, an
 * operator build and whether the provider reports a limited account. The screen sets or changes
 * the password through a verification-code request, and drives a cloud-decode switch through two
 * user-provider calls. Fingerprint login combines FingerprintIdentify with FingerprintEvents
 * exchanged over EventBus. Other rows open the cancellation, cancel-devices and export screens.
 * onCreate needs a UniUserInfo from the provider, creates the handler before initView, then lets
 * refreshSettingsView wire the listeners. The fingerprint switch state persists in DataStore under
 * "fpSwitchStatus".
 */
package com.mm.android.usermodule.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.errors.ExceptionMessages;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.eventbus.event.fingerprint.FingerprintEvent;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.oemconfigmodule.app.AppConfigProvider;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.user.UniAccountUniversalInfo;
import com.mm.android.unifiedapimodule.entity.user.UniUserInfo;
import com.mm.android.usermodule.R;
import com.mm.android.usermodule.bind.UserChangeActivity;
import com.mm.android.usermodule.fingerPrint.FingerprintNavigator;
import com.mm.android.usermodule.utils.CipherHelper;
import com.mm.android.usermodule.widget.ImageValidCodeDialogHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.wei.android.lib.fingerprintidentify.FingerprintIdentify;
import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

/**
 * 账号与安全
 */
@Deprecated
public class AccountPasswordActivity extends BaseFragmentActivity implements View.OnClickListener, CommonTitle.OnTitleClickListener {
    /**
     * This is a message id, not a delay. toggleFingerprint posts it 200 ms ahead, ActivityHandler
     * turns any message into verifyFingerprint, and the lock-out callback removes it.
     */
    private static final int MESSAGE_FINGERPRINTPAY_DELAY_INVALIDATE = 1000;
    /**
     * 修改密码
     */
    private RelativeLayout modifyPasswordLayout;
    private TextView modifyPasswordText;
    /**
     * 历史登录记录
     */
    private RelativeLayout historyLoginLayout;
    /**
     * 指纹登录
     */
    private RelativeLayout fingerprintLayout;
    private LinearLayout fingerLoginLayout;
    /**
     * 导出个人信息
     */
    private LinearLayout accountInfoExportLayout;

    private TextView fingerSwitch;
    private TextView accountInfoExportText;
    /**
     * 注销账号
     */
    private LinearLayout cancellationLayout;
    private RelativeLayout cancellationRow;
    /**
     * 注销设备
     */
    private LinearLayout cancelDevicesLayout;
    private RelativeLayout cancelDevicesRow;
    /**
     * 云解码
     */
    private LinearLayout allowLcDecodeLayout;
    private TextView allowLcDecodeText;
    private TextView decodeSwitch;
    private ProgressBar decodeProgress;
    /**
     * 顶部bar
     */
    private CommonTitle titleBar;
    private UniUserInfo userInfo;

    private FingerprintIdentify fingerprintIdentify; //指纹识别类


    /**
     * Written to DataStore under "fpSwitchStatus". refreshSettingsView selects the switch only for
     * "open", so "close" and the "false" written after a failed dialog both read as off.
     */
    private String fpSwitchStatus = "close";  //本地标志指纹开启关闭
    private boolean decodeEnabled;  //云解码是否开启

    /**
     * Target state of the fingerprint switch. It is set before toggleFingerprint runs and read by
     * saveFingerprintStatus when a success callback or forbitFp event arrives.
     */
    boolean fingerprintEnabled = false;
    /**
     * onCreate sets this to true before initView, which chooses which rows to show from it.
     */
    boolean compactMode = false;
    private ActivityHandler activityHandler;

    // 设置、修改密码
    private void requestVerification(UniAccountUniversalInfo verifyInfo, int tetxtMode) {
        showProgressDialogWithLayout(R.layout.user_module_common_progressdialog_layout);
        // tetxtMode passes unchanged to both outcomes. On success it becomes the
        // USER_VERIFICATION_TYPE extra; in the image-code dialog, CipherHelper.extractFlags picks
        // phone when it yields 0 and email otherwise.
        ProviderRouter.getUserProvider().requestValidCode(verifyInfo, new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                // Once the activity is finishing, the reply is ignored and the progress dialog is
                // left alone.
                if (AccountPasswordActivity.this.isFinishing()) {
                    return;
                }
                AccountPasswordActivity.this.dismissProgressDialog();
                if (msg.what == 1) {
                    AccountPasswordActivity.this.openSetPassword(tetxtMode, verifyInfo);
                } else {
                    Object result = msg.obj;
                    if (result instanceof BusinessException) {
                        BusinessException ex = (BusinessException) result;
                        // Error codes 2026 or 2032 open an image-code dialog instead of a toast.
                        // Other BusinessExceptions become a toast, and failure objects of other
                        // types show nothing.
                        if (ex.errorCode == 2026 || ex.errorCode == 2032) {
                            ImageValidCodeDialogHelper.showDialog(AccountPasswordActivity.this, CipherHelper.extractFlags(tetxtMode) == 0 ? "GetValidCodeToPhone" : "GetValidCodeToEmail");
                        } else {
                            AccountPasswordActivity accountPasswordActivity = AccountPasswordActivity.this;
                            accountPasswordActivity.showToastText(ExceptionMessages.getErrorMessage((BusinessException) result, accountPasswordActivity));
                        }
                    }
                }
            }
        });
    }

    /**
     * 控制指纹会话
     */
    private void toggleFingerprint() {
        // 指纹识别
        //获取系统指纹识别实例
        fingerprintIdentify = new FingerprintIdentify(this.getApplicationContext());
        //初始化
        fingerprintIdentify.init();
        // Each call first replaces fingerprintIdentify with a freshly initialised instance.
        // Turning on needs sensor hardware and an enrolled finger, and a toast says which is
        // missing. Turning off starts no identify; it opens the fingerprint guide with
        // "FORBIT_FINGERPRINT", whose outcome comes back later as a forbitFp event.
        if (fingerprintEnabled) {
            // 询问是否检测支持指纹识别
            if (fingerprintIdentify.isHardwareEnable()) {
                //询问是否开启指纹识别
                if (fingerprintIdentify.isRegisteredFingerprint()) {
                    //开始识别指纹
                    // The 200 ms delay lets the sensor start listening before the verification
                    // screen opens; lock-out removes this message if it is still waiting.
                    activityHandler.sendEmptyMessageDelayed(MESSAGE_FINGERPRINTPAY_DELAY_INVALIDATE, 200);
                    //这里设置最大输错次数为5次
                    fingerprintIdentify.startIdentify(5, fingerprintCallback);  //收集结果
                } else {
                    showToast(R.string.not_set_touch_id_open);
                }
            } else {
                showToast(R.string.user_fingerprint_not_support_fingerprint);
            }
        } else {
            FingerprintNavigator.launchFingerprintGuide(this, "FORBIT_FINGERPRINT");
        }
    }

    /**
     * 消失
     */
    private void hideDecodeLoading() {
        // Inverse of showDecodeLoading. Both decode callbacks call it before checking the reply,
        // so the switch reappears on failure as well.
        decodeSwitch.setVisibility(View.VISIBLE);
        decodeProgress.setVisibility(View.GONE);
    }

    /**
     * 保存指纹开关状态
     */
    private void saveFingerprintStatus() {
        //保存本地指纹开启标志
        if (fingerprintEnabled) {
            fpSwitchStatus = "open";
        } else {
            fpSwitchStatus = "close";
        }
        // Persisted before the UI update, so refreshSettingsView restores the same state the next
        // time the screen is built.
        DataStore.getInstance(this).putString("fpSwitchStatus", fpSwitchStatus);
        //操作UI 显示开启
        fingerSwitch.setSelected(fingerprintEnabled);
    }

    /**
     * 指纹识别结果
     */
    private BaseFingerprint.IdentifyListener fingerprintCallback = new BaseFingerprint.IdentifyListener() {
        @Override
        public void onFailed(boolean b) {
            // onFailed and onNotMatch only broadcast an event. The switch and the stored status
            // change only in onSucceed or when the dialog-close event comes back.
            EventBus.getDefault().post(new FingerprintEvent(FingerprintEvent.actPwdError));
        }

        @Override
        public void onStartFailedByDeviceLocked() {
            // Removes the pending message so the verification screen is not opened once the sensor
            // is locked.
            activityHandler.removeMessages(MESSAGE_FINGERPRINTPAY_DELAY_INVALIDATE);
            showToast(R.string.multi_verify_error_try_later);
            EventBus.getDefault().post(new FingerprintEvent(FingerprintEvent.deviceLocked));
        }

        @Override
        public void onNotMatch(int failCount) {
            EventBus.getDefault().post(new FingerprintEvent(FingerprintEvent.actPwdFailed));
        }

        @Override
        public void onSucceed() {
            //已开启
            showToast(R.string.common_open_success);
            // fingerprintEnabled is true on this path, so this stores "open" and selects the
            // switch.
            saveFingerprintStatus();
            EventBus.getDefault().post(new FingerprintEvent(FingerprintEvent.actPwdSuccess));
        }
    };


    /**
     * 设置云解码
     *
     */
    private void setDecodeEnabled(final boolean enabled) {
        // The switch stays hidden behind the spinner until the reply arrives.
        showDecodeLoading();
        ProviderRouter.getUserProvider().setLocationSharing(enabled,
                new MessageHandler() {
                    @Override
                    public void onMessage(Message msg) {
                        if (isFinishing()) {
                            return;
                        }
                        hideDecodeLoading();

                        // A reply fails when what is not 1 or arg1 is non-zero; the toast text is
                        // looked up from arg1.
                        if (msg.what != 1 || msg.arg1 != 0) {
                            String errorMessage = ErrorMessages.getErrorMessage(msg.arg1, AccountPasswordActivity.this);
                            showToastText(errorMessage);
                            return;
                        }
                        Boolean isSuccess = (Boolean) msg.obj;
                        // obj is unboxed as a Boolean. Only a true reply changes decodeEnabled and
                        // the switch; a false one leaves the previous state.
                        if (isSuccess) {
                            decodeEnabled = enabled;
                            decodeSwitch.setSelected(decodeEnabled);
                        }
                    }
                });
    }

    private void refreshDecodeState() {
        showDecodeLoading();
        // Reads the current state through queryTrustedDevices. Unlike setDecodeEnabled, a
        // successful reply always overwrites both the switch and decodeEnabled with obj.
        ProviderRouter.getUserProvider().queryTrustedDevices(new MessageHandler() {
            @Override
            public void onMessage(Message inMessage) {
                if (isFinishing())
                    return;
                hideDecodeLoading();

                if (inMessage.what != 1
                        || inMessage.arg1 != 0) {
                    String errorMesage = ErrorMessages.getErrorMessage(inMessage.arg1, AccountPasswordActivity.this);
                    showToastText(errorMesage);
                    return;
                }
                boolean isSuccess = (boolean) inMessage.obj;
                decodeSwitch.setSelected(isSuccess);
                decodeEnabled = isSuccess;
            }
        });
    }

    private void openAccountCancellation() {
        Intent intent = new Intent(this, AccountCancellationActivity.class);
        startActivity(intent);
    }

    // 弹出选择对话框
    private void showVerifyDialog() {
        // Bottom sheet that lets the user choose email or phone to receive the verification code
        // before setting a password.
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(AccountPasswordActivity.this, R.style.transparet_dialog);
        View dialog_view = LayoutInflater.from(AccountPasswordActivity.this).inflate(R.layout.export_diaolog_bottom_sheet, null);
        dialog_view.findViewById(R.id.email_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                int mode = CipherHelper.sum(1073741824, 11);
                // 1073741824 is 1 << 30, combined with 11 by CipherHelper.sum; in
                // requestVerification, extractFlags of this mode is taken as the email path. The
                // email option requests a code before the password screen opens.
                UniAccountUniversalInfo info = UniAccountUniversalInfo.createChangeEmailInfo(userInfo.getEmail(), UniAccountUniversalInfo.Usage.SetUserPassword);
                requestVerification(info, mode);
                bottomSheetDialog.cancel();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialog_view.findViewById(R.id.phone_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Same usage as the email option, but built from the whole user info and with 0
                // instead of 1 << 30 as the first argument to CipherHelper.sum.
                int mode = CipherHelper.sum(0, 11);
                UniAccountUniversalInfo info = UniAccountUniversalInfo.createChangePhoneInfo(userInfo, UniAccountUniversalInfo.Usage.SetUserPassword);
                requestVerification(info, mode);
                bottomSheetDialog.cancel();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialog_view.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                bottomSheetDialog.cancel();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        bottomSheetDialog.setContentView(dialog_view);
        // Neither outside touches nor back close the sheet, so one of its three buttons has to be
        // pressed.
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.show();
    }

    private void openAccountInfoExport() {
        Intent intent = new Intent(this, AccountInfoExportActivity.class);
        startActivity(intent);
    }

    /**
     * 打开注销设备
     */
    private void openCancelDevices() {
        Intent intent = new Intent(this, CancelDevicesActivity.class);
        startActivity(intent);
    }

    private void showCloseDecodeDialog() {
        // Turning decode off needs this confirmation, while onClick turns it on directly. The left
        // button has no listener and only closes the dialog.
        new LCAlertDialog.Builder(this)
                .setTitle(R.string.imou_cloud_decode_description)
                .setLeftButton(R.string.common_cancel, null)
                .setRightButton(R.string.common_close, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int index, boolean checked) {
                        // An exception thrown while starting the request is only printed, and the
                        // switch keeps its state.
                        try {
                            setDecodeEnabled(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                })
                .build()
                .show(getSupportFragmentManager(), null);
    }

    private void openUpdatePassword() {
        Intent mIntent = new Intent(this, UpdatePasswordActivity.class);
        mIntent.putExtra("password", "123456");
        startActivity(mIntent);
    }

    private void initView() {


        Intent intent = getIntent();
        // Arriving from the fingerprint guide with FROM_FINGER_GUIDE starts enabling at once. This
        // runs before the views below are looked up, and it relies on activityHandler, which
        // onCreate creates first.
        boolean ba = intent.getBooleanExtra("FROM_FINGER_GUIDE", false);
        if (ba) {
            enableFingerprint();
        }


        modifyPasswordLayout = (RelativeLayout) findViewById(R.id.setting_modify_password);
        modifyPasswordText = (TextView) findViewById(R.id.setting_modify_password_tv);
        titleBar = (CommonTitle) findViewById(R.id.title);
        titleBar.initView(R.drawable.user_module_title_back, 0, R.string.account_safety);
        titleBar.setOnTitleClickListener(this);

        fingerprintLayout = (RelativeLayout) findViewById(R.id.finger_rl);
        decodeSwitch = (TextView) findViewById(R.id.decode_switch);
        allowLcDecodeLayout = (LinearLayout) findViewById(R.id.setting_allow_lc_decode);

        fingerSwitch = (TextView) findViewById(R.id.finger_switch);
        decodeProgress = (ProgressBar) findViewById(R.id.decode_pb);
        allowLcDecodeText = (TextView) findViewById(R.id.tv_allow_lc_decode);
        //历史记录
        historyLoginLayout = (RelativeLayout) findViewById(R.id.setting_history_login_record);
        //指纹
        fingerLoginLayout = (LinearLayout) findViewById(R.id.setting_allow_finger_login);
        //导出信息
        accountInfoExportLayout = (LinearLayout) findViewById(R.id.setting_account_info_export_ll);
        accountInfoExportText = (TextView) findViewById(R.id.tv_account_info_export);

        decodeSwitch.setOnClickListener(this);


        // In compact mode, which onCreate sets, the history row is hidden and the password label
        // is filled in. The export row is hidden only in the other mode or, just below, for
        // operator builds.
        if (compactMode) {
            historyLoginLayout.setVisibility(View.GONE);
            refreshPasswordLabel();
        } else {
            historyLoginLayout.setOnClickListener(this);
            accountInfoExportLayout.setVisibility(View.GONE);
        }

        if (AppConfigProvider.getInstance().isOperatorCustomType()) {   //运营版不显示导出信息
            accountInfoExportLayout.setVisibility(View.GONE);
        }

        //注销账号
        cancellationLayout = (LinearLayout) findViewById(R.id.account_cancellation_ll);
        // A limited account hides the cancellation row only outside compact mode. In compact mode
        // both the cancellation row and the cancel-devices row are shown.
        boolean isCanLogout = ProviderRouter.getUserProvider().isLimitedAccount();
        if (compactMode) {
            cancellationLayout.setVisibility(View.VISIBLE);
        } else {
            cancellationLayout.setVisibility(isCanLogout ? View.GONE : View.VISIBLE);
        }
        cancellationRow = (RelativeLayout) findViewById(R.id.account_cancellation_rl);
        cancelDevicesLayout = (LinearLayout) findViewById(R.id.cancel_devices_ll);
        cancelDevicesLayout.setVisibility(compactMode ? View.VISIBLE : View.GONE);
        cancelDevicesRow = (RelativeLayout) findViewById(R.id.cancel_devices_rl);
    }

    /**
     * 模式、第三方账号信息
     */
    private void openSetPassword(int Mode, UniAccountUniversalInfo info) {
        // Mode and info become the USER_VERIFICATION_TYPE and USER_VERIFICATION_PARAMETER extras,
        // sent only after a code request succeeded.
        Intent mIntent = new Intent(this, UserChangeActivity.class);
        mIntent.putExtra("password", "123456");
        mIntent.putExtra("USER_VERIFICATION_TYPE", Mode);
        mIntent.putExtra("USER_VERIFICATION_PARAMETER", info);
        startActivity(mIntent);
    }

    private void showDecodeLoading() {
        decodeSwitch.setVisibility(View.GONE);
        decodeProgress.setVisibility(View.VISIBLE);
    }

    private void refreshSettingsView() {
        boolean isCanLogout = ProviderRouter.getUserProvider().isLimitedAccount();
        // For a limited account the password row and decode switch are disabled, and
        // refreshDecodeState is not called. The cancellation and cancel-devices rows get listeners
        // in both branches; only their enabled flag differs.
        if (isCanLogout) {
            modifyPasswordLayout.setEnabled(false);
            modifyPasswordLayout.setOnClickListener(null);

            decodeSwitch.setEnabled(false);
            allowLcDecodeText.setEnabled(false);

            ViewUtils2.setEnabledForViews(false, cancellationRow, accountInfoExportLayout, cancelDevicesRow);

            cancellationRow.setOnClickListener(this);
            cancelDevicesRow.setOnClickListener(this);

            accountInfoExportText.setEnabled(false);
            accountInfoExportText.setOnClickListener(null);
        } else {
            modifyPasswordLayout.setEnabled(true);
            modifyPasswordLayout.setOnClickListener(this);

            accountInfoExportText.setEnabled(true);
            accountInfoExportText.setOnClickListener(this);

            ViewUtils2.setEnabledForViews(true, cancellationRow, accountInfoExportLayout, cancelDevicesRow);

            cancellationRow.setOnClickListener(this);
            cancelDevicesRow.setOnClickListener(this);

            refreshDecodeState();
        }
        // Created only if toggleFingerprint has not already made one, for example through
        // FROM_FINGER_GUIDE in initView.
        if (fingerprintIdentify == null) {
            //获取系统指纹识别实例
            fingerprintIdentify = new FingerprintIdentify(this.getApplicationContext());
            //初始化，必须先初始化才能开启指纹监听
            fingerprintIdentify.init();
        }
        // The fingerprint row appears only when sensor hardware is present. The switch reflects
        // the stored status, not a fresh identify.
        fingerLoginLayout.setVisibility(fingerprintIdentify.isHardwareEnable() ? View.VISIBLE : View.GONE);
        fingerSwitch.setOnClickListener(this);
        fingerSwitch.setSelected(DataStore.getInstance(this).getString("fpSwitchStatus").equals("open"));
    }

    private void enableFingerprint() {
        // Setting the target first makes toggleFingerprint take its enabling branch.
        fingerprintEnabled = true;
        toggleFingerprint();
    }

    private void showDestroyAccountDialog() {
        UniUserInfo userInfo = ProviderRouter.getUserProvider().getUserInfo();
        String title;
        // The title uses the formatted phone when one is present, else the formatted email, with
        // the same string resource either way.
        if (!userInfo.getPhone().equalsIgnoreCase("")) {
            title = getResources().getString(R.string.me_destroy_account_phone_tip, StringUtils.formatPhone(userInfo.getPhone(), userInfo.getAreaCode()));
        } else {
            title = getResources().getString(R.string.me_destroy_account_phone_tip, StringUtils.formatEmail(userInfo.getEmail()));
        }
        new LCAlertDialog.Builder(this).setTitle(title).setLeftButton(R.string.common_cancel, null).setRightButton(R.string.common_confirm, new LCAlertDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(LCAlertDialog dialog, int index, boolean checked) {
                int mode;
                UniAccountUniversalInfo verifyInfo;
                // The code goes to the phone when this.userInfo has one, else to the email, using
                // the same mode and info pairs as showVerifyDialog.
                if (!TextUtils.isEmpty(AccountPasswordActivity.this.userInfo.getPhone())) {
                    mode = CipherHelper.sum(0, 11);
                    verifyInfo = UniAccountUniversalInfo.createChangePhoneInfo(AccountPasswordActivity.this.userInfo, UniAccountUniversalInfo.Usage.SetUserPassword);
                } else {
                    mode = CipherHelper.sum(1073741824, 11);
                    verifyInfo = UniAccountUniversalInfo.createChangeEmailInfo(AccountPasswordActivity.this.userInfo.getEmail(), UniAccountUniversalInfo.Usage.SetUserPassword);
                }
                requestVerification(verifyInfo, mode);
            }
        }).build().show(getSupportFragmentManager(), null);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.setting_modify_password) {
            UniUserInfo userInfo = ProviderRouter.getUserProvider().getUserInfo();
            // The password is changed directly when the account has no Facebook name and a type
            // other than "apple", or when it reports having a password. Otherwise an account
            // missing the phone or the email goes through the single-channel dialog, and one with
            // both chooses in the bottom sheet. refreshPasswordLabel uses the same test, so keep
            // the two in step.
            if ((TextUtils.isEmpty(userInfo.getFacebookName()) && !"apple".equalsIgnoreCase(this.userInfo.getType())) || userInfo.isHasPwd()) {
                openUpdatePassword();
            } else if (TextUtils.isEmpty(userInfo.getPhone()) || TextUtils.isEmpty(userInfo.getEmail())) {
                showDestroyAccountDialog();
            } else {
                showVerifyDialog();
            }
        } else if (id == R.id.decode_switch) {
            // isSelected mirrors the last decode state confirmed by the provider.
            if (decodeSwitch.isSelected()) {
                showCloseDecodeDialog();
            } else {
                setDecodeEnabled(true);
            }
        } else if (id == R.id.finger_switch) {
            // 指纹登录
            fingerprintEnabled = !fingerSwitch.isSelected();
            // The target is the opposite of the current switch. The switch itself changes only
            // after identify succeeds or a forbitFp event arrives.
            toggleFingerprint();

        } else if (id == R.id.cancel_devices_rl) {
            openCancelDevices();

        } else if (id == R.id.account_cancellation_rl) {
            openAccountCancellation();

        } else if (id == R.id.tv_account_info_export) {
            openAccountInfoExport();
        }

        // Tracking runs for every click, including ids that match no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_module_activity_setting_modify_password);
        // userInfo is loaded whenever it is not set; the null check below finishes the screen if none is available.
        if (savedInstanceState == null || userInfo == null) {
            userInfo = ProviderRouter.getUserProvider().getUserInfo();
        }
        if (userInfo == null) {
            finish();
            return;
        }
        // Must exist before initView, which may call enableFingerprint and post the delayed
        // message.
        activityHandler = new ActivityHandler(this);
        compactMode = true;
        initView();
        // Runs after initView has looked up every view it touches.
        refreshSettingsView();
    }

    @Override
    public void onMessageEvent(StringEvent se) {
        super.onMessageEvent(se);
        if (!(se instanceof FingerprintEvent)) {
            return;
        }
        String somegrid = se.getMessage();

        // stopAuthenticate cancels an identify in progress; the null check covers an event that
        // arrives before any fingerprint instance was made.
        if (FingerprintEvent.stopAuthenticate.equals(somegrid)) {
            if (fingerprintIdentify == null) return;
            fingerprintIdentify.cancelIdentify();
        } else if (FingerprintEvent.forbitFp.equals(somegrid)) {
            // After the off path of toggleFingerprint, fingerprintEnabled is false, so this stores
            // "close" and deselects the switch.
            saveFingerprintStatus();
            showToast(R.string.common_close_success);
        } else if (FingerprintEvent.actPwdErrorDialogCloseBack.equals(somegrid)) {
            fingerSwitch.setSelected(false);
            fpSwitchStatus = "false";
            DataStore.getInstance(this).putString("fpSwitchStatus", fpSwitchStatus);
            showToast(R.string.common_verify_failed);
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any identify still listening when the screen is destroyed.
        if (fingerprintIdentify != null) {
            fingerprintIdentify.cancelIdentify();
        }
    }

    @Override
    public void onTitleClick(int position) {
        if (position == 0) {
            finish();
        }
    }

    public void verifyFingerprint() {
        FingerprintNavigator.launchFingerprintIdentify(this);
    }

    /**
     * Static and holding only a weak reference, so a pending delayed message does not keep a
     * destroyed activity alive; once the activity is collected the message does nothing.
     */
    private static class ActivityHandler extends Handler {
        WeakReference<AccountPasswordActivity> activityRef;

        public ActivityHandler(AccountPasswordActivity activity) {
            activityRef = new WeakReference<AccountPasswordActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AccountPasswordActivity activity = activityRef.get();
            if (activity != null) {
                // msg.what is not checked, so every message received opens the identify screen.
                activity.verifyFingerprint();
            }
        }
    }

    public void refreshPasswordLabel() {
        UniUserInfo userInfo = ProviderRouter.getUserProvider().getUserInfo();
        // Same test as the password-row click in onClick: a direct change shows the modify label,
        // any other case shows set password.
        if ((TextUtils.isEmpty(userInfo.getFacebookName()) && !"apple".equalsIgnoreCase(this.userInfo.getType()))
                || userInfo.isHasPwd()) {
            modifyPasswordText.setText(R.string.common_modify_password);
        } else {
            modifyPasswordText.setText(R.string.device_manager_set_password);
        }
    }
}
