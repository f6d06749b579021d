/*
 * Holds the string parameters of a GetVasServiceApi request as public, mutable fields on a
 * DataInfo subclass, with no validation or defaults.
 */
package com.iot.message_play.model.api;

import com.lc.btl.lf.bean.DataInfo;

public class GetVasServiceApi$RequestData extends DataInfo {
	
    public String productId;

    public String deviceModel;

    public String deviceId;

    public String enterFrom;

    public String channelId;

    public String refIds;

    public String chargeTypes;

    public String deviceModelName;

}
