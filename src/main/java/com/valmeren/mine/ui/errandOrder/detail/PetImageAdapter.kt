/*
 * Binds each pet service image URL in the list to the item's R.id.iv ImageView, loading it through
 * loadRounded with a corner value of 5.
 */
package com.valmeren.mine.ui.errandOrder.detail

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmeren.mine.R
import app.ext.loadRounded

class PetImageAdapter(layoutResId: Int) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.getView<ImageView>(R.id.iv)
            .loadRounded(item, 5)
    }

}
