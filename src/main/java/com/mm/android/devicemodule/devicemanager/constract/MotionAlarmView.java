/*
 * View contract for motion alarms: showing, starting, clearing, setting and refreshing them, and
 * showing a CruiseConfig.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.entity.things.CruiseConfig;

public interface MotionAlarmView extends MvpView {

    void showMotionAlarm();

    void startMotionAlarm();

    void clearMotionAlarm();

    void setMotionAlarm(boolean enabled);

    void refreshMotionAlarm();

    void showCruiseConfig(CruiseConfig cruiseConfig);

    /**
     * Returns nothing, so any motion state it fetches must reach callers through other calls.
     */
    void getMotionState();

}
