/*
 * Fluent builder for an ad-click event: each setter returns this so calls chain, and report hands
 * the whole object to EventReporter2.trackV3. Gson reads the private fields, including the fixed
 * event_id, and uses the field names as they stand as JSON keys.
 */
package com.mm.android.mobilecommon.jjevent.bean;

import com.mm.android.mobilecommon.jjevent.EventReporter2;

import java.io.Serializable;

public final class AndroidAdvertisementClick implements Serializable {

    private final String event_id = "a_operation_ads_click";
    private String a_operaion_ads_position;
    /**
     * Defaults to 0 and is sent as 0 unless setTimestamp is called, because report's own
     * current-time arguments do not touch this field.
     */
    private Long timestamp = 0L;
    private Long a_operaion_ads_id;

    public AndroidAdvertisementClick() {

    }

    public void report() {
        EventReporter2.trackV3(EventBean.EventType.AndroidAdvertisementClick.type, System.currentTimeMillis(), System.currentTimeMillis(), this, "V3");
    }

    public final AndroidAdvertisementClick setAdsId(Long a_operaion_ads_id) {
        this.a_operaion_ads_id = a_operaion_ads_id;
        return this;
    }

    public final AndroidAdvertisementClick setAdsPosition(String position) {
        this.a_operaion_ads_position = position;
        return this;
    }

    public final AndroidAdvertisementClick setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
        return this;
    }
}
