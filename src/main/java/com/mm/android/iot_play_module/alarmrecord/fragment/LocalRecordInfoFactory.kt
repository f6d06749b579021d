/*
 * Private no-argument factory that returns a new default RecordInfo on every call.
 */
package com.mm.android.iot_play_module.alarmrecord.fragment

import com.mm.android.mobilecommon.entity.RecordInfo

private object LocalRecordInfoFactory : () -> RecordInfo {
    override fun invoke() = RecordInfo()
}
