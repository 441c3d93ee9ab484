/*
 * Binds each GaodeShopBean to a list row that shows its name, its address and its distance in
 * metres.
 */
package com.valmeren.errand.ui.communityServer

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmeren.errand.R
import com.valmeren.errand.bean.GaodeShopBean

class SelectPlaceAdapter(layoutId: Int) :
    BaseQuickAdapter<GaodeShopBean, BaseViewHolder>(layoutId) {
    override fun convert(holder: BaseViewHolder, item: GaodeShopBean) {
        holder
            .setText(R.id.tvName, item.name)
            .setText(R.id.tvAddress, "${item.detailAddress}")
            .setText(R.id.tvDistance, "${item.distance}m")
    }
}
