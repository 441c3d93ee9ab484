/*
 * Binds each area of one group to a row showing only its name; CityGroupAdapter supplies the list
 * and handles clicks.
 */
package com.valmeren.base.city

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmeren.base.R
import com.valmeren.base.bean.KeyCityBean

class DistractAdapter(layoutResId: Int, list: MutableList<KeyCityBean.Area>?) :
    BaseQuickAdapter<KeyCityBean.Area, BaseViewHolder>(layoutResId, list) {

    override fun convert(holder: BaseViewHolder, itemDistract: KeyCityBean.Area) {
        holder.setText(R.id.tvCity, itemDistract.name)
    }
}
