/*
 * View contract for device sorting, which receives a sorted device list together with a sort state
 * from the cache manager.
 */
package com.mm.android.devicehomemodule.contract;

import com.lc.lib.cache.HomeDeviceCacheManager;
import com.lc.lib.entity.HomeDeviceInfo;
import com.mm.android.mobilecommon.base.mvp.MvpView;

import java.util.List;

/**
 * 排序
 * */
public interface DeviceSortView extends MvpView {

    void showSortedDevices(List<HomeDeviceInfo> devices, HomeDeviceCacheManager.ListSortState sortState);

    void showSortDialog();

    void onSortChanged();
}
