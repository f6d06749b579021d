package com.lc.device.listener;

import com.lc.device.model.IDeviceId;

import java.util.Map;

/**
 * Callback for a device's whole property map.
 */
public interface OnPropsChangedListener {
    /**
     * 属性事件状态改变，该接口不明确返回值类型
     *
     * @param origin 触发事件的原始设备
     * @param props  属性场景集合
     */
    void onPropsChanged(IDeviceId origin, Map<String, Object> props);
}
