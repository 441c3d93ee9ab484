/*
 * Shows one feedback item in detail. initView reads the "problemId" extra and asks the presenter
 * to load it, and the presenter answers through showDetail. showDetail splits the comma-separated
 * image string into a horizontal image row and fills each text view whose field is not null.
 * Tapping an image opens the Transferee viewer over the same images list, so that list must be set
 * by showDetail before any click. onDestroy releases the viewer.
 */
package com.valmeren.mine.ui.feedback

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hitomi.tilibrary.transfer.Transferee
import com.hitomi.tilibrary.transfer.TransferConfig
import com.valmeren.base.base.BaseActivity
import com.valmeren.mine.R
import com.valmeren.mine.bean.FeedbackInfo
import com.valmeren.base.config.ActivityConfig
import com.vansz.glideimageloader.GlideImageLoader
import kotlinx.android.synthetic.main.activity_feedback_detail.*
import app.feedback.FeedbackDetailPresenter

/**
 * 描述 反馈详情
 */
@SuppressLint("")
@Route(path = "/mine/feedbackDetail")
class FeedbackDetailActivity : BaseActivity(), FeedbackDetailContract.View {

    //图片管理器
    private var transferee: Transferee? = null
    var images: ArrayList<String>? = null

    override var presenter: FeedbackDetailContract.Presenter = FeedbackDetailPresenter(this)

    var problemId: String? = ""

    override fun initView(savedInstanceState: Bundle?) {

        transferee = Transferee.getDefault(this)
        problemId = intent.getStringExtra("problemId")
        // If the extra is missing, problemId is null, no load starts and the views keep their
        // layout defaults.
        problemId?.let { presenter.loadDetail(it) }
    }

    override fun createPageConfig(): ActivityConfig =
        ActivityConfig(R.layout.activity_feedback_detail, true)

    override fun showDetail(data: FeedbackInfo.DataBean) {

        //显示图片
        if (data.problemImages != null) {
            try {
                recycler_view_img.visibility = View.VISIBLE
                // Example: "a.jpg,b.jpg" gives two entries, and an empty string still gives one
                // empty entry; any exception here hides the image row through the catch below.
                images = data.problemImages!!.split(",").toMutableList() as ArrayList<String>
                LogUtils.e("imgList:$images")
                // Passing false hides the delete icon on every image, so the images can only be
                // viewed.
                ImagesAdapter(false).apply {
                    recycler_view_img.layoutManager = LinearLayoutManager(baseContext, LinearLayoutManager.HORIZONTAL, false)
                    recycler_view_img.adapter = this
                    setNewInstance(images)
                    setOnItemClickListener { adapter, view, position -> onImageClick(adapter, view, position) }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                recycler_view_img.visibility = View.GONE
            }
        } else {
            recycler_view_img.visibility = View.GONE
        }

        data.problemName?.let {
            text_title?.text = it
        }
        data.problemContent?.let {
            text_content?.text = it
        }
        data.createTime?.let {
            text_submit_date?.text = "$it"
        }

        // Any state other than 0, null included, selects the label; only state 0 leaves it
        // unselected.
        if (data.state == null || data.state != 0) {
            text_state?.isSelected = true
            text_state?.text = ""
        } else {
            text_state?.isSelected = false
            text_state?.text = ""
        }

        data.reply?.let {
            text_content_reply.text = it
        }
        // The reply date stays as laid out unless updateTime is present.
        data.updateTime?.let {
            text_reply_date?.visibility = View.VISIBLE
            text_reply_date?.text = "$it"
        }
    }

    /**
     * 图片点击事件
     */
    private fun onImageClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The tapped row's position becomes the viewer's starting index into images.
        transferee?.apply(TransferConfig.build().setImageLoader(GlideImageLoader.with(this)).setSourceUrlList(images).setNowThumbnailIndex(position).create())!!.show()
    }


    override fun onDestroy() {
        super.onDestroy()
        transferee?.destroy()
    }
}
