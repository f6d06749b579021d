package com.mm.download.module

import android.app.Application
import app.startup.BaseInitializer
import com.mm.download.logic.ProcessDownloadManager

class DownloadModule : BaseInitializer() {

    override fun getTypes(): IntArray? {
        return intArrayOf(3)
    }

    /**
     * Not restricted to the main process, so init may also run in other processes.
     */
    protected override fun isMainProcessOnly() = false

    /**
     * Returns false, so whatever acts on isEnabled treats this initializer as switched off even
     * though onAppInit starts the download manager.
     */
    public override fun isEnabled() = false

    override fun onAppInit(application: Application, state: Int): Boolean {
        ProcessDownloadManager.getInstance().start2()
        return super.onAppInit(application, state)
    }

}
