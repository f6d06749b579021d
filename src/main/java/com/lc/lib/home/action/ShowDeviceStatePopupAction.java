/*
 * Shows the device state popup. The JSON in stateInfo is parsed by Gson into
 * StatusPopWindow.StateInfo items. These items are passed with the report time, jump title and
 * jump action to the popup factory.
 */
package com.lc.lib.home.action;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.lc.lib.protocol.param.HomeStateParam;
import com.lc.lib.template.view.StatusPopWindow;

import java.util.ArrayList;
import java.util.List;

/**
 *  功能 : 设备状态弹窗
 */
public class ShowDeviceStatePopupAction extends AbstractActionHandler<HomeStateParam> {
    @Override
    public void execute(final Activity activity, final ResultConsumer consumer, final HomeStateParam params) {

        if(params==null){
            failRejected(consumer);
            return;
        }
        // Starts as an empty list, so a null or empty stateInfo still shows the popup with no
        // parsed entries.
        List<StatusPopWindow.StateInfo> stateInfoList = new ArrayList<>();
        if(!TextUtils.isEmpty(params.stateInfo)){
            Gson gson = new Gson();
            // The TypeToken keeps the generic element type, so Gson builds StateInfo objects
            // instead of plain maps.
            stateInfoList = gson.fromJson(params.stateInfo, new TypeToken<List<StatusPopWindow.StateInfo>>() {
            }.getType());
        }
        StatusPopWindow.PopupFactory.show(activity,stateInfoList,params.reportTime,params.jumpTitle,params.jumpAction);
        succeed(consumer);
    }
}
