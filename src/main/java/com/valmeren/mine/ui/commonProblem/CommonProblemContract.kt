/*
 * Pairs the problem-list screen with its presenter: the view triggers loadProblems, and the
 * presenter hands results back through showProblems.
 */
package com.valmeren.mine.ui.commonProblem

import com.valmeren.base.base.BasePresenter
import com.valmeren.base.base.BaseView
import com.valmeren.mine.bean.CommonProblemInfo

interface CommonProblemContract {
    interface Presenter : BasePresenter {
        fun loadProblems()
    }

    interface View : BaseView<Presenter> {
        fun showProblems(data: ArrayList<CommonProblemInfo>)
    }
}
