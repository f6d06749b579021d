/*
 * Two void setters, each taking one boolean flag that the caller pushes into the view.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

public interface AlarmSwitchView extends MvpView {
   void setAlarmEnabled(boolean isEnable);

   void setAlarmSoundEnabled(boolean isEnable);
}
