/*
 * Runs the video-encryption settings screen for one device. It looks up the device by the serial
 * in the host activity's intent and shows its encrypt mode as a toggle. Clicks on the title,
 * toggle and password links go to a VideoEncryptionPresenter, which is given this fragment as its
 * PreviewView. setFlag(true) shows a risk warning, then opens EncryptionPasswordActivity in
 * setting mode, and an OK result switches the toggle on. setFlag(false) and onFinish first ask for
 * the password in a dialog and verify it. The returned access token then either clears encryption
 * or goes to EncryptionPasswordActivity for a password update, as the isUpdatePassword flag
 * decides.
 */
package com.mm.android.olddevicemodule.view.encryption;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.ellalia.EllaLiaManager;

import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.VerifyEncryptInfo;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.olddevicemodule.R;
import com.mm.android.olddevicemodule.base.DeviceBaseFragment;
import com.mm.android.olddevicemodule.base.ActionSubscriber;
import com.mm.android.olddevicemodule.db.Device;
import com.mm.android.olddevicemodule.db.DeviceManager;
import com.mm.android.olddevicemodule.presenter.VideoEncryptionPresenter;
import com.mm.android.olddevicemodule.share.utils.AppHelper;
import com.mm.android.olddevicemodule.share.utils.RxSchedulers;
import com.mm.android.olddevicemodule.view.contract.PreviewView;
import com.mm.android.playmodule.dialog.VideoEncryptInputDialog;
import com.mm.android.unifiedapimodule.ProviderRouter;

import rx.Observable;
import rx.Subscriber;

/**
 * Several PreviewView callbacks take encryption-specific meanings here, and the fragment also
 * receives the password typed into VideoEncryptInputDialog.
 */
