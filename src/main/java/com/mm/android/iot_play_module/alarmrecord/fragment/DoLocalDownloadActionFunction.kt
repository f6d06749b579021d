/*
 * Callable object that takes no parameters and whose invoke does nothing.
 */
package com.mm.android.iot_play_module.alarmrecord.fragment

private object DoLocalDownloadActionFunction : () -> Unit {
    override fun invoke() {
    }
}
