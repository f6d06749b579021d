/*
 * Keeps the device's geofences in line with the user's enabled location automations.
 * refreshGeofences fetches the automation list and keeps scenes whose first condition is an
 * enter-area or leave-area condition. It then removes the fences registered through the shared
 * PendingIntent, builds one circular fence per usable scene, and registers them. geofenceList is
 * the shared state: it is cleared on removal, filled by buildGeofences and read when the request
 * is built. A single cached PendingIntent ties both adding and removing to
 * GeofenceBroadcastReceiver.
 */
package com.mm.android.inteligentscene.p_geofence

import android.Manifest
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.base.common.context.AppContextHolder
import app.base.ResultCallback
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.mm.android.inteligentscene.api.GetAutomationList
import com.mm.android.intelligence.model.IntelligentService
import com.mm.android.mobilecommon.entity.inteligentscene.SceneInfo
import com.mm.android.mobilecommon.utils.LogUtils
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

class GeofenceSceneManager {
    private var pendingIntent: PendingIntent? = null
    private val geofencingClient: GeofencingClient = LocationServices.getGeofencingClient(AppContextHolder.getContext())
    private val geofenceList = ArrayList<Geofence>()
    /**
     * 12 hours is 12 * 60 * 60 * 1000 = 43,200,000 ms; the fences expire after that unless a later
     * refresh registers them again.
     */
    private val expirationHours: Long = 12L
    private val expirationMillis: Long = expirationHours * 60 * 60 * 1000

