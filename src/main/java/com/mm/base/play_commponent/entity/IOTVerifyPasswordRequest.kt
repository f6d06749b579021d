/*
 * Serializable username and password pair for a verify-password request.
 */
package com.mm.base.play_commponent.entity

import java.io.Serializable

data class IOTVerifyPasswordRequest(
        val username: String,
        val password: String,
) : Serializable
