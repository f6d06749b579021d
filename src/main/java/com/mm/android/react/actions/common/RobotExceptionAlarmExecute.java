/*
 * Collects the alarm IDs stored for one IoT device and returns them to React Native. The device
 * and product IDs from the payload select the messages through the IoT alarm service. Their IDs
 * are put in a JSON array under alarmId, and that JSON is parsed into SweeperMessageInfo and sent
 * with succeedWith.
 */
package com.mm.android.react.actions.common;

import android.app.Activity;

import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.lc.lib.dispatch.util.JsonUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.react.param.RobotExceptionMessageInfo;
import com.mm.android.react.param.SweeperMessageInfo;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.message.DHIotAlarmMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RobotExceptionAlarmExecute extends AbstractActionHandler<RobotExceptionMessageInfo> {
    @Override
    public void execute(Activity activity, ResultConsumer resultConsumer, RobotExceptionMessageInfo resultInfo) {
        // With a null payload both IDs stay empty strings, and the query still runs with them.
        String deviceId = "", productId = "";
        if (null != resultInfo) {
            deviceId = resultInfo.getDeviceId();
            productId = resultInfo.getProductId();
        }
        List<DHIotAlarmMessage> dhIotAlarmMessages = ProviderRouter.getIotAlarmService().queryIotAlarmMessages(activity, productId, deviceId);
        ArrayList<String> alarmIdList = new ArrayList<>();
        // A null result from the service leaves the list empty, which gives {"alarmId":[]}.
        if (null != dhIotAlarmMessages) {
            for (DHIotAlarmMessage msg : dhIotAlarmMessages) {
                // IDs keep the order of the returned messages, and duplicates are kept.
                alarmIdList.add(msg.getAlarmId());
            }
        }
        JSONObject replyObj = new JSONObject();
        try {
            JSONArray alarmIdArray = new JSONArray();
            for (String alarmId : alarmIdList) {
                alarmIdArray.put(alarmId);
            }

            replyObj.put("alarmId", alarmIdArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.debug("112559", "RN从原生获取alarmId: " + replyObj.toString());
        succeedWith(resultConsumer, JsonUtils.parse(replyObj.toString(), SweeperMessageInfo.class));
    }
}
