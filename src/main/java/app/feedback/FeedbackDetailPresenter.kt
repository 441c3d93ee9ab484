/*
 * Fetches one feedback record by id through MineApi and hands its payload to the view. The view
 * must also be an RxAppCompatActivity, because RxRequest.get takes it cast to one.
 */
package app.feedback

import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.mine.bean.FeedbackInfo
import com.valmeren.mine.net.MineApi
import com.valmeren.mine.ui.feedback.FeedbackDetailContract
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

class FeedbackDetailPresenter(val view: FeedbackDetailContract.View) :
    FeedbackDetailContract.Presenter {
    override fun loadDetail(id: String) {
        val observable = ApiManager.create(MineApi::class.java).queryFeedbackDetail(id)
        RxRequest.get(observable, view as RxAppCompatActivity)
            .subscribe(object : HttpObserver<FeedbackInfo.DataBean>() {
                override fun onSuccess(response: BaseResponse<FeedbackInfo.DataBean>?) {
                    // A response without resultObj is dropped quietly, so the view gets no call
                    // and keeps whatever it showed before.
                    if (response?.resultObj != null) {
                        view.showDetail(response.resultObj!!)
                    }
                }
            })
    }
}
