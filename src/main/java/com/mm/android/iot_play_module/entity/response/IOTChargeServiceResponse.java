/*
 * Holds a list of charge or increment offers, each with names, ids, links, descriptive text,
 * strategy codes and an invalid time.
 */
package com.mm.android.iot_play_module.entity.response;

import java.io.Serializable;
import java.util.List;

public class IOTChargeServiceResponse implements Serializable {
    public List<IOTIncrementInfo> chargeDetail;

    /**
     * This non-static inner class needs an enclosing response instance when it is built in code.
     */
    public class IOTIncrementInfo implements Serializable {
        public String chargeName;
        public int chargeType;
        public String chargeId;
        public String chargeProfile;
        public String chargeUrl;
        public String buttonDesc;

        public int strategyType;
        public String statusDesc;
        public int strategyStatus;
        public String bannerDesc;
        public String desc;

        public String picUrl;
        public String backgroundPicUrl;

        /**
         * invalidTime is kept as a raw string and is not parsed into a time here.
         */
        public String invalidTime;
    }
}
