/*
 * Fetches the common-problem groups through MineApi and passes a non-empty list to the view. Null
 * or empty results are dropped without notice.
 */
package com.valmeren.mine.ui.commonProblem

import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.mine.bean.CommonProblemInfo
import com.valmeren.mine.net.MineApi
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

class CommonProblemPresenter(val view :CommonProblemContract.View):CommonProblemContract.Presenter {
    override fun loadProblems() {
        // The view is cast to RxAppCompatActivity for the request, so any other View
        // implementation throws ClassCastException here.
        RxRequest.get(ApiManager.create(MineApi::class.java).queryCommonProblem(),view as RxAppCompatActivity).subscribe(object:HttpObserver<ArrayList<CommonProblemInfo>>(){
            override fun onSuccess(response: BaseResponse<ArrayList<CommonProblemInfo>>?) {
                // isNullOrEmpty is true for a null response too, so the !! below is reached only
                // with a filled list.
                if (!response?.resultObj.isNullOrEmpty()){
                    view.showProblems(response?.resultObj!!)
                }
            }

        })
    }
}
