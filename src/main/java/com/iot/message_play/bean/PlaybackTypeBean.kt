/*
 * Carries one playback type string; it has no other behaviour.
 */
package com.iot.message_play.bean

class PlaybackTypeBean(val playbackType:String) {

}
