/*
 * Holds one alarm message restored from a saved Bundle and sends its fields to the detail view,
 * choosing the view call by the message type. restoreState must run before loadData, because
 * loadData does nothing while no message is stored.
 */
package com.mm.android.messagemodule.ui.mvp.presenter;

import android.os.Bundle;

import com.lc.message.api.MessageService;
import com.lc.message.bean.UniAlarmMessageInfo;
import com.mm.android.messagemodule.ui.mvp.contract.AlarmDetailView;
import com.mm.android.messagemodule.ui.mvp.contract.RestorableView;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.unifiedapimodule.entity.message.UniAlarmMessageType;

public class AlarmMessagePresenter2<T extends AlarmDetailView,F extends MessageService> extends BasePresenter2<T> implements RestorableView {

    /**
     * Set only by restoreState; a null Bundle leaves the earlier value in place.
     */
    protected UniAlarmMessageInfo alarmMessage;

    public AlarmMessagePresenter2(T view) {
        super(view);
    }


    @Override
    public void onDestroy() {

    }

    @Override
    public void loadData() {
        if (null == alarmMessage) {
            return;
        }
        // Each branch compares the stored type string with an enum constant's name, ignoring case;
        // a type that matches no branch leaves the view unchanged.
        if(UniAlarmMessageType.alkElec.name().equalsIgnoreCase(alarmMessage.getAlarmMessageType())){
            viewRef.get().showAlarmMessage(alarmMessage.getRemark());
        }else if(UniAlarmMessageType.litElec.name().equalsIgnoreCase(alarmMessage.getAlarmMessageType())){
            viewRef.get().showAlarmStatus(alarmMessage.getRemark());
        }else if(UniAlarmMessageType.electricity.name().equalsIgnoreCase(alarmMessage.getAlarmMessageType())){
            viewRef.get().showDevice(alarmMessage.getRemark());
        }else if(UniAlarmMessageType.fullOfElec.name().equalsIgnoreCase(alarmMessage.getAlarmMessageType())){
            viewRef.get().showAlarmType(alarmMessage.getRemark());
        }else if(UniAlarmMessageType.lowPower.name().equalsIgnoreCase(alarmMessage.getAlarmMessageType())){
            viewRef.get().clearAlarms();
        }else if(UniAlarmMessageType.Home.name().equalsIgnoreCase(alarmMessage.getAlarmMessageType())
                ||UniAlarmMessageType.Away.name().equalsIgnoreCase(alarmMessage.getAlarmMessageType())
                ||UniAlarmMessageType.Disarm.name().equalsIgnoreCase(alarmMessage.getAlarmMessageType())){
            // Home, Away and Disarm share this branch, and it is the only branch that passes the
            // whole message instead of selected fields.
            viewRef.get().showAlarmDetail(alarmMessage);
        }else if(UniAlarmMessageType.bleLockOpenByShared.name().equalsIgnoreCase(alarmMessage.getAlarmMessageType())){
            viewRef.get().showAlarmTime(alarmMessage.getRemark(),alarmMessage.getName(),alarmMessage.getTime());
        }else if(UniAlarmMessageType.aShutDown.name().equalsIgnoreCase(alarmMessage.getAlarmMessageType())){
            viewRef.get().showAlarmChannel(alarmMessage.getRemark());
        }
    }

    @Override
    public void restoreState(Bundle data) {
        if (null == data) {
            return;
        }
        // If the Bundle has no entry under this key, getSerializable gives null, so the field is
        // cleared and loadData then returns early.
        alarmMessage = (UniAlarmMessageInfo) data.getSerializable("MESSAGE_INFO");
    }
}
