/*
 * Holds a private StateDefaults instance, created once at construction.
 */
package com.iot.message_play.state

class PlaybackStateHolder {
    private var state = StateDefaults()

    companion object {

    }

}
