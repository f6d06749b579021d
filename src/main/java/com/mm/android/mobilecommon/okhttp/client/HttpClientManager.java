package com.mm.android.mobilecommon.okhttp.client;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The shared HTTP client of the common module's plain uploads, and the requests it sends.
 */
public final class HttpClientManager {
    private static final MediaType JPEG = MediaType.parse("image/jpeg");
    private static volatile OkHttpClient client;

    private HttpClientManager() {
    }

    public static OkHttpClient getClient() {
        if (client == null) {
            synchronized (HttpClientManager.class) {
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(60, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return client;
    }

    /** POSTs the JPEG bytes as the request body to the given address. */
    public static Request buildUploadRequest(String url, byte[] jpegBytes) {
        return new Request.Builder().url(url).post(RequestBody.create(JPEG, jpegBytes)).build();
    }
}
