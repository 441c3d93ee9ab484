/*
 * Binds each GaodeShopBean into a list row showing a rounded photo, name, rating with "推荐"
 * appended, type, distance in metres with city, and an optional parking tag.
 */
package com.valmeren.errand.ui.communityServer

import android.widget.ImageView

import androidx.annotation.LayoutRes

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmeren.errand.R
import com.valmeren.errand.bean.GaodeShopBean

import app.ext.loadRounded

class ShopListAdapter(@LayoutRes layoutResId: Int) :
    BaseQuickAdapter<GaodeShopBean, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: GaodeShopBean) {
        holder.getView<ImageView>(R.id.iv).loadRounded(item.photoUrl, 4)
        holder.setText(R.id.tvName, item.name)
            .setText(R.id.tvScore, "${item.rating}推荐")
            .setText(R.id.tvType, item.type.toString())
            .setText(R.id.tvDistance, "距您${item.distance}米 ${item.cityname}")
        // The tag is set gone when parkingType is null or empty, so the row leaves no blank space;
        // otherwise it is shown with that text.
        if (item.parkingType.isNullOrEmpty()) {
            holder.setGone(R.id.tvTag, true)
        } else {
            holder.setVisible(R.id.tvTag, true).setText(R.id.tvTag, item.parkingType)
        }
    }
}
