/*
 * Binds one question row: title and answer are always set, then isOpen picks between showing the
 * answer with a down arrow or removing it from layout with a right arrow.
 */
package com.valmeren.mine.ui.commonProblem

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmeren.mine.R
import com.valmeren.mine.bean.CommonProblemInfo

class ChildAdapter: BaseQuickAdapter<CommonProblemInfo.ChildDataBean, BaseViewHolder>(R.layout.item_common_problem_child) {
    override fun convert(holder: BaseViewHolder, item: CommonProblemInfo.ChildDataBean) {
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_content, item.answer)
        // isOpen is nullable, and both null and false take the collapsed branch, which matches the
        // toggle in GroupAdapter.
        if (item.isOpen == true) {
            holder.setVisible(R.id.tv_content, true)
            holder.setImageResource(R.id.iv_state,R.mipmap.mine_problem_arrow_down)
        } else {
            holder.setGone(R.id.tv_content, true)
            holder.setImageResource(R.id.iv_state,R.mipmap.mine_problem_arrow_right)

        }

    }

}
