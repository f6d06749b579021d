/*
 * Serializable record entry that pairs a record id with its region string.
 */
package com.mm.base.play_commponent.entity

import java.io.Serializable

class RecordsElement(
        val recordId: String,
        val region: String,
) : Serializable
