/*
 * Shows a list of alternatives while a device is being added: restart the flow, switch to another
 * supported setup mode, or cancel. buildOptions fills the shared options list from the device info
 * held by IotAddInfoManager. showAt then binds that list to the ListView through OptionAdapter, so
 * the options must be built before showAt runs. A tap is routed by the entry's name: a mode entry
 * opens a SingleDialog whose confirm button calls IotAddControl.switch, RESTART calls restart, and
 * every tap dismisses the popup.
 */
package com.mm.android.iotdeviceadd.dialog.popwindow

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.mm.android.iotdeviceadd.ConfigMode
import com.mm.android.iotdeviceadd.ConfigModeType
import com.mm.android.iotdeviceadd.IotAddControl
import com.mm.android.iotdeviceadd.IotAddInfoManager
import com.mm.android.iotdeviceadd.R
import com.mm.android.iotdeviceadd.base.BaseViewModelActivity
import com.mm.android.iotdeviceadd.dialog.SingleDialog
import com.mm.android.iotdeviceadd.helper.getLocalizedString
import com.mm.android.iotdeviceadd.helper.gone
import com.mm.android.iotdeviceadd.helper.setTextByResId
import com.mm.android.iotdeviceadd.helper.visible
import com.mm.android.mobilecommon.base.BasePopupWindow
import com.mm.android.mobilecommon.common.ViewHolder
import com.mm.android.mobilecommon.base.adapter.CommonListAdapter
import com.lc.base.util.ToastUtil
import org.koin.android.ext.android.get

/**
 * As PopWindowFactory creates it, anchorView is the inflated content view, and its context is used
 * to reach the activity's Koin-provided objects.
 */
