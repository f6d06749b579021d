/*
 * Background worker that turns geofence events into scene runs. GeofenceBroadcastReceiver queues
 * each broadcast here. onHandleWork reads the event and drops errors and any transition other than
 * enter or exit. For each fired fence it triggers the automation named by the fence's request id,
 * with one callback per scene for logging.
 */
package com.mm.android.inteligentscene.p_geofence

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.core.app.JobIntentService
import app.base.ResultCallback
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import com.mm.android.inteligentscene.api.TriggerAutomation
import com.mm.android.intelligence.model.IntelligentService
import com.mm.android.mobilecommon.utils.LogUtils

/**
 * 处理地理围栏触发事件
 */
class GeofenceTransitionsService : JobIntentService() {
    companion object{
        /**
         * All work shares one fixed job id, as JobIntentService expects a single id per service
         * class.
         */
        fun enqueue(context: Context, intent: Intent) {
            enqueueWork(
                context, GeofenceTransitionsService::class.java,
                573, intent
            )
        }
    }

    override fun onHandleWork(intent: Intent) {
        // fromIntent can return null for an intent without geofence data; that case falls through
        // to the else branch, which logs null.
        val event = GeofencingEvent.fromIntent(intent)
        if(event!=null){
            if(event.hasError()){
                LogUtils.log("29217", "onHandleWork(GeofenceTransitionsService.java:46)------->>"+event.errorCode)
                return
            }
        }
        val geofenceTransition = event?.geofenceTransition
        if (geofenceTransition != null && (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER || geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT)) {
            LogUtils.log("29217", "onHandleWork(GeofenceTransitionsService.java:57)------->>已触发"+ if(geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER)"到达" else "离开")
            // The event is non-null here because geofenceTransition was read from it.
            triggerLocalScenes(event!!.triggeringGeofences)

        }else{
            LogUtils.log("29217", "onHandleWork(GeofenceTransitionsService.java:67)------->>"+geofenceTransition)
        }
    }

    private fun triggerLocalScenes(triggeredGeofences: List<Geofence>?) {
        if (triggeredGeofences == null || triggeredGeofences.isEmpty()) {
            return
        }
        for (geofence in triggeredGeofences) {
            // Empty request ids are skipped; ids that do not parse as Long are logged, and the
            // loop goes on with the next fence.
            if(TextUtils.isEmpty(geofence.requestId)) continue

            try {
                // For example, requestId "1024" triggers automation 1024, the id that
                // GeofenceSceneManager set from the scene.
                val sceneId = geofence.requestId.toLong()
                IntelligentService.triggerAutomation(sceneId,TriggerAutomationCallback(sceneId))
            } catch (e: NumberFormatException) {
                LogUtils.log("29217", "triggerLocalScene(GeofenceTransitionsService.java:92)------->>$e      RequestId=${geofence.requestId}")
            }
        }
    }

    /**
     * Holds the scene id only so the log lines say which scene succeeded or failed.
     */
    class TriggerAutomationCallback(private val sceneId: Long) : ResultCallback<TriggerAutomation.ResponseData> {
        override fun onSuccess(data: TriggerAutomation.ResponseData) {
            LogUtils.log("29217", "onSuccess(GeofenceTransitionsService.java:79)------->>执行成功=$sceneId")
        }

        override fun onFailure(e: Exception) {
            LogUtils.log("29217", "onFailure(GeofenceTransitionsService.java:84)------->>执行失败=$sceneId")
        }
    }
}
