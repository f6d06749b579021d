/*
 * View contract for intrusion detection rows. Each detection kind gets its own visibility call and
 * status call, and loading, sensitivity and schedule rows sit beside them.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

/**
 * Intrusion detection view; visibility and state of the motion, human, car and animal switches,
 * the sensitivity and the schedule rows.
 */
public interface MotionSettingsView extends MvpView {

     void setMotionItem(String item, boolean enabled);

    void setActivityZoneVisible(boolean visible);

    /**
     * The single boolean turns loading on or off for all the switches together.
     */
    void setAllSwitchLoading(boolean animalLoading);

    void setAnimalDetectVisible(boolean visible);

    void setAnimalStatus(boolean animalIh);

    void setCarDetectVisible(boolean visible);

    void setCarStatus(boolean carIh);

    void setHumanDetectVisible(boolean ability);

    void setHumanStatus(boolean setHeadHumanIh);

    void setMotionDetectStatus(boolean motionIh);

    void setMotionDetectVisible(boolean ability);

    void setMotionSensitivity(int sensitivity);

    void setScheduleVisible(boolean visible);

    void setSensitivityNoArrowName(int nameRes);

    void setSensitivityVisible(boolean ability);

    void setSwitchNoArrowName(int nameRes);

    /**
     * Updates a switch state without naming a row, unlike the per-kind status setters.
     */
    void updateSwitchState(boolean state);
}
