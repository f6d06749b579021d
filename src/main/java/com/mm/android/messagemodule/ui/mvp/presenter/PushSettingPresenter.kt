/*
 * Presenter for a push-notification settings screen bound to a SwitchView. The DialogView
 * callbacks serve as entry points: showErrorMessage saves a notify-time range, showLoadingDialog
 * writes the switch state, and dismissLoadingDialog reads it back. Each request reports to a
 * MessageHandler subclass, and every handler first checks that viewRef still returns a view before
 * updating it.
 */
package com.mm.android.messagemodule.ui.mvp.presenter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Message
import com.lc.btl.util.PrefsHelper
import com.lc.message.alarm.MessageApiImpl
import com.mm.android.messagemodule.R
import com.mm.android.messagemodule.ui.mvp.contract.DialogView
import com.mm.android.messagemodule.ui.mvp.contract.SwitchView
import com.mm.android.mobilecommon.base.MessageHandler
import com.mm.android.mobilecommon.base.mvp.BasePresenter2
import com.mm.android.mobilecommon.task.BusinessTask
import com.mm.android.mobilecommon.utils.DataStore
import com.mm.android.unifiedapimodule.ProviderRouter

@SuppressLint("HandlerLeak")
class PushSettingPresenter<T : SwitchView> constructor(view: T) : BasePresenter2<T>(view), DialogView {
    val context: Context?
    val notifyTimeKey = "msgNotifyTime"

    init {
        // Captured once at construction; if the view has no host context then, the save callback
        // in showErrorMessage returns early.
        context = viewRef.get()?.hostContext
    }

    override fun showErrorMessage(beginTime: String, endTime: String) {
        viewRef.get()?.showLoading4()

        // For example, "22:00" and "07:00" become "22:00-07:00", which is both sent and stored.
        val timeRange = "$beginTime-$endTime"
        ProviderRouter.getPushConfigProvider().requestPushSwitch(1, timeRange, object : MessageHandler() {
            override fun onMessage(msg: Message) {
                if (context == null) {
                    return
                }
                viewRef.get()?.hideLoading()
                // what == 1 is treated as success; the range is then stored under two keys, one
                // formed as userId + "msgNotifyTime" and one as "msg_push_time" + userId.
                if (1 == msg.what) {
                    DataStore.getInstance(context).putString(ProviderRouter.getUserProvider().getUserId().toString() + notifyTimeKey, timeRange)
                    DataStore.getInstance(context).putString("msg_push_time" + ProviderRouter.getUserProvider().getUserId(), timeRange)
                    viewRef.get()?.showToast2(timeRange)
                } else {
                    viewRef.get()?.showMessage(R.string.device_manager_save_failed)
                }
            }
        })
    }

    override fun showLoadingDialog() {
        viewRef.get() ?: return
        viewRef.get()!!.showLoading4()
        // The switch state is read once and given to both task and handler, so the handler applies
        // the value that was actually sent.
        val checked = viewRef.get()!!.isChecked()
        val handler = SetPushStateHandler(checked)
        // The task starts on construction and reports to the handler
        SetPushStateTask(handler, checked)
    }

    override fun dismissLoadingDialog() {
        val pushID = ProviderRouter.getPushConfigProvider().pushToken
        // Without a push token the state cannot be queried, so the switch is disabled instead.
        if (pushID.isNotEmpty()) {
            val handler = QueryPushStateHandler()
            QueryPushStateTask(handler)
        } else {
            viewRef.get()?.setSwitchEnabled(false)
        }
    }

    private inner class SetPushStateTask constructor(private val handler: SetPushStateHandler, private val checked: Boolean) : BusinessTask(handler) {

        override fun doBusiness() {
            val pushID = ProviderRouter.getPushConfigProvider().pushToken
            val tokenId = PrefsHelper.getString("MQTT_PUSH_ID")
            // A checked switch sends 0 and an unchecked one sends 1.
            MessageApiImpl.getInstance().setAlarmRead(pushID, tokenId, if (checked) 0 else 1)
            val msg = handler.obtainMessage(1)
            msg.sendToTarget()
        }
    }

    private inner class SetPushStateHandler constructor(private val checked: Boolean) : MessageHandler() {

        override fun onMessage(message: Message?) {
            viewRef.get() ?: return
            if (message != null && message.what == 1) {
                // For example, checked true leads to setSwitchEnabled(false).
                viewRef.get()?.setSwitchEnabled(!checked)
            }
            // Loading is hidden whatever the message says.
            viewRef.get()!!.hideLoading()
        }
    }

    private inner class QueryPushStateTask constructor(private val handler: QueryPushStateHandler) : BusinessTask(handler) {

        override fun doBusiness() {
            val pushID = ProviderRouter.getPushConfigProvider().pushToken
            val tokenId = PrefsHelper.getString("MQTT_PUSH_ID")
            // The Int result travels in Message.obj, and QueryPushStateHandler casts it back.
            val res = MessageApiImpl.getInstance().getUnreadCount(pushID, tokenId)
            val msg = handler.obtainMessage(1, res)
            msg.sendToTarget()
        }
    }

    private inner class QueryPushStateHandler : MessageHandler() {
        override fun onMessage(message: Message?) {
            viewRef.get() ?: return
            if (message != null && message.what == 1) {
                val res = message.obj as Int
                // Only a result of 1 turns the switch on; any other value turns it off.
                viewRef.get()?.setSwitchEnabled(res == 1)
            }
        }
    }
}
