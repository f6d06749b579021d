/*
 * Six states naming each pairing of a LinkState with a ConfigState, ordered so the ordinal equals
 * 3 × config code + link code; for example CONNECTED_NOT_CONFIGURED is 3×0+2 = 2 and
 * NOT_CONNECTED_CONFIGURED is 3×1+0 = 3.
 */
package com.mm.android.iotdeviceadd.helper;


public enum RouteState {
    NOT_CONNECTED_NOT_CONFIGURED,
    NOT_NETWORK_CONNECTED_NOT_CONFIGURED, //网络未连接，未配置
    CONNECTED_NOT_CONFIGURED, //网络连接成功，未配置
    NOT_CONNECTED_CONFIGURED,
    NOT_NETWORK_CONNECTED_CONFIGURED, //网络未连接，已配置
    CONNECTED_CONFIGURED //网络连接成功，已配置
}
