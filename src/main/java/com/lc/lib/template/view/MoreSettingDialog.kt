/*
 * Shows a device's "more" actions as a vertical list inside a dialog, built from cached device and
 * channel data. newInstance packs the group, product, device, channel and mode into the arguments.
 * onCreate reads them, looks up the cached device and channel info and fills items through
 * initData, and only then does onCreateView hand that list to ChoiceAdapter. Tapping an ordinary
 * row runs its action through ActionHelper and closes the dialog, while the optional camera-cover
 * row toggles the camera through updateCameraState. The adapter shares that row's switch and
 * spinner with updateCameraState through the itemView and cameraStateProgress fields.
 */
package com.lc.lib.template.view

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.lc.device.manager.BasicInfoCacheManager
import com.lc.lib.R
import com.lc.lib.cache.HomeDeviceCacheManager
import com.lc.lib.constract.DeviceMode
import com.lc.lib.dispatch.util.ActionHelper
import com.lc.lib.entity.HomeChannelInfo
import com.lc.lib.entity.HomeDeviceInfo
import com.lc.lib.entity.HomeDeviceInfo.CameraStatus
import com.lc.lib.entity.HomeDeviceInfo.DeviceCatalog
import com.lc.lib.entity.HomeDeviceInfo.HomeDeviceProperty
import com.lc.lib.entity.ShortCut
import com.lc.lib.helper.CacheKeyUrl
import com.lc.lib.helper.HomeListHelper
import com.lc.lib.home.HomeDevicePresenter
import com.lc.lib.template.entity.DialogItem
import com.lc.base.callback.TaskErrorInterceptor
import com.lc.stl.http.ApiResult
import com.mm.android.mobilecommon.base.BaseDialogFragment
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewAdapter
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewHolder
import com.mm.android.mobilecommon.errors.ErrorMessages
import com.mm.android.mobilecommon.eventbus.event.ActionEvent
import com.mm.android.mobilecommon.utils.EventPoster
import com.mm.android.oemconfigmodule.app.AppConfigProvider
import com.mm.android.unifiedapimodule.ProviderRouter
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import app.base.common.context.AppContextHolder

import org.greenrobot.eventbus.EventBus

