/*
 * Serializable request giving the year, month and video type for a cloud-record bitmap query.
 */
package com.mm.base.play_commponent.entity

import java.io.Serializable

data class IOTCloudRecordsBitmapRequest(
    val Year: Int,
    val Month: Int,
    val VideoType: Int,
) : Serializable
