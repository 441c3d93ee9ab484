/*
 * Links the detail screen to its presenter: the view passes a problem id to loadDetail and gets
 * the loaded record back through showDetail.
 */
package com.valmeren.mine.ui.feedback

import com.valmeren.base.base.BasePresenter
import com.valmeren.base.base.BaseView
import com.valmeren.mine.bean.FeedbackInfo

/**
 * 描述 反馈详情管理器
 */
interface FeedbackDetailContract {

    interface View : BaseView<Presenter> {

        /**
         * 显示反馈详情
         */
        fun showDetail(data: FeedbackInfo.DataBean)
    }

    interface Presenter : BasePresenter {

        fun loadDetail(problemId: String)
    }
}
