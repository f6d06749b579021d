/*
 * Checks whether the device's logged-in user holds a named right by calling
 * ConfigManager.queryUserRight, then passes the filled BooleanStateInfo to a listener. The first
 * execute() parameter is required and the second is optional.
 */
package com.mm.android.olddevicemodule.c.b;

import com.mm.android.olddevicemodule.base.DeviceLoginTask;
import com.mm.android.olddevicemodule.c.a.ConfigManager;
import com.mm.android.olddevicemodule.db.Device;
import com.mm.android.olddevicemodule.entity.BooleanStateInfo;
import com.mm.android.olddevicemodule.entity.StringTripleInfo;

public class UserInfoTask extends DeviceLoginTask {
    public interface UserInfoListener {
        public void onUserInfo(BooleanStateInfo userInfo);
    }
    private UserInfoListener listener;
    private BooleanStateInfo userInfo;

    public UserInfoTask(Device device, UserInfoListener listener){
        this.listener = listener;
        this.device = device;
    }
    @Override
    protected Integer runWithHandle(long loginId, String... params) {
        StringTripleInfo stringTripleInfo = new StringTripleInfo();
        stringTripleInfo.first = device.getRealUserName();
        // With no execute() parameters this index throws ArrayIndexOutOfBoundsException.
        stringTripleInfo.second = params[0];
        if(params.length > 1) {
            stringTripleInfo.third = params[1];
        }
        userInfo = new BooleanStateInfo();
        ConfigManager.getInstance().queryUserRight(loginId, stringTripleInfo, userInfo);
        // Always returns 0, so query failures reach the listener only through userInfo.code.
        return 0;
    }

    @Override
    protected void onPostExecute(Integer result) {
        if(listener != null) {
            // userInfo is null only if runWithHandle never assigned it; in that case a fresh
            // object carrying the result code is sent.
            if(userInfo == null) {
                userInfo = new BooleanStateInfo();
                userInfo.code = result;
            }
            listener.onUserInfo(userInfo);
        }
    }
}
