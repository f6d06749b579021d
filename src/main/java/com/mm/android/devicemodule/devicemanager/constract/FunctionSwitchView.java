package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

/**
 * Chime voice page view: loading and on/off state of the tip voice, alarm voice, snooze time and
 * wander detection switches.
 */
public interface FunctionSwitchView extends MvpView{

    void setAlarmVoiceLoading(boolean isLoading);

    void setAlarmVoiceSwitch(boolean isOpen);

    void setSnoozeTimeLoading(boolean isLoading);

    void setSnoozeTimeSwitch(boolean isOpen);

    void setTipVoiceLoading(boolean isLoading);

    void setTipVoiceState(boolean isOpen);

    void setWanderDetectionSwitch(boolean isOpen);

    void setWanderDetectionVoiceLoading(boolean isLoading);
}
