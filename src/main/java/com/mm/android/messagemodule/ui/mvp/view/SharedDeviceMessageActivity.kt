/*
 * Shows and toggles the alarm push switch for the current user on this device, keyed by the user
 * id and the value stored under MQTT_PUSH_ID. initView wires both clicks and calls loadPushStatus,
 * which reads the state with getAlarmCount and marks the icon selected when it returns 1. Tapping
 * the icon sends the opposite state with updateAlarm and flips the icon once message 1 arrives.
 * Both paths show the loading dialog first and dismiss it in the handler whatever message comes
 * back.
 */
package com.mm.android.messagemodule.ui.mvp.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.ImageView
import com.lc.btl.util.PrefsHelper
import com.lc.message.alarm.MessageApiImpl
import com.lc.message.api.MessageRemoteApi
import com.mm.android.messagemodule.databinding.ActivitySharedDeviceMessageBinding
import com.mm.android.mobilecommon.base.BaseFragmentActivity
import com.mm.android.mobilecommon.base.MessageHandler
import com.mm.android.mobilecommon.task.BusinessTask
import com.mm.android.unifiedapimodule.ProviderRouter

@SuppressLint("HandlerLeak")
class SharedDeviceMessageActivity : BaseFragmentActivity(), View.OnClickListener {
    lateinit var binding: ActivitySharedDeviceMessageBinding
    lateinit var ivBack: ImageView
    lateinit var ivSwitchIcon: ImageView
    lateinit var messageManager: MessageRemoteApi

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySharedDeviceMessageBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        messageManager = MessageApiImpl.getInstance()
        initView()
    }

    fun initView() {
        ivBack = binding.ivBack
        ivSwitchIcon = binding.messageSettingsSwitchIcon
        ivBack.setOnClickListener(this)
        ivSwitchIcon.setOnClickListener(this)
        loadPushStatus()
    }

    private fun loadPushStatus() {
        showLoading4()
        val handler = object : MessageHandler() {
            override fun onMessage(msg: Message?) {
                msg?.let {
                    if (it.what == 1) {
                        // The cast expects getAlarmCount to return an Int: 1 shows as selected,
                        // and any other value leaves the icon unselected.
                        ivSwitchIcon.isSelected = (it.obj as Int) == 1
                    }
                }
                dismissProgressDialog()
            }
        }
        object : BusinessTask(handler) {
            override fun doBusiness() {
                val uid = ProviderRouter.getUserProvider().getUserId()
                // Reading and writing both use this key, so they address the same device id.
                val deviceId = PrefsHelper.getString("MQTT_PUSH_ID")
                val data = messageManager.getAlarmCount(uid.toString(), deviceId)
                handler.obtainMessage(1, data).sendToTarget()
            }
        }
    }

    override fun onClick(v: View?) {
        if (v == null) return
        if (v == ivBack) {
            // back
            finish()
        } else if (v == ivSwitchIcon) {
            showLoading4()
            val handler = object : MessageHandler() {
                override fun onMessage(msg: Message?) {
                    msg?.let {
                        if (it.what == 1) {
                            // The icon is flipped only after updateAlarm returns, so the selected
                            // state stays in step with what was sent.
                            ivSwitchIcon.isSelected = !ivSwitchIcon.isSelected
                        }
                    }
                    // Called for every message, so the dialog opened by the click is always
                    // closed.
                    dismissProgressDialog()
                }
            }
            object : BusinessTask(handler) {
                override fun doBusiness() {
                    val uid = ProviderRouter.getUserProvider().getUserId()
                    val deviceId = PrefsHelper.getString("MQTT_PUSH_ID")
                    // Follows the same mapping as loadPushStatus, where 1 means selected: a
                    // selected icon sends 0 and then flips to unselected, and an unselected one
                    // sends 1 and becomes selected.
                    val status = if (ivSwitchIcon.isSelected) 0 else 1
                    messageManager.updateAlarm(uid.toString(), deviceId, status)
                    handler.obtainMessage(1).sendToTarget()
                }
            }
        }
    }
}
