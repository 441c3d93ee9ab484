/*
 * Fetches one feedback record by id through MineApi and hands the returned data to the view when
 * the request succeeds.
 */
package com.valmeren.mine.ui.feedback

import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.mine.bean.FeedbackInfo
import com.valmeren.mine.net.MineApi
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

class FeedbackDetailPresenter(val view: FeedbackDetailContract.View) :
    FeedbackDetailContract.Presenter {

    override fun initData(id: String) {
        // The view must actually be an RxAppCompatActivity, since it is cast to one when passed to
        // RxRequest.get; any other implementation throws ClassCastException.
        RxRequest
            .get(ApiManager.create(MineApi::class.java).queryFeedbackDetail(id), view as RxAppCompatActivity)
            .subscribe(object : HttpObserver<FeedbackInfo.DataBean>() {
                override fun onSuccess(response: BaseResponse<FeedbackInfo.DataBean>?) {
                    // If the response or its resultObj is null, setData is never called and the
                    // view keeps its current state.
                    response?.resultObj?.let {
                        view.setData(it)
                    }
                }
            })
    }
}
