/*
 * Returns a newly constructed PanoManager on each invocation, caching no instance.
 */
package com.mm.android.iot_play_module.triple.plugin

import com.mm.android.lc.manager.PanoManager

internal object PanoManagerFactory : () -> PanoManager {
    override fun invoke(): PanoManager {
        return PanoManager()
    }
}
