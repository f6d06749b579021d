/*
 * Wraps a captcha helper so that each finished challenge is submitted to the user provider
 * together with an account and a usage name, and the outcome is reported through Callback2. The
 * constructor creates the helper, records the usage name and registers the result listener right
 * away. verifyAccount then stores the account and starts a challenge. The listener reads account
 * and usageName only when a result arrives, so it submits whatever the latest verifyAccount call
 * stored. If create yields null, no listener is registered, verification never starts and no
 * callback fires.
 */
package com.mm.android.olddevicemodule.share.utils

import android.content.Context
import android.os.Message
import android.text.TextUtils
import com.mm.android.mobilecommon.base.MessageHandler
import com.mm.android.mobilecommon.captcha.GeetestManager as DefaultProgressEventListener
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.android.unifiedapimodule.entity.user.UniAccountUniversalInfo
import org.json.JSONObject

// 极验4.0验证，验证结果与账号、用途一起提交校验
class GeetestManager(context: Context, usage: UniAccountUniversalInfo.Usage, callback: Callback2) {
    private val tag: String = "CommonGT4GeetestManager"
    private var geetestHelper: DefaultProgressEventListener?
    private var callback: Callback2? = null;
    private var account: String? = null
    /**
     * The Login default remains only when the helper is null, because startValidation overwrites
     * it whenever a helper exists.
     */
    private var usageName: String = UniAccountUniversalInfo.Usage.Login.name

    interface Callback2 {
        fun onFailure()
        fun onSuccess()
    }

    /**
     * geetestHelper has no initializer, so it must be assigned here before startValidation reads
     * it.
     */
    init {
        this.callback = callback
        geetestHelper = DefaultProgressEventListener.create(context, "YOUR_GEETEST_CAPTCHA_ID")
        startValidation(usage)
    }

    private fun startValidation(usage: UniAccountUniversalInfo.Usage) {
        geetestHelper?.let {
            usageName = usage.name
            // Every result, including an empty or unparsable one, goes to submitRegisterInfo. On a
            // parse failure the fields stay empty strings and the account and usage are still
            // sent.
            it?.setResultListener(object : DefaultProgressEventListener.GeetestListener {
                override fun onResult(result: String?) {
                    LogUtils.log(tag, "checkGeeTestValid" + result)
                    var json: JSONObject? = null
                    var lot_number: String = ""
                    var pass_token: String = ""
                    var gen_time: String = ""
                    var captcha_id: String = ""
                    var captcha_output: String = ""
                    if (!TextUtils.isEmpty(result)) {
                        try {
                            json = JSONObject(result)
                            // optString returns an empty string for a missing key, so valid JSON
                            // that lacks some fields also submits blanks for them.
                            lot_number = json.optString("lot_number")
                            pass_token = json.optString("pass_token")
                            gen_time = json.optString("gen_time")
                            captcha_id = json.optString("captcha_id")
                            captcha_output = json.optString("captcha_output")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    LogUtils.log("CommonGT4GeetestHelper", "cetGeeTestValid" + json)
                    // The arguments go in a different order from the parsing above (lot_number,
                    // captcha_output, pass_token, gen_time, captcha_id), and the sixth is always
                    // an empty string.
                    ProviderRouter.getUserProvider().submitRegisterInfo(lot_number, captcha_output, pass_token,
                        gen_time, captcha_id, "", account, usageName, object : MessageHandler() {
                            override fun onMessage(msg: Message?) {
                                // Only onMessage is overridden. A non-null msg.obj leads to
                                // onSuccess; anything else leads to onFailure.
                                if (msg?.obj != null) {
                                    callback?.onSuccess()
                                } else {
                                    callback?.onFailure()
                                }
                            }
                        })
                }
            })
        }
    }

    /**
     * The account is stored before startVerify so the result of this attempt submits it; a later
     * call replaces it for any result still pending.
     */
    fun verifyAccount(account: String) {
        this.geetestHelper?.let {
            this.account = account
            it.startVerify()
        }
    }

    fun getCallback(): Callback2? {
        return callback
    }

    fun getUsageName(): String {
        return usageName
    }

    fun getAccount(): String? {
        return account
    }

}
