package com.mm.android.lc.ipDevice.reset;

import android.os.Handler;
import android.text.TextUtils;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_IN_DESCRIPTION_FOR_RESET_PWD;
import com.company.NetSDK.NET_IN_RESET_PWD;
import com.company.NetSDK.NET_OUT_DESCRIPTION_FOR_RESET_PWD;
import com.company.NetSDK.NET_OUT_RESET_PWD;
import com.lc.lib.http.client.CivilClient2;
import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.task.BusinessTask;
import com.telberen.client.api.device.password.SendResetCode;

/**
 * The device and cloud calls of a device password reset. Results come to the given handler:
 * what 1 with the answer, what 0 with the error code (in obj for device calls, in arg1 with the
 * server's text in obj for cloud calls).
 */
public class ResetRemoteSourceImpl implements ResetPwdApi {

    private boolean resetPhone;
    private String qrCode;
    private ResetPwdInfo info;
    private String phone;

    /** Asks the LAN device with this MAC how its admin password can be reset. */
    public void getResetDescription(final String mac, final byte initStatus, final Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                NET_IN_DESCRIPTION_FOR_RESET_PWD in = new NET_IN_DESCRIPTION_FOR_RESET_PWD();
                System.arraycopy(mac.getBytes(), 0, in.szMac, 0, mac.getBytes().length);
                System.arraycopy("admin".getBytes(), 0, in.szUserName, 0, "admin".getBytes().length);
                in.byInitStatus = initStatus;
                NET_OUT_DESCRIPTION_FOR_RESET_PWD out = new NET_OUT_DESCRIPTION_FOR_RESET_PWD();
                if (INetSDK.GetDescriptionForResetPwd(in, out, 5000, null)) {
                    handler.obtainMessage(1, out).sendToTarget();
                } else {
                    handler.obtainMessage(0, INetSDK.GetLastError() & 0x7fffffff).sendToTarget();
                }
            }
        };
    }

    @Override
    public void verifyResetCode(final String qrCode, final String phone, final Handler handler) {
        this.qrCode = qrCode;
        this.phone = phone;
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                SendResetCode request = new SendResetCode();
                request.data.qrCode = qrCode;
                request.data.phone = phone;
                try {
                    CivilClient2.getInstance().request2(request, 10000);
                    handler.obtainMessage(1, true).sendToTarget();
                } catch (BusinessException e) {
                    handler.obtainMessage(0, e.errorCode, 0, e.getMessage()).sendToTarget();
                }
            }
        };
    }

    /** Sends the security code of the last QR code again, to this phone. */
    @Override
    public void sendSmsCode(String phoneType, byte smsCodeType, Handler handler) {
        verifyResetCode(qrCode, phoneType, handler);
    }

    @Override
    public void setResetPhone(boolean set) {
        resetPhone = set;
    }

    /**
     * Resets the device's admin password with the security code; with shouldSend (or
     * setResetPhone) the phone becomes the device's reserved one. Failures carry the result page
     * code (the device's error).
     */
    @Override
    public void requestResetPwd(final ResetPwdInfo deviceInfo, final String phoneType, final String captcha, final boolean shouldSend,
                                final String password, final Handler handler) {
        info = deviceInfo;
        phone = phoneType;
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                NET_IN_RESET_PWD in = new NET_IN_RESET_PWD();
                copy(deviceInfo.getMac(), in.szMac);
                copy("admin", in.szUserName);
                copy(password, in.szPwd);
                copy(captcha, in.szSecurity);
                in.byInitStatus = deviceInfo.getInitStatus();
                in.byPwdResetWay = deviceInfo.getResetWay();
                if ((shouldSend || resetPhone) && !TextUtils.isEmpty(phoneType)) {
                    copy(phoneType, in.szCellPhone);
                }
                if (INetSDK.ResetPwd(in, new NET_OUT_RESET_PWD(), 5000, null)) {
                    handler.obtainMessage(1, true).sendToTarget();
                } else {
                    handler.obtainMessage(0, INetSDK.GetLastError() & 0x7fffffff).sendToTarget();
                }
            }
        };
    }

    /** Resets the password of the last device with this security code. */
    @Override
    public void checkVerifyCode(String captcha, String password, Handler handler) {
        if (info == null) {
            // No reset was asked of this source yet: nothing to check the code for.
            handler.obtainMessage(0, INetSDK.NET_NETWORK_ERROR & 0x7fffffff).sendToTarget();
            return;
        }
        requestResetPwd(info, phone, captcha, false, password, handler);
    }

    @Override
    public void release() {
        qrCode = null;
        info = null;
        phone = null;
    }

    private static void copy(String text, byte[] buffer) {
        byte[] bytes = text.getBytes();
        System.arraycopy(bytes, 0, buffer, 0, Math.min(bytes.length, buffer.length - 1));
    }
}
