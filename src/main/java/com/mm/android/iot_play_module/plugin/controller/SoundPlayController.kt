/*
 * Base for sound-playback controllers that gates playback on the network type before subclasses
 * open or close sound or play a stream type. checkCellularPermission follows the same decision
 * tree as RecordController and reads the same per-user consent key, but reports through the
 * prompt-named PlayPermissionListener callbacks. The dialog's dismiss callback clears
 * promptShowing, and its show callback sets it again.
 */
package com.mm.android.iot_play_module.plugin.controller

import android.content.Context
import android.content.DialogInterface

import androidx.fragment.app.FragmentActivity

import com.mm.android.mobilecommon.dialog.DHMultiChoiceDialog
import com.mm.android.mobilecommon.utils.NetworkUtils
import com.mm.android.mobilecommon.utils.DataStore
import com.mm.android.mobilecommon.utils.AlertDialogUtils
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.base.play_commponent.base.PlayPermissionListener

abstract class SoundPlayController {

    /**
     * Set as soon as the dialog is requested and cleared when it is dismissed, so repeated
     * checks while it is up do not stack dialogs.
     */
    private var promptShowing = false

    fun checkCellularPermission(activity: Context, cellularListener: PlayPermissionListener) {
        // A Context that is not a FragmentActivity gets no callback at all.
        if (activity is FragmentActivity) {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                if (NetworkUtils.isWifiConnected(activity)) {
                    cellularListener.onWifiConnected()
                }
                else {
                    // This key string matches the one in RecordController, so a saved "always
                    // allow" from either controller skips the dialog in both for the same user.
                    if (!DataStore.getInstance(activity).getBoolean("cellular_allow_always" + ProviderRouter.getUserProvider().getUserId())) {
                        if (!promptShowing) {
                            promptShowing = true
                            cellularListener.onPromptShow()
                            // The three lambdas here are the dismiss handler, the choice handler
                            // and the show handler.
                            AlertDialogUtils.showCellularPlayDialog(
                                activity,
                                { _: DialogInterface? ->
                                    promptShowing = false
                                    cellularListener.onPromptDismissed()
                                },
                                { _: DHMultiChoiceDialog?, which: Int ->
                                    // 0：记住选择后继续播放；1：仅本次继续播放
                                    when (which) {
                                        // Choice 0 saves consent for this user, so later checks go
                                        // straight to onCellularAlwaysAllowed.
                                        0 -> {
                                            DataStore.getInstance(activity)
                                                .putBoolean("cellular_allow_always" + ProviderRouter.getUserProvider().getUserId(), true)
                                            cellularListener.onCellularPlayAllowed()
                                        }
                                        // Choice 1 allows this playback only, so the next cellular
                                        // check shows the dialog again.
                                        1 -> cellularListener.onCellularPlayAllowed()
                                    }
                                },
                                {
                                    // The flag is set again when the dialog is actually shown, so
                                    // it stays true even if the dismiss callback ran in between.
                                    promptShowing = true
                                }
                            )
                            // Called right after the show request, which may come before the show
                            // callback runs.
                            cellularListener.onPromptShown()
                        }
                    } else {
                        cellularListener.onCellularAlwaysAllowed()
                    }
                }
            } else {
                // Without any network the check stops here, and no Wi-Fi or consent callback
                // fires.
                cellularListener.onNetworkUnavailable()
            }
        }
    }

    abstract fun openSound(openOrClose: Boolean = true)

    abstract fun closeSound(openOrClose: Boolean = true)

    abstract fun playByType(channel: Int, streamType: Int, enablePlay: Boolean = false)

}
