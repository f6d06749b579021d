package com.iot.message_play.plugin.observer

import java.util.Observable
import java.util.Observer

/**
 * Observer of the bottom navigation: each page code it sends arrives at onPageCodeChanged.
 */
open class DefaultPanoramaListener : Observer {

    override fun update(observable: Observable?, arg: Any?) {
        if (arg is Int) {
            onPageCodeChanged(arg)
        }
    }

    open fun onPageCodeChanged(code: Int) {
    }
}
