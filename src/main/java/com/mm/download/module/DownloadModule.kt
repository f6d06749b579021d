package com.mm.download.module

import android.app.Application
import app.init.core.BaseInitializer
import com.mm.download.logic.ProcessDownloadManager

class DownloadModule : BaseInitializer() {

    override fun getProcesses(): IntArray {
        return intArrayOf(3)
    }

    /**
     * Not restricted to the main process, so init may also run in other processes.
     */
    protected fun isMainProcessOnly() = false

    /**
     * Returns false, so whatever acts on isEnabled treats this initializer as switched off even
     * though onAppInit starts the download manager.
     */
    public fun isEnabled() = false

    override fun doInit(application: Application, state: Int): Boolean {
        ProcessDownloadManager.instance.start()
        return super.doInit(application, state)
    }

}
