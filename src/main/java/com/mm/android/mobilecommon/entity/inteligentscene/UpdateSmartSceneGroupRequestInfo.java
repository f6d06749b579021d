/*
 * Holds a scene group request: the group control id, its name, a product id and the ids of member
 * devices, as plain fields with getters and setters.
 */
package com.mm.android.mobilecommon.entity.inteligentscene;

import com.lc.btl.lf.bean.DataInfo;

import java.util.List;

public class UpdateSmartSceneGroupRequestInfo extends DataInfo {

    /**
     * Unlike the lists in the other request bodies, deviceIds starts null, so check for null
     * before reading it unless setDeviceIds was called.
     */
    public List<String> deviceIds;
    /**
     * A primitive long, so it reads 0 until set.
     */
    public long groupControlId;
    public String name;
    public String productId;

    public List<String> getDeviceIds() {
        return deviceIds;
    }

    public long getGroupControlId() {
        return groupControlId;
    }

    public String getName() {
        return name;
    }

    public String getProductId() {
        return productId;
    }

    public void setDeviceIds(List<String> deviceIds) {
        this.deviceIds = deviceIds;
    }

    public void setGroupControlId(long groupControlId) {
        this.groupControlId = groupControlId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
