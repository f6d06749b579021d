/*
 * Serializable value pairing a role with a status that can be reassigned.
 */
package com.mm.base.play_commponent.cache

import java.io.Serializable

data class StatusConfig(val role: String, var status: String) : Serializable {

}
