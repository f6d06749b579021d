/*
 * Serializable, immutable pair of a Token string and an Int VideoType, compared by value.
 */
package com.mm.android.iot_play_module.entity

import java.io.Serializable

data class IOTGetRecordByAlarmIdRequest(val Token: String, val VideoType: Int) : Serializable
