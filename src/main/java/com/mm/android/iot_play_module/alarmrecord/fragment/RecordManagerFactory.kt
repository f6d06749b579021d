/*
 * Private no-argument factory that creates a new RecordManager instance on every invoke.
 */
package com.mm.android.iot_play_module.alarmrecord.fragment

import com.mm.android.lc.manager.RecordManager

private object RecordManagerFactory : () -> RecordManager {
    override fun invoke() = RecordManager()
}
