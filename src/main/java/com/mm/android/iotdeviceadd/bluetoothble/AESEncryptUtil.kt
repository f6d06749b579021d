/*
 * Encrypts and decrypts with AES in CBC mode and PKCS7 padding, using key and IV bytes the caller
 * supplies. Each call checks its inputs, throws InvalidParameterException on null or too-short
 * arrays, builds a fresh Cipher and runs doFinal in one pass, so no state is kept between calls.
 * getEncryptAndBase64EncodeString puts Base64 text over the raw ciphertext that
 * encryptAndBase64Encode returns.
 */
package com.mm.android.iotdeviceadd.bluetoothble

import com.mm.android.mobilecommon.utils.Base64Utils
import java.security.InvalidParameterException
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AESEncryptUtil {
    private const val transformation = "AES/CBC/PKCS7Padding"

    /**
     * AES-CBC 解密数据
     *
     * @param srcData      待解密的数据，必填
     * @param keyBytes 用于解密的key，至少16字节，必填
     * @param ivBytes  初始向量，至少16字节，必填
     * @return 解密后的原数据
     */
    fun decryptBase64EncodeData(srcData: ByteArray?, keyBytes: ByteArray?, ivBytes: ByteArray?): ByteArray {

        // Each rejected input raises a bare InvalidParameterException with no message, so a caller
        // can't tell which argument failed.
        if (srcData == null) {
            throw (InvalidParameterException())
        }
        if (srcData.isEmpty()) {
            throw (InvalidParameterException())
        }
        if (keyBytes == null) {
            throw (InvalidParameterException())
        }
        // Key and IV must be at least 16 bytes here. Longer arrays pass this check, and
        // SecretKeySpec takes any non-empty key, so a key of a size AES doesn't accept (for
        // example 20 bytes) only fails in cipher.init.
        if (keyBytes.size < 16) {
            throw (InvalidParameterException())
        }
        if (ivBytes == null) {
            throw (InvalidParameterException())
        }
        if (ivBytes.size < 16) {
            throw (InvalidParameterException())
        }
        if (transformation.isEmpty()) {
            throw (InvalidParameterException())
        }
        val secretKey = SecretKeySpec(keyBytes, "AES")
        val cipher = Cipher.getInstance(transformation)
        val iv = IvParameterSpec(ivBytes)
        cipher.init(Cipher.DECRYPT_MODE, secretKey, iv)
        // doFinal decrypts and strips the padding in one step. Ciphertext whose length is not a
        // multiple of 16, or padding that doesn't check out, raises a cipher exception from here,
        // not InvalidParameterException.
        return cipher.doFinal(srcData)
    }

    /**
     * 将需要加密的内容data按AES CBC加密
     *
     * @param srcData 需要加密的内容| true
     * @param keyBytes 用于加密的key | true
     * @param ivBytes 初始向量 | true
     * @return 加密后的数据
     */
    fun encryptAndBase64Encode(srcData: ByteArray?, keyBytes: ByteArray?, ivBytes: ByteArray?): ByteArray {

        if (srcData == null) {
            throw (InvalidParameterException())
        }
        if (srcData.isEmpty()) {
            throw (InvalidParameterException())
        }
        if (keyBytes == null) {
            throw (InvalidParameterException())
        }
        // Encryption checks only that key and IV are non-empty, and leaves the length checks to
        // cipher.init.
        if (keyBytes.isEmpty()) {
            throw (InvalidParameterException())
        }
        if (ivBytes == null) {
            throw (InvalidParameterException())
        }
        if (ivBytes.isEmpty()) {
            throw (InvalidParameterException())
        }
        if (transformation.isEmpty()) {
            throw (InvalidParameterException())
        }

        val iv = IvParameterSpec(ivBytes)
        val secretKey = SecretKeySpec(keyBytes, "AES")

        val cipher = Cipher.getInstance(transformation)
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv)

        // Returns raw ciphertext, not Base64. PKCS7 always adds padding, so 20 bytes of input give
        // 32 bytes of output and 32 bytes give 48.
        return cipher.doFinal(srcData)
    }
    /**
     * 需要加密的内容data按AES CBC加密，并用base64编码加密后的数据
     *
     * @param data 需要加密的内容 | true
     * @param key 用于加密的key | true
     * @param iv 初始向量 | true
     * @return base64编码后的加密数据
     */
    fun getEncryptAndBase64EncodeString(data: ByteArray, key: ByteArray, iv: ByteArray ): String {
        // Base64-encodes the ciphertext and turns the encoded bytes into text with the platform
        // default charset.
        return String(Base64Utils.encode(encryptAndBase64Encode(data, key, iv)))
    }

}
