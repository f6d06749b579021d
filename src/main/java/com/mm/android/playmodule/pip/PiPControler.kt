/*
 * Runs picture-in-picture for one ComponentActivity. enterPipMode sets an aspect ratio on a shared
 * params builder and asks the activity to enter the mode. addPlayAction and addCloseAction each
 * install a single RemoteAction whose PendingIntent broadcasts PIP_CONTROL_ACTION with a control
 * type, and setPipModeChangedListener registers a receiver that turns that type into a listener
 * callback. Each instance subscribes to EventBus when it is built, so postClosePreviewEvent
 * finishes the activity if it is in picture-in-picture. release must be called to unregister from
 * EventBus, drop the receiver and clear the actions.
 */
package com.mm.android.playmodule.pip

import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.drawable.Icon
import android.os.Build
import android.util.Rational
import androidx.activity.ComponentActivity
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * PiP Controler
 *
 * @property activity parent's activity
 */
@RequiresApi(Build.VERSION_CODES.O)
class PiPControler(private var activity: ComponentActivity) {

    /**
     * PiP parameters builder
     */
    private val pipParamBuilder: Lazy<PictureInPictureParams.Builder> = lazy {
        // Created on first use and then kept, so an aspect ratio set by enterPipMode stays in
        // later builds made by the add methods, and the actions they set stay in later
        // enterPipMode builds.
        PictureInPictureParams.Builder()
    }

    /**
     * Remote action's list
     */
    private val actions: ArrayList<RemoteAction> = ArrayList()

    /**
     * Pip receiver(broadcast receiver for listener user operation)
     */
    private var pipReceiver: BroadcastReceiver? = null

    interface PipControlListener {
        fun onPlayAction()
        fun onCloseAction()
    }

    init {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun getPipParamBuilder() = pipParamBuilder.value

    /**
     * Enter pip mode
     *
     * @return true if success, false otherwise
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun enterPipMode(numerator: Int, denominator: Int): Boolean {
        if (PipHelper.isPipSupported(activity)) {
            // For example, 16 and 9 give a 16:9 window.
            val aspectRatio = Rational(numerator, denominator)
            getPipParamBuilder().setAspectRatio(aspectRatio).build()
            // The params are built again here, so they carry the ratio just set plus any action
            // installed earlier; the platform's result is returned.
            return activity.enterPictureInPictureMode(getPipParamBuilder().build())
        }
        return false
    }

    fun closeActivity() {
        activity.finish()
    }


    /**
     * Check the activity is in pip mode or not.
     *
     * @return true if is in pip mode, false otherwise
     */
    fun isInPipMode(): Boolean = if (PipHelper.isPipSupported(activity)) activity.isInPictureInPictureMode else false

    /**
     * Remove listener as you don't need it anymore.
     */
    fun release() {
        // Unregistering stops onMessageEvent from finishing an activity that this controller no
        // longer manages.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        pipReceiver?.let {
            activity.unregisterReceiver(it)
            pipReceiver = null
        }

        actions.clear()
    }

