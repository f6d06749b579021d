package com.mm.android.mobilecommon.entity.things;

/**
 * 一周七天
 */
public enum Period {
    /**
     * 星期一到星期日
     */
    Monday, Tuesday, Wednesday, Thursday, Friday, Saturday, Sunday
}
