/*
 * Loads the user's feedback history page by page: initData fetches the first page and loadMordData
 * fetches further pages, both for the page number the view reports. initData tells the view
 * whether the list is empty, while loadMordData always ends the view's load-more state first and
 * then reports either the new records or a failure.
 */
package com.valmeren.mine.ui.feedback

import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.base.top_fun.showCenterToast
import com.valmeren.mine.bean.FeedbackInfo
import com.valmeren.mine.net.MineApi
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

class FeedbackRecordPresenter(val view: FeedbackRecordContract.View) : FeedbackRecordContract.Presenter {

    override fun initData() {
        val params = hashMapOf<String, Any>()
        // The view owns the page counter; this presenter only reads it.
        params["currentPage"] = view.getPage()
        val mObservable = ApiManager.create(MineApi::class.java).queryFeedbackRecord(params)
        RxRequest.get(mObservable, view as RxAppCompatActivity) // 在rxLifecycle中加入视图的生命周期
            .subscribe(object : HttpObserver<FeedbackInfo>() {
                override fun onSuccess(response: BaseResponse<FeedbackInfo>?) {
                    // A null response or null records list triggers neither the empty state nor
                    // the data callback.
                    response?.resultObj?.records?.apply {
                        if (this.isEmpty()) {
                            view.setEmptyData()
                        } else {
                            //查询成功
                            view.setData(this)
                        }
                    }
                }
            })
    }

    /**
     * Sends the same request as initData and differs only in how the view is notified.
     */
    override fun loadMordData() {
        val params = hashMapOf<String, Any>()
        params["currentPage"] = view.getPage()
        val mObservable = ApiManager.create(MineApi::class.java).queryFeedbackRecord(params)
        RxRequest.get(mObservable, view as RxAppCompatActivity) // 在rxLifecycle中加入视图的生命周期
            .subscribe(object : HttpObserver<FeedbackInfo>(false) {
                override fun onSuccess(response: BaseResponse<FeedbackInfo>?) {
                    //先处理完成刷新逻辑
                    view.finishRefreshLoadMore()
                    // When records are null the load-more state is ended but neither success nor
                    // failure is reported.
                    response?.resultObj?.records?.apply {
                        //查询信息记录成功
                        view.loadMoreDataSuccess(this)
                    }
                }

                override fun onError(code: String, message: String?) {
                    //先处理完成刷新逻辑
                    view.finishRefreshLoadMore()
                    //处理加载失败
                    view.loadMoreDataFail()
                    showCenterToast(message)
                }
            })
    }
}
