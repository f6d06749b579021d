/*
 * Static helpers that build OkHttp requests and run uploads and downloads with progress reporting.
 * All calls share one lazily created client with 120-second timeouts. An upload sends a PUT whose
 * file body is wrapped in a ProgressRequestBody. A download derives a client whose interceptor
 * wraps response bodies in ProgressResponseBody, then copies the body to a file on OkHttp's
 * callback thread; that copying is what drives the progress callbacks. Failures are reported in a
 * Toast on the activity's UI thread.
 */
package com.mm.android.mobilecommon.progress.client;

import android.app.Activity;
import android.widget.Toast;

import com.mm.android.mobilecommon.progress.helper.ProgressHelper;
import com.mm.android.mobilecommon.progress.listener.ProgressListener;
import com.mm.android.mobilecommon.progress.listener.impl.ProgressDispatcher;
import com.mm.android.mobilecommon.utils.LogUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

public class HttpClientFactory {

    /**
     * Created on the first getClient call and shared by every request made through this class.
     */
    private static OkHttpClient client;

    /**
     * The call is enqueued before it is returned, so the caller's Callback runs on OkHttp's worker
     * thread. The returned Call can be used to cancel the upload.
     */
    public static Call uploadFile(String url, String filePath, ProgressListener listener, Callback callback) {
        Call call = getClient().newCall(buildPutRequest(url, filePath, listener));
        call.enqueue(callback);
        return call;
    }

    public static void downloadFile(final Activity activity, String url, final String filePath, ProgressDispatcher progressListener) {

        // A separate client is built for each download so the interceptor only wraps this
        // download's responses. The shared client itself is left unchanged.
        OkHttpClient client = ProgressHelper.withProgress(getClient(), progressListener, filePath);
        client.newCall(buildGetRequest(url)).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.log("TAG", "downloadAndSaveFile-下载错误： " + e.getMessage());
                // onFailure runs on a background thread, and a Toast must be shown on the UI
                // thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, "下载错误"
                                + e.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, on the callback thread, which is when the
                // ProgressDispatcher receives its byte counts.
                copyStreamToFile(response, filePath);
            }
        });
    }

    /**
     * @return 返回成功的body获取的body流
     */
    public static InputStream getBodyStream(Response response) throws IOException {
        // 返回的流使用后需要关闭，否则会造成连接泄露
        if (response != null && response.isSuccessful()) {
            // Returns null for a null response, an unsuccessful status, or a missing body. The
            // caller must close any stream it gets back.
            ResponseBody body = response.body();
            if (body == null) {
                return null;
            }
            return body.byteStream();
        } else {
            return null;
        }
    }


    /**
     * 返回文件MIME类型
     */
    private static String guessContentType(String fileName) {
        // Looks the name up in the JVM's extension-to-MIME map, falling back to a generic binary
        // type.
        String contentType = URLConnection.getFileNameMap().getContentTypeFor(fileName);
        return contentType == null ? "application/octet-stream" : contentType;
    }

    /**
     * Synchronized so that concurrent first calls cannot create two clients.
     */
    public static synchronized OkHttpClient getClient() {
        if (null == client) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(120, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    private static Request buildPutRequest(String url, String filePath, final ProgressListener progressListener) {

        Request.Builder builder = new Request.Builder();

        // The progress wrapper counts bytes as OkHttp writes the file body into the PUT.
        return builder.url(url).put(ProgressHelper.createProgressRequestBody(createFileBody(filePath), progressListener)).build();
    }

    public static Request buildGetRequest(String url) {
        // The URL is also attached as the request's tag.
        Request.Builder builder = new Request.Builder()
                .url(url).tag(url);
        return builder.build();
    }

    public static Request buildPostRequest(String url, byte[] arr) {
        // The body is created with a null media type, so the request carries no content type for
        // it.
        Request.Builder builder = new Request.Builder()
                .url(url).post(RequestBody.create(null, arr));

        return builder.build();
    }

    /**
     * The argument is used as a local file path. The file is read when OkHttp writes the body, not
     * here.
     */
    private static RequestBody createFileBody(String reqUrl) {

        File file = new File(reqUrl);
        guessContentType(file.getName());

        // The file body is created with a null media type.
        return RequestBody.create(null, file);
    }

    /**
     * Streams a successful response body into the target file, overwriting any existing file.
     * IOExceptions are printed rather than thrown, so the caller cannot tell a partial file from a
     * complete one.
     */
    private static void copyStreamToFile(Response response, String targetFilePath) {
        InputStream in = null;
        FileOutputStream out = null;
        try {
            InputStream body = getBodyStream(response);
            // A failed status or an empty body leaves no file, and the response is closed here
            // because no stream will close it.
            if (body == null) {
                if (response != null) {
                    response.close();
                }
                return;
            }
            in = new BufferedInputStream(body);
            out = new FileOutputStream(targetFilePath);
            // The copy uses a 10 KB buffer; each read returns at most 10240 bytes.
            int singleByte = 1024 * 10;
            byte[] bytes = new byte[singleByte];
            int byteCount = 0;
            while ((byteCount = in.read(bytes)) != -1) {
                out.write(bytes, 0, byteCount);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The output is flushed and closed before the input. Closing the input also closes the
            // body stream and releases the connection.
            try {
                if (out != null) {
                    out.flush();
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 使用OKIO将response写成file
     */
    public static void saveFileWithOkio(Response response, String targetFilePath) {
        // Null inputs are ignored silently. When the body is null, an empty file is still created.
        if (response == null || targetFilePath == null) {
            return;
        }
        BufferedSink sink = null;
        try {
            sink = Okio.buffer(Okio.sink(new File(targetFilePath)));
            if (response.body() != null) {
                // writeAll drains the whole body source into the file. With a ProgressResponseBody
                // this also drives progress reporting.
                sink.writeAll(response.body().source());
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.log("saveFileByOkio", "Exception: " + e.getMessage());
        } finally {
            try {
                if (sink != null) {
                    sink.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
