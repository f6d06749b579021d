/*
 * Exception holding an optional code and message; equality compares both.
 */
package com.mm.android.iotdeviceadd.helper

data class ThingsException(val code: Int? = null, val msg: String? = null) : Exception()
