/*
 * Keeps a synchronized observer registry with a changed flag. notifyObservers does nothing unless
 * setChanged came first, and each delivery clears the flag. Observers sit in a lazily created
 * Vector with no duplicates.
 */
package com.lc.media.components.utils

import java.util.Vector

open class LCObservable {

    private var changed = false
    private val obs by lazy { Vector<LCObserver>() }

    @Synchronized
    fun addObserver(observer: LCObserver) {
        if(!obs.contains(observer)) obs.addElement(observer)
    }

    @Synchronized
    fun clearChanged() {
        changed = false
    }

    @Synchronized
    fun deleteObservers() {
        obs.removeAllElements()
    }

    @Synchronized
    fun hasChanged(): Boolean {
        return changed
    }

    fun notifyObservers(arg: Any?) {
        val arrLocal: Array<LCObserver?>
        synchronized(this) {
            // After one setChanged, two notify calls deliver once, since the flag is checked and
            // cleared under one lock.
            if(!hasChanged()) return
            arrLocal = obs.toTypedArray()
            clearChanged()
        }

        // Observers are notified outside the lock on a snapshot
        for (observer in arrLocal) {
            observer?.onChanged(this, arg)
        }
    }

    @Synchronized
    fun setChanged() {
        changed = true
    }
}
