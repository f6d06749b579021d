/*
 * Sets up event analytics and app-start reporting during app init, as a task that runs once for
 * each of two stages. In stage 2, initSensorsAnalytics configures EventConfig and starts the
 * SensorsData SDK, but only when buried points are enabled. It then sets reporter credentials and
 * foreground tracking, and in the main process it reports an app start and installs
 * UploadTimerCallback. In stage 3, fetchUserExperienceControl queries the account, and
 * UserExperienceHandler stores the upload batch size and interval in DataStore under
 * user-id-prefixed keys. initSensorsAnalytics reads those keys the next time it runs, and both
 * stages call initLoginCredentials.
 */
package com.mm.android.mobilecommon.analytics

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Message
import android.text.TextUtils
import app.init.core.BaseInitializer
import com.mm.android.mobilecommon.base.MessageHandler
import com.mm.android.mobilecommon.common.CommonConstants
import com.mm.android.mobilecommon.entity.user.UserExperienceControlInfo
import app.base.common.context.AppContextHolder
import com.mm.android.mobilecommon.jjevent.EventConfig
import com.mm.android.mobilecommon.jjevent.EventReporter2
import com.mm.android.mobilecommon.lifecycle.AppForegroundTracker
import com.mm.android.mobilecommon.utils.DataStore
import com.mm.android.mobilecommon.utils.LocationUtils
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider
import com.mm.android.oemconfigmodule.server.ServerConfigManager
import com.mm.android.report.logupload.ReportRequester
import com.mm.android.unifiedapimodule.ProviderRouter
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.setRequestImpl

/**
 * 神策管理 初始化
 */
class AnalyticsInitTask : BaseInitializer() {

    //神策配置信息
    private val uploadNumKey = "REPORT_UPLOAD_NUM"
    /**
     * Both keys are prefixed with the user id when used, so each account keeps its own batch size
     * and interval; the handler writes them through the getters below and initSensorsAnalytics
     * reads them.
     */
    private val uploadIntervalKey = "REPORT_UPLOAD_INTERVAL"

    override fun getProcesses(): IntArray {
        // The task runs once per listed stage, and doInit branches on the same two values.
        return intArrayOf(2, 3)
    }

    override fun isAsync(): Boolean {
        // Runs on the calling (main) thread: AppForegroundTracker and ForegroundMonitor build
        // Handlers with the thread's looper, which pool threads lack.
        return false
    }

    /**
     * thread carries one of the stage numbers from getProcesses; any other value skips straight to
     * the base call.
     */
    override fun doInit(application: Application, thread: Int): Boolean {
        when (thread) {
            3 -> {
                fetchUserExperienceControl(application)
                initLoginCredentials()
            }
            2 -> {
                initSensorsAnalytics(application)
                initLoginCredentials()
                AppForegroundTracker.init(application)
                // If the pid is not found among the running processes, the name is null and
                // main-process setup is skipped.
                getProcessName(application, android.os.Process.myPid())?.let {
                    initForMainProcess(application, it)
                }
            }
            else -> {
            }
        }
        return super.doInit(application, thread)
    }

    private fun initForMainProcess(application: Application, processName: String) {
        // Only the process whose name equals the package name reports an app start and installs
        // the foreground listener; any other process of the app returns here.
        if (!TextUtils.equals(processName, application.packageName)) {
            return
        }
        EventReporter2.reportAppStart()
        ForegroundMonitor.getInstance(application).setListener(UploadTimerCallback())
    }

    /**
     * Scans the running processes in a linear search and returns the first name whose pid matches,
     * or null when the list is null or nothing matches.
     */
    private fun getProcessName(context: Context, pid: Int): String? {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val list = am.runningAppProcesses ?: return null
        list.forEach {
            if (it.pid == pid) {
                return it.processName
            }
        }
        return null
    }

