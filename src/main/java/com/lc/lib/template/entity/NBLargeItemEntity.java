/*
 * A top-level list entry for a large NB card. It holds a product ID and a device ID, and it can
 * also carry a list of UniAlarmMessageInfo that callers attach through setMMessageList. Its span
 * is inherited and equals the position.
 */
package com.lc.lib.template.entity;

import com.lc.lib.dispatch.HomeTemplateDispatch;
import com.lc.lib.template.ext.ParentItemEntity;
import com.lc.message.bean.UniAlarmMessageInfo;

import java.util.List;

public final class NBLargeItemEntity extends ParentItemEntity {

    private String productId;
    private String deviceId;
    /**
     * Stays null until setMMessageList is called, so readers of getMMessageList must handle null.
     */
    private List<UniAlarmMessageInfo> mMessageList;

    public NBLargeItemEntity(String productId, String deviceId) {
        this.productId = productId;
        this.deviceId = deviceId;
    }

    @Override
    public int getItemType() {
        return HomeTemplateDispatch.AdapterItemType.TYPE_LEVEL_NB_DS11_LARGE.ordinal();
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

    public final List<UniAlarmMessageInfo> getMMessageList() {
        return mMessageList;
    }

    public final void setMMessageList(List<UniAlarmMessageInfo> list) {
        // Stores the caller's list reference as given; later changes the caller makes to that list
        // show through getMMessageList.
        mMessageList = list;
    }
}
