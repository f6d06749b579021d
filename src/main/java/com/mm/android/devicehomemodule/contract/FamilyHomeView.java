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

    void showScenes(List<SceneInfo> sceneList);

    /**
     * The loading indicator is separate from the pull-to-refresh state set by setRefreshing.
     */
    void setLoadingVisible(boolean visible);

    void setRefreshing(boolean refreshing);

    void showGroups(List<DHGroup> groups);

    void showLoadFailed();

    void hideFamilyMenu();

    void showAddFamily();
}
