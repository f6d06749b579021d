/*
 * Serializable pair of OldName and NewName strings; both must be given, since neither has a
 * default.
 */
package com.mm.android.iot_play_module.entity

import java.io.Serializable

data class IOTRenameCollectionPointsRequest(val OldName: String, val NewName: String) : Serializable
