/*
 * Full device contract: it keeps the IDeviceId getters, with AP id and channel id still
 * deprecated, and adds name, icon, status, role, refs, rules and a property map.
 */
package com.lc.device.model;

import java.util.Map;

/**
 * <p>
 * describe: 设备基类
 */
public interface IDevice extends IDeviceId {

    @Override
    @Deprecated
    String getApId();

    @Override
    @Deprecated
    int getChannelId();

    @Override
    String getDeviceId();

    @Override
    String getProductId();

    String getName();

    String getIcon();

    String getStatus();

    int getRole();

    String getRefs();

    Map<String, Object> getProperties();

    String getRules();
}
