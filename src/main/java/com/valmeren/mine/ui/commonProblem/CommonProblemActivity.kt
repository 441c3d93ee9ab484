/*
 * Shows a list of common problems whose answers expand and collapse on tap. initView attaches the
 * adapter and then asks the presenter to load; the presenter answers through showProblems, which
 * fills the adapter. Each row's open or closed state lives in its CommonProblemInfo's isCheck
 * flag, flipped by the click handler and read back whenever the row is rebound.
 */
package com.valmeren.mine.ui.commonProblem

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.util.UIHelper
import com.valmeren.mine.R
import com.valmeren.mine.bean.CommonProblemInfo

import com.valmeren.base.config.ActivityConfig

import kotlinx.android.synthetic.main.layout_common_problem.*

@Route(path = "/mine/commonProblemActivity")
class CommonProblemActivity : BaseActivity(), CommonProblemContract.View {

    override var presenter: CommonProblemContract.Presenter = CommonProblemPresenter(this)
    // Null until initView runs, so a showProblems call that arrives before then is ignored.
    private var adapter: CommonProblemAdapter? = null

    override fun initView(savedInstanceState: Bundle?) {
        //1.设置RecyclerView
        recycler_view_list?.layoutManager = LinearLayoutManager(baseContext)
        adapter = CommonProblemAdapter().apply {
            setOnItemClickListener { _, _, position ->
                toggleItemCheck(this, position)
            }
        }
        // The empty view is set before the adapter is attached and before any data reaches it.
        UIHelper.setEmptyView(adapter!!)
        recycler_view_list?.adapter = adapter
        //2.加载数据
        presenter.loadProblems()
    }

    // Flips the row's stored flag and rebinds only that position, so CommonProblemAdapter.convert
    // shows or hides the answer; without notifyItemChanged the change would not appear until the
    // row happened to be redrawn.
    private fun toggleItemCheck(adapter: CommonProblemAdapter, position: Int) {
        val item = adapter.getItem(position)
        item.isCheck = !item.isCheck
        adapter.notifyItemChanged(position)
    }

    override fun createPageConfig(): ActivityConfig = ActivityConfig(R.layout.layout_common_problem, true)

    override fun showProblems(data: ArrayList<CommonProblemInfo>) {
        // setList replaces any earlier list rather than appending to it.
        adapter?.setList(data)
    }

    override fun onNetError(code: String, message: String?) {
        // The qualified super call picks the default implementation from
        // CommonProblemContract.View.
        super<CommonProblemContract.View>.onNetError(code, message)
    }
}
