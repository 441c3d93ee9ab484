/*
 * Shows the chosen image paths as rounded thumbnails and can flatten the whole list into one
 * comma-separated string.
 */
package com.valmeren.errand.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmeren.errand.R
import app.ext.loadRounded

/**
 * 选择图片列表
 */
class ImagesAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_select_image) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.getView<ImageView>(R.id.iv).loadRounded(item, 5)
    }

    /**
     * 获取所有选择的图片信息详细（以，分割）
     */
    fun getImagesString(): String {
        // Each path gets a trailing comma and the last comma is cut off afterwards: ["a","b"]
        // builds "a,b," and returns "a,b". With no images there is no comma, so the trim is
        // skipped.
        var result = ""
        data.forEach {
            result += "$it,"
        }
        if (result.isNotEmpty()) {
            result = result.substring(0, result.length - 1)
        }
        return result
    }
}
