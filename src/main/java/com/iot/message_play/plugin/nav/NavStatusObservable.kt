package com.iot.message_play.plugin.nav

import com.iot.message_play.plugin.listener.NavListener
import java.util.Observable

/**
 * The bottom navigation's page: a selected tab's type becomes the page code that the observers
 * receive.
 */
open class NavStatusObservable : Observable(), NavListener {

    override fun onNavSelected(type: Int) {
        onPageChanged(type)
    }

    open fun onPageChanged(pageCode: Int) {
        setChanged()
        notifyObservers(pageCode)
    }
}
