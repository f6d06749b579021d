/*
 * A top-level list entry for a large IoT card. It holds a product ID and a device ID, which the
 * setters can replace. Its span comes from ParentItemEntity, which returns the position unchanged.
 */
package com.lc.lib.template.entity;

import com.lc.lib.dispatch.HomeTemplateDispatch;
import com.lc.lib.template.ext.ParentItemEntity;

public final class IotLargeItemEntity extends ParentItemEntity {

    private String productId;
    private String deviceId;

    public IotLargeItemEntity(String productId, String deviceId) {
        this.productId = productId;
        this.deviceId = deviceId;
    }

    @Override
    public int getItemType() {
        // The ordinal of the enum constant is the view type, so the order of the AdapterItemType
        // constants decides this number.
        return HomeTemplateDispatch.AdapterItemType.TYPE_LEVEL_IOT_LARGE.ordinal();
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
