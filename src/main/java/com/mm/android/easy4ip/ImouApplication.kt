/*
 * Application entry point that prepares process-wide services before any screen runs. Native
 * libraries load once when the class is first used, and multidex is installed as soon as a base
 * context exists. onCreate then sets up lifecycle tracking, routing, storage, UI style, the
 * registered init tasks and encryption settings in a fixed order, and finishes with a debug
 * broadcast receiver. onLowMemory frees caches when the system reports memory pressure.
 */
package com.mm.android.easy4ip

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import androidx.multidex.MultiDex
import app.base.common.context.AppContextHolder
import app.init.core.InitManager
import app.ellalia.EllaLiaConfig
import app.ellalia.EllaLiaManager
import app.ui.core.UiStyleManager
import app.style.DefaultStyle
import com.lc.base.ActivityLifecycleHelper
import com.lc.media.components.utils.SdkHelper
import com.lc.message.alarm.AlarmMessageModel
import com.mm.android.easy4ip.support.ForegroundMonitor
import com.mm.android.mobilecommon.utils.DataStore
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.oemconfigmodule.server.ServerConfigManager
import com.nostra13.universalimageloader.core.ImageLoader
import com.tencent.mmkv.MMKV

class ImouApplication : Application() {
    companion object {
        /**
         * Runs when the class is first loaded, so the native libraries are in memory before
         * attachBaseContext or onCreate execute.
         */
        init {
            System.loadLibrary("netsdk")
            System.loadLibrary("configsdk")
            System.loadLibrary("jninetsdk")
            System.loadLibrary("NLEEditorJni")
            SdkHelper.loadNativeLibraries()
        }
    }


    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installed this early because onCreate and anything it loads may need classes from
        // secondary dex files.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(ActivityLifecycleHelper.getInstance())
        com.mm.android.easy4ip.routing.RouteTables.register(this)
        com.alibaba.android.arouter.launcher.ARouter.init(this)
        com.mm.android.easy4ip.routing.RouteTables.addKotlinRoutes()
        AppContextHolder.init(this)
        // MMKV must be initialized before any MMKV read or write, so the later steps here can use
        // it.
        MMKV.initialize(this)
        ForegroundMonitor.registerMonitor(this)
        UiStyleManager.init(this, TimeoutConfig())
        DataStore.clearAll(this)

        InitManager.getInstance().init(this, 0)

        EllaLiaManager.applyConfig(
            EllaLiaConfig.Builder()
                .setEncryptIv(ServerConfigManager.getInstance().encryptIv)
                .build()
        )

        registerDebugReceiver()
    }

    private fun registerDebugReceiver() {
        val debugReceiver = RnDebugReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.mm.android.smartlifeiot.RN_DEBUG")
        // With RECEIVER_NOT_EXPORTED, broadcasts from other apps do not reach this receiver; newer
        // Android versions require an exported flag on receivers registered at runtime.
        ContextCompat.registerReceiver(this, debugReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }


    override fun onLowMemory() {
        super.onLowMemory()
        LogUtils.i("225650", "onLowMemory,内存过低")
        // The image memory cache is cleared before the alarm cache drops alarms older than three
        // days.
        ImageLoader.getInstance().clearMemoryCache()
        AlarmMessageModel.getInstance().queryCount(-3, null)
    }

    /**
     * Passed to UiStyleManager.init in onCreate; it keeps the rest of DefaultStyle and replaces
     * only the timeout with 30.
     */
    class TimeoutConfig : DefaultStyle() {
        override fun getTimeout() = 30
    }
}