class MoreOptionsPopWindow(private val anchorView: View, width: Int, height: Int):
    BasePopupWindow(anchorView, width, height), AdapterView.OnItemClickListener {

    private var listView: ListView? = null
    /**
     * Menu entries in display order, read by position in both the adapter and onItemClick, so rows
     * and clicks line up.
     */
    private val options = mutableListOf<ConfigModeType>()
    private var optionAdapter: OptionAdapter? = null
    private var popWindowType: PopWindowFactory.PopWindowType? = null
    private var hostActivity: FragmentActivity? = null
    override fun showAt(activity: Activity?) {
        // The cast throws if the host is not a FragmentActivity.
        hostActivity = activity as FragmentActivity
        listView = contentView.findViewById(R.id.iotadd_option_list)
        // The adapter is built over the same options list, which buildOptions has to have filled
        // already.
        optionAdapter = OptionAdapter(R.layout.iotadd_option_item, options, activity)
        listView?.adapter = optionAdapter
        listView?.onItemClickListener = this
    }

    fun buildOptions(type: PopWindowFactory.PopWindowType) {
        popWindowType = type
        // RESTART is always first and CANCEL always last, with only the supported modes other than
        // the current one between them. For example, configMode [IotLan, IotWifi] with
        // curConfigMode IotWifi gives RESTART, wired setup, CANCEL.
        options.add(ConfigModeType(R.string.iot_lc_add_device_restart, "RESTART"))
        // The view's context must be a BaseViewModelActivity, or the cast throws.
        val activity = anchorView.context as BaseViewModelActivity
        val iotAddInfoManager = activity.get<IotAddInfoManager>()
        val modes = iotAddInfoManager.deviceInfo.configMode
        val currentConfigMode = iotAddInfoManager.deviceInfo.curConfigMode
        if (modes.contains(ConfigMode.IotLan) && currentConfigMode != ConfigMode.IotLan) {
            options.add(ConfigModeType().apply{
                resId = R.string.iot_lc_add_device_wired_setup
                name = ConfigMode.IotLan.name
            })
        }
        if (modes.contains(ConfigMode.IotWifi) && currentConfigMode != ConfigMode.IotWifi) {
            options.add(ConfigModeType().apply{
                resId = R.string.iot_lc_add_device_soft_ap_setup
                name = ConfigMode.IotWifi.name
            })
        }
        if (modes.contains(ConfigMode.IotBluetooth) && currentConfigMode != ConfigMode.IotBluetooth) {
            options.add(ConfigModeType().apply{
                resId = R.string.iot_lc_add_device_bluetooth_setup
                name = ConfigMode.IotBluetooth.name
            })
        }
        if (modes.contains(ConfigMode.Iot4G) && currentConfigMode != ConfigMode.Iot4G) {
            options.add(ConfigModeType().apply{
                resId = R.string.iot_lc_add_device_by_4g
                name = ConfigMode.Iot4G.name
            })
        }
        // IotLanWeak uses the same wired-setup label as IotLan, and only its name tells the two
        // apart in onItemClick.
        if (modes.contains(ConfigMode.IotLanWeak) && currentConfigMode != ConfigMode.IotLanWeak) {
            options.add(ConfigModeType().apply{
                resId = R.string.iot_lc_add_device_wired_setup
                name = ConfigMode.IotLanWeak.name
            })
        }
        options.add(ConfigModeType(R.string.iot_lc_common_cancel, "CANCEL"))

    }

    inner class OptionAdapter(layoutResId: Int, list: List<ConfigModeType>, context: Context?)
        : CommonListAdapter<ConfigModeType>(layoutResId, list, context) {

        override fun convert(
            viewHolder: ViewHolder,
            item: ConfigModeType,
            position: Int,
            parent: ViewGroup?
        ) {
            val optionName = viewHolder.getView(R.id.option_name) as TextView
            optionName.setTextByResId(item.resId)
            optionName.setTextColor(context.resources.getColor(R.color.c40))
            // the bold divider sits above the last (cancel) entry
            if (position == (count - 2)) {
                val lineBold = viewHolder.getItemView().findViewById<View>(R.id.lineBold)
                lineBold.visible()
                val line = viewHolder.getItemView().findViewById<View>(R.id.line)
                line.gone()
            } else {
                val line = viewHolder.getItemView().findViewById<View>(R.id.line)
                line.visible()
                val lineBold = viewHolder.getItemView().findViewById<View>(R.id.lineBold)
                lineBold.gone()
            }

        }
    }

    /**
     * The left button only closes the dialog. The right one runs function, closes the dialog, then
     * shows toastResId as a localized toast.
     */
    private fun showChangeAddMethodDialog(tipResId: Int, toastResId: Int, activity: FragmentActivity,
                                          function: () -> Unit) {
        val dialog = SingleDialog(activity)
        dialog.apply {
            setTitleText(R.string.iot_lc_common_notice)
            setTipText(tipResId)
            setLeftButton(R.string.iot_lc_common_cancel) {
                dismiss()
            }
            setRightButton(R.string.iot_lc_add_iot_change_softap_notice_switch) {
                function.invoke()
                dismiss()
                ToastUtil.showToast(getLocalizedString(toastResId))
            }
            show()
        }
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        val activity = view.context as BaseViewModelActivity
        val iotAddControl = activity.get<IotAddControl>()
        // Entries are matched by their name string, and CANCEL has no branch, so it only reaches
        // the final dismiss. A mode entry only opens the confirmation, and the switch happens
        // later, when that dialog's right button is pressed.
        when (options[position].name) {
            ConfigMode.IotLanWeak.name -> {
                showChangeAddMethodDialog(R.string.iot_lc_add_device_switch_confirm_wired_weak,
                    R.string.iot_lc_add_device_switched_to_ethernet_setup, activity
                ) {
                    iotAddControl.switch(ConfigMode.IotLanWeak)
                }
            }
            ConfigMode.IotLan.name -> {
                showChangeAddMethodDialog(R.string.iot_lc_add_device_switch_confirm_wired,
                    R.string.iot_lc_add_device_switched_to_ethernet_setup, activity) {
                    iotAddControl.switch(ConfigMode.IotLan)
                }
            }
            ConfigMode.IotWifi.name -> {
                showChangeAddMethodDialog(R.string.iot_lc_add_device_switch_confirm_soft_ap,
                    R.string.iot_lc_add_device_switched_to_soft_ap_setup, activity) {
                    iotAddControl.switch(ConfigMode.IotWifi)
                }
            }
            ConfigMode.Iot4G.name -> {
                showChangeAddMethodDialog(
                    R.string.iot_lc_add_device_switch_confirm_4g,
                    R.string.iot_lc_add_device_switch_to_4g_add,
                    activity
                ) {
                    iotAddControl.switch(ConfigMode.Iot4G)
                }
            }
            ConfigMode.IotBluetooth.name -> {
                showChangeAddMethodDialog(
                    R.string.iot_lc_add_device_switch_confirm_bluetooth,
                    R.string.iot_lc_add_device_switched_to_bluetooth_setup,
                    activity
                ) {
                    iotAddControl.switch(ConfigMode.IotBluetooth)
                }
            }
            "RESTART" -> {
                dismiss()
                iotAddControl.restart()
            }
        }
        // Dismissing fires the listener set by PopWindowFactory, which undims the activity window.
        dismiss()
    }


}
