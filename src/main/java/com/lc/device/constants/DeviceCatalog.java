package com.lc.device.constants;

/**
 * Device kinds; the order fixes ordinal values, so appending new entries at the end keeps existing
 * ordinals unchanged.
 */
public enum DeviceCatalog {
    /**
     * 未定义类型
     */
    UNKNOWN,
    /**
     * NVR
     */
    NVR,
    /**
     * DVR
     */
    DVR,
    /**
     * HCVR
     */
    HCVR,
    /**
     * IPC(包含通道，如IOT平台发现的子设备)
     */
    IPC,
    /**
     * SD(含3代4代)
     */
    SD,
    /**
     * IoT HUB
     */
    IHG,
    /**
     * IoT Arc
     */
    ARC,
    /**
     * IoT Sam
     */
    SAM,
    /**
     * IoT 智能锁
     */
    SmartLock,

    /**
     * IoT ED
     */
    ED,

    /**
     * IoT 温感
     */
    TS,

    /**
     * IoT 可视门铃
     */
    Doorbell,

    /**
     * IoT 智能门锁-可视门铃
     */
    Chime,

    /**
     * IoT 猴眼
     */
    HY,
    /**
     * IoT 蓝牙智能门锁
     */
    BluetoothLock,

    /**
     * 纯IOT设备
     */
    IOT
}
