/*
 * Gson type token for reading one stored HomeDeviceInfo record.
 */
package com.lc.lib.cache

import com.google.gson.reflect.TypeToken
import com.lc.lib.entity.HomeDeviceInfo

class HomeDeviceInfoType : TypeToken<HomeDeviceInfo>() {}
