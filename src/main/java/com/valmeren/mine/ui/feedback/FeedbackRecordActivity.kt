/*
 * Shows the user's feedback records as a paged list with load-more. The activity holds the current
 * page number, and the presenter reads it through getPage. onLoadMore increments the page before
 * calling loadNextPage, and rollbackPage undoes that when a later page comes back empty.
 * showRecords replaces the list and opens the detail route with the tapped record's problemId.
 * appendRecords adds later pages to the same records list that the adapter was given.
 */
package com.valmeren.mine.ui.feedback

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.util.UIHelper
import com.valmeren.mine.R
import com.valmeren.mine.bean.FeedbackInfo
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.valmeren.base.config.ActivityConfig
import app.ext.showToast
import app.feedback.FeedbackRecordPresenter

/**
 * 描述 反馈记录
 */
class FeedbackRecordActivity : BaseActivity(), FeedbackRecordContract.View {

    override fun createPageConfig(): ActivityConfig =
        ActivityConfig(R.layout.layout_mine_data_list, true)
    /**
     * The view is looked up on each access, and the null-safe calls below skip it when the layout
     * has no such id.
     */
    private val refreshLayout2 get() = findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout?>(R.id.refresh_layout)
    override var presenter: FeedbackRecordContract.Presenter = FeedbackRecordPresenter(this)

    /**
     * Starts at 1, and rollbackPage never takes it below 1.
     */
    private var page = 1
    var adapter: RecordAdapter? = null
    var records: MutableList<FeedbackInfo.DataBean>? = null
    override fun initView(savedInstanceState: Bundle?) {

        findViewById<RecyclerView>(R.id.recycler_view_list).layoutManager = LinearLayoutManager(baseContext)
        adapter = RecordAdapter().apply {
            findViewById<RecyclerView>(R.id.recycler_view_list).adapter = this
        }

        presenter.loadFirstPage()

        refreshLayout2?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // The body is empty, so pulling to refresh starts no reload.
            override fun onRefresh(refreshLayout: RefreshLayout) {
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Incremented before the request so that getPage already returns the new page
                // number.
                page++
                presenter.loadNextPage()
            }
        })
    }

    override fun showRecords(data: MutableList<FeedbackInfo.DataBean>) {
        this.records = data
        // An empty first page turns load-more off.
        refreshLayout2?.setEnableLoadMore(data.size > 0)
        adapter?.setNewInstance(records)
        adapter?.setOnItemClickListener { adapter, view, position ->
            ARouter.getInstance()
                    .build("/mine/feedbackDetail")
                    .withString("problemId", data.get(position).problemId)
                    .navigation()
        }
    }

    override fun rollbackPage() {
        if (page > 1)
            page--
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showEmpty() {
        adapter?.let {
            it.data.clear()
            UIHelper.setEmptyView(it, "")
            it.notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun appendRecords(data: ArrayList<FeedbackInfo.DataBean>) {

        if (data.size > 0) {
            // records is the instance handed to setNewInstance, so adding to it and notifying
            // shows the new rows; before showRecords runs, records is null and nothing is added.
            records?.addAll(data)
            adapter?.notifyDataSetChanged()
        } else {
            showToast("")
            // Example: an empty result for page 3 shows a toast and sets page back to 2, so the
            // next load-more asks for page 3 again.
            rollbackPage()
        }
    }

    override fun finishLoading() {
        refreshLayout2?.finishRefresh()
        refreshLayout2?.finishLoadMore()
    }

    override fun setEnableLoadMore(enable: Boolean) {
        refreshLayout2?.setEnableLoadMore(enable)
    }

    override fun setEnableRefresh(enable: Boolean) {
        refreshLayout2?.setEnableRefresh(enable)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun clearList() {
        adapter?.let {
            it.data.clear()
            UIHelper.setEmptyView(it, "")
            it.notifyDataSetChanged()
        }
    }

    override fun getPage(): Int {
        return page
    }

}
