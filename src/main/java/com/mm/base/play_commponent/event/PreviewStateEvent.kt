package com.mm.base.play_commponent.event

/**
 * Preview state: first is whether play was requested, second whether it is playing, third whether audio is on.
 */
data class PreviewStateEvent(val first: Boolean, val second: Boolean, val third: Boolean)
