package com.lc.device.listener;

import com.lc.device.model.IDeviceId;
import com.lc.lib.iot.ThingProperty;

/**
 * Callback for a single property change.
 */
public interface OnPropChangedListener {

    /**
     * 属性事件状态改变
     *
     * @param origin 触发事件的原始设备
     * @param prop   监听的属性
     * @param value  最新数值
     */
    void onPropChanged(IDeviceId origin, ThingProperty prop, Object value);
}
