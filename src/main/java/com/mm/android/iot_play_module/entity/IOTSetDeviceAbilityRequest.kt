/*
 * Serializable wrapper around a single Long userId, compared by value.
 */
package com.mm.android.iot_play_module.entity

import java.io.Serializable

data class IOTSetDeviceAbilityRequest(val userId: Long) : Serializable
