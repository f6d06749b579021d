package com.mm.android.deviceaddmodule.contract;

import com.mm.android.deviceaddmodule.base.DeviceAddUi;
import com.mm.android.olddevicemodule.entity.WlanInfo;

import java.util.List;

/**
 * WLAN列表 View 接口
 *
 * <p>
 * 该接口定义了WLAN列表界面的 UI 操作。
 * </p>
 */
public interface WlanListView extends DeviceAddUi<NetworkCheckPresenter> {
    /**
     * 显示WLAN列表
     *
     * @param wifiList WLAN列表数据
     */
    void showWlanList(List<WlanInfo> wifiList);

    /**
     * 刷新WLAN列表
     */
    void onWlanRefresh();

    /**
     * 显示WLAN列表为空
     */
    void showWlanEmpty();

    /**
     * WLAN列表选中
     */
    void onWlanSelect();
}
