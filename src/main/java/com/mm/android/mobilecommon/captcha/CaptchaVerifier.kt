package com.mm.android.mobilecommon.captcha

import android.content.Context

/**
 * A captcha service: set up once with the captcha id, then asked to verify the user, reporting a
 * passed check to the listener.
 */
interface CaptchaVerifier {
    fun init(context: Context, language: String, id: String)

    fun verify(verifyListener: CaptchaManager.VerifyListener)
}
