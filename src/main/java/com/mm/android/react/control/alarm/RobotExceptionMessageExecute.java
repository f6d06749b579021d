/*
 * Handles a robot exception message. When the request carries a non-empty alarm id, it opens that
 * alarm's detail page through the IoT alarm service. It then posts an ActionEvent carrying the
 * same id on the default EventBus under the exception-message delete action. With a null or empty
 * alarm id, nothing happens beyond the base step and the log line.
 */
package com.mm.android.react.control.alarm;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.lc.btl.util.JsonHelper;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.react.param.RobotExceptionMessageInfo;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.greenrobot.eventbus.EventBus;

public class RobotExceptionMessageExecute extends AbstractActionHandler<RobotExceptionMessageInfo> {

    @Override
    public void execute(Activity activity, ResultConsumer callbackArgs, RobotExceptionMessageInfo param) {
        super.execute(activity, callbackArgs, param);
        // The whole parameter is serialized to JSON for the log before any check is made on it.
        LogUtils.log("112559", "param: " + JsonHelper.toJson(param));
        if (!TextUtils.isEmpty(param.getAlarmId())) {
            ProviderRouter.getIotAlarmService()
                    .gotoIotAlarmDetail( activity,param.getAlarmId(), param.getProductId(), param.getDeviceId());
            Bundle bundle = new Bundle();
            bundle.putString("robot_cleaning_on_exception_message_delete", param.getAlarmId());
            EventBus.getDefault().post(new ActionEvent("robot_on_exception_message_delete", bundle));
        }

    }
}
