/*
 * Shows the devices that support group control as a checklist and returns the chosen ones to the
 * caller. initView wires the views, starts loadDeviceList and reads earlier choices from
 * "device_list_param" into initialDevices. When the list arrives, those earlier choices are
 * matched against the fetched devices to seed selectedDevices. Row taps and the select-all toggle
 * edit selectedDevices, after which updateConfirmState and updateSelectAllState recompute the
 * controls from it. Confirm finishes with RESULT_OK and a copy of the selection.
 */
package com.mm.android.inteligentscene.p_senceedit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mm.android.inteligentscene.R
import com.mm.android.inteligentscene.api.GetGroupControlSupdidList
import com.mm.android.intelligence.model.IntelligentService
import com.mm.android.mobilecommon.base.BaseFragmentActivity
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewAdapter
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewHolder
import com.mm.android.mobilecommon.entity.inteligentscene.IotGroupDeviceInfo
import com.mm.android.mobilecommon.utils.LogUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.base.ResultCallback
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

class GroupControlSelectDeviceActivity : BaseFragmentActivity(), View.OnClickListener {

    private var recyclerView: RecyclerView? = null
    private var adapter: DeviceListAdapter? = null
    private var confirmButton: TextView? = null
    private var selectAllView: TextView? = null
    private var emptyLayout: LinearLayout? = null
    private var emptyContent: TextView? = null
    private var contentLayout: LinearLayout? = null
    private var placeholderText = ""
    /**
     * The current selection, which the adapter reads when binding rows. Being a
     * CopyOnWriteArrayList, it can be iterated over a snapshot, so the row click handler can
     * remove entries inside its loop without a ConcurrentModificationException.
     */
    private var selectedDevices = CopyOnWriteArrayList<IotGroupDeviceInfo>()
    /**
     * Stays empty when the caller sends no "device_list_param". It is used only to seed
     * selectedDevices after a successful load.
     */
    private var initialDevices = ArrayList<IotGroupDeviceInfo>()

    private fun initView() {
        recyclerView = findViewById(R.id.device_list)

        val layout = LinearLayoutManager(this)
        layout.orientation = LinearLayoutManager.VERTICAL
        recyclerView?.layoutManager = layout
        recyclerView?.setHasFixedSize(true)
        contentLayout = findViewById(R.id.content_layout)
        adapter = DeviceListAdapter(recyclerView)
        emptyLayout = findViewById(R.id.list_empty_layout)
        emptyContent = findViewById(R.id.empty_content)
        findViewById<View>(R.id.refresh).setOnClickListener(this)
        loadDeviceList()
        if (intent.hasExtra("device_list_param")) {
            val deviceList = intent.getSerializableExtra("device_list_param")
            initialDevices = deviceList as ArrayList<IotGroupDeviceInfo>
        }
        confirmButton = findViewById(R.id.tv_ok)

        findViewById<View>(R.id.title_back).setOnClickListener(this)
        confirmButton?.setOnClickListener(this)
        selectAllView = findViewById(R.id.device_all_selector)
        selectAllView?.setOnClickListener(this)
        // selectedDevices is still empty here, so confirm starts disabled and select-all starts
        // unselected.
        updateConfirmState()
        updateSelectAllState()
    }

    fun loadDeviceList() {
        showLoading4()
        IntelligentService.getGroupControlSupdidList(object : ResultCallback<GetGroupControlSupdidList.ResponseData> {
            override fun onSuccess(response: GetGroupControlSupdidList.ResponseData) {
                dismissProgressDialog()
                if (response.deviceList != null && response.deviceList.isNotEmpty()) {
                    adapter?.setData(response.deviceList)
                    recyclerView?.adapter = adapter
                    contentLayout?.visibility = View.VISIBLE
                    recyclerView?.visibility = View.VISIBLE
                    confirmButton?.visibility = View.VISIBLE
                    emptyLayout?.visibility = View.GONE
                    // 将传入的已选设备与列表中的设备按ID匹配
                    for (date in initialDevices) {
                        for (device in response.deviceList) {
                            // deviceId is compared ignoring case, and the first fetched device
                            // with that id wins. The fetched instance is stored rather than the
                            // passed-in one.
                            if (device!=null && date.deviceId.equals(device.deviceId, ignoreCase = true)) {
                                selectedDevices.add(device)
                                break
                            }
                        }
                    }
                    updateConfirmState()
                    updateSelectAllState()
                } else {
                    recyclerView?.visibility = View.GONE
                    contentLayout?.visibility = View.GONE
                    confirmButton?.visibility = View.GONE
                    this@GroupControlSelectDeviceActivity.emptyLayout?.visibility = View.VISIBLE
                    emptyContent?.setText(R.string.smart_scene_no_applicable_device_yet)
                }
            }

            override fun onFailure(e: Exception) {
                e.printStackTrace()
                dismissProgressDialog()
                contentLayout?.visibility = View.GONE
                recyclerView?.visibility = View.GONE
                confirmButton?.visibility = View.GONE
                this@GroupControlSelectDeviceActivity.emptyLayout?.visibility = View.VISIBLE
                emptyContent?.setText(R.string.loaded_failure_and_retry)
            }
        })
    }

