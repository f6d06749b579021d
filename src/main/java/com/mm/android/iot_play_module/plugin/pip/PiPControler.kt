/*
 * Puts the hosting activity into picture-in-picture mode and manages the single control button
 * shown on the floating window. Each instance registers itself on the default EventBus when it is
 * built. It unregisters when the activity's lifecycle reaches ON_DESTROY. A button tap fires a
 * private broadcast carrying a control type, and the receiver set up by setPipModeListener turns
 * that type into a listener callback. Separately, the string posted by postCloseEvent finishes
 * every registered activity that is currently in picture-in-picture mode. Platform calls are gated
 * on API 26 and the device's picture-in-picture feature.
 */
package com.mm.android.iot_play_module.plugin.pip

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
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PiPControler(private var activity: ComponentActivity) {
    /**
     * Null below API 26, where the builder class does not exist. One builder is reused, so the
     * aspect ratio and actions set by different calls accumulate in it.
     */
    private val pipParamBuilder by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) PictureInPictureParams.Builder()
        else null
    }

    /**
     * Holds at most one action, since both add methods clear it before adding.
     */
    private val actions: ArrayList<RemoteAction> = ArrayList()

    /**
     * Non-null exactly while a receiver is registered, which keeps register and unregister calls
     * balanced.
     */
    private var pipReceiver: BroadcastReceiver? = null

    companion object {
        private const val ACTION_PIP_CONTROL = "pip_control"
        private const val EXTRA_CONTROL_TYPE = "control_type"
        private const val CONTROL_TYPE_CLOSE_IOT_PREVIEW = 1
        private const val CONTROL_TYPE_FINISH = 2

        /**
         * Every PiPControler registered on EventBus receives this string; onMessageEvent finishes
         * only those whose activity is in picture-in-picture mode.
         */
        fun postCloseEvent() {
            EventBus.getDefault().post("evCloseIoTPreviewActivity")
        }

        fun isPipSupported(activity: ComponentActivity) =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&     // PIP相关API为API-26以上（包含26）
                    activity.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
    }

    init {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Unregistering on destroy stops the bus from delivering events to the controller of a
        // finished activity.
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                EventBus.getDefault().unregister(this)
            }
        })
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun enterPip(numerator: Int, denominator: Int): Boolean {
        // Returns false instead of calling the platform on devices without the feature.
        if (!isPipSupported(activity)) {
            return false
        }

        // For example, 16 and 9 give a 16:9 window.
        val aspectRatio = Rational(numerator, denominator)
        val builder = pipParamBuilder ?: return false
        builder.setAspectRatio(aspectRatio)?.build()
        // The params carry this ratio plus any actions set earlier on the shared builder; the
        // result is the platform's answer on whether the mode was entered.
        return activity.enterPictureInPictureMode(builder.build())
    }

    fun finishActivity() {
        activity.finish()
    }

    fun isInPip(): Boolean {
        // Checking support first makes devices without the feature report false.
        return isPipSupported(activity) && activity.isInPictureInPictureMode
    }

    fun setPipModeListener(isRegister: Boolean, piPModeChangedListener: PiPModeChangedListener) {
        // A register call while a receiver exists is ignored, so a new listener does not replace
        // the first one until it is unregistered.
        if (isRegister && pipReceiver == null) {
            pipReceiver = object : BroadcastReceiver() {
                @RequiresApi(Build.VERSION_CODES.O)
                override fun onReceive(context: Context, intent: Intent) {
                    PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
                    if (ACTION_PIP_CONTROL != intent.action) {
                        return
                    }

                    // A missing extra reads as 0, which matches neither type, so such a broadcast
                    // is dropped.
                    when (intent.getIntExtra(EXTRA_CONTROL_TYPE, 0)) {
                        CONTROL_TYPE_CLOSE_IOT_PREVIEW -> {
                            piPModeChangedListener.onPipCloseRequested()
                        }
                        CONTROL_TYPE_FINISH -> {
                            piPModeChangedListener.onPipFinishRequested()
                        }

                    }
                }
            }
            // Registered as not exported, so broadcasts from other apps are not delivered to it.
            ContextCompat.registerReceiver(
                activity, pipReceiver, IntentFilter(
                    ACTION_PIP_CONTROL
                ), ContextCompat.RECEIVER_NOT_EXPORTED
            )

        } else if (!isRegister && pipReceiver != null) {
            // Only reached while a receiver is registered, so unregisterReceiver is never given an
            // unregistered receiver.
            activity.unregisterReceiver(pipReceiver)
            pipReceiver = null
        }
    }


    fun addFinishAction(@DrawableRes iconId: Int, title: String) {
        if (!isPipSupported(activity))
            return

        // From API 31 a PendingIntent must declare its mutability, so the immutable flag is used
        // there.
        val flag =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT

        //PendingIntent.getBroadcast生成PendingIntent
        val intent = Intent(
            ACTION_PIP_CONTROL
        )
            .putExtra(EXTRA_CONTROL_TYPE, CONTROL_TYPE_FINISH)
        PushAutoTrackHelper.hookIntentGetBroadcast(activity, CONTROL_TYPE_FINISH, intent, flag)
        // The request code equals the control type. Extras are ignored when PendingIntents are
        // matched, so this code keeps the finish and close intents distinct.
        val pendingIntent = PendingIntent.getBroadcast(
            activity,
            CONTROL_TYPE_FINISH,
            intent,
            flag
        )
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, activity, CONTROL_TYPE_FINISH, intent, flag)
        val icon = Icon.createWithResource(activity, iconId)
        // Replaces any earlier button, so the window shows only the action added last.
        actions.clear()
        actions.add(RemoteAction(icon, title, title, pendingIntent))
        // Pushes the params right away, so the button also updates while the window is already
        // floating.
        pipParamBuilder?.let {
            it.setActions(actions)
            activity.setPictureInPictureParams(it.build())
        }
    }

    /**
     * Same steps as addFinishAction, but a tap leads to onPipCloseRequested through the receiver.
     */
    fun addCloseEventAction(@DrawableRes iconId: Int, title: String) {
        if (!isPipSupported(activity))
            return

        val flag =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT

        //PendingIntent.getBroadcast生成PendingIntent
        val intent = Intent(
            ACTION_PIP_CONTROL
        )
            .putExtra(EXTRA_CONTROL_TYPE, CONTROL_TYPE_CLOSE_IOT_PREVIEW)
        PushAutoTrackHelper.hookIntentGetBroadcast(activity, CONTROL_TYPE_CLOSE_IOT_PREVIEW, intent, flag)
        val pendingIntent = PendingIntent.getBroadcast(
            activity,
            CONTROL_TYPE_CLOSE_IOT_PREVIEW,
            intent,
            flag
        )
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, activity, CONTROL_TYPE_CLOSE_IOT_PREVIEW, intent, flag)
        val icon = Icon.createWithResource(activity, iconId)
        actions.clear()
        actions.add(RemoteAction(icon, title, title, pendingIntent))
        pipParamBuilder?.let {
            it.setActions(actions)
            activity.setPictureInPictureParams(it.build())
        }
    }

    /**
     * Called from the receiver registered in setPipModeListener, one method per control type.
     */
    interface PiPModeChangedListener {
        fun onPipCloseRequested()
        fun onPipFinishRequested()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: String) {
        // Skipped when the activity is shown full screen, so only a floating preview is closed.
        if (msg == "evCloseIoTPreviewActivity" && isInPip()) {
            finishActivity()
        }
    }
}
