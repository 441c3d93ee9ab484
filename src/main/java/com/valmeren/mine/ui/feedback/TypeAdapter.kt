/*
 * Binds problem types into selectable tiles. Each item's isSelected flag sets the selected state
 * of both the tile and its label, and it also picks which image the tile loads.
 */
package com.valmeren.mine.ui.feedback

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmeren.mine.R
import com.valmeren.mine.bean.ProblemTypeInfo
import app.ext.loadCenterCrop

/**
 * 描述 反馈 问题类型 适配器
 */
class TypeAdapter : BaseQuickAdapter<ProblemTypeInfo, BaseViewHolder>(R.layout.item_problem_type) {

    override fun convert(holder: BaseViewHolder, item: ProblemTypeInfo) {
        val text = holder.getView<TextView>(R.id.text_type)
        val layout = holder.getView<LinearLayout>(R.id.layout_parent)
        val img = holder.getView<ImageView>(R.id.img_type)

        layout.isSelected = item.isSelected
        text.isSelected = item.isSelected

        text.text = item.label
        // Example: a selected item loads switchImage and an unselected one loads image, both
        // center-cropped.
        img.loadCenterCrop(if (item.isSelected) item.switchImage else item.image)
    }

}
