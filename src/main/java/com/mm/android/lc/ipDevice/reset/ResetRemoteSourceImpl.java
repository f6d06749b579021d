package com.mm.android.lc.ipDevice.reset;

import android.os.Handler;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_IN_DESCRIPTION_FOR_RESET_PWD;
import com.company.NetSDK.NET_OUT_DESCRIPTION_FOR_RESET_PWD;
import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.task.BusinessTask;

/**
 * The device and cloud calls of a device password reset. Results come to the given handler:
 * what 1 with the answer, what 0 with the error code in obj.
 */
public class ResetRemoteSourceImpl {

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
}
