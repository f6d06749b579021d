package com.mm.android.devicehomemodule.group;

import android.os.Handler;

import com.mm.android.mobilecommon.base.mvp.Releasable;

import java.util.List;

/**
 * Data operations for the home page; async results arrive on the given Handler.
 */
public interface HomeDataView extends Releasable {
    /**
     * 获取设备状态
     * @param iotIds
     * @param handler
     */
    void loadDeviceStatus(List<String> iotIds, Handler handler);

    /**
     * 获取设备信息
     * @param deviceId
     * @param channelId
     * @param handler
     */
    void loadDeviceInfo(String deviceId, int channelId, Handler handler);

    /**
     * 加载最近设备
     * @param handler
     */
    void loadRecentDevices(Handler handler);

    /**
     * 获取设备截图
     * @param channelId
     * @param picUrl
     * @param handler
     */
    void loadDeviceSnapshot(int channelId, String picUrl, Handler handler);

    /**
     * 获取默认群组ID
     */
    long getDefaultGroupId();

    /**
     * 标记需要显示提醒弹窗
     */
    void enableShowDialog();

    /**
     * 加载群组
     * @param handler
     */
    void loadGroupList(Handler handler);

    /**
     * 设置默认群组ID
     * @param groupId
     */
    void setDefaultGroupId(long groupId);

    /**
     * 获取天气
     * @param familyId
     * @param zoneOffsetTime
     * @param handler
     */
    void loadFamilyWeather(String familyId, String zoneOffsetTime, Handler handler);

    /**
     * 是否需要显示提醒弹窗
     */
    boolean isNeedShowDialog();

    /**
     * Stores the home device list display mode for the current account.
     */
    void setHomeListStyle(int type);

    /**
     * 标记引导已显示
     */
    void setGuideShown();

    /**
     * True once setGuideShown has run for the current account.
     */
    boolean isGuideShown();

    /**
     * 加载家庭
     * @param handler
     */
    void loadFamilies(Handler handler);
}
