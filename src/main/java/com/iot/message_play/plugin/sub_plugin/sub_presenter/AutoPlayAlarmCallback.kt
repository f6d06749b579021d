package com.iot.message_play.plugin.sub_plugin.sub_presenter

import com.example.kotlinlib.base_presenter.ResultCallback
import com.lc.stl.exception.BusinessException
import com.mm.android.mobilecommon.utils.LogUtils
import kotlin.jvm.internal.Ref

class AutoPlayAlarmCallback(
    private val isInit: Boolean,
    private val presenter: PlayMessagePresenter,
    private val deviceIdRef: Ref.ObjectRef<String>
) : ResultCallback<List<com.lc.message.bean.UniAlarmMessageInfo>> {
    override fun onSuccess(response: List<com.lc.message.bean.UniAlarmMessageInfo>) {
        LogUtils.info(
            "PlayMessagePresenter",
            "isInit == $isInit , isAutoPlay == ${PlayMessagePresenter.isPendingJumpOf(presenter)}"
        )
        // Stale replies for another device are ignored, and then the pending jump flag is left as
        // it is too.
        if (deviceIdRef.element != presenter.deviceId) {
            return
        }

        presenter.viewReference?.get()?.onRefreshComplete()

        // 刷新列表
        PlayMessagePresenter.updateDisplayedMessagesOf(presenter, response)

        // 首次加载且需自动播放时，选出消息并通知界面
        if (isInit && PlayMessagePresenter.isPendingJumpOf(presenter)) {
            // The selection is resolved from this response before the pending flag is cleared, so
            // the flag passed to updateReadState is still true.
            val selectedMessageInfo = PlayMessagePresenter.resolveMessageJumpOf(presenter, response)
            presenter.viewReference?.get()?.updateReadState(
                selectedMessageInfo,
                PlayMessagePresenter.isPendingJumpOf(presenter)
            )
            // 重置自动播放状态
            PlayMessagePresenter.setPendingJumpOf(presenter, false)
        }
    }

    override fun onFailure(e: Exception) {
        // 下滑刷新完成
        presenter.viewReference?.get()?.onRefreshComplete()
        LogUtils.info(
            "PlayMessagePresenter",
            "isInit == $isInit , isAutoPlay == ${PlayMessagePresenter.isPendingJumpOf(
                presenter
            )} ," +
                    "exception.cause == ${e.cause} , exception.message == ${e.message}"
        )

        // 首次加载且需自动播放时，通知界面没有可播放的消息
        if (isInit && PlayMessagePresenter.isPendingJumpOf(presenter)) {
            // A null message with true tells the view the pending jump has nothing to play.
            presenter.viewReference?.get()?.updateReadState(null, true)
        }
        // Unlike AlarmQueryCallback, the error page is shown even when messages are already
        // displayed.
        if (e is BusinessException) {
            presenter.viewReference?.get()?.onPageSelected(e.errorCode)
        } else {
            presenter.viewReference?.get()?.onPageSelected(-1000)
        }
    }
}
