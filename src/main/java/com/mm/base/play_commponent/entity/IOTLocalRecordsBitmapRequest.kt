/*
 * Serializable request giving the type, year and month for a local-record bitmap query.
 */
package com.mm.base.play_commponent.entity

import java.io.Serializable

data class IOTLocalRecordsBitmapRequest(
    val Type: Int,
    val Year: Int,
    val Month: Int
) : Serializable
