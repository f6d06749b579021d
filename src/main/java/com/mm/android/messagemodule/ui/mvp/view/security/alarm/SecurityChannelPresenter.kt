/*
 * Controls the channel title area of the security report from a list of ChannelInfo. Through bind,
 * a non-empty list makes isRunning show the content root and reset set the title and title list. A
 * null or empty list makes start show the no-device placeholder instead. showErrorState and
 * isChannelEligible are called directly with a view.
 */
package com.mm.android.messagemodule.ui.mvp.view.security.alarm

import android.view.View
import com.mm.android.messagemodule.R
import com.mm.android.messagemodule.ui.mvp.view.security.ViewSetting
import com.mm.android.messagemodule.ui.mvp.view.security.channelinfo.ChannelInfo
import com.mm.android.mobilecommon.entity.device.DHChannel
import com.mm.android.mobilecommon.utils.LogUtils

/**
 *     通道标题显示逻辑
 */
class SecurityChannelPresenter : BasePresenter2<List<ChannelInfo>, ViewSetting>() {
    //通道标题显示逻辑核心层
    override fun isRunning(): Boolean {
        ViewSetting?.apply {
            getContentRoot()?.visibility = View.VISIBLE//显示通道标题
            noContentLayout?.visibility = View.GONE
        }
        return true
    }

    override fun isFinished(): Boolean {
        // Null and empty lists both return false and lead to start.
        return (getData() != null && (getData()?.size!!) > 0)
    }

    override fun start() {
        ViewSetting?.apply {
            getContentRoot()?.visibility = View.GONE//通道标题隐藏
            noContentLayout?.visibility = View.VISIBLE
            setNoContentImage(R.drawable.mobile_common_common_pic_nodevice)//imageRes
            setNoContentRefreshVisible(false)//refreshView
        }
    }

    /**
     * Never reached from bind, since isRunning always returns true.
     */
    override fun pause() {
    }

    override fun reset() {
        ViewSetting?.apply {
            // With more than one channel, the title is the name of the channel at
            // dataSetting.count, so that count must be a valid index into the list. With
            // exactly one channel, the fixed security-report string is shown instead.
            if (getData()?.size!! > 1) {
                setTitleText(getData()?.get(ViewSetting.dataSetting.count)?.channelName!!)//多通道显示通道名称
            } else {
                val resource = ViewSetting.coordinatorLayout?.resources?.getString(R.string.message_security_report)
                resource?.let { setTitleText(it) }//单通道显示 安保报表
            }
            setTitleList(getData())
        }
    }

    /**
     *调取接口失败时，显示布局
     *
     */
    fun showErrorState(errorCode: Int, viewSetting: ViewSetting) {
        ViewSetting = viewSetting
        ViewSetting?.apply {
            getContentRoot()?.visibility = View.GONE//隐藏通道标题
            setBuyProtectVisible(false)
            // A code of -1 shows the no-applicable-device message without refresh. Any other code
            // is shown as a network error with a refresh control.
            if (errorCode == -1) {
                setNoContentLayoutVisible(true)
                setNoContentImage(R.drawable.mobile_common_common_pic_nodevice)
                setNoContentText(R.string.smart_scene_no_applicable_device_yet)
                setNoContentRefreshVisible(false)
            } else {
                setNoContentImage(R.drawable.mobile_common_common_pic_404)
                setNoContentText(R.string.homepage_network_error)
                setNoContentLayoutVisible(true)
                setNoContentRefreshVisible(true)
            }
        }
    }

    //判断当前通道是否已开通imou_Protect
    //到期或者未开通时，购买imouProtect
    fun isChannelEligible(view: ViewSetting): Boolean {
        ViewSetting = view
        // The channel is looked up by dataSetting.count, so data must already be bound before
        // this is called.
        val channel = getData()?.get(ViewSetting.dataSetting.count)
        ViewSetting?.apply {
            // Returns true, after showing the buy-protect view and hiding the detail and expiry
            // views, when the channel is missing, has no aiRightsValue, or has a vasCurrentStatus
            // equal to the name of StorageStatus notExist or expired. Any other status returns
            // false and leaves the view untouched.
            if (channel == null || channel.vasRights?.aiRightsValue == null || (DHChannel.StorageStatus.notExist.name == channel?.vasRights?.vasCurrentStatus
                            || DHChannel.StorageStatus.expired.name == channel?.vasRights?.vasCurrentStatus)) {
                LogUtils.info("225650","readyChannelTitleException.....当前通道是否开通imou protect,或者已经过期")
                setHasDetailVisible(false)
                setDateBuyProtectVisible(false)
                setBuyProtectVisible(true)
                return true
            }
            return false
        }
        return false
    }
}
