/*
 * Keeps the home ad list and a current index, and answers the plugin's queries from the ad at that
 * index. When the index is past the end, as with an empty list, it falls back to -1 or an empty
 * string. It also reports shows, clicks and closes of the current ad to AdvertiseManager, skipping
 * ads whose id is -1.
 */
package com.lc.lib.advertise

import com.mm.android.adv.AdvertiseManager
import com.mm.android.adv.entity.AdvertiseInfo
import com.mm.android.mobilecommon.base.mvp.BasePresenter2
import com.mm.android.mobilecommon.utils.LogUtils

internal class HomeAdvertisePresenterImpl<T : IBaseView>(view: T) : BasePresenter2<T>(view),
    ISettingsView {

    /**
     * 关闭前，无论展示几个，都默认从第一个开始
     */
    private var currentIndex = 0

    /**
     * 本次已被关闭
     */
    private var closed = false

    /**
     * 数据
     */
    private val advertiseList: ArrayList<AdvertiseInfo> = ArrayList()

    override fun getLastUpdateTime(): Long {
        return if (currentIndex < advertiseList.size) {
            advertiseList[currentIndex].id
        } else -1
    }

    override fun getDeviceName(): String {
        if (currentIndex < advertiseList.size) {
            return advertiseList[currentIndex].picUrl
        }
        return ""
    }

    override fun isEnabled(): Boolean {
        return advertiseList.size > 0
    }

    override fun refresh() {
        advertiseList.clear()
        val list = AdvertiseManager.getInstance(viewRef.get()?.hostContext).homeAdvertiseList
        if (list != null && list.size > 0) {
            advertiseList.addAll(list)
        }
        LogUtils.log("updateHomePageAdvList", "mAdvertiseList.size:" + advertiseList.size)
        currentIndex = 0
    }

    /**
     * true resets to the first ad. false advances cyclically, so with three ads index 2 goes back
     * to 0 and index 0 goes to 1, and an empty list leaves the index unchanged.
     */
    override fun setLoading(lastPage: Boolean) {
        if (lastPage) {
            currentIndex = 0
            return
        }
        if (advertiseList.isEmpty()) {
            return
        }
        if (currentIndex == advertiseList.size - 1) {
            currentIndex = 0
        } else {
            currentIndex++
        }
    }

    override fun getMessage(): String {
        if (currentIndex < advertiseList.size) {
            return advertiseList[currentIndex].url
        }
        return ""
    }

    override fun dismissDialog() {
        // There is no bounds check here, so callers must keep the index inside the list, as
        // updateBanner does by calling this only for a non-empty picture URL.
        val id: Long = advertiseList[currentIndex].id
        if (id == -1L) {
            return
        }
        AdvertiseManager.getInstance(viewRef.get()?.hostContext).sendAdvertise(id, "show", null)
    }

    override fun showResult(success: Boolean, closeType: String) {
        // closed is set before the bounds check, so it becomes true on any close, even when the
        // list is empty.
        if (!success) {
            closed = true
        }
        if (currentIndex < advertiseList.size) {
            val id: Long = advertiseList[currentIndex].id
            if (id == -1L) {
                return
            }
            if (success) {
                AdvertiseManager.getInstance(viewRef.get()?.hostContext).sendAdvertise(id, "checkedClose", null)
            } else {
                AdvertiseManager.getInstance(viewRef.get()?.hostContext).closeAdvertise(id, closeType, null)
            }
        }
    }
}
