/*
 * Handles a request for cloud storage passwords for a batch of devices. After the input checks, a
 * BusinessTask parses the devices JSON into CloudPasswordGet entries. It asks the media provider
 * for each device's password and gathers the results into one JSON object, which goes to the
 * consumer as a string.
 */
package com.mm.android.iot_play_module.execute;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.lc.stl.exception.BusinessException;
import com.mm.android.iot_play_module.rn.bean.CloudPasswordGet;
import com.mm.android.iot_play_module.rn.bean.CloudPasswordPara;
import com.mm.android.mobilecommon.task.BusinessTask;
import com.lc.lib.dispatch.util.JsonUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudPasswordExecute extends AbstractActionHandler<CloudPasswordPara> {
    @Override
    public void execute(Activity activity, ResultConsumer consumer, CloudPasswordPara param) {
        // Null activity or param, or an empty devices string, reports a failure to the consumer
        // and returns.
        if (null == activity || null == param || TextUtils.isEmpty(param.getDevices())) {
            failRejected(consumer);
            return;
        }

        LogUtils.debug("CloudSpacePasswordExecute", "param == " + param.getDevices());
        // new Handler() binds to the calling thread's Looper, so execute must run on a thread that
        // has one; the handler is given to BusinessTask.
        final Handler mHandler = new Handler();
        new BusinessTask(mHandler) {


            @Override
            public void doBusiness() throws BusinessException {
                List<CloudPasswordGet> cloudPasswordGets = JsonUtils.parse(param.getDevices(), new TypeToken<List<CloudPasswordGet>>() {
                }.getType());

                LogUtils.debug("CloudSpacePasswordExecute", "Asy");

                // Result keyed by device id, e.g. devices A and B give
                // {"A":{"cloudKey":"…"},"B":{"cloudKey":"…"}}; a repeated device id overwrites its
                // earlier entry.
                JSONObject objAll = new JSONObject();

                try {

                    for (CloudPasswordGet cloudPasswordGet : cloudPasswordGets) {
                        String deviceId = cloudPasswordGet.getDeviceId();
                        String productId = cloudPasswordGet.getProductId();
                        String encryptSecret = cloudPasswordGet.getEncryptSecret();

                        JSONObject object = new JSONObject();
                        // 按设备获取云存储密码
                        String cloudPassword = ProviderRouter.getLcIoTMediaProvider().getPlaybackUrl(deviceId, "0", productId, encryptSecret);
                        // Logs only whether the password is empty, never the password itself.
                        LogUtils.debug("CloudSpacePasswordExecute", "cloudPassword empty == " + TextUtils.isEmpty(cloudPassword));
                        object.put("cloudKey", cloudPassword);
                        // putOpt adds nothing when the key or the value is null, so an entry with
                        // a null device id is left out of the result.
                        objAll.putOpt(deviceId, object);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    failTimeout(consumer);
                }
                succeedWith(consumer, objAll.toString());
            }
        };
    }
}
