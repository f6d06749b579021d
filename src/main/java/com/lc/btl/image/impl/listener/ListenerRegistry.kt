/*
 * Keeps one listener per URL: registering a URL again replaces the earlier entry, and getListeners
 * returns the live map itself.
 */
package com.lc.btl.image.impl.listener

object ListenerRegistry {
    private val listeners = HashMap<String, LcImageListener>()

    @JvmStatic
    fun register(url: String, listener: LcImageListener) {
        listeners[url] = listener
    }

    @JvmStatic
    fun getListeners(): HashMap<String, LcImageListener> {
        return listeners
    }

    @JvmStatic
    fun unregister(url: String) {
        listeners.remove(url)
    }
}
