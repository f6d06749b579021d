/*
 * Holds one module-wide RecordManager, created on first access and then reused.
 */
package com.mm.android.iot_play_module.fragment.cloud

import com.mm.android.lc.manager.RecordManager

internal val mRecordManager: RecordManager by lazy {
    RecordManager()
}
