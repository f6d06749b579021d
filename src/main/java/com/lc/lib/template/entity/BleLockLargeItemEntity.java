/*
 * A top-level list entry for a large BLE lock card. It holds a product ID and a device ID, which
 * the setters can replace after construction. Its span comes from ParentItemEntity, which returns
 * the position unchanged.
 */
package com.lc.lib.template.entity;

import com.lc.lib.dispatch.HomeTemplateDispatch;
import com.lc.lib.template.ext.ParentItemEntity;

public final class BleLockLargeItemEntity extends ParentItemEntity {

    private String productId;
    private String deviceId;

    public BleLockLargeItemEntity(String productId, String deviceId) {
        this.productId = productId;
        this.deviceId = deviceId;
    }

    @Override
    public int getItemType() {
        // The enum constant's ordinal is the adapter view type, so reordering the AdapterItemType
        // constants changes the value returned here.
        return HomeTemplateDispatch.AdapterItemType.TYPE_LEVEL_BLE_LARGE.ordinal();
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
    public void setProductId(String productId) {
        this.productId = productId;
    }

    @Override
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
