/*
 * Pairs the feedback screen with its presenter. The view asks the presenter to load problem types
 * and upload settings, upload each image and submit. The presenter reads the form through the
 * view's getters and reports back through showProblemTypes, addImage, removeImage and clearForm.
 */
package com.valmeren.mine.ui.feedback

import android.content.Context
import com.valmeren.base.base.BasePresenter
import com.valmeren.base.base.BaseView
import com.valmeren.mine.bean.ProblemTypeInfo

interface FeedbackContract {
    interface Presenter : BasePresenter {
        // 加载问题类型
        fun loadProblemTypes()

        // 加载上传图片配置
        fun loadUploadConfig()

        // 上传图片
        fun uploadImage(filePath: String)

        // 提交反馈
        fun submitFeedback2()
    }

    interface View : BaseView<Presenter> {
        /**
         * Forwards to BaseView's default handling.
         */
        override fun onNetError(code: String, msg: String?) {
            super.onNetError(code, msg)
        }

        fun showProblemTypes(data: ArrayList<ProblemTypeInfo>)

        fun getProblemType(): String

        fun getInput(): String

        fun clearForm()

        fun getImagePaths(): ArrayList<String>

        fun getContext(): Context

        fun addImage(data: String)

        fun removeImage(filePath: String)
    }

}
