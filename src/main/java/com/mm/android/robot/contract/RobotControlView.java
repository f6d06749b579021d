/*
 * Observer for the main robot control screen. Besides display commands, it also answers queries
 * for battery level, current mode and the embedded LdSweepMap view.
 */
package com.mm.android.robot.contract;

import java.util.Map;

import com.lc.stl.mvp.MvpObserver;
import com.zalrerix.base_library.customized.LdSweepMap;

public interface RobotControlView extends MvpObserver {
    void showStartButton();

    int getBatteryLevel();

    void stopClean(int mode);

    void setCleanEnabled(boolean enable);

    /**
     * Returns the view's own map widget instead of only accepting updates.
     */
    LdSweepMap getMapView();

    void showPausedState();

    void showFinish();

    void hideLoading();

    void setSweepMode(Map<String, Object> properties);

    void hideStartButton();

    void showLoadingDialog();

    void showNoMap();

    void setProgress(int progress, int max);

    void setFanLevel(int level);

    void showChargingState();

    void resetView();

    String getCurrentMode();

    void showDeviceInfo(String version, String model);

    void setAutoClean(boolean enable);

    void showCleanPlan();
}
