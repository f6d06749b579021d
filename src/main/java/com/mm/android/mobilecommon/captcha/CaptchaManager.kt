/*
 * Wraps a captcha verifier created at construction, always the Geetest one, and passes each
 * verification request to it, reporting results through VerifyListener.
 */
package com.mm.android.mobilecommon.captcha

import android.content.Context

class CaptchaManager(
    context: Context,
    language: String,
    id: String
) {

    private var verifier: CaptchaVerifier? = null

    init {
        verifier = GeetestCaptchaVerifier()
        verifier?.init(context, language, id)
    }

    fun verifyWithCaptcha(
        verifyListener: VerifyListener
    ) {
        verifier?.verify(verifyListener)
    }

    interface VerifyListener {
        fun onResult(result: String)
    }
}
