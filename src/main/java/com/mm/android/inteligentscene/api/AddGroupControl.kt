/*
 * Request fields for creating a group control from device ID strings, and a response id that only
 * ResponseData itself can set.
 */
package com.mm.android.inteligentscene.api

import java.io.Serializable

class AddGroupControl {
    class RequestData : Serializable {
        var familyId: String? = null
        var productId: String? = null
        var name: String? = null
        var deviceList: ArrayList<String?> = ArrayList<String?>()
    }

    class ResponseData : Serializable {
        var id: Long = 0L
            private set
    }
}
