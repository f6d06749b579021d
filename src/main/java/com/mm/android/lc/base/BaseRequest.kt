/*
 * Serializable request base whose cid, did and pid fields RequestProvider.buildRequest fills in.
 */
package com.mm.android.lc.base

import java.io.Serializable

open class BaseRequest : Serializable {

    var cid: Int = 0

    var did: String = ""

    var pid: String = ""
}
