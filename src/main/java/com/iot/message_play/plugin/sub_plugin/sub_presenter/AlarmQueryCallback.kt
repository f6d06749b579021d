package com.iot.message_play.plugin.sub_plugin.sub_presenter

import com.example.kotlinlib.base_presenter.ResultCallback
import com.lc.stl.exception.BusinessException
import kotlin.jvm.internal.Ref

// 定义回调（数据回调刷新界面）
class AlarmQueryCallback(
    private val deviceIdRef: Ref.ObjectRef<String>,
    private val presenter: PlayMessagePresenter
) : ResultCallback<List<com.lc.message.bean.UniAlarmMessageInfo>> {
    override fun onSuccess(response: List<com.lc.message.bean.UniAlarmMessageInfo>) {
        // Drops replies for a device the presenter has moved away from, so a late response cannot
        // overwrite the current list.
        if (deviceIdRef.element != presenter.deviceId) {
            return
        }

        presenter.viewReference?.get()?.onRefreshComplete()

        // 刷新列表
        PlayMessagePresenter.updateDisplayedMessagesOf(presenter, response)
    }

    override fun onFailure(e: Exception) {
        // 下滑刷新完成
        presenter.viewReference?.get()?.onRefreshComplete()

        // 如果没有数据再回调错误信息
        if (presenter.currentAlarmMessages.isEmpty()) {
            if (e is BusinessException) {
                presenter.viewReference?.get()?.onPageSelected(e.errorCode)
            } else {
                // Non-business exceptions carry no error code, so -1000 is passed instead.
                presenter.viewReference?.get()?.onPageSelected(-1000)
            }
        }
    }
}
