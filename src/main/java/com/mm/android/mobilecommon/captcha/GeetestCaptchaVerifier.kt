/*
 * Runs a Geetest captcha challenge: init gets the client and keeps the captcha id, then each
 * verify call builds a config, registers listeners and starts the challenge. Only a successful
 * status passes the response to the listener, and failures are only logged.
 */
package com.mm.android.mobilecommon.captcha

import android.content.Context
import com.geetest.captcha.GTCaptcha4Client
import com.geetest.captcha.GTCaptcha4Config
import com.mm.android.mobilecommon.utils.LogUtils

class GeetestCaptchaVerifier : CaptchaVerifier {
    private var client: GTCaptcha4Client? = null
    private val logTag: String = "GT4Geetest"

    private var captchaId: String = ""

    override fun init(context: Context, language: String, id: String) {
        client = GTCaptcha4Client.getClient(context)
        captchaId = id
    }

    override fun verify(verifyListener: CaptchaManager.VerifyListener) {
        val gtConfig = GTCaptcha4Config.Builder()
            .setDebug(false)
            .setTimeOut(10 * 1000)
            .setCanceledOnTouchOutside(false)
            .build()
        // init must run first, otherwise client is null and the whole chain is skipped with no
        // callback at all.
        client?.init(captchaId, gtConfig)
            ?.addOnSuccessListener { status, response ->
                LogUtils.log(
                    logTag,
                    "addOnSuccessListener  status: $status  ---  response:$response"
                )
                if (status) {
                    verifyListener.onResult(response)
                }
            }?.addOnFailureListener { error ->
                LogUtils.log(logTag, "addOnFailureListener: $error")
            }?.verifyWithCaptcha()
    }

}
