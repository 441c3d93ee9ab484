/*
 * Contract for the invite screens: getPoster requests posters, and the view displays their image
 * URLs through showPosters.
 */
package com.valmeren.mine.ui.invite

import com.valmeren.base.base.BaseView

interface InviteContract {
    interface Presenter {
        /**
         * 获取海报
         */
        fun getPoster()
    }

    interface View : BaseView<Presenter> {
        /**
         * 展示海报
         */
        fun showPosters(imgUrl:List<String>)


    }
}
