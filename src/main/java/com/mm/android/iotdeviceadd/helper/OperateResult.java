package com.mm.android.iotdeviceadd.helper;


public enum OperateResult {
    PPPOE_FAILED, //PPPoE拨号失败
    STATIC_IP_FAILED, //静态IP获取失败
    OLD_OBTAIN_FAILED, //原先IP获取失败
    OLD_OBTAIN_SUCCESS //原先IP获取成功
}
