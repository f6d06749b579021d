/*
 * Holds eleven String fields for Moshi's generated adapter. Only nextStep and defaultCommunication
 * are non-null, so JSON lacking them cannot be parsed. Being Serializable, an instance can be
 * stored or passed whole.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class GetIotInfoByBindResponse(

	var deviceExist: String?,

	var bindStatus: String?,

	var model: String?,

	var status: String?,

	var userAccount: String?,

	var communicate: String?,

	var wifiConfigMode: String?,

	var nextStep: String,

	var defaultCommunication: String,

	var mac: String?,

	var communicateProtocol: String?

) : Serializable
