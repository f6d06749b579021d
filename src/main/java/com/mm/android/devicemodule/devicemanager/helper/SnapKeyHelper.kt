/*
 * Runs a captcha check for an account and reports whether the server accepted it. The constructor
 * creates a GeetestManager and registers a result listener, and setAccount then stores the account
 * and starts verification. When the captcha finishes, the listener pulls the token fields out of
 * its JSON result. It submits them with the account and usage name through the user provider, and
 * the reply decides between the callback's onSuccess and onFailure.
 */
package com.mm.android.devicemodule.devicemanager.helper

import android.content.Context
import android.os.Message
import android.text.TextUtils
import com.mm.android.mobilecommon.base.MessageHandler
import com.mm.android.mobilecommon.captcha.GeetestManager
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.android.unifiedapimodule.entity.user.UniAccountUniversalInfo
import org.json.JSONObject

class SnapKeyHelper(context: Context, usage: UniAccountUniversalInfo.Usage, callback: SnapKeyHelperCallback) {

    private var callback: SnapKeyHelperCallback? = null
    private var account: String? = null

    /**
     * The constructor replaces this with the given usage once the manager exists, so it stays
     * Login only if creation returned null.
     */
    private var usageName: String? = UniAccountUniversalInfo.Usage.Login.name
    private val logTag = "CommonGT4GeetestManager"
    private var geetest: GeetestManager? = null

    init {
        this.callback = callback
        geetest = GeetestManager.create(context, "YOUR_GEETEST_CAPTCHA_ID")
        initGeetest(usage)
    }

    private fun initGeetest(usage: UniAccountUniversalInfo.Usage) {
        val geeTest = geetest ?: return
        usageName = usage.name
        geeTest.setResultListener(object : GeetestManager.GeetestListener {
            override fun onResult(value: String?) {
                LogUtils.info(logTag, "checkGeeTestValid$value")
                // The fields default to empty strings, so an empty result or JSON that fails to
                // parse is still submitted, just with blank tokens.
                var lotNumber = ""
                var passToken = ""
                var genTime = ""
                var captchaId = ""
                var captchaOutput = ""
                var resultJson: JSONObject? = null
                if (!TextUtils.isEmpty(value)) {
                    try {
                        resultJson = JSONObject(value)
                        lotNumber = resultJson.optString("lot_number")
                        passToken = resultJson.optString("pass_token")
                        genTime = resultJson.optString("gen_time")
                        captchaId = resultJson.optString("captcha_id")
                        captchaOutput = resultJson.optString("captcha_output")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                LogUtils.info("CommonGT4GeetestHelper", "cetGeeTestValid$resultJson")
                ProviderRouter.getUserProvider().submitRegisterInfo(lotNumber, captchaOutput, passToken, genTime, captchaId, "", getAccount(), getUsageName(), object : MessageHandler() {
                    override fun onMessage(msg: Message?) {
                        // Any non-null obj in the reply counts as success, and a null message or
                        // obj is reported as failure.
                        if (msg?.obj != null) {
                            getCallback()?.onSuccess()
                        } else {
                            getCallback()?.onFailure()
                        }

                    }
                })
            }
        })
    }

    /**
     * Does nothing if the manager was not created, so no verification starts and no callback
     * fires. The account must be stored before startVerify because the listener reads it when it
     * submits.
     */
    fun setAccount(account: String) {
        if (null != geetest) {
            this.account = account
            geetest?.startVerify()
        }
    }

    interface SnapKeyHelperCallback {
        fun onSuccess()

        fun onFailure()
    }

    fun getCallback(): SnapKeyHelperCallback? {
        return callback
    }

    fun getUsageName(): String? {
        return usageName
    }

    fun getAccount(): String? {
        return account
    }

}
