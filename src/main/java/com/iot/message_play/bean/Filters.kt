/*
 * Serializable wrapper around a single nullable Filter.
 */
package com.iot.message_play.bean

import java.io.Serializable

data class Filters(val filters: Filter?): Serializable
