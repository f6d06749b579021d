/*
 * Serializable holder with the same two nullable fields: a transferStr string and a DataInfo list.
 */
package com.mm.android.devicedatamodule.entity.api

import com.lc.btl.lf.bean.DataInfo
import java.io.Serializable

data class DetailInfoQueryResponse(
        val transferStr: String?,
        val deviceList: List<DataInfo>?
) : Serializable
