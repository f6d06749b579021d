package com.mm.android.deviceaddmodule.contract;

import android.graphics.Bitmap;

import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;

/**
 * 设备添加回调接口（契约层定义）
 *
 * <p>
 * 该接口定义了设备添加相关的回调方法。
 * </p>
 */
public interface DeviceAddCallback {
    /**
     * 设备添加成功回调
     *
     * @param deviceInfo 设备信息
     */
    void onDeviceAdded(DeviceAddInfo deviceInfo);

    /**
     * 设备添加失败回调
     *
     * @param id 设备ID
     * @param message 错误消息
     */
    void onDeviceAddError(String id, String message);

    /**
     * 设备图标获取回调
     *
     * @param url 图标URL
     * @return 设备图标
     */
    Bitmap getDeviceIcon(String url);
}
