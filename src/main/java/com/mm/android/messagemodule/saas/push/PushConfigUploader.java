/*
 * Sends the phone's push settings to the server as one SetClientPushConfig request.
 * uploadPushConfig runs sendPushConfig inside a background ApiTask named setClientPushConfig and
 * reports the outcome through the given callback. sendPushConfig fills in the request fields and
 * makes the blocking network call itself.
 */
package com.mm.android.messagemodule.saas.push;

import android.text.TextUtils;

import com.telberen.client.api.user.push.SetClientPushConfig;
import com.lc.btl.request.LfResult;
import com.lc.btl.request2.ApiTask;
import com.lc.btl.request2.BaseCallback;
import com.lc.btl.util.TaskHelper;
import com.lc.lib.http.client.CivilClient2;
import com.lc.lib.http.log.NetworkLogs;
import com.lc.stl.exception.BusinessException;
import com.lc.stl.http.ApiResult;

/**
 * 手机端推送上报类
 */
public class PushConfigUploader {

    /**
     * 上传推送配置
     *
     * @param pushInfo  推送信息
     * @param callback  上传结果回调
     */
    public void uploadPushConfig(PushInfo pushInfo, BaseCallback<Boolean> callback) {
        NetworkLogs.logger.d("doRequest--------->setClientPushConfig()");
        // pushInfo's fields are read when the task runs, not when this method is called, so
        // changes made to that object before the task starts are the ones uploaded.
        TaskHelper.createTask("setClientPushConfig", new ApiTask<Boolean>(callback) {
            @Override
            public ApiResult<Boolean> onBackground() throws Exception {
                boolean setClientPushConfigResult = sendPushConfig(pushInfo.appKey, pushInfo.clientPushId,
                        pushInfo.language, pushInfo.mqttPushId, pushInfo.timeFormat, pushInfo.sound, pushInfo.timezoneOffset, pushInfo.timeout);
                // sendPushConfig either returns true or throws, so a success result here always
                // carries true.
                return LfResult.success(setClientPushConfigResult);
            }
        }).execute(2);
    }

    /**
     * 发送推送配置到服务器
     *
     * @param appKey         应用的appKey
     * @param clientPushId   推送通道ID
     * @param language       语言信息
     * @param mqttPushId     MQTTPush通道ID
     * @param timeFormat     时间格式
     * @param sound          声音
     * @param timezoneOffset 时区偏移
     * @param timeout        超时时间
     * @return 是否上传成功
     * @throws BusinessException
     */
    public boolean sendPushConfig(String appKey, String clientPushId, String language, String mqttPushId, String timeFormat, String sound, int timezoneOffset, long timeout) throws BusinessException {
        SetClientPushConfig setClientPushConfig = new SetClientPushConfig();
        setClientPushConfig.data.appKey = appKey;
        setClientPushConfig.data.clientPushId = clientPushId;
        setClientPushConfig.data.language = language;
        setClientPushConfig.data.timeFormat = timeFormat;
        setClientPushConfig.data.sound = sound;
        // A null or empty MQTT ID leaves that field as SetClientPushConfig created it, rather than
        // sending an empty string.
        if (!TextUtils.isEmpty(mqttPushId)) {
            setClientPushConfig.data.mqttPushId = mqttPushId;
        }
        // timeout is the only parameter not copied into the request body; it bounds the network
        // call instead.
        setClientPushConfig.data.timezoneOffset = timezoneOffset;
        setClientPushConfig.data.systemPushType = "1";
        // The long timeout is narrowed to int, so a value above Integer.MAX_VALUE milliseconds
        // wraps; the default 10 * 1000 passes through as 10000.
        SetClientPushConfig.Response response = CivilClient2.getInstance().request2(setClientPushConfig, (int) timeout);
        // A null response becomes BusinessException code 9, and any non-null response counts as
        // success without its content being checked.
        if (null == response) {
            throw new BusinessException(9);
        }
        return true;
    }

}
