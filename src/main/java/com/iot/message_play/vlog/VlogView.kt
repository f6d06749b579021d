package com.iot.message_play.vlog

import com.iot.message_play.bean.RecordResponse
import com.mm.base.play_commponent.base.PlayerEvents

/**
 * What [VlogListPresenter] reports to the vlog list ([VlogListActivity]): each page of the
 * channel's vlog records ([complete] on the last one), or [refresh] when a query fails.
 */
interface VlogView : PlayerEvents {
    fun showVlog(recordResponse: RecordResponse, complete: Boolean, isCloudRecord: Boolean)

    fun refresh()

    override fun release() {}

    override fun onPlayEnd() {}
}