    /**
     * 初始化神策
     */
    private fun initSensorsAnalytics(application: Application) {
        // When buried points are disabled, neither EventConfig nor the SDK is set up, and the
        // request hook is never installed.
        if (FunctionConfigProvider.getInstance().isBuriedPointEnable()) {
            AppContextHolder.init(application)
            CommonConstants.requestCode = 0
            // The retention value is 1000*60*60*24 = 86,400,000 ms, one day; the batch size reuses
            // the current static EventConfig.batchSize, which the handler may have changed.
            EventConfig.Builder(application)
                    .enabled(false)
                    .retryTimes(15)
                    .sendInterval(1)
                    .retentionMillis(1000 * 60 * 60 * 24)
                    .authKey(ServerConfigManager.getInstance().getAccessKey())
                    .batchSize(EventConfig.batchSize)
                    .build()
            val saConfigOptions: SAConfigOptions?
            val batchSizeKey = ProviderRouter.getUserProvider().getUserId().toString() + "" + uploadNumKey
            // For user id 42 the key is "42REPORT_UPLOAD_NUM"; if no value is stored, the flush
            // size defaults to 10.
            val batchSize = DataStore.getInstance(application).getIntWithDefault(batchSizeKey, 10)
            val intervalKey = ProviderRouter.getUserProvider().getUserId().toString() + "" + uploadIntervalKey
            val timeSpan = DataStore.getInstance(application).getIntWithDefault(intervalKey, 60)
            saConfigOptions = SAConfigOptions("lorreno")
            saConfigOptions.setFlushBulkSize(batchSize)
            // timeSpan is treated as seconds: the default 60 becomes a 60,000 ms flush interval.
            saConfigOptions.setFlushInterval(timeSpan * 1000)
            saConfigOptions.setAutoTrackEventType(12)
            val logNoNeedEnable = DataStore.getInstance(application).getBooleanWithDefault("isLaunchAppFromTool", false)
            val isLogLevelOk = "log" == LocationUtils.getLogLevel(application)
            // Logging is on if the app was launched from the tool flag or if the log level reads
            // "log".
            saConfigOptions.enableLog(logNoNeedEnable || isLogLevelOk)
            saConfigOptions.enableVisualizedAutoTrack(true)
            saConfigOptions.enableJavaScriptBridge(true)
            SensorsDataAPI.startWithConfigOptions(application, saConfigOptions)
            // These calls share one try, so if one class is missing, the calls after it, including
            // trackFragmentAppViewScreen, are skipped while earlier registrations remain.
            try {
                SensorsDataAPI.sharedInstance().enableAutoTrackFragment(Class.forName("com.mm.android.devicehomemodule.p_home.DeviceHomeFragment"))
                SensorsDataAPI.sharedInstance().enableAutoTrackFragment(Class.forName("com.mm.android.inteligentscene.p_intelligentscene.InteligentScenceTabFragment"))
                SensorsDataAPI.sharedInstance().enableAutoTrackFragment(Class.forName("com.mm.android.messagemodule.ui.mvp.view.MessageCenterFragment"))
                SensorsDataAPI.sharedInstance().enableAutoTrackFragment(Class.forName("com.mm.android.mine.MeTabFragmentNew"))
                SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen()
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            }

            val list = ArrayList<Class<*>>()
            // If either activity class is missing, ignoreAutoTrackActivities is not called at all,
            // even for a class that was found.
            try {
                list.add(Class.forName("com.mm.android.react.ImouUnpackReactActivity"))
                list.add(Class.forName("com.mm.android.react.ImouReactActivity"))
                SensorsDataAPI.sharedInstance().ignoreAutoTrackActivities(list)
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            }

            val reportRequester = ReportRequester()
            // Every SDK upload URL is passed to this single ReportRequester instead of the SDK's
            // own request path.
            SensorsDataAPI.sharedInstance().setRequestImpl { url ->
                sendReport(reportRequester, url)
            }
        }
    }

    private fun sendReport(reportRequester: ReportRequester, url: String) {
        reportRequester.request(url)
    }

    class UploadTimerCallback : ForegroundMonitor.Listener {
        override fun onBackground() {

        }

        override fun onForeground(duration: Long) {
            // Only a return to the foreground with a duration of at least 30 counts as a new app
            // start.
            if (duration < 30) {
                return
            }
            EventReporter2.reportAppStart()
        }
    }

    private fun fetchUserExperienceControl(application: Application) {
        // The result comes back asynchronously through UserExperienceHandler, which keeps this
        // task only to read the key names.
        ProviderRouter.getUserProvider().queryAccountSecurity(UserExperienceHandler(application, this))
    }

