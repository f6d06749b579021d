/*
 * Contract for the home device list screen; besides display callbacks for empty, offline, refresh,
 * cloud and detail states, it returns its current device list and list sort state to the caller.
 */
package com.mm.android.devicehomemodule.contract;

import com.lc.lib.cache.HomeDeviceCacheManager;
import com.lc.lib.entity.HomeDeviceInfo;
import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

import java.util.List;

public interface HomeDeviceView extends MvpPresenter {
    void showDeviceEmpty();

    List<HomeDeviceInfo> getDeviceList();

    void showDeviceOffline();

    void showCloudResult(Object result);

    void showRefreshProgress();

    void showDeviceDetail(HomeDeviceInfo deviceInfo);

    HomeDeviceCacheManager.ListSortState getListSortState();

    void showDeviceMenu();

    void setDeviceListEnabled(boolean enabled);
}
