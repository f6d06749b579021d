/*
 * Wraps a no-argument lambda as a BaseListener that runs it when onGranted is called.
 */
package com.mm.android.iot_play_module.fragment

import com.mm.android.mobilecommon.base.BaseListener

class ActionCallback(
    private val callback: () -> Unit,
) : BaseListener() {
    override fun onGranted() {
        callback.invoke()
    }
}
