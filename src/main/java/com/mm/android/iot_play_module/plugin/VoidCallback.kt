package com.mm.android.iot_play_module.plugin

import com.lc.base.callback.TaskErrorInterceptor

/**
 * 不处理结果的 Void 回调。
 */
internal class VoidCallback : TaskErrorInterceptor<Void>()
