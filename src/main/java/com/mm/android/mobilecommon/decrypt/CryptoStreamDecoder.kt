/*
 * Turns an image byte stream into a readable stream for an image loader. transform buffers the
 * whole input and reads its first four bytes as a little-endian int. It passes the data through
 * unchanged unless that int equals the expected flag. Flagged data goes to decryptStream, which
 * hashes the key, sets the crypt rule once for all instances and calls the SDK decrypter. It
 * retries once with a larger buffer and reports the outcome to the optional listener.
 */
package com.mm.android.mobilecommon.decrypt

import android.util.Log
import com.bumptech.glide.util.ContentLengthInputStream
import com.lc.btl.image.transform.StreamTransformer
import com.lorreno.lcsdk.LCSDK_Crypter
import com.mm.android.mobilecommon.utils.Md5Utils
import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream

class CryptoStreamDecoder(
    private val key: String?,
    private val extraKey: String?,
    private val listener: DecodeListener? = null
) : StreamTransformer {

    /**
     * Callbacks: onSuccess gets the key used (empty when it is null), and onError gets the
     * decrypter's result code.
     */
    data class DecodeListener(val onSuccess: (String) -> Unit, val onError: (Int) -> Unit)

    companion object {
        /**
         * Shared by all instances; after the first call to applyCryptRuleOnce, later calls change
         * nothing, whatever flag they pass.
         */
        private var isInitialized = false

        private fun littleEndianInt(readBytes: ByteArray?): Int {
            var result = 0
            if (readBytes == null || readBytes.size < 4) return result
            for (i in 0 until 4) {
                // Byte i is shifted left by 8*i bits, so bytes 1,2,0,0 give 1 + 2*256 = 513.
                result += (readBytes[i].toInt() shl 8 * i)
            }
            return result
        }

        private fun applyCryptRuleOnce(isP2p: Boolean) {
            if (!isInitialized) {
                if (isP2p) {
                    LCSDK_Crypter.setCryptRule(LCSDK_Crypter.cryptRule.RULE_EASY4IP)
                } else {
                    LCSDK_Crypter.setCryptRule(LCSDK_Crypter.cryptRule.RULE_LORRENO)
                }
                isInitialized = true
            }
        }

        fun readAll(inputStream: InputStream): ByteArrayOutputStream? {
            try {
                val outputStream = ByteArrayOutputStream()
                val bytes = ByteArray(1024)
                var len = 0
                // Copies in 1024-byte chunks until read returns -1; an IOException yields null
                // rather than partial data.
                while (inputStream.read(bytes).also { len = it } > -1) {
                    outputStream.write(bytes, 0, len)
                }
                outputStream.flush()
                return outputStream
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * A null source gives len zero bytes, and an offset plus len past the source's end makes
         * System.arraycopy throw.
         */
        fun sliceBytes(bytes: ByteArray?, offset: Int, len: Int): ByteArray {
            return ByteArray(len).apply {
                bytes?.let {
                    System.arraycopy(it, offset, this, 0, len)
                }
            }
        }
    }

    private fun decryptStream(
        inputStream: InputStream,
        length: Int,
        key: String?,
        extraKey: String?
    ): InputStream? {
        val md5 = Md5Utils.md5LowerHex(key)
        applyCryptRuleOnce(false)
        try {
            val bytes = inputStream.readBytes()
            var mBufLen = bytes.size
            // The first attempt sizes the output to the input length and passes that capacity to
            // the decrypter in the int array.
            val output = ByteArray(mBufLen)
            var result = LCSDK_Crypter.decryptDataWithoutHead(
                bytes, length, md5, extraKey, key ?: "",
                output, intArrayOf(output.size, 0)
            )
            Log.d("---270572---", "result: $result")
            if (LCSDK_Crypter.DECRYPT_SUCCESS == result) {
                val streamDecoder = ByteArrayInputStream(output)
                listener?.onSuccess?.invoke(key ?: "")
                return streamDecoder
            } else if (LCSDK_Crypter.DECRYPT_BUFF_NOT_ENOUGH == result) {
                // Retries once with twice the input size, so 100 input bytes get a 200-byte
                // buffer; a second failure goes to onError.
                mBufLen = bytes.size * 2
                val output = ByteArray(mBufLen)
                result = LCSDK_Crypter.decryptDataWithoutHead(
                    bytes, length, md5, extraKey, key ?: "",
                    output, intArrayOf(output.size, 0)
                )
                return if (LCSDK_Crypter.DECRYPT_SUCCESS == result) {
                    listener?.onSuccess?.invoke(key ?: "")
                    ByteArrayInputStream(output)
                } else {
                    // error
                    listener?.onError?.invoke(result)
                    null
                }
            } else {
                listener?.onError?.invoke(result)
                return null
            }
        } catch (e: IOException) {
        }

        // Reached only when reading the input throws IOException, and no listener callback fires
        // then.
        return null
    }

    override fun transform(inputStream: InputStream, decoder: StreamTransformer): InputStream? {
        val baos = readAll(inputStream) ?: return null
        val byteInput = ByteArrayInputStream(baos?.toByteArray())
        var bais: InputStream? = BufferedInputStream(byteInput)
        try {
            // Slices a copy of the buffer, so byteInput stays at position 0 and can be returned
            // whole or decrypted from the start.
            val headerBytes = if (baos.size() < 4) ByteArray(0) else sliceBytes(baos.toByteArray(), 0, 4)
            if (headerBytes.isEmpty()) {
                // Not an encrypted stream: return the plain data directly
                return byteInput
            }
            val mark = littleEndianInt(headerBytes)
            // header flag of an encrypted stream
            if (mark != 1447118916) {
                // Not an encrypted stream: return the plain data directly
                return byteInput
            }
            // Nothing has been read from byteInput yet, so this is the full size, including the
            // four flag bytes.
            val length = byteInput.available()
            bais = decryptStream(byteInput, length, key, extraKey ?: "") ?: return null
            return ContentLengthInputStream.obtain(
                bais!!, bais.available().toLong()
            )
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // The streams closed here are backed by byte arrays, and closing a
            // ByteArrayInputStream has no effect, so the stream returned above still reads.
            bais?.close()
        }

        return null
    }


}
