/*
 * Wraps observables of BaseResponse so callers receive only responses whose code is "100200", with
 * the upstream subscribed on the IO scheduler and results delivered on the Android main thread.
 * Both get overloads pass the stream through HandleResult, which flatMaps each response through
 * createResult, and then hand any error to ExceptionFunction. The two-argument overload first ties
 * the stream to an RxAppCompatActivity or RxFragment lifecycle.
 */
package com.valmeren.base.net

import android.annotation.SuppressLint
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.android.FragmentEvent
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.trello.rxlifecycle2.components.support.RxFragment
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@SuppressLint("CheckResult")
object RxRequest {

    fun <T,E> get(
        observable: Observable<BaseResponse<T>>,
        lifecycleProvider: LifecycleProvider<E>
    ): Observable<BaseResponse<T>> {


        var bound = observable
        // Activities end the stream at DESTROY and fragments at DESTROY_VIEW; any other
        // LifecycleProvider leaves the stream unbound.
        if (lifecycleProvider is RxAppCompatActivity) {
            bound = observable
                .compose((lifecycleProvider as RxAppCompatActivity).bindUntilEvent<BaseResponse<T>>(ActivityEvent.DESTROY))
        } else if (lifecycleProvider is RxFragment) {
            bound = observable
                .compose((lifecycleProvider as RxFragment).bindUntilEvent<BaseResponse<T>>(FragmentEvent.DESTROY_VIEW))

        }

        return bound
            .compose(HandleResult())
            .onErrorResumeNext(ExceptionFunction())
    }
    /**
     * Same pipeline with no lifecycle binding, so the stream runs until it ends or the caller
     * disposes it.
     */
    fun <T> get(
        observable: Observable<BaseResponse<T>>
    ): Observable<BaseResponse<T>> {

        return observable
            .compose(HandleResult())
            .onErrorResumeNext(ExceptionFunction())
    }

    private fun <T> createResult(response: BaseResponse<T>): Observable<BaseResponse<T>> {
        return Observable.create<BaseResponse<T>> {
                // Any other code throws inside create, which RxJava turns into onError, so the
                // ApiException reaches ExceptionFunction in get.
                if (response.code != "100200") {
                    throw ApiException(response.code, response.msg)
                }
                it.onNext(response)
            }
    }



    class HandleResult<T> : ObservableTransformer<BaseResponse<T>,BaseResponse<T>> {
        override fun apply(upstream: Observable<BaseResponse<T>>): ObservableSource<BaseResponse<T>> {
            return upstream.flatMap { response -> createResult(response) }
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

}
