/*
 * Serializable request that deletes records between two local time strings, with a type defaulting
 * to zero.
 */
package com.mm.base.play_commponent.entity

import java.io.Serializable

data class IOTDeleteCloudRecordByTimeRequest(
    val localBeginTime: String,
    val localEndTime: String,
    val type: Int = 0,
) : Serializable
