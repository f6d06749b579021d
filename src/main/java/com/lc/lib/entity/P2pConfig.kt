/*
 * P2P settings in which password must be non-null, while account and the extra infos may be null.
 */
package com.lc.lib.entity

import java.io.Serializable

data class P2pConfig(
    var type: Int,
    var port: Int,
    var account: String?,
    var password: String,
    var extP2pInfos: List<HomeExtP2pInfo>?
) : Serializable
