/*
 * View contract for device triggers. It shows a GetDeviceTriggerInfo. addTriggerCondition receives
 * a ConditionInfo with its SceneDeviceInfo, device id and trigger id.
 */
package com.mm.android.inteligentscene.contract;

import com.mm.android.inteligentscene.api.SceneDeviceInfo;
import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.entity.inteligentscene.ConditionInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.GetDeviceTriggerInfo;

public interface TriggerView extends MvpView {
    void showTriggerInfo(GetDeviceTriggerInfo deviceTriggerInfo);

    void addTriggerCondition(SceneDeviceInfo sceneDeviceInfo, String deviceId, String triggerId, ConditionInfo conditionInfo);
}
