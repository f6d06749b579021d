/*
 * Stores IoT alarm records for a product and device through AlarmMessageDao, and reads back that
 * pair's unread alarms. init and release do nothing, so each call builds its own DAO from the
 * Context it is given.
 */
package com.mm.android.robot.alarm;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.mm.android.devicedatamodule.dao.BaseOrmDao;
import com.mm.android.robot.dao.AlarmMessageDao;
import com.mm.android.unifiedapimodule.entity.message.DHIotAlarmMessage;
import com.mm.android.unifiedapimodule.iotmessage.IotAlarmService;

import java.util.List;

@Route(path = "/RobotModule/provider/RobotInfoProvider")
public class IotAlarmMessageManager implements IotAlarmService{

    @Override
    public void init(Context context) {

    }

    @Override
    public void release() {
    }

    @Override
    public void gotoIotAlarmDetail(Context context, String alarmId, String productId, String deviceId) {
        // A new DAO is opened on the caller's Context each time, and none is kept between calls.
        BaseOrmDao<DHIotAlarmMessage> dhIotAlarmMessageBaseOrmDao = new AlarmMessageDao(context);
        DHIotAlarmMessage dhIotAlarmMessage = new DHIotAlarmMessage();
        dhIotAlarmMessage.setDeviceId(deviceId);
        dhIotAlarmMessage.setProductId(productId);
        dhIotAlarmMessage.setAlarmId(alarmId);
        dhIotAlarmMessage.setMessage("");
        // The record handed to create3 carries an empty message and read flag 1.
        dhIotAlarmMessage.setRead(1);
        dhIotAlarmMessageBaseOrmDao.create3(dhIotAlarmMessage);
    }

    @Override
    public List<DHIotAlarmMessage> queryIotAlarmMessages(Context context, String productId, String deviceId) {
        // getUnreadAlarms decides which alarms count as unread, filtered by the given product and
        // device ids.
        AlarmMessageDao alarmMessageDao = new AlarmMessageDao(context);
      return  alarmMessageDao.getUnreadAlarms(productId,deviceId);
    }
}
