/*
 * Declares the calls between the feedback record list and its presenter. The presenter loads the
 * first or next page, reads the page number back through getPage, and updates the view through
 * showRecords, appendRecords, showEmpty and the refresh and load-more switches.
 */
package com.valmeren.mine.ui.feedback

import com.valmeren.base.base.BasePresenter
import com.valmeren.base.base.BaseView
import com.valmeren.mine.bean.FeedbackInfo

/**
 * 描述 反馈记录
 */
interface FeedbackRecordContract {

    interface View : BaseView<Presenter> {

        /**
         * 展示反馈记录
         */
        fun showRecords(data: MutableList<FeedbackInfo.DataBean>)

        /**
         * 继续加载下一页
         */
        fun appendRecords(data: ArrayList<FeedbackInfo.DataBean>)

        fun setEnableRefresh(enable: Boolean)

        fun setEnableLoadMore(enable: Boolean)

        /**
         * 页码回退
         */
        fun rollbackPage()

        /**
         * 清空列表并显示空视图
         */
        fun showEmpty()

        fun finishLoading()

        fun clearList()

        /**
         * Returns the page number the view holds, which the next-page load reads.
         */
        fun getPage(): Int


    }

    interface Presenter : BasePresenter {

        /**
         * 加载第一页
         */
        fun loadFirstPage()

        /**
         * 加载下一页
         */
        fun loadNextPage()
    }
}
