/*
 * View contract for device actions. It shows a GetDeviceActionInfo. addDeviceAction receives an
 * action with its DHDevice, a channel id, a SceneDeviceInfo and two int display codes. The
 * remaining two methods take no arguments.
 */
package com.mm.android.inteligentscene.contract;

import com.mm.android.inteligentscene.api.SceneDeviceInfo;
import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.inteligentscene.ActionInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.GetDeviceActionInfo;

public interface DeviceActionView extends MvpView {
    void showDeviceActions(GetDeviceActionInfo deviceActionInfo);

    void addDeviceAction(DHDevice dhDevice, ActionInfo actionInfo, String multiChannelId, SceneDeviceInfo sceneDeviceInfo, int showType, int showIcon);

    void refreshDeviceList();

    void clearActions();
}
