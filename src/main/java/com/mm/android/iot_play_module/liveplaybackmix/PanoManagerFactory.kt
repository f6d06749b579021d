/*
 * Supplies a new PanoManager instance each time it is invoked.
 */
package com.mm.android.iot_play_module.liveplaybackmix

import com.mm.android.lc.manager.PanoManager

internal object PanoManagerFactory : () -> PanoManager {
    override fun invoke() = PanoManager()
}
