/*
 * Connects the progress body wrappers to OkHttp. One helper wraps a request body for upload
 * progress. The other returns a client copy with an application interceptor that replaces each
 * response body with a progress-reporting one.
 */
package com.mm.android.mobilecommon.progress.helper;

import com.mm.android.mobilecommon.progress.listener.ProgressListener;
import com.mm.android.mobilecommon.progress.body.ProgressRequestBody;
import com.mm.android.mobilecommon.progress.body.ProgressResponseBody;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ProgressHelper {

    public static ProgressRequestBody createProgressRequestBody(RequestBody requestBody, ProgressListener listener) {
        return new ProgressRequestBody(requestBody, listener);
    }

    /**
     * The returned client is built through newBuilder, so the given client is not modified.
     */
    public static OkHttpClient withProgress(OkHttpClient client, final ProgressListener listener, String mFilePath) {
        Interceptor interceptor = new Interceptor() {

            @Override
            public Response intercept(Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());

                // Only the body is swapped, and headers and status are kept. Progress is reported
                // later, as the caller reads the body, not during intercept.
                return response.newBuilder()
                        .body(new ProgressResponseBody(response.body(), listener))
                        .build();
            }
        };

        return client.newBuilder()
                .addInterceptor(interceptor)
                .build();
    }

}
