/*
 * A task callback for Void results that adds nothing to TaskErrorInterceptor.
 */
package com.mm.android.iot_play_module.liveplaybackmix

import com.lc.base.callback.TaskErrorInterceptor

class EmptyCallback : TaskErrorInterceptor<Void>()
