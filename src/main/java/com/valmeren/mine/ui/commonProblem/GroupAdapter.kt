/*
 * Binds each group row with its icon, its name and a nested list whose ChildAdapter is rebuilt
 * from commonProblem on every bind. Clicking a child flips isOpen on that bean and refreshes only
 * its row.
 */
package com.valmeren.mine.ui.commonProblem

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmeren.base.top_fun.loadNormalImage
import com.valmeren.mine.R
import com.valmeren.mine.bean.CommonProblemInfo

class GroupAdapter:BaseQuickAdapter<CommonProblemInfo, BaseViewHolder>(R.layout.item_common_problem_group){
    override fun convert(holder: BaseViewHolder, item: CommonProblemInfo) {
        holder.getView<ImageView>(R.id.iv_icon).loadNormalImage(item.icon)
        holder.setText(R.id.tv_name,item.name)
        val recyclerView = holder.getView<RecyclerView>(R.id.recycler_view_list)
        // With no animator, notifyItemChanged redraws the toggled row at once, with no change
        // animation.
        recyclerView.itemAnimator = null
        // A fresh adapter per bind keeps expanded state only in the beans, so a recycled row shows
        // each bean's stored isOpen.
        val childAdapter = ChildAdapter()
        childAdapter.setAnimationEnable(false)
        childAdapter.setList(item.commonProblem)


        //添加监听事件
        childAdapter.setOnItemClickListener { _, _, position ->
            val bean: CommonProblemInfo.ChildDataBean = childAdapter?.data?.get(position)!!
            //        如果是true改为false，如果是false改为true
            val open: Boolean? = childAdapter.data[position].isOpen
            // Flips the bean's state; a null isOpen counts as closed.
            bean.setOpen(open != true)
            childAdapter.notifyItemChanged(position)
        }
        // The adapter is attached last, once its data and listener are set.
        recyclerView.adapter = childAdapter
    }
}
