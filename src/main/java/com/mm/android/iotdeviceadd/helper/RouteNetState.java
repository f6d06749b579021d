/*
 * Enumerates three network failure cases whose constants carry nothing beyond name and ordinal.
 */
package com.mm.android.iotdeviceadd.helper;


public enum RouteNetState {
    IP_GET_FAILED, //IP获取失败
    CONNECT_INTERNET_FAILED, //联网失败
    NET_LINE_DISCONNECTED
}
