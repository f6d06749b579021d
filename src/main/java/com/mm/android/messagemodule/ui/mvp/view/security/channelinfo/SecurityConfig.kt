package com.mm.android.messagemodule.ui.mvp.view.security.channelinfo

/**
 * Common base of the entries shown on the security screens (each channel is one [ChannelInfo]).
 */
open class SecurityConfig
