/*
 * Runs the same paged pull-to-refresh flow as BaseListFragment, but for multi-type rows. The
 * subclass builds the whole adapter in setAdapter, and getData sets its empty view, wires the
 * refresh layout, lets configAdapter adjust the adapter, attaches it to rvList and fetches the
 * first page. Subclasses load the page in curPage within getNetData and pass the result to
 * addData.
 */
package com.valmeren.base.base

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmeren.base.R
import com.valmeren.base.util.UIHelper
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * RefreshLayout + recyclerView多布局设置基类
 */
abstract class BaseMultiListFragment<T : MultiItemEntity> : BaseFragment() {

    /**
     * Holds whatever setAdapter returned; unset until getData runs.
     */
    lateinit var mAdapter: BaseMultiItemQuickAdapter<T, BaseViewHolder>

    val mSwipe by lazy { requireView().findViewById<SmartRefreshLayout>(R.id.refreshView) }

    private var mPage = 1

    val curPage get() = mPage

    /**
     * RecyclerView填充
     */
    override fun getData() {
        mAdapter = setAdapter()

        UIHelper.setEmptyView(mAdapter)

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshView)?.setEnableLoadMore(true)//启用上拉加载功能
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshView)?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Incremented before fetching, so curPage already names the page being requested
                // when getNetData runs.
                mPage++
                getNetData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshData()
            }
        })

        configAdapter(mAdapter)
        requireView().findViewById<RecyclerView>(R.id.rvList).adapter = mAdapter
        getNetData()
    }

    /**
     * 设置Adapter
     */
    abstract fun setAdapter():BaseMultiItemQuickAdapter<T, BaseViewHolder>

    /**
     * Unlike refreshData, this only rewinds the page to 1 without fetching, so the next addData
     * replaces the list.
     */
    fun resetPage() {
        mPage = 1
    }

    /**
     * 在 BaseQuickAdapter 中进行一些配置和操作
     * 例如：设置列表项的点击事件、长按事件等，以及对适配器进行其他自定义操作。
     */
    abstract fun configAdapter(adapter: BaseMultiItemQuickAdapter<T, BaseViewHolder>)

    /**
     * 填充每个 item 的视图。它接收一个 BaseViewHolder 和一个泛型数据 item，
     * 可以在该方法中使用 item 中的数据来填充视图，并进行一些自定义的操作。
     */
    abstract fun onConvert(holder: BaseViewHolder, item: T)

    abstract fun getNetData()

    /**
     * Both the refresh and the load-more animations are ended on every call, whatever the page, so
     * either gesture's indicator stops once data arrives.
     */
    fun addData(data: List<T>) {
        if (mPage == 1) {
            mAdapter.setNewInstance(data.toMutableList())
        } else {
            mAdapter.addData(data)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshView)?.finishRefresh(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshView)?.finishLoadMore(true)
    }

    /**
     * 重置页码为1，用于下拉刷新操作时调用。
     */
    fun refreshData() {
        mPage = 1
        getNetData()
    }

    /**
     * Fragment 的布局使用了同一个 id 为 "fragment_base_list" 的布局。
     * 这个布局通常包含一个 RecyclerView 和一个 SmartRefreshLayout。
     * getLayoutId方法用来获得这个布局
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_base_list
    }
}
