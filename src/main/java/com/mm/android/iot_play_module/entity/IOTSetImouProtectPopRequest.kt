/*
 * Serializable pair of Ints operateType and vasCurrentStatus, both read-only after construction.
 */
package com.mm.android.iot_play_module.entity

import java.io.Serializable

data class IOTSetImouProtectPopRequest(val operateType: Int, val vasCurrentStatus: Int) : Serializable
