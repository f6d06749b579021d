/*
 * Screen for creating a new group control or renaming an existing one, where the mode depends on
 * whether the intent carried a GroupControlInfo. onCreate loads that info before the views are
 * built, so initView can pick the mode: new groups show the add-device entry and allow long-press
 * removal, while existing groups hide both. Devices come back from
 * GroupControlSelectDeviceActivity through onActivityResult, and the name comes from
 * ModfySenceNameDialog. Each edit calls updateSaveButtonState and sets hasChanges, which
 * onBackPressed checks before leaving. The complete button sends an update or add request through
 * IntelligentService, posts EventBus events on success and then finishes.
 */
package com.mm.android.inteligentscene.p_senceedit

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mm.android.inteligentscene.R
import com.mm.android.inteligentscene.api.AddGroupControlCross
import com.mm.android.inteligentscene.api.DeviceInfo
import com.mm.android.inteligentscene.api.UpdateGroupControl
import com.mm.android.inteligentscene.event.SceneNameEvent
import com.mm.android.intelligence.model.IntelligentService
import com.mm.android.mobilecommon.base.BaseFragmentActivity
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewAdapter
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewHolder
import com.mm.android.mobilecommon.dialog.LCAlertDialog
import com.mm.android.mobilecommon.entity.GroupControlInfo
import com.mm.android.mobilecommon.entity.inteligentscene.IotGroupDeviceInfo
import com.mm.android.mobilecommon.eventbus.event.ActionEvent
import com.mm.android.unifiedapimodule.ProviderRouter
import app.base.ResultCallback
import org.greenrobot.eventbus.EventBus

/**
 * Acts as its own layout listener to track the soft keyboard while the name dialog is open, and as
 * the click listener for the complete, name, back and add-device views.
 */
