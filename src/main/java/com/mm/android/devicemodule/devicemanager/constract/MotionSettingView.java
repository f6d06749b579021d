package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

/**
 * Motion detection settings view; threshold, sensitivity and region type are passed as positions.
 */
public interface MotionSettingView extends MvpView{
    void setDetectionEnabled(boolean open);
    void setThreshold(int position);
    void setHumanDetectEnabled(boolean open);
    void setSmartDetectEnabled(boolean open);
    void setScheduleEnabled(boolean open);
    /**
     * Sets the on or off state of the motion item identified by name.
     */
    void setMotionItem(String name, boolean open);
    void setSensitivity(int position);
    void setPushEnabled(boolean open);
    void setRegionEnabled(boolean open);
    void setAlarmEnabled(boolean open);
    void setRegionType(int position);
    void setLinkageEnabled(boolean open);
    void setPlanCaptureEnabled(boolean open);
    void setRecordEnabled(boolean open);
    void setSoundEnabled(boolean open);
}
