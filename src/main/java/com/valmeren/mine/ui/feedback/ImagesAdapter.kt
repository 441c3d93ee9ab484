/*
 * Binds image URLs into rows of item_select_feedback and loads each one with rounded corners;
 * showDelete, true by default, decides whether every row's delete icon is shown.
 */
package com.valmeren.mine.ui.feedback

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmeren.mine.R
import app.ext.loadRounded

class ImagesAdapter(val showDelete: Boolean = true) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_select_feedback) {
    override fun convert(holder: BaseViewHolder, item: String) {
        val imgDel = holder.getView<ImageView>(R.id.img_del)

        val img = holder.getView<ImageView>(R.id.img_select)
        img.loadRounded(item)

        // Visibility is set in both branches because a recycled row keeps the visibility of the
        // item it last showed.
        if (showDelete)
            imgDel.visibility = View.VISIBLE
        else
            imgDel.visibility = View.GONE
    }

}
