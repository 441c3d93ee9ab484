package com.valmeren.base.base

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmeren.base.R
import com.valmeren.base.util.UIHelper
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.valmeren.base.config.ActivityConfig

abstract class BaseListActivity<T> : BaseActivity() {

    /**
     * Adapter for the RecyclerView.
     */
    lateinit var adapter: BaseQuickAdapter<T, BaseViewHolder>

    /**
     * Layout resource for the RecyclerView items.
     */
    abstract fun getItemLayoutRes(): Int

    /**
     * Handle the conversion of data to views.
     */
    abstract fun convertItem(holder: BaseViewHolder, item: T)

    /**
     * Current page index for pagination.
     */
    private var pageIndex = 1

    /**
     * Current page index.
     */
    fun getCurrentPage(): Int {
        return pageIndex
    }


    /**
     * Reset the page index.
     */
    fun resetPageIndex() {
        pageIndex = 1
    }


    override fun initView(savedInstanceState: Bundle?) {

        // Create the adapter
        adapter = object : BaseQuickAdapter<T, BaseViewHolder>(getItemLayoutRes()) {
            override fun convert(holder: BaseViewHolder, item: T) = convertItem(holder, item)
        }.apply { UIHelper.setEmptyView(this) }

        // Setup the SmartRefreshLayout
        setRefreshEnabled(true)

        refreshLayout?.setEnableLoadMore(true)

        refreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                pageIndex++
                loadPage()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                resetAndReload()
            }
        })

        // Bind the adapter
        bindAdapter(adapter)

        // Setup the RecyclerView
        (findViewCached(R.id.rvList) as RecyclerView).adapter = adapter

        // Load the initial page
        loadPage()
    }

    /**
     * Bind the adapter to the RecyclerView.
     */
    abstract fun bindAdapter(adapter: BaseQuickAdapter<T, BaseViewHolder>)

    /**
     * Load the data for the current page.
     */
    abstract fun loadPage()

    /**
     * The list's RecyclerView.
     */
    fun getRecyclerView(): RecyclerView {
        return findViewCached(R.id.rvList) as RecyclerView
    }

    /**
     * Handle the loaded data and update the UI accordingly.
     */
    fun onDataLoaded(data: List<T>) {

        if (pageIndex == 1) {
            // If it's the first page, refresh the list and finish the refresh.
            adapter.setNewInstance(data.toMutableList())
            val swipe = findViewCached(R.id.swipe) as SmartRefreshLayout?
            swipe?.finishRefresh(true)
        } else {
            // If it's not the first page, add the data to the list and finish the load more.
            adapter.addData(data)

            val swipe = findViewCached(R.id.swipe) as SmartRefreshLayout?
            swipe?.finishLoadMore(true)

        }
    }


    /**
     * Reset the page index and perform actions upon reset.
     */
    fun resetAndReload() {
        pageIndex = 1
        loadPage()
    }


    /**
     * Clear the view cache.
     */
    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Find a view in the layout and cache it.
     */
    override fun findViewCached(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    override fun createPageConfig(): ActivityConfig {
        return ActivityConfig(R.layout.activity_base_list)
    }



    /**
     * Cache for views to avoid repeated findViewById calls.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
}
