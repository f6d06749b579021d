/*
 * Initializes a device's admin account with the typed password through INetSDK, then checks that
 * password by logging in. startInit runs initDevice, which tries InitDevAccount up to three times;
 * on failure it falls back once to initDeviceByIp, which tries InitDevAccountByIP up to two times
 * against the device's IP. Either success leads to loginDevice, whose result goes to
 * resultHandler. That handler stores the password on the device record, closes the view and posts
 * the record for IPDeviceLoginFragment over EventBus. The view is held weakly, and each handler
 * returns without acting once it is gone or inactive.
 */
package com.mm.android.lc.ipDevice;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_DEVICEINFO_Ex;
import com.company.NetSDK.NET_IN_INIT_DEVICE_ACCOUNT;
import com.company.NetSDK.NET_OUT_INIT_DEVICE_ACCOUNT;
import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent;
import com.mm.android.mobilecommon.task.BusinessTask;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.PasswordChecker;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class InitDevicePresenterImpl implements InitDevicePresenter {

    /**
     * Device record from setDeviceInfo, read by both init paths and by loginDevice; initDevice
     * skips the SDK call when it is null.
     */
    DEVICE_NET_INFO_EX deviceInfo;
    /**
     * A WeakReference does not keep the fragment alive, so get() may return null and the handlers
     * check it before any other step.
     */
    WeakReference<InitDeviceView> viewRef;

    // set once the init-by-IP fallback has run
    boolean initDone = false;

    public InitDevicePresenterImpl(InitDeviceView view) {
        this.viewRef = new WeakReference<>(view);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the presenter, so
     * login results are handled on that thread.
     */
    Handler resultHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (viewRef.get() == null) {
                return;
            } else if (viewRef.get() != null && !viewRef.get().isViewActive()) {
                return;
            }

            switch (msg.what) {
            case 1:
                // Stores the typed password on the record before it is posted, so the login screen
                // receives it together with the rest of the record.
                deviceInfo.szPassWord = viewRef.get().getPassword().getBytes();
                viewRef.get().goBack();
                EventBus.getDefault().post(new PayloadEvent(IPDeviceLoginFragment.class.getSimpleName(), deviceInfo));
                break;
            default:
                break;
            }
        }
    };

    /**
     * Called only from handlers that have already checked viewRef, so get() is not checked again
     * here.
     */
    private void notifyInitFailed() {
        viewRef.get().hideLoading();
        viewRef.get().onDeviceInitialized();
    }

    private void initDeviceByIp(final DEVICE_NET_INFO_EX deviceInfo, final String initPwd) {

        viewRef.get().showLoading4();

        final MessageHandler handler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {

                if (viewRef.get() == null) {
                    return;
                } else if (viewRef.get() != null && !viewRef.get().isViewActive()) {
                    return;
                }

                // Set before the result is examined, so any later initDevice failure on this
                // presenter goes straight to notifyInitFailed; nothing clears the flag.
                initDone = true;
                switch (msg.what) {
                case 1:
                    boolean initResult = (Boolean) msg.obj;
                    if (initResult) {
                        loginDevice();
                    } else {
                        // Masking with 0x7fffffff clears the sign bit so the logged code is never
                        // negative; for example 0x80000017 becomes 0x17, which is 23.
                        int retErrCode = INetSDK.GetLastError() & 0x7fffffff;
                        LogUtils.log("InitPresenter", "initDevByIp:error:" + retErrCode);
                        notifyInitFailed();
                    }
                    break;
                default:
                    break;
                }
            }
        };

        new BusinessTask(handler) {

            @Override
            public void doBusiness() throws BusinessException {

                NET_IN_INIT_DEVICE_ACCOUNT initInInfo = new NET_IN_INIT_DEVICE_ACCOUNT();
                // trim removes leading and trailing characters up to U+0020, NUL padding included,
                // before the MAC is copied back as bytes and the IP goes to the SDK.
                String szMac = new String(deviceInfo.szMac).trim();
                byte initWay = deviceInfo.byPwdResetWay;
                String ip = new String(deviceInfo.szIP).trim();

                // Each copy writes from index 0 and needs the source to fit the destination array,
                // or System.arraycopy throws; the empty-string copies write nothing, leaving
                // szCellPhone and szMail as constructed.
                System.arraycopy(szMac.getBytes(), 0, initInInfo.szMac, 0, szMac.getBytes().length);
                System.arraycopy("admin".getBytes(), 0, initInInfo.szUserName, 0,
                        "admin".getBytes().length);
                System.arraycopy(initPwd.getBytes(), 0, initInInfo.szPwd, 0, initPwd.getBytes().length);
                System.arraycopy("".getBytes(), 0, initInInfo.szCellPhone, 0, "".getBytes().length);
                System.arraycopy("".getBytes(), 0, initInInfo.szMail, 0, "".getBytes().length);
                initInInfo.byPwdResetWay = initWay;

                NET_OUT_INIT_DEVICE_ACCOUNT initOutInfo = new NET_OUT_INIT_DEVICE_ACCOUNT();

                int index = 0;
                boolean ret = false;
                // Up to two attempts, stopping at the first success; ret keeps the last result, so
                // false means both attempts failed.
                while (index < 2) {
                    ret = INetSDK.InitDevAccountByIP(initInInfo, initOutInfo, 5000, null, ip);
                    if (ret) {
                        break;
                    }
                    index++;
                }

                LogUtils.log("InitPresenter","init : " + ret);
                if (!ret) {
                    LogUtils.log("InitPresenter", "initDevByIp:error:" + (INetSDK.GetLastError() & 0x7fffffff));
                }

                if (handler != null) {
                    // ret is boxed as a Boolean, which matches the handler's (Boolean) msg.obj
                    // cast.
                    handler.obtainMessage(1, ret).sendToTarget();
                }
            }
        };
    }

    /**
     * Hides loading and reads the password before the task is built, so the task body works from
     * the captured string.
     */
    public void loginDevice() {
        viewRef.get().hideLoading();
        final String loginPassword = viewRef.get().getPassword();
        new BusinessTask(resultHandler) {

            @Override
            public void doBusiness() throws BusinessException {

                // This local shadows the deviceInfo field, which is why the stored record is
                // reached as InitDevicePresenterImpl.this.deviceInfo.
                NET_DEVICEINFO_Ex deviceInfo = new NET_DEVICEINFO_Ex();
                Integer error = new Integer(0);
                String ip = new String(InitDevicePresenterImpl.this.deviceInfo.szIP).trim();
                long loginHandle = INetSDK.LoginEx2(ip,
                        InitDevicePresenterImpl.this.deviceInfo.nPort,
                        "admin",
                        loginPassword,
                        20,
                        null,
                        deviceInfo,
                        error);
                int errorCode = 0;
                // A handle of 0 means the login failed and the SDK's last error becomes the code;
                // otherwise the handle is used only to log out again.
                if (loginHandle == 0) {
                    errorCode = INetSDK.GetLastError();
                } else {
                    INetSDK.Logout(loginHandle);
                }

                // Message 1 is sent in both cases, carrying 0 on success and the SDK error
                // otherwise.
                resultHandler.obtainMessage(1, errorCode).sendToTarget();
            }
        };
    }

    public void initDevice() {

        viewRef.get().showLoading4();

        final MessageHandler handler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {

                if (viewRef.get() == null) {
                    return;
                } else if (viewRef.get() != null && !viewRef.get().isViewActive()) {
                    return;
                }

                switch (msg.what) {
                case 1:
                    boolean initResult = (Boolean) msg.obj;
                    if (initResult) {
                        loginDevice();
                    } else {
                        int errCode = INetSDK.GetLastError() & 0x7fffffff;
                        LogUtils.log("InitPresenter", "initDev:error:" + errCode);
                        // fall back to init by IP unless that was already tried
                        if (initDone) {
                            notifyInitFailed();
                        } else {
                            // Reads the password again so the fallback uses what is typed at that
                            // moment.
                            String initPwd = viewRef.get().getPassword();
                            initDeviceByIp(deviceInfo, initPwd);
                        }
                    }
                    break;
                default:
                    break;
                }
            }
        };

        // Captured before the task is built so doBusiness uses this value.
        final String initPassword = viewRef.get().getPassword();
        new BusinessTask(handler) {

            @Override
            public void doBusiness() throws BusinessException {

                if (deviceInfo != null) {

                    NET_IN_INIT_DEVICE_ACCOUNT initInInfo = new NET_IN_INIT_DEVICE_ACCOUNT();
                    // Copies both reset way and init status and the whole szMac array untrimmed,
                    // unlike initDeviceByIp; szCellPhone and szMail are not written.
                    initInInfo.byPwdResetWay = deviceInfo.byPwdResetWay;
                    initInInfo.byInitStatus = deviceInfo.byInitStatus;

                    System.arraycopy(deviceInfo.szMac, 0, initInInfo.szMac, 0,
                            deviceInfo.szMac.length);
                    System.arraycopy(initPassword.getBytes(), 0, initInInfo.szPwd, 0,
                            initPassword.getBytes().length);
                    System.arraycopy("admin".getBytes(), 0, initInInfo.szUserName, 0,
                            "admin".getBytes().length);

                    NET_OUT_INIT_DEVICE_ACCOUNT initOutInfo = new NET_OUT_INIT_DEVICE_ACCOUNT();
                    int index = 0;
                    boolean ret = false;
                    // Up to three attempts, stopping at the first success.
                    while (index < 3) {
                        ret = INetSDK.InitDevAccount(initInInfo, initOutInfo, 5000, null);
                        if (ret) {
                            break;
                        }
                        index++;
                    }

                    LogUtils.log("InitPresenter","init : " + ret);
                    if (!ret) {
                        LogUtils.log("InitPresenter", "initDev:error:" + (INetSDK.GetLastError() & 0x7fffffff));
                    }

                    Handler h = handler;
                    if (h != null) {
                        h.obtainMessage(1, ret).sendToTarget();
                    }
                }
                // Message 2 is sent on every run, after message 1 when deviceInfo is set and alone
                // when it is null; the handler's switch takes no action for it.
                Handler h = handler;
                if (h != null) {
                    h.obtainMessage(2).sendToTarget();
                }
            }
        };
    }

    /**
     * Called by the fragment after setDeviceInfo; does nothing, so no work starts until startInit.
     */
    @Override
    public void prepare() {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void startInit() {
        initDevice();
    }

    @Override
    public void setDeviceInfo(DEVICE_NET_INFO_EX info) {
        this.deviceInfo = info;
    }

    @Override
    public boolean checkPasswordStrength() {
        // The password is passed both as the value and as its confirmation. 60001 rejects without
        // a message; 59999, 60005, 60003 and 60002 reject with the too-simple message; any other
        // code passes.
        int retCode = PasswordChecker.checkPassword(viewRef.get().getPassword(), viewRef.get().getPassword(), viewRef.get().getHostContext());
        if (retCode == 60001) {
            return false;
        }
        if (retCode == 59999
         || retCode == 60005
         || retCode == 60003
         || retCode == 60002) {
            viewRef.get().showMessage(R.string.mobile_common_password_too_simple);
            return false;
        }

        return true;
    }
}
