/*
 * Shows a fixed grid of the ServiceType entries that have an icon and, on a tap, routes to that
 * entry's route with the entry itself passed as "type". loadPage hands the whole filtered list to
 * onDataLoaded in one go, so bindAdapter switches off refresh and load-more because there is never
 * a second page.
 */
package com.valmeren.errand.ui.communityHelp

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmeren.base.base.BaseListActivity
import com.valmeren.base.databinding.BaseLayoutTitleBinding
import com.valmeren.base.util.RouteUtil
import com.valmeren.errand.R
import com.valmeren.errand.enumType.ServiceType

/**
 * 社区帮：列出社区助理的各项服务（有图标的 ServiceType），点选后带 "type" 打开该服务的下单页
 */
@Route(path = "/errand/CommunityHomeActivity")
class CommunityHomeActivity : BaseListActivity<ServiceType>() {

    override fun configTitleLayout(appbarBinding: BaseLayoutTitleBinding) {
        appbarBinding.tvTitle.text = "社区帮"
    }

    override fun getItemLayoutRes(): Int = R.layout.item_list_device_community_home

    /**
     * The item layout's root view must be a TextView or this cast fails; the icon resource is
     * drawn above the title.
     */
    override fun convertItem(holder: BaseViewHolder, item: ServiceType) {
        (holder.itemView as TextView).apply {
            text = item.title
            setCompoundDrawablesWithIntrinsicBounds(0, item.icon, 0, 0)
        }
    }

    override fun bindAdapter(adapter: BaseQuickAdapter<ServiceType, BaseViewHolder>) {
        // 服务项是固定的，不分页也不下拉刷新
        setRefreshEnabled(false)
        refreshLayout?.setEnableLoadMore(false)
        // Four columns, so the entries fill the grid row by row in ServiceType declaration order.
        getRecyclerView().layoutManager = GridLayoutManager(this, 4)
        adapter.setOnItemClickListener { _, _, position ->
            val type = adapter.getItem(position)
            // The enum is put as a Serializable under "type", so the target page gets the full
            // entry and not just its route.
            RouteUtil.jump(type.route, Bundle().apply { putSerializable("type", type) })
        }
    }

    override fun loadPage() {
        // Entries whose icon is 0 have no drawable and are left off the grid.
        onDataLoaded(ServiceType.values().filter { it.icon != 0 })
    }
}
