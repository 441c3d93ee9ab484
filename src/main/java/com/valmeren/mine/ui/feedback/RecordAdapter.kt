/*
 * Binds each feedback record into a list row that shows its title, state label, creation time and
 * content.
 */
package com.valmeren.mine.ui.feedback

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmeren.mine.R
import com.valmeren.mine.bean.FeedbackInfo

class RecordAdapter() : BaseQuickAdapter<FeedbackInfo.DataBean, BaseViewHolder>(R.layout.item_feedback_list) {
    override fun convert(holder: BaseViewHolder, item: FeedbackInfo.DataBean) {
        val title = holder.getView<TextView>(R.id.text_title)
        val state = holder.getView<TextView>(R.id.text_state)
        val content = holder.getView<TextView>(R.id.text_content)
        val date = holder.getView<TextView>(R.id.text_date)

        title.text = item.problemName

        // Only state 0 leaves the label unselected, and any other value, null included, selects
        // it. Both branches set the text and the flag so that a recycled row never keeps the
        // previous record's state.
        if (item.state == 0) {
            state.text = ""
            state.isSelected = false
        } else {
            state.text = ""
            state.isSelected = true
        }

        date.text = item.createTime
        content.text = item.problemContent

    }

}
