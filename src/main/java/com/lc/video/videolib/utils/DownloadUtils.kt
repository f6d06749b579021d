/*
 * Downloads a URL to a local file on a background coroutine with OkHttp, retrying on failure and
 * writing to DataStore on success. download builds a DownloadTask2 with a Listener, executeTask
 * enqueues the request, and DownloadCallback streams the body to disk and reports back through the
 * task's listener. The task carries the shared state: status code, remaining retries and listener.
 */
package com.lc.video.videolib.utils

import android.content.Context
import com.mm.android.mobilecommon.utils.DataStore
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class DownloadUtils() {

    companion object {
        /**
         * Built on first access; the synchronized lazy gives concurrent first callers the same
         * object.
         */
        val instance: DownloadUtils by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { DownloadUtils() }
    }

    private val client: OkHttpClient = OkHttpClient.Builder().build()

    fun download(context: Context, url: String, savePath: String) {
        GlobalScope.launch {
            // Each call gets a fresh task with the initial status, so its first executeTask moves
            // it to 0x1004.
            val task = DownloadTask2(url, savePath, 0x1001)
            task.listener = object : Listener {
                override fun onError(e: Throwable?, message: String?) {
                    LogUtil.log("证书 下载失败")
                    //下载失败，如果有重试次数就重试
                    if (task.retryCount > 0) {
                        if (task.url.isNotBlank() && task.url.startsWith("http")) {
                            // Decrementing before re-executing bounds retries: retryCount starts
                            // at 3, so a URL that keeps failing is requested at most four times.
                            task.retryCount--
                            executeTask(task)
                        }
                    }
                }

                override fun onComplete(task: DownloadTask2) {
                    LogUtil.log("证书 下载成功")
                    // The key video_clip_license is written only here, on success, using the
                    // context captured from download.
                    DataStore.getInstance(context).putString("video_clip_license", "")
                }
            }
            // Only URLs beginning with "http" are requested; any other URL is logged and dropped
            // with no listener call.
            if (task.url.isNotBlank() && task.url.startsWith("http")) {
                executeTask(task)
            } else {
                LogUtil.log("证书 下载地址错误")
            }
        }
    }


    private fun executeTask(task: DownloadTask2) {
        // On a retry the task still holds the error status from the failed attempt, so this leaves
        // it unchanged.
        if (task.status == 0x1001) {
            task.status = 0x1004
        }
        val request = Request.Builder().url(task.url).build()
        // enqueue runs the call on OkHttp's threads, so the callback and listener run there, not
        // in the coroutine.
        client.newCall(request).enqueue(DownloadCallback(task))
    }

    private class DownloadCallback(private val task: DownloadTask2) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            // With no listener the failure is ignored and the status is left as it was.
            task.listener?.let {
                task.status = 0x1003
                it.onError(e, e.message)
            }
        }

        override fun onResponse(call: Call, response: Response) {
            // Any code other than 200 takes the same error and retry path as a network failure.
            if (response.code() != 200) {
                task.status = 0x1003
                task.listener?.onError(Exception(), "download code != 200")
                response.close()
                return
            }

            response.body()?.let { responseBody ->
                val buf = ByteArray(1024)
                var len: Int
                var fos: FileOutputStream? = null
                var inputStream: InputStream? = null

                try {
                    val file = File(task.filePath)
                    inputStream = responseBody.byteStream()
                    fos = FileOutputStream(file)
                    var sum: Long = 0
                    // contentLength is -1 when unknown, and the total > 0 check then skips all
                    // progress reports.
                    val total = responseBody.contentLength()

                    while (true) {
                        len = inputStream.read(buf)
                        if (len == -1) {
                            break
                        }
                        fos.write(buf, 0, len)
                        sum += len.toLong()
                        if (total > 0) {
                            // Multiplying first keeps integer precision: 512 of 2048 bytes gives
                            // 51200 / 2048 = 25.
                            val progress = (sum * 100 / total).toInt()
                            task.listener?.onProgress(progress)
                        }
                    }

                    task.status = 0x1002
                    task.listener?.onComplete(task)
                    fos.flush()
                    fos.close()
                    inputStream.close()
                    response.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                    try {
                        inputStream?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    try {
                        fos?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    task.status = 0x1003
                    task.listener?.onError(e, "download failed")
                }
            }
        }
    }

    private class DownloadTask2(val url: String, val filePath: String, var status: Int) {
        var retryCount: Int = 3
        var listener: Listener? = null

        companion object
    }

    private interface Listener {
        /**
         * The empty default lets a listener skip progress, as the one in download does.
         */
        fun onProgress(progress: Int) {}
        fun onError(e: Throwable?, message: String?)
        fun onComplete(task: DownloadTask2)
    }
}
