package com.iot.message_play.events

import com.mm.base.play_commponent.entity.IOTGetImouProtectInfoRealTimeResponse

/**
 * A channel's protect-service info, as ProtectInfoObserver reads it.
 */
data class ProtectInfoEvent(val info: IOTGetImouProtectInfoRealTimeResponse?)
