/*
 * Holds one flag telling whether the device has a coupon.
 */
package com.mm.android.iot_play_module.entity.response;

import java.io.Serializable;

public class IOTCheckDeviceCouponResponse implements Serializable {
    public boolean hasCoupon;
}
