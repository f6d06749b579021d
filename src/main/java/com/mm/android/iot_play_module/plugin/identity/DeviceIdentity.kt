/*
 * Exposes a fixed string as a ThingProperty whose identifier is that string and whose ref is
 * always 0.
 */
package com.mm.android.iot_play_module.plugin.identity

import com.lc.lib.iot.ThingProperty

class DeviceIdentity(private val identity: String) : ThingProperty {
    override fun getIdentifier(): String {
        return identity
    }

    override fun getRef(): Int? {
        return 0
    }
}
