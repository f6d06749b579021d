/*
 * Presenter contract with a device-selection callback that carries device and channel ids, a
 * SceneDeviceInfo and an add-action flag. It also has onNewIntent and a step-number callback.
 */
package com.mm.android.inteligentscene.contract;

import android.content.Intent;

import com.mm.android.inteligentscene.api.SceneDeviceInfo;
import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

public interface DeviceSceneView extends MvpPresenter {
    void onDeviceSelected(String deviceId, String channelId, SceneDeviceInfo sceneDeviceInfo, boolean isAddAction);

    @Override
    void onNewIntent(Intent intent);

    void onStepChanged(int step);
}