    class UserExperienceHandler(private val mApplication: Application, private val analyticsInitTask: AnalyticsInitTask) : MessageHandler() {
        override fun onMessage(message: Message) {
            when (message.what) {
                // Only message 1 is handled; other codes are ignored.
                1 -> {
                    val userExperienceControlInfo = message.obj as UserExperienceControlInfo
                    // Privacy counts as agreed only when forceUpload equals "on", ignoring case;
                    // null or any other value gives false.
                    ProviderRouter.getUserProvider().setPrivacyAgreed(mApplication, "on".equals(userExperienceControlInfo.forceUpload, true))
                    // Both strings must be non-empty; otherwise neither EventConfig nor DataStore
                    // is changed.
                    if (!TextUtils.isEmpty(userExperienceControlInfo.uploadLogNum) && !TextUtils.isEmpty(userExperienceControlInfo.uploadLogInterval)) {
                        // toInt fails on non-numeric text, and since the log line parses first, a
                        // bad value leaves the config and DataStore untouched.
                        try {
                            LogUtils.log("225650", "达到多少条上报" + userExperienceControlInfo.uploadLogNum!!.toInt() + "上报时间间隔" + userExperienceControlInfo.uploadLogInterval!!.toInt())
                            val batchSize = userExperienceControlInfo.uploadLogNum!!.toInt()
                            val timeSpan = userExperienceControlInfo.uploadLogInterval!!.toInt()
                            EventConfig.setBatchSize(batchSize)
                            // Integer division: an interval of 300 gives a send interval of 5, 90
                            // gives 1, and anything under 60 gives 0; DataStore keeps the raw 300.
                            EventConfig.setSendInterval((timeSpan / 60).toLong())

                            // These keys match the ones initSensorsAnalytics reads, so the stored
                            // values apply when it next runs.
                            val batchSizeKey = ProviderRouter.getUserProvider().getUserId().toString() + "" + analyticsInitTask.getUploadNumKey()
                            DataStore.getInstance(mApplication).putInt(batchSizeKey, batchSize)
                            val intervalKey = ProviderRouter.getUserProvider().getUserId().toString() + "" + analyticsInitTask.getUploadIntervalKey()
                            DataStore.getInstance(mApplication).putInt(intervalKey, timeSpan)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }
            }
        }
    }

    fun getUploadNumKey(): String {
        return uploadNumKey
    }

    fun getUploadIntervalKey(): String {
        return uploadIntervalKey
    }

    fun initLoginCredentials() {
        var username = ProviderRouter.getUserProvider().getUserName()
        var password = ProviderRouter.getUserProvider().getUserToken()
        // If either the name or the token is empty, both fall back to the server access key and
        // secret key; each "/" in the access key becomes "\", so "a/b" turns into "a\b".
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            username = ServerConfigManager.getInstance().getAccessKey().replace("/", "\\")
            password = ServerConfigManager.getInstance().getSecretKey()
        }
        setUserCredentials(username, password)
        if (FunctionConfigProvider.getInstance().isBuriedPointEnable()) {
            configureLogServers()
        }
    }

    fun setUserCredentials(userName: String, password: String) {
        var name = userName
        // replace removes every occurrence, not just the prefix, so "token/abc" becomes "uuid\abc"
        // and "default/abc" becomes "default\abc"; other names pass through unchanged.
        if (name.startsWith("token/")) {
            name = "uuid\\" + name.replace("token/", "")
        } else if (name.startsWith("default/")) {
            name = "default\\" + name.replace("default/", "")
        }
        EventReporter2.setAuthCredentials(name, password)
    }

    fun configureLogServers() {
        var host: String? = ""
        var traceHost: String? = ""
        val serverConfigInfos = ServerConfigManager.getInstance().getReportServerList()
        // Each host is built as "ip:port" from the last entry of its type in the list; a type with
        // no entry is passed on as an empty string.
        for (info in serverConfigInfos) {
            if (info.type == "logreport") {
                host = StringBuffer().append(info.ip).append(":").append(info.port).toString()
            } else if (info.type == "tracelogreport") {
                traceHost = StringBuffer().append(info.ip).append(":").append(info.port).toString()
            }
        }
        EventReporter2.setHost2(host, traceHost)
    }

}
