/*
 * Reports download progress for one response. Length and content type are passed straight through
 * from the wrapped body. Its lazily built source counts bytes on each read and passes the running
 * total to the listener found by URL. It removes that URL from ListenerRegistry once the
 * percentage reaches 100.
 */
package com.lc.btl.image.impl.glide.progress

import android.util.Log
import com.lc.btl.image.impl.listener.ListenerRegistry
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio
import okio.Source

class ProgressResponseBody(val url: String, val responseBody: ResponseBody) :
    ResponseBody() {
    private var bufferedSource: BufferedSource? = null
    /**
     * The lookup happens once, when the body is created, so a listener registered later for this
     * URL is not seen.
     */
    private var listener = ListenerRegistry.getListeners()[url]

    override fun contentLength(): Long {
        return responseBody.contentLength()
    }

    override fun contentType(): MediaType? {
        return responseBody.contentType()
    }

    override fun source(): BufferedSource? {
        if (bufferedSource == null) {
            // wrap the original source so that every read reports progress
            bufferedSource = Okio.buffer(ProgressSource(responseBody.source()))
        }
        return bufferedSource
    }

    inner class ProgressSource(source: Source) : ForwardingSource(source) {
        private var bytesRead: Long = 0
        private var percent: Int = 0
        override fun read(sink: Buffer, byteCount: Long): Long {
            val bytesReadTemp = super.read(sink, byteCount)
            val totalBytes = responseBody.contentLength()
            // A -1 return marks end of stream, and the count is then set to the full length so the
            // last report reaches the total.
            bytesRead = if (bytesReadTemp == -1L) {
                totalBytes
            } else {
                bytesRead + bytesReadTemp
            }
            // Example: 512 of 2048 bytes read gives 25.
            val temp = (bytesRead * 100.0f / totalBytes).toInt()
            Log.d("lc_image_progress: ", "download progress is $temp")
            listener?.progress?.invoke(bytesRead, totalBytes)
            // Dropping the reference once the total is reached stops further progress callbacks
            // from this source.
            if (listener != null && bytesRead == totalBytes) {
                listener = null
            }
            percent = temp
            if (percent == 100) {
                ListenerRegistry.unregister(url)
            }
            return bytesReadTemp
        }


    }

    companion object
}
