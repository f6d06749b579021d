/*
 * Gson type token so stored showed lists parse into a CopyOnWriteArrayList of
 * ShowedHomeDeviceInfo.
 */
package com.lc.lib.cache

import com.google.gson.reflect.TypeToken
import com.lc.lib.entity.ShowedHomeDeviceInfo
import java.util.concurrent.CopyOnWriteArrayList

class ShowedDeviceListType :
    TypeToken<CopyOnWriteArrayList<ShowedHomeDeviceInfo>>() {
}
