/*
 * Holds the fields of an iot.manager.BindDevice request; productId, password, salt and randomCode
 * cannot be null, and familyId defaults to null.
 */
package com.mm.android.iotdeviceadd.entity

import com.mm.android.iotdeviceadd.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BindIotRequest(

    var productId: String,

    var deviceId: String?,

    var longitude: String?,

    var latitude: String?,

    var password: String,

    var salt: String,

    var randomCode: String,

    var familyId: String? = null

) : BaseRequest("iot.manager.BindDevice") {

}
