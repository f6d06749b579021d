/*
 * Serializable base for requests, holding the target uri and a timeout that defaults to 15000 (15
 * * 1000).
 */
package com.mm.android.iotdeviceadd.base

import java.io.Serializable

open class BaseRequest(val uri: String, val timeOut: Int = 15 * 1000) : Serializable
