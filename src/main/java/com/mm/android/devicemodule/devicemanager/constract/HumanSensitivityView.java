/*
 * View contract for defence settings. Each row has separate calls for visibility, selection, a
 * loading indicator and a name shown without an arrow, so each part of a row can be updated alone.
 * Two calls read state back, isMotionDetectOn and isMotionDetectVisible, so callers can check the
 * motion row before acting.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.things.DevHumanSensitivityInfo;

/**
 * Defence settings view: visibility, loading and state of the motion, human, PIR, smart track
 * and auto zoom rows, with the sensitivity and time interval values.
 */
public interface HumanSensitivityView extends MvpView {

    /**
     * The listener receives the dialog's button clicks, so the caller decides what each button
     * does.
     */
    void showMoveDetectionDialog(LCAlertDialog.ButtonClickListener l);

    boolean isMotionDetectOn();

    boolean isMotionDetectVisible();

    /**
     * Loading here is keyed by an ability string rather than tied to one fixed row.
     */
    void setAbilityLoadingVisible(String ability, boolean isVisible);

    void setAlarmPirSelected(boolean isSelected);

    void setAlarmPirVisible(boolean isVisible);

    void setAutoZoomLoadingVisible(boolean isVisible);

    void setAutoZoomNoArrowName(int id);

    void setAutoZoomSelected(boolean enable);

    void setAutoZoomVisible(boolean auto);

    void setDefencePeriodVisible(boolean visible);

    void setDetectionAreaVisible(boolean visible);

    void setHumanActivityZoneVisible(boolean visible);

    void setHumanDetectLoadingVisible(boolean isVisible);

    void setHumanDetectNoArrowName(int id);

    void setHumanDetectSelected(boolean isRegional);

    void setHumanDetectVisible(boolean show);

    void setHumanSensitivityInfo(DevHumanSensitivityInfo info);

    void setHumanSensitivityNoArrowName(int level);

    void setHumanSensitivityVisible(boolean visible);

    void setMotionDetectLoadingVisible(boolean isVisible);

    void setMotionDetectNoArrowName(int id);

    void setMotionDetectSelected(boolean isSelected);

    void setMotionDetectTitle(int id);

    void setMotionDetectVisible(boolean isVisible);

    void setMotionSensitivityLevel(int id);

    void setMotionSensitivityNoArrowName(int level);

    void setMotionSensitivityVisible(boolean visible);

    void setPirAreaVisible(boolean visible);

    /**
     * Enables or disables the settings controls together.
     */
    void setSettingsEnable(boolean enable);

    void setSmartTrackSelected(boolean isSelected);

    void setSmartTrackVisible(boolean visible);

    void setTimeInterval(int level);

    void setTimeIntervalNoArrowName(int id);

    void setTimeIntervalVisible(boolean visible);

    void showDefaultDefencePeriodTip();
}
