/*
 * Provides one lazily built Retrofit implementation of DeviceApi, with responses decoded by Moshi.
 * Reading service calls buildRetrofit, which calls createOkHttpClient to assemble the socket
 * factory, timeouts and both interceptors. The whole chain is therefore built once, on first use,
 * and shared by every caller.
 */
package com.mm.android.iotdeviceadd.repository

import android.annotation.SuppressLint
import com.mm.android.iotdeviceadd.repository.api.DeviceApi
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object RetrofitManager {

    val service: DeviceApi by lazy {
        buildRetrofit().create(DeviceApi::class.java)
    }

    private fun buildRetrofit(): Retrofit {
        return Retrofit.Builder()
            .baseUrl("http://0.0.0.0")
            .client(createOkHttpClient())
            .addConverterFactory(MoshiConverterFactory.create())
            .build()
    }

    private fun createOkHttpClient(): OkHttpClient {
        // The logging interceptor is added before the body interceptor, so it wraps it and logs
        // each response after any empty-body replacement has been made.
        return OkHttpClient.Builder()
            .hostnameVerifier{ s, sslSession -> true }
            .sslSocketFactory(createSslSocketFactory())
            .addInterceptor(HttpLoggingInterceptor().also {
                it.setLevel(HttpLoggingInterceptor.Level.BODY)
            })
            .addInterceptor(createBodyInterceptor())
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .build()
    }


    private fun createBodyInterceptor(): Interceptor {
        return Interceptor { chain ->
            var response = chain.proceed(chain.request())
            val body = response.body()
            // Only a 200 whose declared length is exactly 0 is rewritten; an unknown length (-1)
            // or any other status passes through unchanged. Example: Content-Length 0 reads as "",
            // ifEmpty turns that into "{}" with the original media type, and the Moshi converter
            // gets an empty object instead of empty input.
            if (response.code() == 200 && body != null) {
                if (body.contentLength() == 0L) {
                    val mediaType = body.contentType()
                    // string() consumes the original body, which is why a new body has to be
                    // attached to the rebuilt response.
                    val string = body.string()
                    val emptyBody =
                        ResponseBody.create(mediaType, string.ifEmpty { "{}" })
                    response = response.newBuilder().body(emptyBody).build()
                }
            }
            response
        }
    }

    @SuppressLint("TrustAllX509TrustManager")
    private fun createSslSocketFactory(): SSLSocketFactory {
        val sslContext = SSLContext.getInstance("SSL")
        sslContext.init(null, arrayOf<TrustManager>(TrustAllManager()), SecureRandom())
        return sslContext.socketFactory
    }

    class TrustAllManager : X509TrustManager {
        override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) {
        }

        override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) {
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return emptyArray()
        }
    }
}
