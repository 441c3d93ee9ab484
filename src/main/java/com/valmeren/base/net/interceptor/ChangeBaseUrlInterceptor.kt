/*
 * Lets a request choose its target server through a "baseUrl" header. The header is stripped and
 * the request is redirected to the chosen base URL. Requests without the header, or whose chosen
 * URL fails to parse, go out with their original URL.
 */
package com.valmeren.base.net.interceptor

import com.valmeren.base.config.Constants
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class ChangeBaseUrlInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val oldHttpUrl = request.url()
        val builder = request.newBuilder()
        val headerValues = request.headers("baseUrl")
        // Only the first baseUrl header value is consulted; the removal drops every value of that
        // name.
        if (headerValues.size > 0) {
            builder.removeHeader("baseUrl")

            var newBaseUrl = ""
            when(headerValues[0]) {
                "oss" -> {
                    newBaseUrl = Constants.ServerConfig.baseUrl
                }
                "pay" -> {
                    newBaseUrl = Constants.ServerConfig.baseUrl
                }
                else -> {
                    newBaseUrl = Constants.ServerConfig.baseUrl
                }
            }
            val newHttpUrl = HttpUrl.parse(newBaseUrl)
            // If parsing fails, the elvis branch sends the original request, which still has the
            // baseUrl header because it was removed only on builder.
            return newHttpUrl?.let {
                // Only scheme, host and port are swapped in; the path and query of the original
                // URL are kept, and any path in the base URL is not applied.
                val newFullUrl = oldHttpUrl
                    .newBuilder()
                    .scheme(newHttpUrl.scheme())
                    .host(newHttpUrl.host())
                    .port(newHttpUrl.port())
                    .build()
                val newRequest = builder
                    .url(newFullUrl)
                    .build()
                return chain.proceed(newRequest)
            } ?: chain.proceed(request)
        }
        return chain.proceed(request)
    }
}
