/*
 * Lists the user's families, each with a message push switch, and sends switch changes through
 * MessageRemoteApi. onCreate sets up the RecyclerView and adapter in initView, then calls
 * loadData. Each remote call uses one pattern: a BusinessTask's doBusiness calls the API and posts
 * message 1 to a MessageHandler, whose onMessage updates dataList and the adapter. dataList is the
 * list shared by loading, updating and the adapter, so adapter positions index straight into it.
 */
package com.mm.android.messagemodule.ui.mvp.view

import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telberen.client.api.user.switches.GetFamilyMsgEnable
import com.lc.message.alarm.MessageApiImpl
import com.lc.message.api.MessageRemoteApi
import com.mm.android.messagemodule.R
import com.mm.android.messagemodule.databinding.ActivityDeviceMessageBinding
import com.mm.android.messagemodule.model.FamilyMsgPushInfo
import com.mm.android.messagemodule.ui.adapter.FamilyDeviceMessageAdapter
import com.mm.android.mobilecommon.base.BaseFragmentActivity
import com.mm.android.mobilecommon.base.MessageHandler
import com.mm.android.mobilecommon.eventbus.event.fingerprint.FingerprintCancelEvent
import com.mm.android.mobilecommon.task.BusinessTask
import org.greenrobot.eventbus.EventBus

class DeviceMessageActivity : BaseFragmentActivity(), View.OnClickListener {
    lateinit var binding: ActivityDeviceMessageBinding
    lateinit var ivBack: ImageView
    lateinit var rvFamily: RecyclerView
    var adapter: FamilyDeviceMessageAdapter? = null
        private set
    /**
     * Created in loadData, so updatePushStatus relies on loadData having run before any switch
     * fires.
     */
    lateinit var dataList: MutableList<FamilyMsgPushInfo>
    
    lateinit var messageService: MessageRemoteApi

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeviceMessageBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        messageService = MessageApiImpl.getInstance()
        initView()
        loadData()
    }

    fun loadData() {
        // A new list on each call, so reloading replaces rows rather than appending to the earlier
        // result.
        dataList = mutableListOf()
        showLoading4()
        // Load family switches from API
        loadFamilySwitches()
    }

    private fun loadFamilySwitches() {
        val familyIds = arrayListOf<String>()
        
        val handler = object : MessageHandler() {
            override fun onMessage(msg: Message?) {
                msg?.let {
                    if (it.what == 1) {
                        // doBusiness posts the getSwitches result as obj, so any other return type
                        // would fail this cast with ClassCastException.
                        val result = it.obj as List<GetFamilyMsgEnable.ResponseData.SwitchesElement>
                        // Each element becomes one row, in the order returned: familyId goes to
                        // id, familyName to name and enable to pushStatus.
                        result.forEach { switchElement ->
                            dataList.add(
                                FamilyMsgPushInfo().apply {
                                    id = switchElement.familyId
                                    name = switchElement.familyName
                                    pushStatus = switchElement.enable
                                }
                            )
                        }
                        adapter?.setData(dataList)
                    }
                }
                // Runs for any message, so the loading dialog shown by loadData is cleared even
                // when what is not 1.
                dismissProgressDialog()
            }
        }
        object : BusinessTask(handler) {
            override fun doBusiness() {
                val data = messageService.getSwitches(familyIds)
                handler.obtainMessage(1, data).sendToTarget()
            }
        }
    }

    /**
     * The listener in initView passes 0 for a switch turned on and 1 for off; position must be a
     * valid index into dataList, which doBusiness reads for the row id.
     */
    fun updatePushStatus(position: Int, status: Int) {
        val handler = object : MessageHandler() {
            override fun onMessage(msg: Message?) {
                msg?.let {
                    if (it.what == 1) {
                        EventBus.getDefault().post(FingerprintCancelEvent(""))
                        // Update local data
                        dataList[position].pushStatus = status
                        adapter?.setData(dataList)
                    }
                }
                dismissProgressDialog()
            }
        }
        object : BusinessTask(handler) {
            override fun doBusiness() {
                messageService.removeMessage(dataList[position].id, status)
                handler.obtainMessage(1).sendToTarget()
            }
        }
    }

    fun initView() {
        ivBack = binding.ivBack
        ivBack.setOnClickListener(this)
        rvFamily = binding.rvFamily
        adapter = FamilyDeviceMessageAdapter(rvFamily, R.layout.family_message_item)
        adapter!!.setListener(object : FamilyDeviceMessageAdapter.OnSwitchChangeListener {
            override fun onSwitchChanged(position: Int, isOn: Boolean) {
                showLoading4()
                updatePushStatus(position, if (isOn) 0 else 1)
            }
        })
        val mLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        rvFamily.layoutManager = mLayoutManager
        rvFamily.adapter = adapter
    }

    override fun onClick(v: View?) {
        if (v == null) return
        if (v == ivBack) {
            // back
            finish()
        }
    }
}