    /**
     * Set listener to find out the moment which user clicks the event button.
     *
     */
    fun setPipModeChangedListener(isInPip: Boolean, piPModeChangedListener: PipControlListener) {
        // A receiver is registered only when entering picture-in-picture and none exists yet. A
        // second call with true keeps the first listener. A call with false drops the current
        // receiver.
        if (isInPip && pipReceiver == null) {
            pipReceiver = object : BroadcastReceiver() {
                @RequiresApi(Build.VERSION_CODES.O)
                override fun onReceive(context: Context, intent: Intent) {
                    PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
                    when (intent.action) {
                        PIP_CONTROL_ACTION -> {
                            // A missing extra reads as 0, which matches neither control type, so
                            // the broadcast is ignored.
                            when (intent.getIntExtra(CONTROL_TYPE, 0)) {
                                CONTROL_TYPE_PLAY -> piPModeChangedListener.onPlayAction()
                                CONTROL_TYPE_CLOSE -> piPModeChangedListener.onCloseAction()
                            }
                        }
                        else -> {
                        }
                    }
                }
            }.also {
                // RECEIVER_NOT_EXPORTED lets only broadcasts sent under this app's identity reach
                // the receiver, which includes the PendingIntents built by the add methods.
                ContextCompat.registerReceiver(activity, it, IntentFilter(PIP_CONTROL_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED)
            }
        } else if (!isInPip) {
            pipReceiver?.let {
                activity.unregisterReceiver(it)
                pipReceiver = null
            }
        }
    }

    fun addCloseAction(@DrawableRes iconId: Int, title: String) {
        if (!PipHelper.isPipSupported(activity)) {
            return
        }
        // From API 31 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is used
        // there; below that, FLAG_UPDATE_CURRENT replaces the extras of a matching PendingIntent
        // that already exists.
        val flag =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
        val intentCancel = Intent(PIP_CONTROL_ACTION)
            .putExtra(CONTROL_TYPE, CONTROL_TYPE_CLOSE)
        PushAutoTrackHelper.hookIntentGetBroadcast(
            activity,
            CONTROL_TYPE_CLOSE,
            intentCancel,
            flag
        )
        // PendingIntents that differ only in extras are treated as the same one, so the request
        // code 2 keeps the close intent apart from the play intent, which uses 1.
        val intent = PendingIntent.getBroadcast(
            activity,
            CONTROL_TYPE_CLOSE,
            intentCancel,
            flag
        )
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(
            intent,
            activity,
            CONTROL_TYPE_CLOSE,
            intentCancel,
            flag
        )

        val icon = Icon.createWithResource(activity, iconId)
        val action = RemoteAction(icon, title, title, intent)
        // Clearing first means this close action replaces a play action added earlier, so only one
        // button is shown.
        actions.clear()
        actions.add(action)
        getPipParamBuilder().setActions(actions)
        // The params are pushed to the activity even when it is not in picture-in-picture, so they
        // apply the next time it enters.
        activity.setPictureInPictureParams(getPipParamBuilder().build())
    }

    fun addPlayAction(@DrawableRes iconId: Int, title: String) {
        if (!PipHelper.isPipSupported(activity)) {
            return
        }
        val flag =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        val intentCancel = Intent(PIP_CONTROL_ACTION)
            .putExtra(CONTROL_TYPE, CONTROL_TYPE_PLAY)
        PushAutoTrackHelper.hookIntentGetBroadcast(
            activity,
            CONTROL_TYPE_PLAY,
            intentCancel,
            flag
        )
        // Request code 1 keeps this PendingIntent apart from the close one.
        val intent = PendingIntent.getBroadcast(
            activity,
            CONTROL_TYPE_PLAY,
            intentCancel,
            flag)

        PushAutoTrackHelper.hookPendingIntentGetBroadcast(
            intent,
            activity,
            CONTROL_TYPE_PLAY,
            intentCancel,
            flag
        )

        val icon = Icon.createWithResource(activity, iconId)
        val action = RemoteAction(icon, title, title, intent)
        // This replaces any close action, just as addCloseAction replaces this one.
        actions.clear()
        actions.add(action)
        getPipParamBuilder().setActions(actions)
        activity.setPictureInPictureParams(getPipParamBuilder().build())
    }

    /**
     * Runs on the main thread because it calls finish on the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: String) {
        when (messageEvent) {
            // Other strings posted to EventBus are ignored, and the activity is closed only while
            // it is in picture-in-picture.
            EV_CLOSE_PREVIEW_ACTIVITY -> {
                if (this.isInPipMode()) {
                    closeActivity()
                }
            }
        }
    }

    /**
     * Naming the companion PipHelper lets calls such as PipHelper.isPipSupported inside the class
     * refer to it.
     */
    companion object PipHelper {

        private const val PIP_CONTROL_ACTION = "pip_control"
        private const val CONTROL_TYPE = "control_type"
        private const val CONTROL_TYPE_PLAY = 1
        private const val CONTROL_TYPE_CLOSE = 2
        private const val EV_CLOSE_PREVIEW_ACTIVITY = "evClosePreviewActivity"

        @JvmStatic
        fun postClosePreviewEvent(){
            // Every registered controller receives this, and each one finishes its own activity if
            // that activity is in picture-in-picture.
            EventBus.getDefault().post(EV_CLOSE_PREVIEW_ACTIVITY)
        }

        /**
         * Check whether PIP is supported on the device.
         */
        @JvmStatic
        fun isPipSupported(activity: ComponentActivity): Boolean {
            // Both the API level and the device's picture-in-picture feature are required, so a
            // device on API 26 without the feature gets false.
            return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O &&
                    activity.getPackageManager()
                        .hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
        }
    }
}
