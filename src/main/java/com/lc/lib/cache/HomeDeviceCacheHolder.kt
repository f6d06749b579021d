/*
 * Shared task executor that runs this package's cache tasks.
 */
package com.lc.lib.cache

import com.mm.android.mobilecommon.task.TaskExecutor

object HomeDeviceCacheHolder : TaskExecutor()
