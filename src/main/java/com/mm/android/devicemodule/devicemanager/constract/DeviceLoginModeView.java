/*
 * View that receives the whole list of login modes in a single call to display.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.entity.DeviceLoginModeInfo;

import java.util.List;

public interface DeviceLoginModeView extends MvpView{

    void showLoginModes(List<DeviceLoginModeInfo> loginModes);
}
