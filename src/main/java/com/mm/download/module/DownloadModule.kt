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
     * Returns false, so each time stage 3 is reached (each main screen, as after a sign-out that
     * stopped it and a sign-in) doInit starts the download manager, not only the first time.
     */
    public override fun shouldInit() = false

    override fun doInit(application: Application, state: Int): Boolean {
        ProcessDownloadManager.instance.start()
        return super.doInit(application, state)
    }

}
