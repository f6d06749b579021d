/*
 * Carries a single flag, hasCoupon, which is false until it is set.
 */
package com.iot.message_play.iot_entity.response;

import java.io.Serializable;

public class IOTCheckDeviceCouponResponse implements Serializable {
    public boolean hasCoupon;
}
