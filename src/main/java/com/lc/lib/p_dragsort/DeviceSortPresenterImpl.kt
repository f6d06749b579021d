/*
 * Keeps the group's device order and group id taken from the launching intent, reorders the list
 * on each drop, and saves the order. onNewIntent fills the state, onItemMoved changes it and
 * refreshes the view, and onDragStarted sends the ordered keys through
 * HomeDevicePresenter.updateGroupDevices. A result message with what == 1 closes the view and
 * posts sortCompleteAction; any other result shows a failure message.
 */
package com.lc.lib.p_dragsort

import android.content.Intent
import android.os.Message
import com.lc.lib.R
import com.lc.lib.entity.HomeDeviceInfo
import com.lc.lib.helper.HomeListHelper
import com.lc.lib.home.HomeDevicePresenter
import com.mm.android.mobilecommon.base.MessageHandler
import com.mm.android.mobilecommon.base.mvp.BasePresenter2
import com.mm.android.mobilecommon.eventbus.event.ActionEvent
import org.greenrobot.eventbus.EventBus

class DeviceSortPresenterImpl<T : DragSortDataView>(view: T) : BasePresenter2<T>(view), DragSortView {

    private var devices: MutableList<HomeDeviceInfo> = ArrayList()

    private var groupId: Long = 0
    private val sortModel = HomeDevicePresenter()
    private var resultCallback: MessageHandler? = null

    /**
     * The keys are built in the list's current order, so the saved order is exactly what the user
     * sees.
     */
    override fun onDragStarted() {
        val deviceNos = ArrayList<String>()
        for (deviceInfo in devices) {
            deviceNos.add(HomeListHelper.joinKeyParts(deviceInfo.productId, deviceInfo.deviceId))
        }

        resultCallback = object : MessageHandler() {

            override fun onMessage(message: Message?) {
                if (message?.what == 1) {
                    viewRef.get()?.finish()
                    EventBus.getDefault().post(ActionEvent(ActionEvent.sortCompleteAction))

                } else {
                    viewRef.get()?.showMessage(R.string.device_common_operate_fail_try_again)
                }
            }
        }

        sortModel.updateGroupDevices(groupId, deviceNos, resultCallback)
    }

    override fun onDragFinished() {
        viewRef.get()?.showDevices(devices)
    }

    /**
     * Example: for [A, B, C] with from = 0 and to = 2, removing A gives [B, C], and inserting at 2
     * gives [B, C, A].
     */
    override fun onItemMoved(from: Int, to: Int) {

        // A drop back in place returns early, so saving is not enabled.
        if (from == to) {
            return
        }

        val device = devices!![from]
        devices!!.removeAt(from)
        devices!!.add(to, device)

        viewRef.get()?.showDevices(devices)
        viewRef.get()?.setEditable(true)
    }

    override fun onDestroy() {

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        devices = intent.getSerializableExtra("device_list_param") as MutableList<HomeDeviceInfo>
        // If the intent has no group_id, groupId becomes -1.
        groupId = intent.getLongExtra("group_id", -1)
    }
}
