/*
 * Serializable wrapper around one String, SecretKey, with value-based equals and copy.
 */
package com.mm.android.iot_play_module.entity

import java.io.Serializable

data class IOTStartPanoScan(val SecretKey: String) : Serializable
