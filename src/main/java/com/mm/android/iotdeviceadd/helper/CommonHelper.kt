/*
 * Shared helpers for the device-add flow. Package-name checks decide whether the iot_lc_ prefix is
 * stripped from resource names before a string is looked up. Other helpers AES-decrypt a device
 * credential or offer small null, toast and intent-extra conveniences. The resource helpers
 * swallow lookup failures, so callers get an empty string or an unchanged view.
 */
package com.mm.android.iotdeviceadd.helper

import android.annotation.SuppressLint
import android.content.Intent
import android.widget.TextView
import androidx.annotation.StringRes
import app.base.common.context.AppContextHolder
import com.lc.base.util.ToastUtil
import com.mm.android.iotdeviceadd.entity.DeviceTagInfoResponse
import com.mm.android.mobilecommon.utils.Base64Utils
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.utils.Md5Utils
import java.io.Serializable
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Returns true when block finishes without throwing and false otherwise; the exception itself is
 * dropped.
 */
suspend inline fun catchError(crossinline block: suspend () -> Unit) = kotlin.runCatching {
    block()
}.isSuccess


/**
 * AES解密数据并获取RTSPAUTH
 */
fun decryptRtspAuth(response: DeviceTagInfoResponse): String {
    // The key bytes are the lowercased hex text from Md5Utils, taken over the uppercased deviceId
    // with a constant suffix appended.
    val key1 = Md5Utils.md5UpperHex("${response.deviceId}".uppercase(Locale.getDefault()).plus("SALT_PLACEHOLDER"))
        .lowercase(Locale.getDefault())
        .toByteArray(Charsets.UTF_8)
    val iv = "0a52uuEvqlOLc5TO".toByteArray(Charsets.UTF_8)   //16位
    // trimIndent drops the blank first and last lines and the indent, so a code of abc becomes abc
    // followed by one newline before Base64 decoding.
    val data = "\n    ${response.code}\n    \n    ".trimIndent()
    val body: ByteArray? = try {
        val skeySpec = SecretKeySpec(key1, "AES")
        with(Cipher.getInstance("AES/CBC/PKCS5Padding")) {
            init(Cipher.DECRYPT_MODE, skeySpec, IvParameterSpec(iv))
            doFinal(Base64Utils.decode(data))
        }
    } catch (e: Exception) {
        // Any failure, such as bad Base64 or bad padding, ends in an empty string being returned.
        null
    }
    val auth = body?.toString(Charsets.UTF_8) ?: ""
    // 日志中不输出解密后的凭据
    LogUtils.d("RTSPAUTH", if (auth.isEmpty()) "empty" else "decrypted")
    return auth
}


/**
 * 按资源名获取字符串，非com.mm.android.lc包时去掉iot_lc_前缀
 */
fun getLocalizedString(@StringRes blRes: Int) = runCatching<String> {
    val res = AppContextHolder.getContext().resources
    // The full name has the form pkg:string/iot_lc_title, and outside the lc host it becomes
    // pkg:string/title. A name that resolves to nothing throws, which yields an empty string.
    val key = res.getResourceName(blRes)
    if (isLcApp()) {
        res.getString(res.getIdentifier(key, "string", AppContextHolder.getContext().packageName))
    } else {
        res.getString(res.getIdentifier(key.replace("iot_lc_", ""), "string", AppContextHolder.getContext().packageName))
    }
}.getOrDefault("")


fun isSmartLifeApp() = AppContextHolder.getContext().packageName == "com.mm.android.smartlifeiot"


fun isLcApp() = AppContextHolder.getContext().packageName == "com.mm.android.lc"

/** Whether the phone is set to Chinese. */
fun isChinese() = Locale.getDefault().language == Locale.CHINESE.language


inline fun CharSequence?.isNotEmptyText() = !isNullOrEmpty()


inline fun CharSequence?.isNonNullText() = this != null


inline fun Any?.isNotNull() = this != null


//意图添加可序列化
inline fun <reified T : Serializable> Intent.putSerializableExtra(t: T) {
    // The key is the runtime class name of t, so the receiver must read the extra under that same
    // name.
    putExtra(t::class.java.name, t)
}


//文本设置提示字符
@SuppressLint("UseKtx")
fun TextView.setHintByResId(@StringRes blRes: Int) {
    runCatching<Unit> {
        val res = context.resources
        val key = res.getResourceName(blRes)
        if (isLcApp()) {
            // getIdentifier returns 0 when no such string exists; setHint then throws, and
            // runCatching leaves the hint unchanged.
            setHint(res.getIdentifier(key, "string", context.packageName))
        } else {
            setHint(res.getIdentifier(key.replace("iot_lc_", ""), "string", context.packageName))
        }
    }
}


@SuppressLint("UseKtx")
fun TextView.setTextByResId(@StringRes blRes: Int) {
    runCatching<Unit> {
        val res = context.resources
        val key = res.getResourceName(blRes)
        if (isLcApp()) {
            setText(res.getIdentifier(key, "string", context.packageName))
        } else {
            setText(res.getIdentifier(key.replace("iot_lc_", ""), "string", context.packageName))
        }
    }
}


fun <T> T.toast() {
    if (this != null) {
        ToastUtil.showToast(toString())
    }
}


/**
 * Throws NullPointerException when the receiver is null.
 */
fun <T> T?.checkNotNullValue(): T = this!!


/**
 * Whether the host is the second brand app of the maker (its own package); this host is not it.
 */
fun isLorreNo2() = AppContextHolder.getContext().packageName == "com.mm.android.lorreno2"