class MoreSettingDialog : BaseDialogFragment() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var deviceImage: ImageView
    private lateinit var deviceNameView: TextView
    /**
     * Assigned only when the adapter binds the camera-cover row. updateCameraState's callbacks
     * read them, and that call starts only from that row's click listener, which is set after both
     * fields are assigned.
     */
    private lateinit var itemView: TextView
    private lateinit var cameraStateProgress: ProgressBar
    /**
     * Filled once in onCreate and given to the adapter. The row click handler indexes into this
     * same list by position.
     */
    private val items: ArrayList<DialogItem> = ArrayList()
    private lateinit var adapter: ChoiceAdapter
    private var deviceInfo: HomeDeviceInfo? = null
    private var channelInfo: HomeChannelInfo? = null
    /**
     * These defaults remain when the arguments carry no "deviceId" key.
     */
    private var groupId: Long = -1
    private var productId: String? = null
    private var deviceId: String = ""
    private var childId: String = ""
    /**
     * Stays null unless onCreate parses the arguments. initData compares it with
     * DeviceCatalog-independent DeviceMode.SMALL_DEVICE.
     */
    private var mode: Int? = null

    companion object {
        /**
         * The channel id is stored under the key "childId". putString stores the key even for a
         * null value, so onCreate's containsKey("deviceId") check still passes when deviceId is
         * null.
         */
        fun newInstance(groupId: Long ,productId: String?, deviceId: String?, channelId: String?, mode: Int): MoreSettingDialog {
            return MoreSettingDialog().apply {
                val args = Bundle()
                args.putLong("groupId", groupId)
                args.putString("productId", productId)
                args.putString("deviceId", deviceId)
                args.putString("childId", channelId)
                args.putInt("mode", mode)
                arguments = args
            }
        }

        /**
         * Chooses the placeholder, empty-URI and failure drawable by AppConfigProvider.isBaseType.
         * Both branches cache in memory and on disk and respect EXIF orientation.
         */
        private fun createDisplayOptions(): DisplayImageOptions {
            val config = AppConfigProvider.getInstance()
            return if (config.isBaseType) {
                DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.mobile_common_defaultpic)
                    .showImageForEmptyUri(R.drawable.mobile_common_defaultpic)
                    .showImageOnFail(R.drawable.mobile_common_defaultpic)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .build()
            } else {
                DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.device_default)
                    .showImageForEmptyUri(R.drawable.device_default)
                    .showImageOnFail(R.drawable.device_default)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .build()
            }
        }
    }

    /**
     * Without cached device info the list stays empty. isNvr is true for NVR, DVR or HCVR
     * catalogs, or when the device has more than one channel by list size or channelNum, or is TS.
     * For example, an IPC with one listed channel and channelNum 1 gives false, so the device's
     * own shortcuts are used. A single-channel TS gives true, so the channel's shortcuts are used.
     * For other catalogs the channel list must be non-null.
     */
    private fun initData() {
        deviceInfo ?: return
        val shortCuts: ArrayList<ShortCut> = ArrayList()
        val isNvr = DeviceCatalog.NVR.name == deviceInfo!!.catalog ||
                DeviceCatalog.DVR.name == deviceInfo!!.catalog ||
                DeviceCatalog.HCVR.name == deviceInfo!!.catalog ||
                !(deviceInfo!!.channelList!!.size <= 1 && deviceInfo!!.channelNum <= 1 && DeviceCatalog.TS.name != deviceInfo!!.catalog)
        if (isNvr) {
            channelInfo?.shortcuts?.let { shortCuts.addAll(it) }
        } else {
            deviceInfo?.shortcuts?.let { shortCuts.addAll(it) }
        }
        // Only shortcuts whose showModel is "more" become rows, and they keep their source order.
        for (cut in shortCuts) {
            if (ShortCut.ShowModel.more.name == cut.showModel) {
                val item = DialogItem(cut.icon, cut.title, cut.action)
                items.add(item)
            }
        }
        // The camera-cover row is appended last. It is added only in small-device mode, for a
        // channel that is not offline, and when the cached channel refs contain "closeCamera" as a
        // case-insensitive substring. The row has an empty icon and action and is recognised later
        // by its property.
        if (mode != null && DeviceMode.SMALL_DEVICE.deviceModeType == mode) {
            channelInfo?.let { item ->
                if (item.status != HomeDeviceInfo.Status.offline.name) {
                    val cameraProperties = BasicInfoCacheManager.getChannelRefs(item.productId, item.deviceId, item.channelId)
                    cameraProperties?.let {
                        if (it.contains(HomeDeviceInfo.HomeDeviceProperty.closeCamera.name, true)) {
                            val title = resources.getString(R.string.device_manager_camera_cover)
                            items.add(DialogItem("", title, "").apply {
                                property = HomeDeviceInfo.HomeDeviceProperty.closeCamera.name
                            })
                        }
                    }
                }
            }
        }
    }

    /**
     * selected is the requested new state. Both callbacks hide the spinner and show the switch
     * again. On failure a toast shows the message for the result code, or for -1000 when there is
     * no result.
     */
    fun updateCameraState(productId: String?, deviceId: String?, childId: String?, selected: Boolean) {
        HomeDevicePresenter().closeCamera(productId, deviceId, childId, selected, object : TaskErrorInterceptor<Void>() {
            override fun onFailure(apiResult: ApiResult<*>?): Boolean {
                itemView.visibility = View.VISIBLE
                cameraStateProgress.visibility = View.GONE
                context?.let {
                    Toast.makeText(it, ErrorMessages.getErrorResId(if (apiResult != null) apiResult.code else -1000), Toast.LENGTH_LONG).show()
                }
                return true
            }

            override fun onSuccess(apiResult: ApiResult<Void>?) {
                super.onSuccess(apiResult)
                itemView.visibility = View.VISIBLE
                cameraStateProgress.visibility = View.GONE
                // The switch is flipped rather than set to selected. This gives the same result,
                // because the click listener computed selected as the negation of isSelected.
                itemView.isSelected = !itemView.isSelected
                // Covering the camera (selected true) reports the camera status as off, and
                // uncovering reports it as on.
                val status = if (selected) CameraStatus.off.name else CameraStatus.on.name
                ProviderRouter.getDeviceManagerApi().updateCameraStatus(deviceId, childId, status)
                // A null childId is passed as channel 0.
                EventPoster.postCameraCloseStateWithTip(deviceId, childId?.toInt() ?: 0, selected, false, AppContextHolder.getContext())

                // The refresh event carries device_id and product_id so that listeners can reload
                // this one device from the cache.
                val refreshEvent = ActionEvent(ActionEvent.refreshSingleDeviceByIdCacheAction)
                val bundle = Bundle()
                bundle.putString("device_id", deviceId)
                bundle.putString("product_id", productId)
                refreshEvent.setExtras(bundle)
                EventBus.getDefault().post(refreshEvent)
            }
        })
    }

    override
    fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A tap outside the dialog window closes it.
        dialog?.setCanceledOnTouchOutside(true)
    }

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.mobile_common_checks_dialog)
        // When "deviceId" is absent, deviceInfo stays null and items stays empty, so the dialog
        // shows no rows and no icon.
        arguments?.let {
            if (it.containsKey("deviceId")) {
                groupId = it.getLong("groupId", -1)
                productId = it.getString("productId")
                deviceId = it.getString("deviceId", "")
                childId = it.getString("childId", "")
                // getInt returns 0 when the key is missing, so mode is non-null once this branch
                // runs.
                mode = it.getInt("mode")

                deviceInfo = HomeDeviceCacheManager.findDeviceInfo(groupId, productId, deviceId)
                // An empty childId is looked up as channel "0". The adapter and the toggle use the
                // same mapping, so they all address the same channel.
                channelInfo = HomeDeviceCacheManager.getChannelInfo(productId, deviceId, if (TextUtils.isEmpty(childId)) "0" else childId)

                // This runs before onCreateView, so the adapter receives an already filled list.
                initData()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.home_more_grid_dialog_layout, null, false)
        recyclerView = view.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.setHasFixedSize(true)
        adapter = ChoiceAdapter(recyclerView)
        adapter.setData(items)
        recyclerView.adapter = adapter
        // The row's dialog value is dispatched as an action against the hosting activity, and then
        // the dialog closes.
        adapter.setOnItemClickListener2 { _, _, position ->
            ActionHelper.doAction(activity, items[position].getDialogValue())
            dismiss()
        }
        // Setting even a null listener makes the content panel clickable. Taps on the panel are
        // therefore consumed and do not reach root_view, which closes the dialog.
        view.findViewById<View>(R.id.more_ll_view).setOnClickListener(null)
        view.findViewById<View>(R.id.root_view).setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        deviceImage = view.findViewById(R.id.img)
        deviceInfo?.let {
            ImageLoader.getInstance().displayImage(it.icon, deviceImage, createDisplayOptions())
        }
        deviceNameView = view.findViewById(R.id.tv_name)
        // This uses the same multi-channel rule as initData and is false when there is no device
        // info. Multi-channel devices show the channel name, falling back to the device name and
        // then to an empty string.
        val isNvr = deviceInfo?.let { DeviceCatalog.NVR.name == it.catalog ||
                DeviceCatalog.DVR.name == it.catalog ||
                DeviceCatalog.HCVR.name == it.catalog ||
                !(it.channelList!!.size <= 1 && it.channelNum <= 1 && DeviceCatalog.TS.name != it.catalog) } ?: false
        val deviceName = if (isNvr) {
            channelInfo?.channelName ?: deviceInfo?.name ?: ""
        } else {
            deviceInfo?.name ?: ""
        }
        deviceNameView.text = deviceName
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Declared inner so that binding the camera-cover row can write the dialog's itemView and
     * cameraStateProgress fields.
     */
    inner class ChoiceAdapter(recyclerView: RecyclerView) : CommonRecyclerViewAdapter<DialogItem>(recyclerView, R.layout.home_more_grid_dialog_item) {
        override fun convert(holder: CommonRecyclerViewHolder, item: DialogItem, position: Int) {
            (holder.findViewById(R.id.tv_more_name) as TextView).text = item.title
            val moreImage = holder.findViewById(R.id.iv_more_img) as ImageView
            // An icon URL is loaded with Glide through CacheKeyUrl, using the default icon as both
            // placeholder and error image. An empty icon uses the default directly.
            if (!TextUtils.isEmpty(item.icon)) {
                val cacheKeyUrl = CacheKeyUrl(item.icon)
                Glide.with(context).load(cacheKeyUrl)
                    .error(R.drawable.home_icon_more_default)
                    .placeholder(R.drawable.home_icon_more_default)
                    .into(moreImage)
            } else {
                moreImage.setImageResource(R.drawable.home_icon_more_default)
            }
            val moreNext = holder.findViewById(R.id.tv_next) as TextView
            val cameraStateProgress = holder.findViewById(R.id.camera_state_progress) as ProgressBar
            // For the camera-cover row, the privacy icon replaces whatever was set above. The
            // switch shows selected only when the cached closeCamera property is true. The switch
            // is enabled only when HomeListHelper.hasConfigureRule accepts the channel.
            if (HomeDeviceProperty.closeCamera.name == data[position].property) {
                moreImage.setImageResource(R.drawable.home_icon_more_privacymode)
                moreNext.setBackgroundResource(R.drawable.more_dialog_camera_state_selector)
                itemView = moreNext
                this@MoreSettingDialog.cameraStateProgress = cameraStateProgress
                val baseRefs = BasicInfoCacheManager.getChannelProperties(productId, deviceId, if (TextUtils.isEmpty(childId)) "0" else childId, HomeDeviceProperty.closeCamera.name)
                moreNext.isSelected = baseRefs == true
                moreNext.isEnabled = HomeListHelper.hasConfigureRule(channelInfo)
                moreNext.setOnClickListener {
                    // While the request runs, the switch is hidden and the spinner shown until a
                    // callback in updateCameraState restores them.
                    val selected = !moreNext.isSelected
                    moreNext.visibility = View.GONE
                    cameraStateProgress.visibility = View.VISIBLE
                    updateCameraState(productId, deviceId, if (TextUtils.isEmpty(childId)) "0" else childId, selected)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            } else {
                // Ordinary rows show a next-arrow instead of a switch.
                moreNext.setBackgroundResource(R.drawable.common_icon_nextarrow)
            }
        }
    }
}
