/*
 * Supplies a new IotManager on every call as a () -> IotManager function.
 */
package com.iot.message_play.plugin.sub_plugin.sub_presenter

import com.lc.lib.http.bean.IotManager

internal object IotManagerFactory : () -> IotManager {
    override fun invoke(): IotManager {
        return IotManager()
    }
}
