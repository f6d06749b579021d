/*
 * Runs OEM configuration setup synchronously, reporting priority 1000 to its base class: server
 * settings are loaded from a raw resource first, then the app and function config providers are
 * initialized, and the base class's doInit result is returned.
 */
package com.mm.android.oemconfigmodule.init

import android.app.Application
import app.init.core.BaseInitializer
import com.mm.android.oemconfigmodule.R
import com.mm.android.oemconfigmodule.app.AppConfigProvider
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider
import com.mm.android.oemconfigmodule.server.ServerConfigManager

class OemConfigInitializer : BaseInitializer() {

    override fun isAsync(): Boolean = false

    override fun priority(): Int = 1000

    override fun doInit(app: Application, backgroundType: Int): Boolean {
        ServerConfigManager.initialize(app, R.raw.oem_config_server)
        AppConfigProvider.init(app)
        FunctionConfigProvider.init(app)
        return super.doInit(app, backgroundType)
    }
}
