package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

/**
 * Cross line detection view; visibility and state of the human, vehicle and animal switches,
 * the sensitivity, schedule and activity zone rows.
 */
public interface MotionSettingView extends MvpView{
    /**
     * Sets the on or off state of the motion item identified by name.
     */
    void setMotionItem(String name, boolean open);

    void setActivityZoneVisible(boolean isSupportSetting);

    void setAnimalDetectionSelected(boolean isAnimalOpen);

    void setAnimalDetectionVisible(boolean isShow);

    void setDetectionLoading(boolean isLoading);

    void setDetectionNoArrowName(int name);

    void setDetectionScheduleVisible(boolean isSupportTime);

    void setHumanDetectionSelected(boolean isSelected);

    void setHumanDetectionVisible(boolean isShow);

    void setLightingOn(boolean isLightingOn);

    void setMotionSensitivityLevel(int level);

    void setMotionSensitivityName(int levelName);

    void setMotionSensitivityVisible(boolean isSupport);

    void setVehicleDetectionSelected(boolean isVehicleOpen);

    void setVehicleDetectionVisible(boolean isShow);
}
