/*
 * Callback that receives one identifier's value for a device.
 */
package com.lc.device.transform;

import com.lc.device.model.IDeviceId;

/**
 * <p>
 * describe: 转换器接口
 */
public interface IEventTransform<T> {

    void doTransform(IDeviceId device,String identifier,T value);
}
