/*
 * Cached model JSON and its md5. RemoteModelTask stores it in prefs under the product id.
 */
package com.lc.lib.iot.bean;

import java.io.Serializable;

/**
 * 物模型缓存数据结构
 */
public class ThingCache implements Serializable {
    public String md5;
    public String modelJson;
}
