/*
 * Initialises a device account with a new password through the network SDK and reports the outcome
 * to a weakly held view. showMessage reads the shared DeviceLogParams from the DeviceLogModel
 * singleton, shows loading and runs InitDevAccount in a BusinessTask, whose boolean result arrives
 * at a MessageHandler as message 1. On failure that handler calls initDeviceAccountByIp, which
 * tries InitDevAccountByIP against the device's IP, so the IP route runs only after the first
 * route has failed. On success either route passes the password to the model's withUserName and
 * calls showLoading on the view. isValidPassword is a separate strength check that a caller can
 * run first.
 */
package com.mm.android.devicelogmodule.presenter;

import android.os.Message;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_IN_INIT_DEVICE_ACCOUNT;
import com.company.NetSDK.NET_OUT_INIT_DEVICE_ACCOUNT;
import com.lc.stl.exception.BusinessException;
import com.mm.android.devicelogmodule.R;
import com.mm.android.devicelogmodule.contract.ConnectView;
import com.mm.android.devicelogmodule.contract.LoadingView2;
import com.mm.android.devicelogmodule.entity.DeviceLogParams;
import com.mm.android.devicelogmodule.manager.DeviceLogModel;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.task.BusinessTask;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.PasswordChecker;

import java.lang.ref.WeakReference;

public class DeviceInitPresenter implements ConnectView {
    private WeakReference<LoadingView2> view;

    public DeviceInitPresenter(LoadingView2 view) {
        this.view = new WeakReference(view);
    }

    @Override
    public boolean isValidPassword(String password) {
        // The password is passed as both arguments to the checker. Code 60001 fails with no
        // message, the four codes below fail with the too-simple message, and any other code
        // passes. view.get() is used directly, so the view must still be reachable here.
        int passwordState = PasswordChecker.checkPassword(password, password, view.get().getHostContext());
        if (passwordState == 60001) {
            return false;
        } else if (passwordState == 59999 || passwordState == 60005 || passwordState == 60003 || passwordState == 60002) {
            view.get().showMessage(R.string.mobile_common_password_too_simple);
            return false;
        }

        return true;
    }

    /**
     * This is the second route, reached only from the failure branch of showMessage. Unlike that
     * route, it sends the device's own user name and IP and leaves byInitStatus unset.
     */
    private void initDeviceAccountByIp(final DeviceLogParams params, final String password) {
        if (params == null) {
            return;
        }

        new BusinessTask(new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                // The view may have been collected or become inactive while the SDK call ran, and
                // the result is then dropped.
                if (view.get() == null || !view.get().isViewActive()) {
                    return;
                }

                // Loading is hidden for every message. The success branch then shows loading
                // again, and a failure here ends the flow with hideLoading6 and the failure
                // message.
                view.get().hideLoading();
                switch (msg.what) {
                    case 1:
                        if ((boolean) msg.obj) {
                            DeviceLogModel.getInstance().withUserName(password);
                            LogUtils.log("10001", "handleBusiness(DeviceInitPresenter.java:62)------->>initDevAccountByIp success");
                            view.get().showLoading();
                        } else {
                            LogUtils.log("10001", "handleBusiness(DeviceInitPresenter.java:64)------->>initDevAccountByIp failed=" + INetSDK.GetLastError());
                            view.get().hideLoading6();
                            view.get().showMessage(R.string.mobile_common_bec_device_initial_failed);
                        }
                        break;
                }

            }
        }) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean ret = false;
                NET_IN_INIT_DEVICE_ACCOUNT inParams = new NET_IN_INIT_DEVICE_ACCOUNT();
                // Each string's bytes are copied into a fixed SDK array, and arraycopy throws
                // IndexOutOfBoundsException if the bytes are longer than that array.
                System.arraycopy(params.getDeviceMac().getBytes(), 0, inParams.szMac, 0, params.getDeviceMac().getBytes().length);
                System.arraycopy(params.getDeviceUserName().getBytes(), 0, inParams.szUserName, 0, params.getDeviceUserName().getBytes().length);
                System.arraycopy(password.getBytes(), 0, inParams.szPwd, 0, password.getBytes().length);
                System.arraycopy("".getBytes(), 0, inParams.szCellPhone, 0, "".getBytes().length);
                System.arraycopy("".getBytes(), 0, inParams.szMail, 0, "".getBytes().length);
                inParams.byPwdResetWay = params.getDevicePasswordResetWay();
                NET_OUT_INIT_DEVICE_ACCOUNT outParams = new NET_OUT_INIT_DEVICE_ACCOUNT();
                // There are at most two attempts, each with 5000 as its wait argument, and the
                // loop stops at the first success, so ret holds the last attempt's result.
                for (int i = 0; i < 2; i++) {
                    ret = INetSDK.InitDevAccountByIP(inParams, outParams, 5000, null, params.getDeviceIp());
                    if (ret) {
                        break;
                    }
                }

                // With no handler the result is dropped and the view keeps its loading state.
                if (getHandler() != null) {
                    getHandler().obtainMessage(1, ret).sendToTarget();
                }
            }
        };

    }

    @Override
    public void showMessage(final String password) {
        // Nothing happens when the model holds no params, not even the loading indicator.
        final DeviceLogParams params = DeviceLogModel.getInstance().getDeviceLogParams();
        if (params == null) {
            return;
        }
        view.get().showLoading4();
        new BusinessTask(new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (view.get() == null || !view.get().isViewActive()) {
                    return;
                }

                switch (msg.what) {
                    case 1:
                        // hideLoading is called only on success. On failure the loading stays up
                        // while the IP route runs, and that route hides it when it answers.
                        if ((boolean) msg.obj) {
                            view.get().hideLoading();
                            DeviceLogModel.getInstance().withUserName(password);
                            LogUtils.log("10001", "handleBusiness(DeviceInitPresenter.java:129)------->>startDeviceInitAsync success");
                            view.get().showLoading();
                        } else {
                            LogUtils.log("10001", "handleBusiness(DeviceInitPresenter.java:129)------->>startDeviceInitAsync failed=" + INetSDK.GetLastError());
                            // fall back to initialising the account by IP
                            initDeviceAccountByIp(params, password);
                        }
                        break;
                }

            }
        }) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean ret = false;
                NET_IN_INIT_DEVICE_ACCOUNT inParams = new NET_IN_INIT_DEVICE_ACCOUNT();
                // byInitStatus comes from the params on this route only.
                inParams.byPwdResetWay = params.getDevicePasswordResetWay();
                inParams.byInitStatus = params.getDeviceInitStatus();
                System.arraycopy(params.getDeviceMac().getBytes(), 0, inParams.szMac, 0, params.getDeviceMac().getBytes().length);
                System.arraycopy(password.getBytes(), 0, inParams.szPwd, 0, password.getBytes().length);
                // The user name is fixed here, whereas the IP route takes it from the params.
                System.arraycopy("admin".getBytes(), 0, inParams.szUserName, 0, "admin".getBytes().length);
                NET_OUT_INIT_DEVICE_ACCOUNT outParams = new NET_OUT_INIT_DEVICE_ACCOUNT();
                // There are up to three attempts, and the loop stops at the first success.
                for (int i = 0; i < 3; i++) {
                    ret = INetSDK.InitDevAccount(inParams, outParams, 5000, null);
                    if (ret) {
                        break;
                    }
                }

                // As on the IP route, a missing handler drops the result.
                if (getHandler() != null) {
                    getHandler().obtainMessage(1, ret).sendToTarget();
                }

            }
        };
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onNewIntent(android.content.Intent intent) {
    }
}
