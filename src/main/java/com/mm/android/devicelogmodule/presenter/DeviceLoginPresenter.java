/*
 * Logs into the device described by the model's DeviceLogParams and reports the SDK error code to
 * a weakly held view. login shows loading and runs loginDevice in a BusinessTask. loginDevice
 * tries the main password and, after a retry-class error, tries once more with the backup
 * password. Results reach the Handler as message 1 with the code. A refused high-level security
 * login also sends message 3, which opens two chained dialogs whose last confirm calls loginSimple
 * without high security. The password and deviceHandle fields are written by the login work and
 * read afterwards by login and the dialog buttons.
 */
package com.mm.android.devicelogmodule.presenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_DEVICEINFO_Ex;
import com.company.NetSDK.NET_IN_LOGIN_WITH_HIGHLEVEL_SECURITY;
import com.company.NetSDK.NET_OUT_LOGIN_WITH_HIGHLEVEL_SECURITY;
import com.mm.android.devicelogmodule.R;
import com.mm.android.devicelogmodule.contract.HostView;
import com.mm.android.devicelogmodule.entity.DeviceLogParams;
import com.mm.android.devicelogmodule.manager.DeviceLogModel;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.task.BusinessTask;
import com.mm.android.mobilecommon.p2pDevice.P2pErrorChecker;
import com.mm.android.mobilecommon.errors.ErrorMessages;

import java.lang.ref.WeakReference;

public class DeviceLoginPresenter implements MvpPresenter {

    private WeakReference<HostView> view;
    private String password;
    private long deviceHandle;

    private LCAlertDialog dialog;

    /**
     * The Handler is built with no Looper argument, so it delivers on the looper of the thread
     * that creates the presenter, and that thread needs one.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (view.get() == null || !view.get().isViewActive()) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // login's work sends the code here as an Integer.
                    int error = (int) msg.obj;
                    view.get().hideLoading();
                    if (0 == error) {
                        view.get().refreshPage();
                    } else {
                        // These two codes only show their message and leave the loading flag as it
                        // is.
                        if (205 == error || -2147483544 == error) {
                            view.get().showToast(ErrorMessages.getErrorMessage(error, view.get().getHostContext()));
                        } else {
                            // A retry-class error keeps the loading flag set and shows the
                            // password-error message. Any other error clears the flag and shows
                            // the mapped message.
                            if (P2pErrorChecker.isRetryError(error)) {
                                view.get().setLoading(true);
                                view.get().showMessage(R.string.device_manager_password_error);
                            } else {
                                view.get().setLoading(false);
                                view.get().showToast(ErrorMessages.getErrorMessage(error, view.get().getHostContext()));
                            }
                        }

                    }
                    break;
                // Message 3 is always followed by message 1 carrying the code 3, so loading is
                // hidden as well and 3 runs through the error branches above.
                case 3:
                    showHighSecurityTip();
                    break;
                default:
                    view.get().hideLoading();
                    break;
            }
        }
    };

    public DeviceLoginPresenter(HostView view) {
        this.view = new WeakReference(view);
    }

    /**
     * Returns 0 on success, 3 when the high-level security login is refused, or the SDK's last
     * error otherwise. this.password and deviceHandle keep the values of the last attempt.
     */
    private int loginDevice(DeviceLogParams params, String password, String backupPassword, boolean isHighSecurity, long loginHandle) {
        String ip = params.getDeviceIp();
        String userName = params.getDeviceUserName();
        this.password = password;
        int port = params.getDevicePort();
        NET_DEVICEINFO_Ex devInfo = new NET_DEVICEINFO_Ex();
        Integer error = new Integer(0);
        long handle = 0;

        if (isHighSecurity) {
            NET_IN_LOGIN_WITH_HIGHLEVEL_SECURITY pstInParam = new NET_IN_LOGIN_WITH_HIGHLEVEL_SECURITY();
            System.arraycopy(ip.getBytes(), 0, pstInParam.szIP, 0, ip.getBytes().length);
            // The high-level security login uses the port from the params.
            pstInParam.nPort = port;

            System.arraycopy(userName.getBytes(), 0, pstInParam.szUserName, 0, userName.getBytes().length);
            System.arraycopy(password.getBytes(), 0, pstInParam.szPassword, 0, password.getBytes().length);
            pstInParam.emSpecCap = 0;
            NET_OUT_LOGIN_WITH_HIGHLEVEL_SECURITY pstOutParam = new NET_OUT_LOGIN_WITH_HIGHLEVEL_SECURITY();
            handle = INetSDK.LoginWithHighLevelSecurity(pstInParam, pstOutParam);
            // 3 makes the handler ask the user about the high-level security login
            if (handle == 0 && pstOutParam.nError == -1) {
                return 3;
            }
        } else {
            handle = INetSDK.LoginEx2(ip, port, userName, password, 20, null, devInfo, error);
        }
        // The handle is stored even when it is zero, so a failed login leaves deviceHandle at 0.
        this.deviceHandle = handle;
        int netSdkError = 0;
        // The SDK error is read only for a zero handle, so any non-zero handle counts as success.
        if (handle == 0) {
            netSdkError = INetSDK.GetLastError();
        }
        // Example: the main password fails with a retry-class error and the backup is "b". The
        // recursive call tries "b" with an empty backup, so it returns its own result and the
        // recursion stops after two attempts.
        if (!P2pErrorChecker.isRetryError(netSdkError) || TextUtils.isEmpty(backupPassword)) {
            return netSdkError;
        }

        return loginDevice(params, backupPassword, "", isHighSecurity, handle);
    }

