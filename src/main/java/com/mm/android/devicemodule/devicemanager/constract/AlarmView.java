/*
 * View contract for an alarm screen: showing, enabling and clearing alarms, and opening their
 * settings.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

public interface AlarmView extends MvpView {

    void showAlarmList();

    void setAlarmEnabled(boolean enabled);

    void clearAlarms();

    void openAlarmSettings();

}
