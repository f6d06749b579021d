/*
 * Keeps a process-wide list of start/stop listeners. addListener rejects a duplicate and
 * removeListener rejects an absent listener, each returning false. The notify methods call
 * listeners on the caller's thread outside the lock, so a callback may add or remove listeners
 * without disturbing the loop.
 */
package com.lc.lib.dispatch

object ListenerRegistry {

    interface Listener {
        fun onStart()
        fun onStop()
    }

    /**
     * Add and remove lock the list; the notify loops iterate over a copy taken under the lock.
     */
    private val listeners: MutableList<Listener> = mutableListOf()

    fun notifyStart() {
        for (listener in synchronized(listeners) { listeners.toList() }) {
            listener.onStart()
        }
    }

    fun notifyStop() {
        for (listener in synchronized(listeners) { listeners.toList() }) {
            listener.onStop()
        }
    }

    fun addListener(listener: Listener): Boolean {
        synchronized(listeners) {
            if (listeners.contains(listener)) {
                return false
            }
            listeners.add(listener)
        }
        return true
    }

    fun removeListener(listener: Listener): Boolean {
        synchronized(listeners) {
            if (!listeners.contains(listener)) {
                return false
            }
            listeners.remove(listener)
        }
        return true
    }
}
