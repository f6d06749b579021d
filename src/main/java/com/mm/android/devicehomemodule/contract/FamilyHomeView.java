package com.mm.android.devicehomemodule.contract;

import com.lc.lib.constract.DeviceMode;
import com.mm.android.devicehomemodule.entity.FamilyWeatherInfo;
import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.entity.device.DHGroup;
import com.mm.android.mobilecommon.entity.inteligentscene.SceneInfo;

import java.util.List;

/**
 * View for the family home page, covering scenes, weather, device mode and groups.
 */
public interface FamilyHomeView extends MvpView {
    void showSceneEmpty();

    void showSceneList();

    void showDeviceMode(DeviceMode deviceMode);

    void showWeather(FamilyWeatherInfo weatherInfo);

    void updateScenes(List<SceneInfo> sceneList);

    /**
     * Shows the do-not-disturb button's loading animation towards the given state; updateDNDState
     * then shows the state itself.
     */
    void showDndLoading(boolean isDND);

    void updateDNDState(boolean isDND);

    void showGroups(List<DHGroup> groups);

    void showLoadFailed();

    void hideFamilyMenu();

    void showAddFamily();

    /**
     * The family list has arrived; a guide check put off until then can run.
     */
    void onFamiliesLoaded();
}
