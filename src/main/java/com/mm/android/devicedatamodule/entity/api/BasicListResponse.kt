/*
 * Serializable holder for a list response: a nullable transferStr string and a nullable list of
 * DataInfo.
 */
package com.mm.android.devicedatamodule.entity.api

import com.lc.btl.lf.bean.DataInfo
import java.io.Serializable

data class BasicListResponse(
        val transferStr: String?,
        val deviceList: List<DataInfo>?
) : Serializable
