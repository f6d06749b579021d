package com.mm.android.iotdeviceadd.common.encryp

import com.mm.android.mobilecommon.utils.CryptoUtils

/**
 * AES encryption of values sent to the cloud with a text key (salt + fixed part + serial), the
 * app's AES convention of CryptoUtils: the key is the MD5 of the key text, the result Base64 text
 * on one line.
 */
object AESEncryptUtil {

    fun getEncryptAndBase64EncodeString(data: ByteArray, key: String): String {
        return CryptoUtils.encrypt(String(data, Charsets.UTF_8), key)
    }
}
