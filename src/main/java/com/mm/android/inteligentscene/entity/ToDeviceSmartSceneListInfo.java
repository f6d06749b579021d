package com.mm.android.inteligentscene.entity;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Action parameters for opening the smart-scene list of one device, or of one of its access
 * points when apId is set.
 */
public class ToDeviceSmartSceneListInfo extends DataInfo {

    public String productId;
    public String deviceId;
    public String channelId;
    public String apId;
}
