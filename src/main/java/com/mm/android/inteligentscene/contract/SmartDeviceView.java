/*
 * View contract for smart devices. It shows a SmartDeviceInfo, a named list of actions, or a
 * device list with two int display codes, and reports a toggled device with its SceneDeviceInfo.
 * clearSelection takes no arguments.
 */
package com.mm.android.inteligentscene.contract;

import com.mm.android.inteligentscene.api.SceneDeviceInfo;
import com.mm.android.inteligentscene.api.SmartDeviceInfo;
import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.inteligentscene.ActionInfo;

import java.util.List;

public interface SmartDeviceView extends MvpView {

    void showSmartDevice(SmartDeviceInfo smartDeviceInfo);

    void showActions(String moduleName, List<ActionInfo> actionInfos);

    void showDeviceList(List<DHDevice> devList, int showType, int showIcon);

    void onDeviceToggled(SceneDeviceInfo sceneDeviceInfo, boolean isEnable);

    void clearSelection();
}
