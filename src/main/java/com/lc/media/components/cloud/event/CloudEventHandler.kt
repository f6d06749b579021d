/*
 * Turns playback events that arrive through the observer callback into typed hooks. After the base
 * dispatcher has handled the notification, the payload is matched by event class, and its window
 * id and values go to one of four overridable methods, all of which do nothing here. A null
 * payload or an event type not matched below reaches no hook.
 */
package com.lc.media.components.cloud.event

import com.lc.media.components.base.PlayEventDispatcher
import com.lc.media.components.base.event.PlayFinishedEvent
import com.lc.media.components.base.event.PlayPauseEvent
import com.lc.media.components.base.event.PlaySpeedChangEvent
import com.lc.media.components.base.event.PlayerTimeEvent
import com.lc.media.components.utils.LCObservable

open class CloudEventHandler : PlayEventDispatcher() {

    override fun onChanged(o: LCObservable, data: Any?) {
        // The base dispatcher runs first, so any subclass hook runs after the base class's own
        // handling of the same event.
        super.onChanged(o, data)

        data?.let { event ->
            when (event) {
                is PlaySpeedChangEvent -> {
                    onSpeedChanged(event.winId, event.oSpeed, event.nSpeed)
                }

                is PlayFinishedEvent -> {
                    onStatusChanged(event.winId)
                }

                is PlayerTimeEvent -> {
                    onProgressChanged(event.winId, event.time)
                }

                is PlayPauseEvent -> {
                    // A pause event is routed to onCodeChanged, not to a hook named for pausing.
                    onCodeChanged(event.winId)
                }


            }
        }
    }

    open fun onStatusChanged(iId: Int) {

    }

    open fun onCodeChanged(iId: Int) {

    }

    open fun onProgressChanged(iId: Int, playProgress: Long) {

    }

    open fun onSpeedChanged(iId: Int, oldSpeed: Float, newSpeed: Float) {

    }
}
