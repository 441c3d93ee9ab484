/*
 * Drives a paged, pull-to-refresh list. getData builds a quick adapter over the row layout from
 * setItemLayout, wires the refresh layout, attaches the adapter to rvList and then calls
 * getNetData. Subclasses fetch the page given by curPage in getNetData and hand the result to
 * addData, which replaces the list on page 1 and appends otherwise. Pull-down resets the page to 1
 * and pull-up increments it before each fetch, so mPage is the only state shared between the
 * gestures and addData.
 */
package com.valmeren.base.base

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmeren.base.R
import com.valmeren.base.util.UIHelper
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * RefreshLayout + recyclerView设置基类
 */
abstract class BaseListFragment<T : Any> : BaseFragment() {

    /**
     *  Fragment 的布局使用了同一个 id 为 "fragment_base_list" 的布局。
     *  这个布局通常包含一个 RecyclerView 和一个 SmartRefreshLayout。
     *  getLayoutId方法用来获得这个布局
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_base_list
    }

    /**
     * Only assigned in getData; reading it earlier, including through addData, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: BaseQuickAdapter<T, BaseViewHolder>

    val mSwipe by lazy { requireView().findViewById<SmartRefreshLayout>(R.id.refreshView) }

    /**
     * Starts at 1; after two pull-up gestures it reads 3, and a pull-down or refreshData sets it
     * back to 1.
     */
    private var mPage = 1

    val curPage get() = mPage

    /**
     * 设置Adapter的行布局
     */
    abstract fun setItemLayout(): Int

    override fun getData() {
        mAdapter = object : BaseQuickAdapter<T, BaseViewHolder>(setItemLayout()) {
            override fun convert(holder: BaseViewHolder, item: T) {
                onConvert(holder, item)
            }
        }

        UIHelper.setEmptyView(mAdapter)

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshView)?.setEnableLoadMore(true)//是否启用上拉加载功能
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshView)?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            /**
             * 执行上拉加载更多逻辑。
             */
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mPage++
                getNetData()
            }

            /**
             * 执行下拉刷新逻辑。
             */
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshData()
            }
        })

        // configAdapter runs after the empty view is set and before the adapter is attached and
        // the first fetch starts.
        configAdapter(mAdapter)
        requireView().findViewById<RecyclerView>(R.id.rvList).adapter = mAdapter
        getNetData()
    }

    /**
     * 在 BaseQuickAdapter 中进行一些配置和操作
     * 例如：设置列表项的点击事件、长按事件等，以及对适配器进行其他自定义操作。
     */
    abstract fun configAdapter(adapter: BaseQuickAdapter<T, BaseViewHolder>)

    /**
     * 填充每个 item 的视图。它接收一个 BaseViewHolder 和一个泛型数据 item，
     * 可以在该方法中使用 item 中的数据来填充视图，并进行一些自定义的操作。
     */
    abstract fun onConvert(holder: BaseViewHolder, item: T)

    abstract fun getNetData()

    fun addData(data: List<T>) {
        // Page 1 means a first load or a refresh, so only then is the list replaced and the
        // refresh animation ended.
        if (mPage == 1) {
            mAdapter.setNewInstance(data.toMutableList())
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshView)?.finishRefresh(true)//结束下拉刷新，参数为执行结果
        } else {
            mAdapter.addData(data)
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshView)?.finishLoadMore(true)//结束上拉加载更多的动画
        }
    }

    /**
     * 重置页码为1，用于下拉刷新操作时调用。
     */
    fun refreshData() {
        mPage = 1
        getNetData()
    }
}
