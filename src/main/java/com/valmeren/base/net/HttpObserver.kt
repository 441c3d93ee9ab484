/*
 * Base observer for API calls that drives a loading indicator and splits each BaseResponse into
 * success or error callbacks. The loading indicator shows on subscribe when requested and stops on
 * the first item, error or completion. A response whose success flag is false goes to onError with
 * its code and message, and a transport error arrives either as an ApiException or as any other
 * throwable.
 */
package com.valmeren.base.net

import app.ext.showSimpleToast
import com.valmeren.base.util.UIHelper
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

abstract class HttpObserver<T>(
    private var showLoad: Boolean = true,
    val autoDismiss: Boolean = true
) : Observer<BaseResponse<T>> {

    private var failed = false

    /**
     * On a successful stream, subclasses get onSuccess twice: first with the response from onNext,
     * then with null here.
     */
    override fun onComplete() {
        UIHelper.stopLoading()
        if (!failed) {
            onSuccess(null)
        }
    }

    override fun onError(e: Throwable) {
        UIHelper.stopLoading()
        if (e is ApiException) {
            onError(e.code, e.msg)
        } else {
            // Errors that were not mapped to ApiException reach the overridable handler with an
            // empty code.
            onError("", e.message.toString())
        }
    }

    override fun onSubscribe(d: Disposable) {
        failed = false
        if (showLoad) {
            UIHelper.showLoading()
        }
    }

    override fun onNext(response: BaseResponse<T>) {
        UIHelper.stopLoading()
        // A failed business response is routed to onError. onComplete then skips
        // onSuccess(null).
        if (!response.isSuccess()) {
            failed = true
            onError(response.code, response.msg)
        } else {
            onSuccess(response)
        }
    }

    /**
     * Subclasses override this to handle failures; the default shows the message as a toast unless
     * it is null or empty.
     */
    open fun onError(code: String, message: String?) {
        when (code) {
            "500432", "100424" -> {
                // these codes show no toast
            }
            else -> {
                if (!message.isNullOrEmpty()) {
                    showSimpleToast(message)
                }
            }
        }
    }

    abstract fun onSuccess(response: BaseResponse<T>?)
}
