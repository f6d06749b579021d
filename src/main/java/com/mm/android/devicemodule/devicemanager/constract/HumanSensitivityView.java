package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.things.DevHumanSensitivityInfo;

/**
 * Human and motion detection settings view, with one setter per setting.
 */
public interface HumanSensitivityView extends MvpView {

    void setSensitivity(int nowValue);

    void setVoiceEnabled(boolean enabled);

    void setDetectDistance(int nowValue);

    void setTrackEnabled(boolean enabled);

    void setDefenceEnabled(boolean value);

    void setRegionType(int nowValue);

    void setPlanEnabled(boolean enabled);

    void setDelayTime(int nowValue);

    void setLinkAlarmEnabled(boolean enabled);

    void setPlanCaptureEnabled(boolean enabled);

    void setWarningToneEnabled(boolean enabled);

    void setVideoRecordEnabled(boolean enabled);

    void setEventLevel(int eventLevel);

    void setHumanSensitivity(int sensitive);

    void setNotifyEnabled(boolean enabled);

    void setSnapshotEnabled(boolean enabled);

    void setFlashEnabled(boolean enabled);

    void setThreshold(int nowValue);

    void setCryDetectEnabled(boolean enabled);

    void setPackageDetectEnabled(boolean enabled);

    void setFaceDetectEnabled(boolean enabled);

    void setAlarmDuration(int nowValue);

    void setAreaEnabled(boolean enabled);

    void setAnimalDetectEnabled(boolean enabled);

    void resetSensitivity();

    void setHumanDetectEnabled(boolean havePerson);

    /**
     * The listener passed in receives the dialog button clicks.
     */
    void showMoveDetectionDialog(LCAlertDialog.ButtonClickListener l);

    void setMotionSensitivity(int sensitive);

    void setAlarmEnabled(boolean enabled);

    void setMotionDetectEnabled(boolean enabled);

    void setAudioDetectEnabled(boolean enabled);

    void showSensitivityInfo(DevHumanSensitivityInfo devHumanSensitivityInfo);

    void setVehicleDetectEnabled(boolean enabled);

    /**
     * Sets the state of the sensitivity item named by mCurInfoKey to keySensitiveState.
     */
    void setSensitivityItem(String mCurInfoKey, boolean keySensitiveState);

    /**
     * Support queries let callers check whether human or motion detection options apply.
     */
    boolean isHumanDetectSupported();

    boolean isMotionDetectSupported();
}
