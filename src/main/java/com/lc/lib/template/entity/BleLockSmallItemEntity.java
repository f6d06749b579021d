/*
 * A top-level list entry for a small BLE lock card. It holds a replaceable product ID and device
 * ID, reports the TYPE_LEVEL_BLE_SMALL ordinal as its view type, and overrides the inherited span
 * rule.
 */
package com.lc.lib.template.entity;

import com.lc.lib.dispatch.HomeTemplateDispatch;
import com.lc.lib.template.ext.ParentItemEntity;

public final class BleLockSmallItemEntity extends ParentItemEntity {

    private String productId;
    private String deviceId;

    public BleLockSmallItemEntity(String productId, String deviceId) {
        this.productId = productId;
        this.deviceId = deviceId;
    }

    @Override
    public int getItemType() {
        return HomeTemplateDispatch.AdapterItemType.TYPE_LEVEL_BLE_SMALL.ordinal();
    }

    @Override
    public String getProductId() {
        return productId;
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public int getSpan(int position) {
        // Integer division halves and truncates the position: position 5 gives 2, and positions 0
        // and 1 both give 0.
        return (position / 2);
    }

    @Override
    public void setProductId(String productId) {
        this.productId = productId;
    }

    @Override
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

}
