/*
 * Fluent builder for an ad-view event, shaped like the click builder but with its own fixed
 * event_id. Setters return this for chaining, and report passes the object to
 * EventReporter2.trackV3, which serializes its private fields.
 */
package com.mm.android.mobilecommon.jjevent.bean;

import com.mm.android.mobilecommon.jjevent.EventReporter2;

import java.io.Serializable;

public final class AndroidAdvertisementView implements Serializable {

    private final String event_id = "a_operation_ads_view";
    private String a_operaion_ads_position;
    /**
     * Stays 0 in the sent JSON unless setTimestamp is called. The times report passes do not fill
     * it.
     */
    private Long timestamp = 0L;
    private Long a_operaion_ads_id;

    public AndroidAdvertisementView() {

    }

    public void report() {
        EventReporter2.trackV3(EventBean.EventType.AndroidAdvertisementView.type, System.currentTimeMillis(), System.currentTimeMillis(), this, "V3");
    }

    public final AndroidAdvertisementView setAdsId(Long a_operaion_ads_id) {
        this.a_operaion_ads_id = a_operaion_ads_id;
        return this;
    }

    public final AndroidAdvertisementView setAdsPosition(String position) {
        this.a_operaion_ads_position = position;
        return this;
    }

    public final AndroidAdvertisementView setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
        return this;
    }
}
