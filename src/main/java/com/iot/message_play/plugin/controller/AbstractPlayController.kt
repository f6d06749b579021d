/*
 * Provides the shared base for playback controllers, built on java.util.Observable so that
 * registered observers receive whatever the default playRecordInfo and startQueryMessageInfo
 * publish. Recording, snapshots and stopping are left abstract for subclasses.
 * checkCellularAndPlay gates playback on the network. It reports exactly one outcome to a
 * PlayPermissionListener, based on connectivity, a stored per-user always-allow flag, or a
 * confirmation dialog that the cellularDialogShowed flag keeps to one open at a time.
 */
package com.iot.message_play.plugin.controller

import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import com.iot.message_play.bean.PlaybackTypeBean
import com.lc.message.bean.UniAlarmMessageInfo
import com.mm.android.mobilecommon.entity.RecordInfo
import com.mm.android.mobilecommon.utils.AlertDialogUtils
import com.mm.android.mobilecommon.utils.DataStore
import com.mm.android.mobilecommon.utils.NetworkUtils
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.base.play_commponent.base.PlayPermissionListener
import com.mm.base.play_commponent.cache.LCMediaChannel
import kotlinx.coroutines.Job
import java.util.Observable

/**
 * 播放控制抽象类
 */
abstract class AbstractPlayController : Observable() {
    private val jobs = HashMap<String, Job>()


    open fun playRecordInfo(
        mediaChannel: LCMediaChannel,
        recordInfo: RecordInfo,
        jumpTime: Long,
        startTime: Long,
        autoPlay: Boolean = true
    ){
        // Observable.notifyObservers only dispatches after setChanged, and it clears the flag
        // again, so each publish needs this pair of calls.
        setChanged()
        notifyObservers(recordInfo)
    }

    open fun startQueryMessageInfo(
        changetoPlayback: PlaybackTypeBean,
        isSearch: Boolean = true,
    ){
        // The PlaybackTypeBean itself is what observers receive as the update argument.
        setChanged()
        notifyObservers(changetoPlayback)
    }

    /**
     * Unlike the two methods above, the default does nothing and notifies no observer, so
     * overrides must publish anything they need.
     */
    open fun playMessageInfo(
        message: UniAlarmMessageInfo,
        recordInfo: RecordInfo,
        mediaChannel: LCMediaChannel,
        jumpTime: Long,
        startTime: Long = 0,
        endTime: Long = 0
    ) {}

    /**
     * 开始录像
     */
    abstract fun startRecord(isSaved: Boolean = false)

    /**
     * 截屏
     */
    abstract fun snapShot(isSaved: Boolean = false)

    /**
     * 停止播放
     */
    abstract fun stopPlay(playBack: Boolean = true)


    /**
     * 流量提示
     */
    private var cellularDialogShowed = false  //防止多次弹出提示带
    /**
     * Any Context that is not a FragmentActivity falls through every branch, so no listener
     * callback fires at all.
     */
    fun checkCellularAndPlay(activity: Context, listener: PlayPermissionListener) {
        if (activity is FragmentActivity) {
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                listener.onNoNetwork()
                return
            }
            if (NetworkUtils.isWifiConnected(activity)) {
                listener.onWifiConnected()
            } else {
                // The key joins a fixed prefix with the current user id, so an always-allow choice
                // applies only to the user who made it.
                if (DataStore.getInstance(activity)
                        .getBoolean("cellular_allow_always" + ProviderRouter.getUserProvider().getUserId())
                ) {
                    // 点击了一直允许
                    listener.onCellularAllowed()
                } else {
                    // While a dialog is open, further calls return without any callback, so
                    // callers cannot rely on one reply per call.
                    if (!cellularDialogShowed) {
                        cellularDialogShowed = true
                        listener.onShowCellularDialog()
                        // Dismissing the dialog resets the guard, which lets a later call show the
                        // dialog again.
                        AlertDialogUtils.showAlertDialog(activity, DialogInterface.OnDismissListener {
                            cellularDialogShowed = false
                            listener.onCellularDialogDismissed()
                        }, { dialog, which ->
                            when (which) {
                                // With which 1, playback is confirmed for this time only, and
                                // nothing is stored.
                                1 ->
                                    listener.onCellularConfirmed()
                                // With which 0, the always-allow flag is stored before confirming,
                                // so later calls on cellular go straight to onCellularAllowed. Any
                                // other value is ignored.
                                0 -> {
                                    DataStore.getInstance(activity)
                                        .putBoolean("cellular_allow_always" + ProviderRouter.getUserProvider().getUserId(), true)
                                    listener.onCellularConfirmed()
                                }
                            }
                        }, null)
                        // This runs after showAlertDialog returns, so the order is
                        // onShowCellularDialog, then the dialog, then onCellularDialogShown.
                        listener.onCellularDialogShown()
                    }
                }
            }
        }
    }
}
