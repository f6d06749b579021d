/*
 * Common read-only view of a key, giving its display name, its id and its DHDevice key type;
 * ApKeyItem implements it.
 */
package com.mm.android.devicemodule.devicemanager.entity;

import com.mm.android.mobilecommon.entity.device.DHDevice;

public interface KeyItem {

    /**
     * 获取户密钥name
     * @return
     */
    String getName();

    /**
     * 获取户密钥ID
     * @return
     */
    String getKeyId();

    /**
     * 获取户密钥类型
     * @return
     */
    DHDevice.KeyType getType();
}
