/*
 * A top-level list entry for a small NB card. It holds a replaceable product ID and device ID,
 * reports the TYPE_LEVEL_NB_DS11_SMALL ordinal as its view type, and uses half the position as its
 * span.
 */
package com.lc.lib.template.entity;

import com.lc.lib.dispatch.HomeTemplateDispatch;
import com.lc.lib.template.ext.ParentItemEntity;

public final class NBSmallItemEntity extends ParentItemEntity {

    private String productId;
    private String deviceId;

    public NBSmallItemEntity(String productId, String deviceId) {
        this.productId = productId;
        this.deviceId = deviceId;
    }

    @Override
    public int getItemType() {
        return HomeTemplateDispatch.AdapterItemType.TYPE_LEVEL_NB_DS11_SMALL.ordinal();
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
        // Integer division truncates: position 3 gives 1, and position 10 gives 5.
        return position / 2;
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
