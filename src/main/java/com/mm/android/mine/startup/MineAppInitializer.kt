/*
 * Runs the mine module's startup work in doInit: it checks the app version once per instance,
 * resets two rating flags when the version changes, asks for one user-experience report on the
 * first launch, and starts advertising when adverts are enabled. Results come back as Messages to
 * the two nested handlers, which act only when what equals 1.
 */
package com.mm.android.mine.startup

import android.app.Application
import android.content.Context
import android.os.Message

import app.base.common.context.AppContextHolder
import app.init.core.BaseInitializer
import com.mm.android.mine.service.ExperienceControlLoader
import com.mm.android.mobilecommon.base.MessageHandler
import com.mm.android.mobilecommon.entity.advertise.StartUpAdvertiseInfo
import com.mm.android.mobilecommon.utils.DataStore
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider
import com.mm.android.unifiedapimodule.ProviderRouter

class MineAppInitializer : BaseInitializer() {

    /**
     * Casts the message object to a list of StartUpAdvertiseInfo and saves it; messages with any
     * other what are ignored.
     */
    class AdvertiseHandler : MessageHandler() {
        override fun onMessage(msg: Message) {
            if (msg.what == 1) {
                @Suppress("UNCHECKED_CAST")
                ProviderRouter.getAdvertiseProvider().saveStartUpAdvertises(msg.obj as List<StartUpAdvertiseInfo>)
            }
        }
    }

    /**
     * Keeps the context so it can mark privacy as agreed when what is 1; every other value is only
     * logged.
     */
    class UserExperienceHandler(private val context: Context) : MessageHandler() {
        override fun onMessage(msg: Message) {
            if (msg.what == 1) {
                ProviderRouter.getUserProvider().setPrivacyAgreed(context, true)
                LogUtils.log("32752", "TestActivity first In & user experience is on -> setUserExperienceProjectEnable success")
            } else {
                LogUtils.log("32752", "TestActivity first In & user experience is on -> setUserExperienceProjectEnable failed and ignore")
            }
        }
    }

    private var versionChecked = false
    private val userExperienceManager = ExperienceControlLoader()

    override fun getProcesses(): IntArray = intArrayOf(3)

    override fun shouldInit(): Boolean {
        return false
    }

    override fun isAsync(): Boolean {
        return false
    }

    private fun registerAdListener() {
        val handler = AdvertiseHandler()
        ProviderRouter.getAdvertiseProvider().loadAdvertise(handler)
    }

    private fun checkAppVersion(context: Context) {
        val versionName = AppContextHolder.getAppVersion()
        // The stored version is compared ignoring case; for example, stored "1.2.0" against
        // current "1.3.0" stores the new name and clears both rating flags, while an unchanged
        // version leaves all three keys alone.
        if (!versionName.equals(DataStore.getInstance(context).getString("APP_VERSION"), ignoreCase = true)) {
            //说明版本升级了
            DataStore.getInstance(context).putString("APP_VERSION", versionName)
            DataStore.getInstance(context).putBoolean("RATE_IMOU_FIRST_SHOW_TAG", false)
            DataStore.getInstance(context).putBoolean("RATE_IMOU_SECOND_SHOW_TAG", false)
        }
    }

    private fun reportUserExperience(context: Context) {
        if (!FunctionConfigProvider.getInstance().isBuriedPointEnable()) {
            return
        }
        // No report is made when buried points are disabled or the REGISTER_SUCCESS_JOIN_UE_PLAN
        // flag is set.
        if (DataStore.getInstance(context).getBoolean("REGISTER_SUCCESS_JOIN_UE_PLAN")) {
            return
        }
        // 是否首次启动APP,如果是首次启动 就上报用户体验
        val isFirstReport = DataStore.getInstance(context).getBooleanWithDefault("IS_FIRST_REPORT_USER_EXPERIENCE", true)
        if (isFirstReport) {
            // The flag is cleared before the report is requested, so later launches never request
            // it again, whatever the handler receives.
            DataStore.getInstance(context).putBoolean("IS_FIRST_REPORT_USER_EXPERIENCE", false)
        }
        if (isFirstReport) {
            userExperienceManager.updateExperienceControl(true, UserExperienceHandler(context))
        }
    }

    override fun doInit(application: Application, processType: Int): Boolean {
        // Guards against repeated doInit calls on the same instance checking the version more than
        // once.
        if (!versionChecked) {
            checkAppVersion(application)
            versionChecked = true
        }
        reportUserExperience(application)
        // The ad listener is registered right after startAdvertise, and only when adverts are
        // enabled.
        if (FunctionConfigProvider.getInstance().isAdvertEnable()) {
            ProviderRouter.getAdvertiseProvider().startAdvertise()
            registerAdListener()
        }
        return super.doInit(application, processType)
    }
}
