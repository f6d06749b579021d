/*
 * Base for record-playback controllers that decides whether playback may go on over the current
 * network and pushes record info to observers. checkCellularPermission runs a decision tree (no
 * network, Wi-Fi, stored cellular consent, or a consent dialog) and reports the outcome through
 * PlayPermissionListener callbacks. notifyRecordInfo hands a RecordInfo to java.util.Observable
 * observers, and subclasses supply the stop, record and snapshot actions.
 */
package com.mm.android.iot_play_module.plugin.controller

import android.content.Context
import android.content.DialogInterface

import androidx.fragment.app.FragmentActivity

import com.mm.android.mobilecommon.dialog.DHMultiChoiceDialog
import com.mm.android.mobilecommon.entity.RecordInfo
import com.mm.android.mobilecommon.utils.NetworkUtils
import com.mm.android.mobilecommon.utils.DataStore
import com.mm.android.mobilecommon.utils.AlertDialogUtils
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.base.play_commponent.base.PlayPermissionListener
import com.mm.base.play_commponent.cache.LCMediaChannel

import java.util.HashMap
import java.util.Observable

import kotlinx.coroutines.Job

abstract class RecordController : Observable() {

    /**
     * True from the show request until the dialog's dismiss callback, so repeated checks while the
     * dialog is up add no second dialog.
     */
    private var promptShowing = false
    private val jobs = HashMap<String, Job>()

    fun checkCellularPermission(activity: Context, cellularListener: PlayPermissionListener) {
        // Any other Context falls through silently, and no listener callback fires.
        if (activity is FragmentActivity) {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                if (NetworkUtils.isWifiConnected(activity)) {
                    cellularListener.onWifiConnected()
                }
                else {
                    // The consent flag is stored per user, so with user id 42 the key is
                    // "cellular_allow_always42" and one user's choice does not carry over to
                    // another.
                    if (!DataStore.getInstance(activity).getBoolean("cellular_allow_always" + ProviderRouter.getUserProvider().getUserId())) {
                        if (!promptShowing) {
                            promptShowing = true
                            cellularListener.onShowCellularDialog()
                            AlertDialogUtils.showAlertDialog(
                                activity,
                                { _: DialogInterface? ->
                                    promptShowing = false
                                    // Clearing the flag here is the only way a later check can
                                    // show the dialog again.
                                    cellularListener.onCellularDialogDismissed()
                                },
                                { _: DHMultiChoiceDialog?, which: Int ->
                                    // 0：记住选择后继续播放；1：仅本次继续播放
                                    when (which) {
                                        // Saving the flag makes every later check for this user
                                        // skip the dialog and reach onCellularAllowed.
                                        0 -> {
                                            DataStore.getInstance(activity)
                                                .putBoolean("cellular_allow_always" + ProviderRouter.getUserProvider().getUserId(), true)
                                            cellularListener.onCellularConfirmed()
                                        }
                                        1 -> cellularListener.onCellularConfirmed()
                                    }
                                },
                                null
                            )
                            // This fires right after the show request, not from a dialog callback.
                            cellularListener.onCellularDialogShown()
                        }
                    } else {
                        cellularListener.onCellularAllowed()
                    }
                }
            } else {
                cellularListener.onNoNetwork()
            }
        }
    }

    /**
     * Only recordInfo reaches observers; the other parameters are there for overrides, and
     * setChanged must come first or notifyObservers sends nothing.
     */
    open fun notifyRecordInfo(mediaChannel: LCMediaChannel, recordInfo: RecordInfo, startTime: Long, endTime: Long, recordDate: Boolean){
        setChanged()
        notifyObservers(recordInfo)
    }

    abstract fun stopPlay(openOrClose: Boolean = true)

    abstract fun startRecord(openOrClose: Boolean = false)

    abstract fun snapShot(openOrClose: Boolean = false)

}
