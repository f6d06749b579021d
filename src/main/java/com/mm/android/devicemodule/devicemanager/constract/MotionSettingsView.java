package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

/**
 * Motion settings view; sensitivity and threshold take numeric values, regionType a region type
 * value.
 */
public interface MotionSettingsView extends MvpView {
     void setSensitivity(int nowValue);

     void setDetectionEnabled(boolean value);

     void setMotionItem(String item, boolean enabled);

     void setThreshold(int nowValue);

     void setScheduleEnabled(boolean b);

     void setRegionEnabled(boolean value);

     void setLightEnabled(boolean value);

     void setSirenEnabled(boolean value);

     void setPushEnabled(boolean value);

     void setPlanCaptureEnabled(boolean enabledPlanCapture);

     void setRegionType(int regionType);

     void setAlarmEnabled(boolean enabled);

     void setLinkageEnabled(boolean relate);

     void setSoundEnabled(boolean enabled);

     void setHumanDetectEnabled(boolean enabled);

     /**
      * Sets whether the button is enabled.
      */
     void setButtonEnabled(boolean buttonEnableState);

     void setRecordEnabled(boolean enabled);
}
