/*
 * Holds a list of charge entries, each a set of public text and number fields with no logic.
 */
package com.iot.message_play.iot_entity.response;

import java.io.Serializable;
import java.util.List;

public class IOTChargeServiceResponse implements Serializable {
    public List<IOTIncrementInfo> chargeDetail;

    /**
     * A non-static inner class, so each entry needs an enclosing response instance, and
     * serializing an entry also writes that outer object.
     */
    public class IOTIncrementInfo implements Serializable {
        public String backgroundPicUrl;
        public String bannerDesc;
        public String buttonDesc;
        public String chargeId;
        public String chargeName;
        public String chargeProfile;
        public int chargeType;
        public String chargeUrl;
        public String desc;
        public String invalidTime;
        public String pic;
        public String picUrl;
        public String statusDesc;
        public int strategyStatus;
        public String strategyType;
    }
}
