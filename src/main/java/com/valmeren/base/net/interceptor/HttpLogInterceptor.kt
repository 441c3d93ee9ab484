/*
 * Logs each request's URL path together with up to 1 MiB of the response body once the call has
 * returned.
 */
package com.valmeren.base.net.interceptor

import com.blankj.utilcode.util.LogUtils
import okhttp3.Interceptor
import okhttp3.Response

class HttpLogInterceptor : Interceptor {
    private val TAG = "OkHttp"

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        // peekBody copies at most 1,048,576 bytes without consuming the real body, so the returned
        // response stays readable.
        val responseBody = response.peekBody(1024 * 1024.toLong())

        //打印 okhttp request

        LogUtils.dTag(
            TAG,
            "okhttp request Url : " + request.url().uri().path,
            "okhttp response : " + responseBody.string())
        return response
    }
}