    /**
     * Any tracked dialog is dismissed and cleared, including one whose show transaction is still
     * pending.
     */
    private void dismissDialog() {
        if (dialog != null) {
            if (dialog.getActivity() == null && dialog.getFragmentManager() != null) {
                // A pending dialog is not attached yet, and a dismiss does nothing then, so a
                // removal is queued behind its show.
                dialog.getFragmentManager().beginTransaction().remove(dialog).commitAllowingStateLoss();
            } else {
                dialog.dismissAllowingStateLoss();
            }
            // The field is cleared so the next show and onDestroy see no dialog.
            dialog = null;
        }
    }

    /**
     * This is the first dialog for a refused high-security login. Cancel just closes it, and
     * confirm replaces it with showHighSecurityConfirm.
     */
    private void showHighSecurityTip() {
        dismissDialog();
        LCAlertDialog.Builder builder = new LCAlertDialog.Builder(view.get().getHostActivity());
        builder.setTitle(R.string.common_tips);
        builder.setMessage(R.string.add_device_login_high_level_security_tip1);
        builder.setLeftButton(R.string.common_cancel, null);
        builder.setRightButton(R.string.add_device_login_high_level_security_confirm, new LCAlertDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(LCAlertDialog lcAlertDialog, int i, boolean b) {
                showHighSecurityConfirm();
            }
        });
        dialog = builder.build();
        dialog.show(view.get().getHostActivity().getSupportFragmentManager(), "");
    }

    private void showHighSecurityConfirm() {
        dismissDialog();
        LCAlertDialog.Builder builder = new LCAlertDialog.Builder(view.get().getHostActivity());
        builder.setTitle(R.string.common_tips);
        builder.setMessage(R.string.add_device_login_high_level_security_tip2);
        builder.setLeftButton(R.string.common_cancel, null);
        builder.setRightButton(R.string.mobile_common_go_on, new LCAlertDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(LCAlertDialog lcAlertDialog, int i, boolean b) {
                // Retries with the password of the last attempt, no backup and the plain LoginEx2
                // route.
                loginSimple(password, false);
            }
        });
        dialog = builder.build();
        dialog.show(view.get().getHostActivity().getSupportFragmentManager(), "");
    }

    public void login(final String password, final String backupPassword, final boolean isHighSecurity) {
        // Loading is shown before the task starts, and message 1 hides it later.
        view.get().showLoading4();
        new BusinessTask(handler) {

            @Override
            public void doBusiness() {
                // With an inactive view, no message is posted at all.
                if (!view.get().isViewActive()) {
                    return;
                }

                DeviceLogParams params = DeviceLogModel.getInstance().getDeviceLogParams();

                int netSdkError = loginDevice(params, password, backupPassword, isHighSecurity, 0);
                if (netSdkError == 0) {
                    // On success the model's login handle is set to the handle returned by the SDK.
                    DeviceLogModel.getInstance().withLoginHandle(deviceHandle);
                    // The field holds the password that actually worked, which may be the backup.
                    DeviceLogModel.getInstance().withUserName(DeviceLoginPresenter.this.password);
                } else if (netSdkError == 3) {
                    handler.obtainMessage(3).sendToTarget();
                }

                // Message 1 is sent for every outcome that reaches this line, success or not.
                handler.obtainMessage(1, netSdkError).sendToTarget();
            }
        };
    }

    /**
     * An empty backup limits loginDevice to a single attempt.
     */
    public void loginSimple(String password, boolean isHighSecurity) {
        login(password, "", isHighSecurity);
    }

    @Override
    public void onDestroy() {
        // Only the dialog is cleared here. Late messages are dropped by the view check in the
        // handler.
        dismissDialog();
    }

    @Override
    public void onNewIntent(android.content.Intent intent) {
    }
}