    companion object {
        /**
         * One shared instance is created on first access under a lock, so geofenceList and the
         * cached PendingIntent live in a single object.
         */
        val instance: GeofenceSceneManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            GeofenceSceneManager()
        }
    }

    fun refreshGeofences() {
        IntelligentService.getAutomationList(object : ResultCallback<GetAutomationList.ResponseData> {
            override fun onSuccess(data: GetAutomationList.ResponseData) {
                val sceneList = ArrayList<SceneInfo>()
                // Only the first condition of each scene decides; disabled scenes and scenes with
                // no conditions are skipped.
                data.result?.list?.forEach { sceneInfo ->
                    val conditionList = sceneInfo.conditionList
                    if (conditionList.isEmpty()) {
                        return@forEach
                    }
                    val conditionInfo = conditionList[0]
                    if (sceneInfo.isEnable && ("GEOINTO".equals(conditionInfo.entityType, ignoreCase = true)
                                || "GEOOUTOF".equals(conditionInfo.entityType, ignoreCase = true))
                    ) {
                        sceneList.add(sceneInfo)
                    }
                }
                // Old fences are removed before the empty check, so a refresh with no matching
                // scenes still drops what was registered before.
                removeGeofences2()
                if (sceneList.isEmpty()) {
                    return
                }
                LogUtils.log("29217", "onSuccess(GeofenceSceneManager.java:197)------->>geofence智能场景=" + sceneList.size)
                buildGeofences(sceneList)
                addGeofences2()
            }

            // On failure nothing is removed, and the fences already registered stay as they are.
            override fun onFailure(e: Exception) {
                LogUtils.log(
                    "29217",
                    "onFailure(GeofenceSceneManager.java:202)------->>获取自动场景列表失败=$e"
                )
            }
        })
    }

    /**
     * Reads latitude, longitude and range from the condition's properties, matching keys in any
     * letter case; a scene missing either coordinate is skipped. For example
     * {"Latitude":"30.5","longitude":"114.3"} gives a 500 m circle at that point, because range
     * keeps its default.
     */
    private fun buildGeofences(sceneInfoList: List<SceneInfo>) {
        for (sceneInfo in sceneInfoList) {
            val conditionInfo = sceneInfo.conditionList[0]
            if (conditionInfo.properties != null) {
                var latitude = -1.0
                var longitude = -1.0
                var range = 500f

                for (key in conditionInfo.properties.keys) {
                    if ("longitude".equals(key, ignoreCase = true)) {
                        longitude = conditionInfo.properties[key]!!.toDouble()
                    }
                    if ("latitude".equals(key, ignoreCase = true)) {
                        latitude = conditionInfo.properties[key]!!.toDouble()
                    }
                    if ("range".equals(key, ignoreCase = true)) {
                        range = conditionInfo.properties[key]!!.toFloat()
                    }
                }
                if (latitude == -1.0 || longitude == -1.0) {
                    continue
                }
                if (range == -1f) {
                    continue
                }
                // Leave-area conditions fire on exit; the other kept type, enter-area, fires on
                // entry.
                val transitionType = if ("GEOOUTOF".equals(conditionInfo.entityType, ignoreCase = true)) {
                    Geofence.GEOFENCE_TRANSITION_EXIT
                } else {
                    Geofence.GEOFENCE_TRANSITION_ENTER
                }
                // The request id is the scene id as text; GeofenceTransitionsService parses it
                // back to a Long to trigger that scene.
                val geofence = Geofence.Builder().setRequestId(sceneInfo.id.toString())
                    .setCircularRegion(latitude, longitude, range)
                    .setExpirationDuration(expirationMillis)
                    .setTransitionTypes(transitionType)
                    .build()
                geofenceList.add(geofence)
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun addGeofences2() {
        // Without fine location permission nothing is registered, and the built list is kept as it
        // is.
        if (!hasLocationPermission()) {
            LogUtils.log("29217", "addGeofences(GeofenceSceneManager.java:148)------->>无权限")
            return
        }
        if (geofenceList.isEmpty()) {
            return
        }
        // getGeofenceIntent creates the PendingIntent when none is cached, so it is present here.
        geofencingClient.addGeofences(buildGeofencingRequest(), getGeofenceIntent()!!)
            .addOnSuccessListener { onAddGeofencesSuccess(it) }
            .addOnFailureListener { onAddGeofencesFailure(it) }
    }

    private fun removeGeofences2() {
        // Without permission, neither the list nor the registered fences are touched.
        if (!hasLocationPermission()) {
            LogUtils.log("29217", "removeGeofences(GeofenceSceneManager.java:154)------->>无权限")
            return
        }
        geofenceList.clear()
        // Removal goes by PendingIntent, so every fence added with it is dropped in one call.
        geofencingClient.removeGeofences(getGeofenceIntent()!!)
    }

    private fun hasLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            AppContextHolder.getContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun getGeofenceIntent(): PendingIntent? {
        // The intent is cached so that adding and removing use the same PendingIntent; removing by
        // PendingIntent matches only fences added with an equivalent one.
        if (pendingIntent != null) {
            return pendingIntent
        }
        val intent = Intent(AppContextHolder.getContext(), GeofenceBroadcastReceiver::class.java)
        // From Android 12 a mutability flag is required, and the geofencing service adds the event
        // data to the intent, so it is made mutable there.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val context = AppContextHolder.getContext()
        // The analytics hooks wrap the creation call with the same context, request code, intent
        // and flags.
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, intent, flags)
        pendingIntent = PendingIntent.getBroadcast(context, 0, intent, flags)
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 0, intent, flags)
        return pendingIntent
    }

    private fun buildGeofencingRequest(): GeofencingRequest {
        val builder = GeofencingRequest.Builder()
        // With both initial triggers, an entry fence fires on registration if the device is
        // already inside it, and an exit fence fires if the device is already outside it.
        builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER or GeofencingRequest.INITIAL_TRIGGER_EXIT)
        builder.addGeofences(geofenceList)
        return builder.build()
    }

    private fun onAddGeofencesSuccess(it: Void?) {
        LogUtils.log(
            "29217",
            "onComplete(GeofenceSceneManager.java:139)------->>Geofence开启成功"
        )
    }

    private fun onAddGeofencesFailure(it: Exception) {
        LogUtils.log(
            "29217",
            "onComplete(GeofenceSceneManager.java:143)------->>Geofence开启失败"
        )
    }

}
