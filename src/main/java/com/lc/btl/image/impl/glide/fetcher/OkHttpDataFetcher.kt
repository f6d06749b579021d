package com.lc.btl.image.impl.glide.fetcher

import android.util.Log
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.util.ContentLengthInputStream
import com.lc.btl.stream.decode.StreamDecodeHelper
import com.lc.btl.image.impl.glide.url.CachedGlideUrl
import com.lc.btl.image.impl.listener.LcImageErrorCode
import com.lc.btl.image.impl.listener.ListenerRegistry
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

class OkHttpDataFetcher(private val client: OkHttpClient, private val url: GlideUrl) :
    DataFetcher<InputStream> {

    /**
     * Set only on the file path. It holds the raw file stream, not the decoded one.
     */
    private var openedStream: InputStream? = null
    /**
     * Set for every HTTP response, failed ones included, so cleanup can close the body.
     */
    private var openedBody: okhttp3.ResponseBody? = null

    fun getUrl(): GlideUrl {
        return url
    }

    override fun getDataClass(): Class<InputStream> {
        return InputStream::class.java
    }

    override fun getDataSource(): DataSource {
        return DataSource.REMOTE
    }

    /**
     * Every failure is caught at the end of this method and reported to the callback and to the
     * listener registered for the url.
     */
    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        // Marks that the listener has already been told, so the outer catch does not report the
        // same failure again.
        var reported = false
        try {
            if (url is CachedGlideUrl) {
                // Local files are read straight from disk without any network request.
                if (url.url.startsWith("file://")) {
                    val path = url.url.replace("file://", "")
                    val file = File(path)
                    if (file.exists()) {
                        val inputStream = FileInputStream(file)
                        openedStream = inputStream
                        //处理源返回流
                        var canendCall = false
                        // With a decoder, Glide gets the transformed stream, and canendCall stops
                        // the raw stream from being passed as well.
                        url.decoder?.run {
                            val decoded = StreamDecodeHelper.decode(inputStream, this)
                            callback.onDataReady(decoded)
                            //源返回流处理完毕
                            canendCall = true
                        }
                        //没有decode数据流那么直接返回文件流
                        if (!canendCall) {
                            callback.onDataReady(inputStream)
                        }
                    } else {
                        // A missing file fails through the callback only. No exception reaches the
                        // catch, so the listener is not told.
                        callback.onLoadFailed(FileNotFoundException(path))
                    }
                } else {
                    val requestBuilder: Request.Builder =
                        Request.Builder().url(url.url)
                    for ((key, value) in url.headers) {
                        requestBuilder.addHeader(key, value)
                    }
                    Log.d("lc_image_okhttp: ", "loading data")
                    val requestNew = requestBuilder.build()
                    val response: okhttp3.Response
                    try {
                        // execute blocks until the response arrives; Glide calls loadData off the
                        // main thread.
                        response = client.newCall(requestNew).execute()
                    } catch (e: IOException) {
                        // The listener is looked up by the full url string, query included, and
                        // receives this url as the model.
                        val listener = ListenerRegistry.getListeners()[url.url]
                        if (null != listener)
                            listener.fail?.invoke(
                                this.url,
                                e,
                                LcImageErrorCode.DownLoadError.getCode()
                            )
                        reported = true
                        // Rethrown so the outer catch logs it; that catch skips the listener since
                        // it has already been told.
                        throw e
                    }
                    // The body is stored before the status check, so cleanup can close it however
                    // the method exits.
                    val responseBody = response.body()
                    openedBody = responseBody

                    // isSuccessful covers codes 200 to 299. A 404, for example, becomes "request
                    // failed with code 404".
                    if (!response.isSuccessful()) {
                        val ex =
                            IOException("request failed with code " + response.code())
                        val listener = ListenerRegistry.getListeners()[url.url]
                        if (null != listener)
                            listener.fail?.invoke(
                                this.url,
                                ex,
                                LcImageErrorCode.DownLoadError.getCode()
                            )
                        reported = true
                        // Also reaches the outer catch, which logs it without reporting it to the
                        // listener again.
                        response.close()
                        throw ex
                    }
                    //下载返回得数据流
                    if (responseBody != null) {
                        val expectedLength = responseBody.contentLength()
                        // The wrapper fails a read when the body ends before the declared length.
                        // An unknown length arrives as -1, and then that check is skipped.
                        val stream: InputStream = ContentLengthInputStream.obtain(
                            responseBody.byteStream(), expectedLength
                        )
                        var canendCall = false
                        url.decoder?.run {
                            val decoded = StreamDecodeHelper.decode(stream, this)
                            callback.onDataReady(decoded)
                            canendCall = true
                        }

                        if (!canendCall) {
                            callback.onDataReady(stream)
                        }

                    } else {
                        // A response without a body hands null to Glide and skips the decoder.
                        callback.onDataReady(null)
                    }

                }
            } else {
                // A plain GlideUrl uses its full string. It has no decoder and no listener to tell
                // on failure.
                val requestBuilder: Request.Builder =
                    Request.Builder().url(url.toStringUrl())
                for ((key, value) in url.headers) {
                    requestBuilder.addHeader(key, value)
                }
                Log.d("lc_image_okhttp: ", "loading data")
                val requestNew = requestBuilder.build()
                val response: okhttp3.Response = client.newCall(requestNew).execute()
                val responseBody = response.body()
                openedBody = responseBody

                if (!response.isSuccessful()) {
                    response.close()
                    throw IOException("request failed with code " + response.code())
                }
                //下载返回得数据流
                if (responseBody != null) {
                    val expectedLength = responseBody.contentLength()
                    val stream: InputStream = ContentLengthInputStream.obtain(
                        responseBody.byteStream(), expectedLength
                    )
                    callback.onDataReady(stream)
                } else {
                    callback.onDataReady(null)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Only CachedGlideUrl failures not yet reported reach the listener. Every caught
            // failure reaches Glide through onLoadFailed.
            if (url is CachedGlideUrl && !reported) {
                val listener = ListenerRegistry.getListeners()[url.url]
                if (null != listener)
                    listener.fail?.invoke(
                        url,
                        e,
                        LcImageErrorCode.DownLoadError.getCode()
                    )
            }
            Log.d("lc_image_okhttp: ", "图片转流失败")
            callback.onLoadFailed(e)
        }
    }


    /**
     * Closes the response body and file stream opened by the last load.
     */
    override fun cleanup() {
        try {
            // An IOException on close is ignored, so the body is still closed.
            openedStream?.close()
        } catch (e: IOException) {
        }
        openedBody?.close()
    }

    /**
     * Does nothing, so a request that is already executing runs until it finishes or fails.
     */
    override fun cancel() {
    }

    companion object
}
