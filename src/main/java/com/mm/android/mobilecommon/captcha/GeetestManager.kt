package com.mm.android.mobilecommon.captcha

import android.content.Context
import java.util.Locale

/**
 * Captcha check in two steps over [CaptchaManager]: the result listener is set first, the check
 * is started later (once the caller knows the account to submit with the result).
 */
class GeetestManager private constructor(private val captcha: CaptchaManager) {

    interface GeetestListener {
        fun onResult(value: String?)
    }

    private var listener: GeetestListener? = null

    fun setResultListener(listener: GeetestListener?) {
        this.listener = listener
    }

    /** Shows the captcha; a passed check hands its response to the listener set at that time. */
    fun startVerify() {
        captcha.verifyWithCaptcha(object : CaptchaManager.VerifyListener {
            override fun onResult(result: String) {
                listener?.onResult(result)
            }
        })
    }

    companion object {
        @JvmStatic
        fun create(context: Context, captchaId: String): GeetestManager? =
            GeetestManager(CaptchaManager(context, Locale.getDefault().language, captchaId))
    }
}
