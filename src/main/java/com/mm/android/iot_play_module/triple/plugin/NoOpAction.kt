/*
 * Listener whose cancel callback does nothing, for callers that need a BaseListener.
 */
package com.mm.android.iot_play_module.triple.plugin

import com.mm.android.mobilecommon.base.BaseListener

class NoOpAction : BaseListener() {

    override fun onCancel() = Unit
}