    /**
     * Compares deviceId with exact, case-sensitive equality, and a null row never counts as
     * selected. Each row's checkbox state comes from this.
     */
    fun isDeviceSelected(dev: IotGroupDeviceInfo?): Boolean {
        if (dev == null) return false
        return selectedDevices.any { dev.deviceId == it.deviceId }
    }

    fun updateConfirmState() {
        confirmButton?.isEnabled = selectedDevices.isNotEmpty()
    }

    /**
     * Only the counts are compared. For example, 4 selected of 4 listed marks select-all, while 3
     * of 4 clears it.
     */
    fun updateSelectAllState() {
        selectAllView?.isSelected = adapter?.data!=null && selectedDevices.size == adapter?.data?.size
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        if (v.id == R.id.tv_ok) {
            val intent = Intent()
            // The selection goes back as an ArrayList, the type the settings screen reads the extra
            // as (a CopyOnWriteArrayList would come back as itself and fail that cast).
            intent.putExtra("device_list_param", ArrayList(selectedDevices))
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else if (v.id == R.id.title_back) {
            finish()
        } else if(v.id == R.id.device_all_selector){
            // The new state is the inverse of the view's current state. Turning it on copies every
            // adapter row into selectedDevices, and turning it off leaves the selection empty.
            val isSelected = !selectAllView?.isSelected!!
            selectedDevices.clear()
            if (isSelected) {
                for (deviceInfo in (adapter?.data as List<IotGroupDeviceInfo>)) {
                    selectedDevices.add(deviceInfo)
                }
            }

            // Every row is rebound, so each checkbox reads isDeviceSelected again.
            adapter?.notifyDataSetChanged()
            updateConfirmState()
            updateSelectAllState()
        }else if(v.id == R.id.refresh){
            loadDeviceList()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_control_select_device)
        initView()
    }

    inner class DeviceListAdapter(recyclerView: RecyclerView?) :
        CommonRecyclerViewAdapter<IotGroupDeviceInfo>(recyclerView, R.layout.item_device_list) {
        override fun convert(
            viewHolder: CommonRecyclerViewHolder,
            data: IotGroupDeviceInfo?,
            position: Int
        ) {
            val nameView = viewHolder.findViewById(R.id.device_selector) as TextView
            val stateIv = viewHolder.findViewById(R.id.select_box) as ImageView
            val offlineView = viewHolder.findViewById(R.id.device_offline_txt) as TextView
            nameView.setText(data?.name)
            // stateIv keeps its bind-time state, which the click handler below uses to decide
            // whether a tap selects or deselects.
            stateIv.isSelected = isDeviceSelected(data)

            LogUtils.log(
                "225650",
                "stateIv.isSelected" + stateIv.isSelected + data?.name
            )
            // Only a status equal to "offline", ignoring case, shows the offline label; any other
            // value, null included, hides it.
            if ("offline".equals(data?.status, ignoreCase = true)) {
                offlineView.visibility = View.VISIBLE
            } else {
                offlineView.visibility = View.GONE
            }

            viewHolder.itemView.setOnClickListener { v: View? ->
                if (data != null) {
                    // A tap toggles the row. First every entry with the same deviceId and
                    // productId is removed, then the row is added only if it was unselected, so an
                    // unselected row gains one entry and a selected row ends up absent.
                    for (iotGroupDeviceInfo in selectedDevices){
                        if(iotGroupDeviceInfo.deviceId.equals(data.deviceId) && iotGroupDeviceInfo.productId.equals(data.productId)){
                            selectedDevices.remove(iotGroupDeviceInfo)
                        }
                    }
                    if (!stateIv.isSelected) {
                        selectedDevices.add(data)
                    }
                }
                // Rebinding this row refreshes stateIv from isDeviceSelected, so the next tap sees
                // the new state.
                notifyItemChanged(position)
                this@GroupControlSelectDeviceActivity.updateConfirmState()
                this@GroupControlSelectDeviceActivity.updateSelectAllState()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
