/*
 * Background task that logs into a device through the LCSDK network login and then runs subclass
 * work with the resulting handle. Username and password are decrypted using the device serial
 * number before login. The task result is either the SDK error number for a failed login or
 * whatever runWithHandle returns. The device field must be set before execute().
 */
package com.mm.android.olddevicemodule.base;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorreno.lcsdk.LCSDK_Login;
import com.mm.easy4ip.dhcommonlib.p2plogin.DeviceLoginParams;
import com.mm.android.olddevicemodule.db.Device;
import com.mm.android.olddevicemodule.share.utils.AppHelper;

/**
 * 登陆任务
 *
 */

public abstract class DeviceLoginTask extends AsyncTask<String, Integer, Integer> {

    /**
     * doInBackground reads this field without a null check, so it must be assigned before the task
     * runs.
     */
    protected Device device;
    private final Gson gson = new Gson();

    protected abstract Integer runWithHandle(long handle, String... args);

    @Override
    protected Integer doInBackground(String... params) {
        long handle;
        int errorCode;
        String username = AppHelper.decryptConfigValue(device.getUserName(),
                device.getSN());
        String password = AppHelper.decryptConfigValue(device.getPassWord(),
                device.getSN());
        int port;
        // A missing or unparsable port falls back to 37777; for example "8000" gives 8000, while
        // "abc" or an empty string gives 37777.
        if (!TextUtils.isEmpty(device.getPort())) {
            try {
                port = Integer.parseInt(device.getPort());
            } catch (Exception e) {
                port = 37777;
                e.printStackTrace();
            }
        } else {
            port = 37777;
        }
        DeviceLoginParams deviceParams = new DeviceLoginParams(device.getSN(), 0, port, username, password, "", "");
        handle = LCSDK_Login.getInstance().getNetSDKHandler(gson.toJson(deviceParams),
                10000, false);
        // A zero handle means the login failed, and the error number is then looked up by serial
        // number.
        if (handle == 0L) {
            errorCode = LCSDK_Login.getInstance().getErrNo(device.getSN());
            return errorCode;
        }
        // The arguments given to execute() are passed through to runWithHandle unchanged.
        errorCode = runWithHandle(handle, params);
        return errorCode;
    }


}
