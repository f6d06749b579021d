/*
 * A function object that parses a nullable JSON string into a list of CollectRecordInfoList
 * through JsonUtils, giving an empty list when the string is null or parses to null.
 */
package com.iot.message_play.plugin.sub_plugin.sub_presenter

import com.google.gson.reflect.TypeToken
import com.iot.message_play.bean.CollectRecordInfoList
import com.mm.android.mobilecommon.utils.JsonUtils

class CollectVideosResolver(private val jsonList: String?) :
    () -> List<CollectRecordInfoList> {

    class ListTypeToken : TypeToken<List<CollectRecordInfoList>>()

    override fun invoke(): List<CollectRecordInfoList> {
        return jsonList?.let {
            JsonUtils.fromJson<List<CollectRecordInfoList>>(
                it, ListTypeToken().type)
        } ?: emptyList()
    }
}
