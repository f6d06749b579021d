package com.mm.android.iot_play_module.triple.plugin.controller

import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import com.mm.android.mobilecommon.dialog.DHMultiChoiceDialog
import com.mm.android.mobilecommon.utils.AlertDialogUtils
import com.mm.android.mobilecommon.utils.DataStore
import com.mm.android.mobilecommon.utils.NetworkUtils
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.base.play_commponent.base.PlayPermissionListener

abstract class CellularPlayController {

    private var dialogCanceled = false

    /**
     * 检查移动数据权限，通过 listener 的回调进行控制
     */
    fun checkCellularPermission(activity: Context, listener: PlayPermissionListener) {
        // A context that is not a FragmentActivity gets no callback at all.
        if (activity !is FragmentActivity) {
            return
        }

        if (!NetworkUtils.isNetworkAvailable(activity)) {  // not network
            listener.onNoNetwork()
            return
        }

        if (NetworkUtils.isWifiConnected(activity)) {    //wifi
            listener.onWifiConnected()
            return
        }
        // The "always allow" choice is stored per user, keyed by the user id appended to the
        // prefix, so one user's choice does not carry over to another.
        if (DataStore.getInstance(activity).getBoolean("cellular_allow_always" + ProviderRouter.getUserProvider().getUserId())) {
            listener.onCellularAllowed()
            return
        }

        // Once the flag is set, as soon as the dialog is requested, every later check returns
        // here without calling any listener method, until a dismiss resets it.
        if (dialogCanceled) {
            return
        }

        dialogCanceled = true
        listener.onShowCellularDialog()
        AlertDialogUtils.showAlertDialog(
            activity,
            DialogInterface.OnDismissListener {
                // Every dismiss clears the flag, so the next check can show the dialog again.
                dialogCanceled = false
                listener.onCellularDialogDismissed()
            },
            { dialog: DHMultiChoiceDialog, position: Int ->
                if (position == 0) {
                    // Position 0 saves the per-user flag, so later checks stop at the
                    // always-allowed step; position 1 allows only this playback.
                    DataStore.getInstance(activity).putBoolean("cellular_allow_always" + ProviderRouter.getUserProvider().getUserId(), true)
                    listener.onCellularConfirmed()
                } else if (position == 1) {
                    listener.onCellularConfirmed()
                }
            },
            null)
        listener.onCellularDialogShown()

    }

    abstract fun playByType(streamType: Int, channelId: Int, isQuickPlay: Boolean = false)
    abstract fun openSound(isDefault: Boolean = true)
    abstract fun closeSound(isDefault: Boolean = true)

}
