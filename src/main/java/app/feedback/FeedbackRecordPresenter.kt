/*
 * Fetches the user's feedback records from the server one page at a time and hands them to a view.
 * Both loads read the page number from the view, send it as `currentPage` to `queryFeedbackRecord`
 * and run the call through `RxRequest` bound to the view's activity. The presenter keeps no state
 * of its own, since the view owns the page counter. A first-page load replaces the list. A
 * next-page load appends to the list, or asks the view to roll back its page when the request
 * fails.
 */
package app.feedback

import app.ext.showToast
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.mine.bean.FeedbackInfo
import com.valmeren.mine.net.MineApi
import com.valmeren.mine.ui.feedback.FeedbackRecordContract
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import io.reactivex.Observable

class FeedbackRecordPresenter(val view: FeedbackRecordContract.View) : FeedbackRecordContract.Presenter {


    override fun loadFirstPage() {
        val request: MutableMap<String, Any> = HashMap()
        // The page comes from the view at call time, so the view must have set it before this
        // method runs.
        request["currentPage"] = view.getPage()
        val observable:
                Observable<BaseResponse<FeedbackInfo?>> = ApiManager.create(MineApi::class.java)
                .queryFeedbackRecord(request)
        // The view is cast to `RxAppCompatActivity`, so a view that is not one throws
        // `ClassCastException` here before any request is made.
        RxRequest.get(observable, view as RxAppCompatActivity)
                .subscribe(
                        object :
                                HttpObserver<FeedbackInfo?>() {

                            override fun onSuccess(response: BaseResponse<FeedbackInfo?>?) {
                                // A null response, result or record list leaves the view
                                // untouched. Only a present but empty list clears it.
                                response?.resultObj?.records?.let {
                                    if (it.isEmpty()) {
                                        view.clearList()
                                    } else {
                                        view.showRecords(it)
                                    }
                                }
                            }
                        }
                )
    }

    override fun loadNextPage() {
        val request: MutableMap<String, Any> = HashMap()
        request["currentPage"] = view.getPage()
        val observable:
                Observable<BaseResponse<FeedbackInfo?>> = ApiManager.create(MineApi::class.java)
                .queryFeedbackRecord(request)
        RxRequest.get(observable, view as RxAppCompatActivity)
                .subscribe(
                        object :
                                HttpObserver<FeedbackInfo?>(false) {

                            // On failure the view stops its loading state and undoes the page
                            // change. The message is then shown as a toast, which may be null.
                            override fun onError(code: String, message: String?) {
                                view.finishLoading()
                                view.rollbackPage()
                                showToast(message)
                            }

                            override fun onSuccess(response: BaseResponse<FeedbackInfo?>?) {
                                // `finishLoading` runs before the null checks, so the loading
                                // state ends even when no records come back. An empty list is
                                // still passed to `appendRecords`.
                                view.finishLoading()
                                response?.resultObj?.records?.let {
                                    view.appendRecords(it)
                                }
                            }
                        }
                )
    }
}
