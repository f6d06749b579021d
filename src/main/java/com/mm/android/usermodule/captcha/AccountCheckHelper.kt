/*
 * Runs a captcha check for an account and submits the solved captcha, the account and a usage name
 * to the user provider, then reports pass or fail through CheckCallback. Construction creates the
 * CaptchaManager with the device language and builds the result listener once. startVerification
 * stores the account before it launches the captcha, because the listener reads that field when it
 * submits. The listener parses the captcha JSON into five fields and sends them.
 * GeetestResultHandler turns the reply message into onSuccess or onFailure.
 */
package com.mm.android.usermodule.captcha

import android.content.Context
import android.os.Message
import android.text.TextUtils
import com.mm.android.mobilecommon.base.MessageHandler
import com.mm.android.mobilecommon.captcha.CaptchaManager
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.android.unifiedapimodule.entity.user.UniAccountUniversalInfo
import org.json.JSONObject
import java.util.Locale

class AccountCheckHelper(
    context: Context,
    initialUsage: UniAccountUniversalInfo.Usage,
    val callback: CheckCallback
) {

    /**
     * Null until startVerification runs; the listener submits whatever value is here when the
     * captcha result arrives.
     */
    var account: String? = null
        private set

    /**
     * setupClient overwrites this with the initial usage name; the listener reads the field at
     * submit time, so a later assignment changes what is sent.
     */
    var usage: String = UniAccountUniversalInfo.Usage.Login.name

    /**
     * Assigned in init; startVerification and setupClient both return early while it is null.
     */
    private var geetestClient: CaptchaManager?
    private var resultListener: CaptchaManager.VerifyListener? = null
    private val logTag = "CommonGT4GeetestManager"

    inner class GeetestResultHandler(private val helper: AccountCheckHelper) : MessageHandler() {
        override fun onMessage(message: Message?) {
            // A success reply (what 1) carrying the check result passes; an error reply or an
            // empty result reports failure.
            if (message?.what == 1 && message.obj != null) {
                helper.callback?.onSuccess()
                return
            }
            helper.callback?.onFailure()
        }
    }

    init {
        // The language comes from the default locale, for example "en" on an English device.
        geetestClient = CaptchaManager(context, Locale.getDefault().language, "YOUR_GEETEST_CAPTCHA_ID")
        setupClient(initialUsage)
    }

    fun startVerification(account: String) {
        val client = geetestClient ?: return
        this.account = account
        // The listener exists only after setupClient has run, so without it nothing is launched.
        resultListener?.let { client.verifyWithCaptcha(it) }
    }

    private fun setupClient(usage: UniAccountUniversalInfo.Usage) {
        if (geetestClient == null) return
        this.usage = usage.name
        resultListener = object : CaptchaManager.VerifyListener {
            override fun onResult(result: String) {
                LogUtils.log(logTag, "checkGeeTestValid$result")
                // An empty result skips parsing; optString also yields "" for a missing key, so
                // absent or unparsable data is sent as empty strings.
                val isEmpty = TextUtils.isEmpty(result)
                var json: JSONObject? = null
                var lotNumber = ""
                var passToken = ""
                var genTime = ""
                var captchaId = ""
                var captchaOutput = ""

                if (!isEmpty) {
                    try {
                        json = JSONObject(result)
                        lotNumber = json.optString("lot_number")
                        passToken = json.optString("pass_token")
                        genTime = json.optString("gen_time")
                        captchaId = json.optString("captcha_id")
                        captchaOutput = json.optString("captcha_output")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Logs null when the result was empty or could not be parsed.
                LogUtils.log("CommonGT4GeetestHelper", "cetGeeTestValid$json")

                // The values are submitted even when they are empty, so the server reply alone
                // decides success through the handler.
                ProviderRouter.getUserProvider().submitRegisterInfo(
                    lotNumber, captchaOutput, passToken, genTime, captchaId, "",
                    account, this@AccountCheckHelper.usage,
                    GeetestResultHandler(this@AccountCheckHelper)
                )
            }
        }
    }

    interface CheckCallback {
        fun onSuccess()
        fun onFailure()
    }
}