public class VideoEncryptionFragment extends DeviceBaseFragment implements PreviewView, VideoEncryptInputDialog
        .PasswordInputListener {
    private CommonTitle titleBar;
    // 视频加密标题文本
    private TextView passwordTitleText;
    // 视频加密开关
    private ImageView encryptionImage;
    // 视频加密提示文本
    private TextView encryptionTipText;

    // 密码功能文本区块
    private LinearLayout passwordFunctionLayout;

    // 修改密码文本
    private TextView modifyPasswordText;
    // 忘记密码
    private TextView forgetPasswordText;

    /**
     * Created lazily by showInputDialog and reused for every prompt after that; null until the
     * first prompt.
     */
    private VideoEncryptInputDialog inputDialog;

    // true: 修改密码, false: 关闭加密
    private boolean isUpdatePassword;

    // 设备序列号
    private String deviceSerial;
    /**
     * Token from the last successful verification. It is written inside verifyPassword's subscribe
     * callback before the 20000 code is emitted, then read by that call's onSuccess.
     */
    private String accessToken;
    private Device device;
    private VideoEncryptionPresenter presenter;
    /**
     * Copied from the device in initData; it stays 0 when the serial or device is missing, so the
     * toggle then shows off.
     */
    private int encryptMode;
    /**
     * Request code for the set-password screen; onActivityResult compares against this same field.
     */
    public static int requestCode = 1000;

    @Override
    public void showLoading() {
        // Here the loading callback ends the host activity rather than showing progress.
        getActivity().finish();
    }

    @Override
    public void cancel() {
        inputDialog.dismiss();
    }

    @Override
    public void setProgress(int progress) {
        // The int is used as a string resource id for a toast, not as a progress amount.
        showToastById(progress);
    }

    @Override
    public void onLoadingDone() {
        // 跳入忘记密码页面
        Bundle bundle = new Bundle();
        // Opens the forget-password mode of EncryptionPasswordActivity for this device's serial.
        bundle.putBoolean("IS_FORGET_PASSWORD", true);
        bundle.putString("devSN", deviceSerial);
        AppHelper.startActivityWithExtras(getActivity(), EncryptionPasswordActivity.class, bundle);
    }

    @Override
    public void onPasswordConfirmed(int encryptMode, String password) {
        // The encryptMode passed by the dialog is ignored; only the password is checked, and
        // isUpdatePassword decides what follows.
        verifyPassword(password);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the set-password screen started by openSetPasswordScreen is handled. On RESULT_OK
        // the toggle shows on and the password links appear, without re-reading the device.
        if (requestCode == VideoEncryptionFragment.requestCode && resultCode == Activity.RESULT_OK) {
            updateEncryptionState(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated here directly, while createContentView returns null.
        View view = inflater.inflate(R.layout.fragment_old_device_encryption, container, false);
        titleBar = (CommonTitle) view.findViewById(R.id.encryption_title);
        passwordTitleText = (TextView) view.findViewById(R.id.video_encryption_tx);
        encryptionImage = (ImageView) view.findViewById(R.id.video_encryption_img);
        encryptionTipText = (TextView) view.findViewById(R.id.video_encryption_tip);
        passwordFunctionLayout = (LinearLayout) view.findViewById(R.id.password_function_layout);
        modifyPasswordText = (TextView) view.findViewById(R.id.device_settings_modify_psw_tx);
        forgetPasswordText = (TextView) view.findViewById(R.id.device_settings_forget_psw_tx);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData must run first, because initView reads the encryptMode and device fields that
        // initData fills.
        initData();
        initView();
    }

    private void initData() {
        // Either early return leaves presenter null and attaches no click listeners, so the screen
        // shows the off state and ignores taps.
        deviceSerial = getActivity().getIntent().getExtras().getString("devSN");
        if(TextUtils.isEmpty(deviceSerial)){
            return;
        }
        device = DeviceManager.getInstance().getDevice(deviceSerial);
        if(device == null){
            return;
        }
        presenter = new VideoEncryptionPresenter(this, device);
        // One presenter handles clicks from the title bar, the toggle and both password links.
        titleBar.setOnTitleClickListener(presenter);
        encryptionImage.setOnClickListener(presenter);
        modifyPasswordText.setOnClickListener(presenter);
        forgetPasswordText.setOnClickListener(presenter);
        encryptMode = device.getEncryptMode();
        }

    private void initView() {
        titleBar.initView(R.drawable.mobile_common_title_back, 0, R.string.device_setting_cloud_storage_safe);
        passwordTitleText.setText(R.string.device_settings_cloud_password_title);
        encryptionTipText.setText(R.string.device_settings_video_encryption_tip);
        // 加密模式 1 表示已开启视频加密
        updateEncryptionState(encryptMode == 1);
        // Single-channel devices hide the tip text.
        if(device != null && device.getChannelCount()==1) {
            encryptionTipText.setVisibility(View.GONE);
        }
    }

    private void showRiskWarning() {
        // Cancel has no listener; only the continue button moves on to the set-password screen.
        LCAlertDialog dialog = new LCAlertDialog.Builder(getActivity())
                .setTitle(R.string.device_setting_cloud_storage_safe)
                .setMessage(R.string.device_encryption_risk_tip_content)
                .setLeftButton(R.string.common_cancel, null)
                .setRightButton(R.string.mobile_common_go_on, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog which, int id, boolean check) {
                        proceedToSetPassword();
                    }
                }).build();
        dialog.show(getActivity().getSupportFragmentManager(), null);
    }

    private void proceedToSetPassword() {
        openSetPasswordScreen();
    }

    private void openSetPasswordScreen() {
        Intent intent = new Intent(getContext(), EncryptionPasswordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("devSN", deviceSerial);
        bundle.putBoolean("IS_SETTING_PASSWORD", true);
        intent.putExtras(bundle);
        // Started for a result so that onActivityResult can switch the toggle on once a password
        // has been set.
        startActivityForResult(intent, requestCode);
    }

    private void updateEncryptionState(boolean encrypted) {
        // The selected state draws the toggle as on, and the modify and forget links are visible
        // only while encrypted.
        encryptionImage.setSelected(encrypted);
        passwordFunctionLayout.setVisibility(encrypted ? View.VISIBLE : View.GONE);
    }

    public void showInputDialog() {
        // Built once with setCancelable(false), so the user leaves it only through its own
        // buttons.
        if(inputDialog == null) {
            inputDialog = new VideoEncryptInputDialog(this, R.string.device_settings_video_encrypt, R.string.dev_encryption_modify_content);
            inputDialog.setCancelable(false);
        }
        // Skips showing while the dialog fragment is already added, visible or being removed, so
        // the same instance is not shown twice.
        if((inputDialog.isAdded()) || (inputDialog.isVisible()) || (inputDialog.isRemoving())) {
            return;
        }
        inputDialog.show(getActivity().getSupportFragmentManager(), inputDialog.getClass().getName());
    }

    public void closeEncryption(final String accesstoken) {
        // The non-cancelable wait indicator stays up until onSuccess hides it.
        showProgressWithLayout(R.string.common_msg_wait, false);
        RxSchedulers.subscribeCreate(new ActionSubscriber<Integer>() {
            @Override
            public void onSuccess(Integer code) {
                hideProgress();
                // 20000 is the success code set in call below. Any other value, which is -1 when
                // clearFlagPair returns false or throws, goes to dispatchCodePair with the
                // close-failed text.
                if(code == 20000) {
                    showToastById(R.string.common_close_success);
                    updateEncryptionState(false);
                } else {
                    dispatchCodePair(R.string.common_close_failed, code);
                }
            }
        }, new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                int closeEncryptCode = -1;
                try {
                    // On success the local encrypt mode becomes the lowercase name of DEFAULT, and
                    // the saved password for this serial is overwritten with an empty string.
                    boolean result = ProviderRouter.getSaasProvider().clearFlagPair(deviceSerial, accesstoken, 15 * 1000);
                    if(result) {
                        closeEncryptCode = 20000;
                        ProviderRouter.getDeviceManagerApi().updateEncryptMode(deviceSerial, DHDevice.EncryptMode.DEFAULT.name()
                                .toLowerCase());
                        EllaLiaManager.INSTANCE.getPwdManager().savePwd(deviceSerial, "");
                    }
                } catch(BusinessException e) {
                    e.printStackTrace();
                }
                subscriber.onNext(closeEncryptCode);
            }
        });
    }

    public void verifyPassword(final String password) {
        showProgressWithLayout(R.string.common_msg_wait, false);
        RxSchedulers.subscribeCreate(new ActionSubscriber<Integer>() {
            @Override
            public void onSuccess(Integer code) {
                hideProgress();
                // The dialog closes on every outcome, including a wrong password, so the user has
                // to reopen it to retry.
                if (inputDialog != null && inputDialog.isVisible()) {
                    inputDialog.dismiss();
                }
                // For example, a valid result yields 20000 and the stored token. An invalid one
                // yields 40216 and the retry toast, and a BusinessException leaves -1 for
                // dispatchCodePair.
                if (code == 20000) {
                    handleAccessToken(accessToken);
                } else if (code == 40216) {
                    showToastById(R.string.playback_pwd_error_try_again);
                } else {
                    dispatchCodePair(R.string.common_verify_failed, code);
                }
            }
        }, new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                // The password is encrypted with the serial before it is sent for verification.
                String encryptPassword = AppHelper.encryptConfigValue(password, deviceSerial);
                int type = -1;
                try {
                    VerifyEncryptInfo result = ProviderRouter.getSaasProvider().getVerifyEncrypt(deviceSerial,
                            encryptPassword, 15 * 1000);
                    if (result.isValid()) {
                        type = 20000;
                        accessToken = result.getAccessToken();
                    } else {
                        type = 40216;
                    }
                } catch (BusinessException e) {
                    e.printStackTrace();
                }
                // One code is emitted on each path; a caught BusinessException is only printed.
                subscriber.onNext(type);
            }
        });
    }

    @Override
    public void onFinish() {
        // The flag is set before the dialog opens because handleAccessToken reads it after
        // verification; true here leads to the update-password screen.
        isUpdatePassword = true;
        showInputDialog();
    }

    @Override
    public void setFlag(boolean flag) {
        // true starts the risk warning and set-password flow; false marks the next successful
        // verification as a request to close encryption.
        if (flag) {
            showRiskWarning();
        } else {
            isUpdatePassword = false;
            showInputDialog();
        }
    }

    public void handleAccessToken(String accessToken) {
        // This repeats the dismissal done in verifyPassword, so callers other than verifyPassword
        // also close the prompt.
        if (inputDialog != null && inputDialog.isVisible()) {
            inputDialog.dismiss();
        }

        // Update mode passes the verified token to EncryptionPasswordActivity; otherwise the same
        // token is used to clear encryption.
        if (isUpdatePassword) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_UPDATE_PASSWORD", true);
            bundle.putString("devSN", deviceSerial);
            bundle.putString("COMMON_ACCESSTOKEN", accessToken);
            AppHelper.startActivityWithExtras(getActivity(), EncryptionPasswordActivity.class, bundle);
        } else {
            closeEncryption(accessToken);
        }
    }


    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }
}
