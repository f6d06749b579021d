/*
 * Holds a serializable pair of a resource id and a display name.
 */
package com.mm.android.iotdeviceadd

import java.io.Serializable

data class ConfigModeType(
    var resId: Int = 0,
    var name: String = ""
) : Serializable