class GroupControlSettingsActivity : BaseFragmentActivity(),
    ViewTreeObserver.OnGlobalLayoutListener, View.OnClickListener {

    private var decorView: View? = null
    private var nameTextView: TextView? = null
    private var addDeviceTextView: TextView? = null
    private var completeTextView: TextView? = null
    private var deviceListView: RecyclerView? = null
    private var deviceAdapter: DeviceListAdapter? = null
    private var nameDialog: ModfySenceNameDialog? = null
    private var removeDialog: RemoveBottomDialog? = null
    private var exitDialog: LCAlertDialog? = null

    /**
     * Set to true by every device or name edit and never reset, so once anything changes, leaving
     * asks for confirmation.
     */
    private var hasChanges = false
    /**
     * Null means a new group is being created; non-null means an existing group is being edited.
     * It is read once from the intent in onCreate.
     */
    private var groupControlInfo: GroupControlInfo? = null

    /**
     * Lets onActivityResult tell the device picker's result apart from others.
     */
    private val deviceListRequestCode = 20001

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_control_settings)
        // Must run before initView, which reads groupControlInfo to set visibility, the name and
        // the initial device list.
        loadGroupControlInfo()
        initView()
    }

    private fun initView() {
        decorView = window.decorView

        nameTextView = findViewById<TextView>(R.id.group_control_name_content)
        addDeviceTextView = findViewById<TextView>(R.id.add_device_tv)?.apply {
            text = "+ ${getString(R.string.smart_scene_select_device)}"
        }
        // Devices can only be picked while creating a group; an existing group's members cannot be
        // changed here.
        if (groupControlInfo == null) {
            addDeviceTextView?.visibility = View.VISIBLE
        } else {
            addDeviceTextView?.visibility = View.GONE
        }

        completeTextView = findViewById<TextView>(R.id.tv_complete)
        completeTextView?.setOnClickListener(this)

        deviceListView = findViewById(R.id.device_list)
        findViewById<View>(R.id.add_device_tv).setOnClickListener(this)
        findViewById<View>(R.id.group_control_name_layout).setOnClickListener(this)
        findViewById<View>(R.id.title_back).setOnClickListener(this)

        groupControlInfo?.let {
            nameTextView?.text = it.name
        }

        setupDeviceList()

        // onGlobalLayout runs after every layout pass of this tree, which is how keyboard open and
        // close is noticed.
        findViewById<ViewGroup>(R.id.parent)?.apply {
            viewTreeObserver?.addOnGlobalLayoutListener(this@GroupControlSettingsActivity)
        }

        // Sets the complete button's state from the loaded data before the user has edited
        // anything.
        updateSaveButtonState()
    }

    /**
     * Relies on deviceListView already being found in initView, since it is dereferenced with !!.
     */
    fun setupDeviceList() {
        deviceListView!!.apply {
            layoutManager = LinearLayoutManager(this@GroupControlSettingsActivity).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            setHasFixedSize(true)

            deviceAdapter = DeviceListAdapter(this)
            // In edit mode the list starts with the stored group's devices; in create mode it
            // starts empty.
            groupControlInfo?.let {
                deviceAdapter?.setData(it.deviceList)
            }
            adapter = deviceAdapter
        }
    }

    /**
     * Disables completion when the name is empty, equals the prompt text, the list is empty, or
     * the name matches the stored group name. For example, editing "Lights" while the text still
     * reads "Lights" gives true and disables the button. In create mode groupControlInfo?.name is
     * null, so that last clause is false.
     */
    fun updateSaveButtonState() {
        val name = nameTextView?.text.toString()
        // An existing group whose name is unchanged has nothing to save
        val shouldDisableSave = TextUtils.isEmpty(name) ||
                name == getString(R.string.smart_scene_please_enter_scene_name) ||
                deviceAdapter?.data?.isEmpty()!! ||
                (groupControlInfo?.name.equals(name) &&
                        name != getString(R.string.smart_scene_please_enter_scene_name))

        completeTextView?.isEnabled = !shouldDisableSave
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a confirmed picker result that carries the device list extra is used; cancels and
        // other requests are ignored.
        if (requestCode == deviceListRequestCode && resultCode == Activity.RESULT_OK && data?.hasExtra(
                "device_list_param"
            ) == true
        ) {
            val devices = data.getSerializableExtra("device_list_param") as java.util.ArrayList<IotGroupDeviceInfo>
            // The picker's list replaces the whole current list; an empty selection is ignored and
            // the previous list is kept.
            if (devices.isNotEmpty()) {
                deviceAdapter?.setData(devices)
                updateSaveButtonState()
                hasChanges = true
            }
        }
    }

    private fun loadGroupControlInfo() {
        if (intent.hasExtra("group_control_info")) {
            // The cast accepts null, so a null extra simply leaves the screen in create mode.
            groupControlInfo = intent.getSerializableExtra("group_control_info") as GroupControlInfo?
        }
    }

    /**
     * Inner class so its rows can read groupControlInfo and open the activity's remove dialog.
     */
    inner class DeviceListAdapter(recyclerView: RecyclerView?) : 
        CommonRecyclerViewAdapter<IotGroupDeviceInfo>(recyclerView, R.layout.group_control_device_list_item) {

        override fun convert(holder: CommonRecyclerViewHolder, data: IotGroupDeviceInfo?, position: Int) {
            (holder.findViewById(R.id.device_name) as TextView).apply {
                setTextColor(this@GroupControlSettingsActivity.resources.getColor(R.color.c40))
                text = data?.name
            }
            // Returning false leaves the long click unconsumed.
            holder.itemView.setOnLongClickListener { view ->
                onItemLongClick(data, view)
                false
            }
        }

        private fun onItemLongClick(data: IotGroupDeviceInfo?, view: View) {
            // Removal is offered only in create mode, matching the hidden add entry in edit mode.
            if (groupControlInfo == null) {
                showRemoveDialog(true, data)
            }
        }
    }

    /**
     * The hide branch uses !!, so it assumes the dialog was shown at least once before.
     */
    fun showRemoveDialog(show: Boolean, deviceInfo: IotGroupDeviceInfo?) {
        if (show) {
            if (removeDialog == null) {
                removeDialog = RemoveBottomDialog()
            }
            // The listener is replaced on every show so the shared dialog removes the device that
            // was just long-pressed.
            removeDialog!!.setOnClickListener { which -> removeDeviceOnConfirmed(which, deviceInfo) }
            removeDialog!!.show(supportFragmentManager, "RemoveBottomDialog")
        } else {
            removeDialog!!.dismissAllowingStateLoss()
        }
    }

    /**
     * which is ignored; the device is removed from the adapter's list by equality and the whole
     * list is redrawn.
     */
    private fun removeDeviceOnConfirmed(which: Int, deviceInfo: IotGroupDeviceInfo?) {
        deviceAdapter?.let {
            it.data?.remove(deviceInfo)
            it.notifyDataSetChanged()
            updateSaveButtonState()
            hasChanges = true
        }
    }

    /**
     * A new dialog is built on each call, prefilled with the current name text.
     */
    fun showModifyNameDialog() {
        val editListener = object : ModfySenceNameDialog.NameEditListener {
            override fun cancel() {
                nameDialog!!.dismissAllowingStateLoss()
            }

            // The confirmed name arrives in sn and replaces the displayed name, which
            // updateSaveButtonState then compares.
            override fun onNameConfirmed(cameraInfo: Int, sn: String) {
                nameTextView!!.text = sn
                nameDialog!!.dismissAllowingStateLoss()
                updateSaveButtonState()
                hasChanges = true
            }
        }
        nameDialog = ModfySenceNameDialog(
            editListener, 
            R.string.device_add_info, 
            R.string.device_modify_sn_content, 
            nameTextView!!.text.toString(), 
            true
        )
        nameDialog!!.show(supportFragmentManager, "UploadDeviceLogDialog")
    }

    /**
     * For example, a decor height of 2000 with a visible bottom of 1200 gives 800, which is over
     * 260, so the dialog's list is hidden. A difference of 0 shows it again.
     */
    override fun onGlobalLayout() {
        // A visible frame much shorter than the window means the soft keyboard is open
        if (decorView!!.height - Rect().also {
            decorView!!.getWindowVisibleDisplayFrame(it)
        }.bottom > 260) {
            nameDialog?.setRecyclerVisible(false)
        } else {
            nameDialog?.setRecyclerVisible(true)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_complete -> {
                // Up to 24 devices are accepted; 25 or more shows the limit toast and sends
                // nothing.
                if (deviceAdapter?.data?.size!! > 24) {
                    showToast(R.string.smart_rules_group_control_device_limit)
                    return
                }

                showLoading4()
                val ids = ArrayList<DeviceInfo>()
                var productId = groupControlInfo?.productId
                // With no stored group, or a blank product id, an empty string is sent.
                if (TextUtils.isEmpty(productId)) {
                    productId = ""
                }
                // Null entries are skipped; each remaining device is copied into a request
                // DeviceInfo with its id, product id and name.
                for (deviceInfo in deviceAdapter?.data!!) {
                    if (deviceInfo != null) {
                        ids.add(DeviceInfo().apply {
                            deviceId = deviceInfo.deviceId
                            this.productId = deviceInfo.productId
                            name = deviceInfo.name
                        })
                    }
                }

                if (ids.isEmpty() || productId == null) return

                val info = groupControlInfo
                // Edit mode sends an update for the stored group; create mode sends an add request
                // with the collected devices.
                if (info != null) {
                    val groupControlId = info.groupControlId
                    if (groupControlId != null) {
                        val deviceId = groupControlId.toLong()
                        IntelligentService.updateGroupControl(
                            deviceId,
                            nameTextView?.text.toString(),
                            productId,
                            arrayListOf(),
                            object : ResultCallback<UpdateGroupControl.ResponseData> {
                                // On success the saved name is pushed to the device manager, a
                                // rename event carrying product id, device id and name is posted,
                                // the scene group list is told to refresh, and the screen closes.
                                override fun onSuccess(t: UpdateGroupControl.ResponseData) {
                                    dismissProgressDialog()
                                    showToast(R.string.common_saved)
                                    ProviderRouter.getDeviceManagerApi().updateIotDeviceName(
                                        deviceId.toString(),
                                        productId,
                                        nameTextView?.text.toString()
                                    )
                                    val bundle = Bundle().apply {
                                        putString("product_id", productId)
                                        putString("device_id", deviceId.toString())
                                        putString("name", nameTextView?.text.toString())
                                    }
                                    EventBus.getDefault()
                                        .post(ActionEvent(ActionEvent.updateDeviceNameAction, bundle))
                                    EventBus.getDefault().post(SceneNameEvent("scene_group_refresh_data"))
                                    finish()
                                }

                                // On failure the loading state is cleared and an error toast
                                // shown; the screen stays open so the user can retry.
                                override fun onFailure(e: Exception) {
                                    e.printStackTrace()
                                    dismissProgressDialog()
                                    showToast(R.string.device_manager_save_failed)
                                }
                            }
                        )
                    }
                } else {
                    IntelligentService.addGroupControl(
                        nameTextView?.text.toString(),
                        productId,
                        ids,
                        object : ResultCallback<AddGroupControlCross.ResponseData> {
                            // The new group's server id and product id are posted in a refresh
                            // event, with "1" under group_control_info, before the scene list
                            // refresh and finish.
                            override fun onSuccess(t: AddGroupControlCross.ResponseData) {
                                dismissProgressDialog()
                                showToast(R.string.common_saved)
                                EventBus.getDefault().post(
                                    ActionEvent(ActionEvent.refreshSingleIotByIdNetAction).apply {
                                        extras = Bundle().apply {
                                            putString("device_id", t.id.toString())
                                            putString("product_id", t.productId)
                                            putString("group_control_info", "1")
                                        }
                                    }
                                )
                                EventBus.getDefault().post(SceneNameEvent("scene_group_refresh_data"))
                                finish()
                            }

                            override fun onFailure(e: Exception) {
                                e.printStackTrace()
                                dismissProgressDialog()
                                showToast(R.string.device_manager_save_failed)
                            }
                        }
                    )
                }
            }

            R.id.group_control_name_layout -> {
                showModifyNameDialog()
            }

            R.id.title_back -> {
                onBackPressed()
            }

            R.id.add_device_tv -> {
                // The current list is sent to the picker so it can start from the existing
                // selection; the result returns through onActivityResult.
                val intent = Intent(this, GroupControlSelectDeviceActivity::class.java)
                val data = deviceAdapter?.data
                intent.putExtra("device_list_param", data as java.util.ArrayList<IotGroupDeviceInfo?>)
                startActivityForResult(intent, deviceListRequestCode)
            }
        }
    }

    /**
     * Also reached from the title back button, so both paths confirm before discarding edits.
     */
    override fun onBackPressed() {
        if (!hasChanges) {
            super.onBackPressed()
        } else {
            showExitConfirmDialog()
        }
    }

    /**
     * The reference is cleared only when the dialog was visible and has been dismissed.
     */
    private fun dismissExitDialog() {
        exitDialog?.apply {
            if (isVisible) {
                dismissAllowingStateLoss()
                exitDialog = null
            }
        }
    }

    /**
     * Any earlier exit dialog is dismissed first so only one is shown. The right button finishes
     * without saving, and the left button only closes the dialog.
     */
    private fun showExitConfirmDialog() {
        dismissExitDialog()
        exitDialog = LCAlertDialog.Builder(this)
            .setMessage(R.string.device_manager_not_saved_tip)
            .setTitle(R.string.common_notice)
            .setRightButton(R.string.device_manager_exit) { _, _, _ ->
                finish()
            }
            .setLeftButton(R.string.common_cancel, null)
            .build()
        exitDialog?.show(supportFragmentManager, "")
    }
}
