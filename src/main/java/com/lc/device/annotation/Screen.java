/*
 * Holds string key constants for screens; the annotation itself is discarded at compile time.
 */
package com.lc.device.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Screen {

    /**
     * 首页设备列表页面
     */
    String HOME_DEVICE_SCREEN = "screen_home_device";
}
