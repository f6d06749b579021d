/*
 * Records the measurement unit chosen on the React side for the robot module and announces it to
 * the rest of the app. The unit is first written to SharedPreferences, then posted as an
 * ActionEvent on the default EventBus. Because the write comes first, a subscriber that reads the
 * stored preference while handling the event finds the new unit.
 */
package com.mm.android.react.actions.device;

import android.app.Activity;
import android.os.Bundle;

import com.blankj.utilcode.util.SPUtils;
import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.react.param.RobotUnitInfo;

import org.greenrobot.eventbus.EventBus;

public class RobotUnitExecute extends AbstractActionHandler<RobotUnitInfo> {
    @Override
    public void execute(Activity activity, ResultConsumer callbackArgs, RobotUnitInfo param) {
        super.execute(activity, callbackArgs, param);
        if (param == null) {
            failRejected(callbackArgs);
            return;
        }

        if (activity == null) {
            LogUtils.log("303828", "doExecute(RobotUnitExecute.java:30)------->>Activity is null");
            return;
        }

        // The unit string is stored and broadcast unchanged, under the same key
        // robot_module_measure_unit in both places.
        String unit = param.getMeasureUnit();
        SPUtils.getInstance().put("robot_module_measure_unit", unit);

        Bundle eventBundle = new Bundle();
        eventBundle.putString("robot_module_measure_unit", unit);
        EventBus.getDefault().post(new ActionEvent("robot_measure_unit", eventBundle));

    }
}
