/*
 * Binds each problem row with its title, its answer rendered from HTML and an arrow icon; the
 * item's isCheck flag decides whether the answer is shown under a down arrow or removed from the
 * layout under a right arrow.
 */
package com.valmeren.mine.ui.commonProblem

import android.text.Html

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmeren.mine.R
import com.valmeren.mine.bean.CommonProblemInfo

class CommonProblemAdapter : BaseQuickAdapter<CommonProblemInfo, BaseViewHolder>(R.layout.item_common_problem_child) {
    override fun convert(holder: BaseViewHolder, item: CommonProblemInfo) {
        holder.setText(R.id.tv_title, item.title)
        // Content is parsed as HTML, so any markup in it is rendered rather than shown as raw
        // text.
        holder.setText(R.id.tv_content, Html.fromHtml(item.content))
        if (item.isCheck) {
            holder.setVisible(R.id.tv_content, true)
            holder.setImageResource(R.id.iv_state, R.mipmap.mine_problem_arrow_down)
        } else {
            holder.setGone(R.id.tv_content, true)
            holder.setImageResource(R.id.iv_state, R.mipmap.mine_problem_arrow_right)
        }
    }
}
