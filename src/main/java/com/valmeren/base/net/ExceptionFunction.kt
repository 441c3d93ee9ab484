/*
 * Maps any failure thrown in an RxJava chain to an ApiException with a string error code and a
 * short user-facing message. Its signature fits onErrorResumeNext, where it replaces the original
 * error with the mapped one, so downstream observers see an ApiException. Known network, HTTP and
 * parsing failures get fixed codes, and anything else falls back to the unknown code with the
 * original message.
 */
package com.valmeren.base.net

import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import javax.net.ssl.SSLException
import org.json.JSONException
import retrofit2.HttpException

class ExceptionFunction<T> : Function<Throwable, Observable<T>> {
    override fun apply(t: Throwable): Observable<T> {
        return Observable.error(ExceptionEngine.handleException(t))
    }

    companion object ExceptionEngine {
        private const val UN_KNOWN_ERROR = "1000"
        private const val ANALYTIC_SERVER_DATA_ERROR = "1001"
        private const val CONNECT_ERROR = "1004"
        private const val TIME_OUT_ERROR = "1005"

        fun handleException(e: Throwable): ApiException {
            // An error that is already mapped passes through unchanged, so applying the function
            // twice keeps the first code.
            if (e is ApiException) {
                return e
            }
            val ex: ApiException
            if (e is SSLException) {
                ex = ApiException(e, CONNECT_ERROR).apply {
                    msg = "连接失败"
                }
                return ex
            }
            if (e is UnknownHostException) {
                ex = ApiException(e, CONNECT_ERROR).apply {
                    msg = "连接失败"
                }
                return ex
            }
            // The HTTP status becomes the code, so a 404 reply yields code 404 and a message
            // ending in 404.
            if (e is HttpException) {
                ex = ApiException(e, e.code().toString()).apply {
                    msg = "网络错误:$code"
                }
                return ex
            }
            // Gson, org.json and text parsing failures all share code 1001.
            if (e is JsonParseException || e is JSONException || e is ParseException || e is MalformedJsonException) {
                ex = ApiException(e, ANALYTIC_SERVER_DATA_ERROR).apply {
                    msg = "解析错误"
                }
                return ex
            }
            if (e is ConnectException) {
                ex = ApiException(e, CONNECT_ERROR).apply {
                    msg = "连接失败"
                }
                return ex
            }
            if (e is SocketTimeoutException) {
                ex = ApiException(e, TIME_OUT_ERROR).apply {
                    msg = "网络超时"
                }
                return ex
            }
            // Fallback: code 1000, keeping the throwable's own message, or an empty string when it
            // has none.
            ex = ApiException(e, UN_KNOWN_ERROR).apply {
                msg = e.message ?: ""
            }
            return ex
        }

        /**
         * These getters expose the private codes so callers can compare them against
         * ApiException.code.
         */
        fun getUN_KNOWN_ERROR() = UN_KNOWN_ERROR

        fun getANALYTIC_SERVER_DATA_ERROR() = ANALYTIC_SERVER_DATA_ERROR

        fun getCONNECT_ERROR() = CONNECT_ERROR

        fun getTIME_OUT_ERROR() = TIME_OUT_ERROR
    }

}
