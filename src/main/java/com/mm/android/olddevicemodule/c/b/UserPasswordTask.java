/*
 * Changes a device user's password through the SDK user operation and reports the error code to a
 * listener. On success it also calls the device-group API with the device serial number and the
 * password argument. Both strings are converted to char arrays as UTF-8 and placed in two
 * USER_INFO_NEW records.
 */
package com.mm.android.olddevicemodule.c.b;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.USER_INFO_NEW;
import com.mm.android.olddevicemodule.base.DeviceLoginTask;
import com.mm.android.olddevicemodule.db.Device;
import com.mm.android.olddevicemodule.share.utils.TextAndDateUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class UserPasswordTask extends DeviceLoginTask {
    public interface UserPasswordListener {
        public void onPasswordChanged(int error);
    }
    private String userName;
    private UserPasswordListener listener;
    private String password;

    public UserPasswordTask(Device device, String userName, String password, UserPasswordListener listener) {
        this.device = device;
        this.userName = userName;
        this.password = password;
        this.listener = listener;
    }
    @Override
    protected Integer runWithHandle(long loginId, String... params) {
        USER_INFO_NEW NewPwd = new USER_INFO_NEW();
        USER_INFO_NEW UserInfoNew = new USER_INFO_NEW();
        // The constructor's userName argument becomes UserInfoNew.passWord and the password
        // argument becomes NewPwd.passWord. UserInfoNew.name is the device's real user name.
        char[] szNewPwd = TextAndDateUtils.toCharArray(userName, "UTF-8");
        char[] szPwd = TextAndDateUtils.toCharArray(password, "UTF-8");
        UserInfoNew.name = TextAndDateUtils.toCharArray(device.getRealUserName(), "UTF-8");
        UserInfoNew.passWord = szNewPwd;
        NewPwd.passWord = szPwd;
        // operation type 6 changes the user's password
        if (!INetSDK.OperateUserInfoNew(loginId, 6, NewPwd, UserInfoNew, 1000 * 10)) {
            return INetSDK.GetLastError();
        } else {
            return 0;
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        if(listener != null) {
            // The listener is notified before the device-group call, which runs only when result
            // is 0 and passes false as its last argument.
            listener.onPasswordChanged(result);
        }
        if(result == 0) {
            ProviderRouter.getDeviceGroupApi().setChannelVisible(device.getSN(), password, false);
        }
    }
}
