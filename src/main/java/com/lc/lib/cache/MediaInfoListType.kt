/*
 * Gson type token for the MediaInfo list written by saveMediaInfos.
 */
package com.lc.lib.cache

import com.google.gson.reflect.TypeToken
import com.lc.lib.entity.MediaInfo

class MediaInfoListType : TypeToken<List<MediaInfo>>() {}
