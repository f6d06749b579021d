/*
 * Startup task for InitManager that prepares image loading, logging and local databases. It runs
 * synchronously with priority 1000 and lists process indices 0 and 3, and doInit picks its work by
 * the index it receives. Index 0 sets the message provider, the image loader and logging. Index 3
 * sets media paths, the database and the message provider, clears old device data, and then copies
 * update files on a worker thread until a copy succeeds.
 */
package com.mm.android.easy4ip.init

import android.app.Application
import app.base.DecoderImageLoader
import app.base.Logger2
import app.base.LogcatPrinter
import app.init.core.BaseInitializer
import com.lc.message.provider.MessageProviderHolder
import com.mm.android.easy4ip.database.AppDatabaseHelper
import com.mm.android.easy4ip.database.DatabaseHelperProvider
import com.mm.android.easy4ip.support.EncryptedImageDownloader
import com.mm.android.easy4ip.appmanager.MediaPathConfig
import com.mm.android.mobilecommon.utils.DataStore
import com.mm.android.mobilecommon.utils.LocationUtils
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.olddevicemodule.db.ChannelManager
import com.mm.android.olddevicemodule.db.DeviceManager
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration

class AppInitTask2 : BaseInitializer() {
    override fun isAsync(): Boolean {
        return false
    }

    override fun shouldInit(): Boolean {
        return false
    }

    override fun priority(): Int {
        return 1000
    }

    override fun getProcesses(): IntArray {
        return intArrayOf(0, 3)
    }

    override fun doInit(app: Application, curProcessIndex: Int): Boolean {
        when (curProcessIndex) {
            0 -> {
                MessageProviderHolder.setProvider(DatabaseHelperProvider())
                // The memory cache gets an eighth of the maximum heap; with a 256 MB heap that is
                // 32 MB, or 33554432 bytes.
                val config = ImageLoaderConfiguration.Builder(app)
                    .memoryCacheSize((Runtime.getRuntime().maxMemory() / 8).toInt())
                    .imageDownloader(EncryptedImageDownloader(app))
                    .imageDecoder(DecoderImageLoader.Decoder(false)).build()
                ImageLoader.getInstance().init(config)
                val dataStore = DataStore.getInstance(app)
                val launchedFromTool = dataStore.getBooleanWithDefault("isLaunchAppFromTool", false)
                val isLogChannel = "log".equals(LocationUtils.getChannelName(app), true)
                // Logging is on if the app was marked as launched from a tool or if the channel
                // name equals "log" in any letter case; the same flag drives both LogUtils and the
                // logcat printer.
                val logEnabled = launchedFromTool || isLogChannel
                LogUtils.setLogEnabled(logEnabled)
                Logger2.setTagPrefix("Imou-" )
                Logger2.addPrinter(LogcatPrinter(logEnabled))
            }
            3 -> {
                MediaPathConfig.initPaths()
                AppDatabaseHelper.getInstance(app)
                // Set in this branch too, so process 3 has the provider as well as process 0.
                MessageProviderHolder.setProvider(DatabaseHelperProvider())
                clearOldDb()
                scheduleFileCopy(app)
            }
        }

        return super.doInit(app, curProcessIndex)
    }

    private fun clearOldDb(){
        DeviceManager.getInstance().clearInstance();
        ChannelManager.getInstance().clearInstance()
    }

    private fun scheduleFileCopy(app: Application) {
        val dataStore = DataStore.getInstance(app)
        // The stored flag holds the last copy result, so a failed copy (false) is tried again on
        // the next init and a successful one stops further copies.
        if (!dataStore.getBooleanWithDefault("UPDATE_FILE_COPY_RESULT", false)) {
            Thread { copyUpdateFiles(app) }.start()
        }
    }

    private fun copyUpdateFiles(app: Application) {
        val result = MediaPathConfig.copyFiles()
        val dataStore = DataStore.getInstance(app)
        dataStore.putBoolean("UPDATE_FILE_COPY_RESULT", result)
    }

}
