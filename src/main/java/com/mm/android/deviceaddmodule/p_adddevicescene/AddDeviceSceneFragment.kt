/*
 * Lets the user pick a usage scene for a device being added, then submits that choice. initData
 * reads the device id and id list from the arguments and loads the scene list off the main thread.
 * It builds one selectable row per listed scene plus a single "other" row with a free-text field.
 * Row clicks set sceneUsage and the check marks, while sceneTextWatcher keeps otherSceneText and
 * the Next button's enabled state in step. Next sends both values through
 * DeviceAddModel.submitDeviceUsage, and the handler's result picks the following screen.
 */
package com.mm.android.deviceaddmodule.p_adddevicescene

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.lc.stl.exception.BusinessException
import com.mm.android.deviceaddmodule.R
import com.mm.android.deviceaddmodule.base.BaseDevAddFragment
import com.mm.android.deviceaddmodule.event.DeviceAddEvent
import com.mm.android.deviceaddmodule.helper.DeviceAddHelper
import com.mm.android.deviceaddmodule.helper.DeviceAddNavigator
import com.mm.android.deviceaddmodule.model.DeviceAddModel
import com.mm.android.deviceaddmodule.p_bindsuccess.LinkChimeActivity
import com.mm.android.iotdeviceadd.helper.visible
import com.mm.android.mobilecommon.base.MessageHandler
import com.mm.android.mobilecommon.device.DeviceChecks
import com.mm.android.mobilecommon.errors.ExceptionMessages
import com.mm.android.mobilecommon.utils.MaxLengthInputFilter
import com.mm.android.mobilecommon.widget.ClearEditText
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider
import com.mm.android.unifiedapimodule.ProviderRouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class AddDeviceSceneFragment : BaseDevAddFragment(), View.OnClickListener {

    /**
     * Set only by row clicks, from the loaded list's usage values; it stays empty until a row is
     * picked, and Next starts disabled until then.
     */
    private var sceneUsage = "" // 场景使用

    private var deviceId: String? = null
    private var deviceIdList: List<String>? = null

    private var otherCheckIcon: ImageView? = null
    private var otherEditLayout: LinearLayout? = null
    private var otherSceneEdit: ClearEditText? = null
    private var nextView: TextView? = null
    /**
     * Kept up to date by the watcher and always passed on submit, even when a listed scene is
     * chosen.
     */
    private var otherSceneText: String = ""

    /**
     * Both onTextChanged and afterTextChanged recompute the Next state, so it follows every edit
     * made to the field.
     */
    private val sceneTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // Read from the field: when a space clears it, s still holds the old text.
            otherSceneText = otherSceneEdit!!.text.toString()
            // With "other" chosen, Next needs non-empty text; for any listed scene Next stays
            // enabled whatever the field holds.
            if ("other" == sceneUsage) {
                nextView!!.isEnabled = !TextUtils.isEmpty(otherSceneText)
            } else {
                nextView!!.isEnabled = true
            }
        }

        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int,
        ) {
        }

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int,
        ) {
            val text = s.toString()
            // Any space wipes the whole field, not just the space: typing "ab c" leaves "".
            // setText fires the watcher again with empty text, so that nested pass clears
            // otherSceneText and turns Next off under "other"; the return skips storing the stale
            // text.
            if (text.contains(" ")) {
                otherSceneEdit!!.setText("")
                return
            }
            otherSceneText = text
            if ("other" == sceneUsage) {
                nextView!!.isEnabled = !TextUtils.isEmpty(otherSceneText)
            } else {
                nextView!!.isEnabled = true
            }
        }
    }

    /**
     * Holds rows in the same order as the loaded scene list, so a row's index is also its scene's
     * index.
     */
    private val sceneViews = mutableListOf<View>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_add_device_scene, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DeviceAddHelper.setTitleMode(DeviceAddHelper.TitleMode.BLANK)
    }

    override fun initData() {
        // The !! throws if the fragment has no arguments; either value may still come back null.
        arguments!!.apply {
            deviceId = getString("DEVICE_ID")
            deviceIdList = getStringArrayList("DEVICE_ID_LIST")
        }

        getDeviceSceneList()
    }

    override fun initView(view: View) {
        otherCheckIcon = view.findViewById(R.id.iv_check_scene_other)
        otherEditLayout = view.findViewById(R.id.lay_scene_other_edit)
        otherSceneEdit = view.findViewById(R.id.edt_scene_other)
        // Caps the free-text scene at 32 under MaxLengthInputFilter's own counting rule.
        val maxLengthFilter = MaxLengthInputFilter(32)
        otherSceneEdit?.filters = arrayOf(maxLengthFilter)
        nextView = view.findViewById(R.id.tv_next)
        // Nothing is selected yet, so submitting is blocked until a row click enables Next.
        nextView!!.isEnabled = false

        otherSceneEdit!!.addTextChangedListener(sceneTextWatcher)

        nextView!!.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_next -> {
                submitDevice()
            }
        }
        // Runs after submitDevice and reapplies the same enable rule the watcher uses.
        if ("other" == sceneUsage) {
            nextView!!.isEnabled = !TextUtils.isEmpty(otherSceneText)
        } else {
            nextView!!.isEnabled = true
        }
    }

    private fun getDeviceSceneList() {
        // Use coroutines to load the scene list
        lifecycleScope.launch {
            // Hidden again by postHideLoadingEvent below, which runs both after success and after
            // a caught exception.
            showLoading4()
            try {
                // The property read is moved onto the IO dispatcher; the rest of the block resumes
                // on the main thread to build views.
                val sceneList = withContext(Dispatchers.IO) {
                    DeviceAddModel.getInstance().deviceSceneList
                }
                val views = mutableListOf<View>()
                sceneList.data.sceneList.forEach { scene ->
                    val sceneView = View.inflate(activity, R.layout.item_fragment_device_scene, null)
                    val sceneIcon = sceneView.findViewById<ImageView>(R.id.iv_icon)
                    val sceneName = sceneView.findViewById<TextView>(R.id.tv_name)
                    Glide.with(requireActivity()).load(scene.icon).into(sceneIcon)
                    sceneName.text = scene.name
                    views.add(sceneView)
                }

                // Inserted at the top one by one, so walk in reverse to keep the list order
                views.reversed().forEach { view ->
                    requireView().findViewById<LinearLayout>(R.id.ll_scenes).addView(view, 0)
                }
                // Stored in forward order even though they were inserted in reverse, so
                // forEachIndexed indexes match sceneList.
                sceneViews.addAll(views)

                requireView().findViewById<LinearLayout>(R.id.ll_other).visible()
                // Only the first "other" entry is used; an empty otherSceneList throws here, the
                // catch below takes it, and rows already added stay without click handlers.
                Glide.with(requireActivity()).load(sceneList.data.otherSceneList[0].icon)
                    .into(requireView().findViewById<ImageView>(R.id.iv_other_icon))
                requireView().findViewById<TextView>(R.id.tv_other_name).text = sceneList.data.otherSceneList[0].name
                requireView().findViewById<TextView>(R.id.tv_other_tip).text = sceneList.data.otherSceneTip

                requireView().findViewById<LinearLayout>(R.id.ll_other).setOnClickListener {
                    // Clears every listed row's check before marking "other", so only one choice
                    // shows as checked.
                    sceneViews.forEach { view -> view.findViewById<ImageView>(R.id.iv_check_scene).setImageResource(R.drawable.common_checkbox_small_default) }

                    sceneUsage = sceneList.data.otherSceneList[0].usage
                    otherCheckIcon!!.setImageResource(R.drawable.common_checkbox_small_checked)
                    otherEditLayout!!.visibility = View.VISIBLE
                    otherSceneEdit!!.requestFocus()
                    // Next follows the field: an empty field keeps it off until text is typed.
                    nextView!!.isEnabled = !TextUtils.isEmpty(otherSceneText)
                }

                sceneViews.forEachIndexed { index, view ->
                    view.setOnClickListener {
                        otherCheckIcon!!.setImageResource(R.drawable.common_checkbox_small_default)
                        otherEditLayout!!.visibility = View.GONE
                        sceneViews.forEach { view -> view.findViewById<ImageView>(R.id.iv_check_scene).setImageResource(R.drawable.common_checkbox_small_default) }

                        // The index from forEachIndexed maps this row back to its scene's usage
                        // value.
                        sceneUsage = sceneList.data.sceneList[index].usage
                        view.findViewById<ImageView>(R.id.iv_check_scene).setImageResource(R.drawable.common_checkbox_small_checked)
                        // Listed scenes need no text, so Next turns on at once.
                        nextView!!.isEnabled = true
                    }
                }
            } catch (e: Exception) {
                // Only BusinessException gets a toast; other exceptions end the load silently.
                if (e is BusinessException) {
                    showToast(ExceptionMessages.getErrorMessage(e, activity))
                }
            }
            postHideLoadingEvent()
        }
    }

    @SuppressLint("HandlerLeak")
    fun submitDevice() {
        showLoading4()
        val bgHandler = object : MessageHandler() {
            override fun onMessage(msg: Message) {
                // activity?.isFinishing != false is true when the activity is null or finishing;
                // then the result is dropped and the loading view is not hidden here.
                if (activity?.isFinishing != false || !isAdded) return

                postHideLoadingEvent()
                // Only what == 1 moves on; any other code just hides the loading view and leaves
                // the user on this screen.
                if (msg.what == 1) {
                    val deviceAddInfo = DeviceAddModel.getInstance().deviceAddInfo
                    // Branches are tried in order: doorbell devices go to the chime link screen,
                    // then vipStrategy, then the normal strategy when recordSaveDays is set, cloud
                    // storage is enabled and the user is authorized; otherwise the flow ends at
                    // home.
                    if (DeviceChecks.isDoorbellDevice(ProviderRouter.getDeviceManagerApi().getDevice(this@AddDeviceSceneFragment.deviceId))) {
                        val dongDongIntent = Intent(activity, LinkChimeActivity::class.java)
                        dongDongIntent.putExtra("device_id", this@AddDeviceSceneFragment.deviceId)
                        startActivity(dongDongIntent)
                        // FINISH_ADD is posted after the chime screen starts, so the flow can
                        // close behind it.
                        EventBus.getDefault().post(DeviceAddEvent(DeviceAddEvent.FINISH_ADD))
                    } else if ("vipStrategy" == DeviceAddModel.getInstance().deviceAddInfo.strategyType) {
                        DeviceAddNavigator.navigateToVipStrategy(this@AddDeviceSceneFragment)
                    } else if (!TextUtils.isEmpty(deviceAddInfo.recordSaveDays) && FunctionConfigProvider.getInstance().isCloudStorageEnable && ProviderRouter.getUserProvider().isAuthorized) {
                        DeviceAddNavigator.navigateToNormalStrategy(this@AddDeviceSceneFragment)
                    } else {
                        EventBus.getDefault().post(DeviceAddEvent(DeviceAddEvent.FINISH_ADD))
                        ProviderRouter.getAppProvider().openHome(activity)
                    }
                }
            }
        }

        // The handler receives the submit result; deviceId, the id list, the chosen usage and the
        // free text are all sent together.
        DeviceAddModel.getInstance()
            .submitDeviceUsage(deviceId, deviceIdList, sceneUsage, otherSceneText, bgHandler)
    }

    companion object {
    }
}
