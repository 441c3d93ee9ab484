/*
 * Lazily builds one shared Retrofit instance over an OkHttp client and hands out service
 * implementations from it. The client runs each request through the application interceptors in
 * the order they are added, then through a network-level logger, with 20-second connect, read and
 * write timeouts. Callers go through create, and the first call triggers the one-time build.
 */
package com.valmeren.base.net

import com.valmeren.base.config.Constants
import com.valmeren.base.net.interceptor.ChangeBaseUrlInterceptor
import com.valmeren.base.net.interceptor.HeaderInterceptor
import com.valmeren.base.net.interceptor.HttpLogInterceptor
import com.valmeren.base.net.interceptor.TokenInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ApiManager {

    /**
     * Volatile so that a thread reading outside the lock sees a fully built instance once another
     * thread has published it.
     */
    @Volatile
    private var retrofit: Retrofit? = null

    private fun getRetrofit(): Retrofit {
        if (retrofit == null) {
            synchronized(ApiManager::class.java) {
                // The second null check inside the lock stops two threads that both passed the
                // outer check from building two clients.
                if (retrofit == null) retrofit = OkHttpClient.Builder()
                    .connectTimeout(20_000, TimeUnit.MILLISECONDS)
                    .readTimeout(20_000, TimeUnit.MILLISECONDS)
                    .writeTimeout(20_000, TimeUnit.MILLISECONDS)
                    .retryOnConnectionFailure(true)
                    .addInterceptor(ChangeBaseUrlInterceptor())
                    .addInterceptor(HeaderInterceptor())
                    .addInterceptor(TokenInterceptor())
                    .addInterceptor(HttpLogInterceptor())
                    .addNetworkInterceptor(HttpLoggingInterceptor().apply {
                        // Only a dev or test build logs the headers and full bodies of every
                        // request and response.
                        level = if (Constants.getBuildType() != Constants.BuildType.RELEASE.value)
                            HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
                    })
                    .build()
                    .let {
                        // The base URL is read once, when the instance is first built.
                        Retrofit.Builder()
                            .baseUrl(Constants.ServerConfig.baseUrl)
                            .client(it)
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build()
                    }
            }
        }
        return retrofit!!
    }

    /**
     * Each call returns a new proxy for the interface, and all of them share the same client and
     * converters.
     */
    fun <T> create(clazz: Class<T>): T {
        return getRetrofit().create(clazz)
    }
}
