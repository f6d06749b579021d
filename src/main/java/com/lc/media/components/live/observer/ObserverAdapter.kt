/*
 * Gives an open subclass of PlayEventDispatcher whose onChanged only passes each change on to the
 * base dispatcher.
 */
package com.lc.media.components.live.observer

import com.lc.media.components.base.PlayEventDispatcher
import com.lc.media.components.utils.LCObservable

open class ObserverAdapter : PlayEventDispatcher() {
    override fun onChanged(o: LCObservable, arg: Any?) {
        super.onChanged(o, arg)
    }
}
