/*
 * A top-level list entry for a small IoT card. It holds a replaceable product ID and device ID,
 * reports the TYPE_LEVEL_IOT_SMALL ordinal as its view type, and replaces the inherited span rule
 * with half the position.
 */
package com.lc.lib.template.entity;

import com.lc.lib.dispatch.HomeTemplateDispatch;
import com.lc.lib.template.ext.ParentItemEntity;

public final class IotSmallItemEntity extends ParentItemEntity {

    private String productId;
    private String deviceId;

    public IotSmallItemEntity(String productId, String deviceId) {
        this.productId = productId;
        this.deviceId = deviceId;
    }

    @Override
    public int getItemType() {
        return HomeTemplateDispatch.AdapterItemType.TYPE_LEVEL_IOT_SMALL.ordinal();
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
        // Truncating division: position 9 gives 4, position 8 gives 4, and position 1 gives 0.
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
