/*
 * Request for family.manager.UserCreateFamilyGet that carries an optional productId, which
 * defaults to null.
 */
package com.mm.android.iotdeviceadd.entity

import com.mm.android.iotdeviceadd.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserCreateFamilyGetRequest(var productId: String? = null) : BaseRequest("family.manager.UserCreateFamilyGet")
