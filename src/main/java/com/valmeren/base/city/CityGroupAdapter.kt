/*
 * Binds each key-grouped entry to a row showing its key above a nested list of its areas. Clicking
 * an area posts event 15 carrying that area's province and name as the city.
 */
package com.valmeren.base.city

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmeren.base.R
import com.valmeren.base.bean.KeyCityBean
import com.valmeren.base.util.EventUtil

class CityGroupAdapter : BaseQuickAdapter<KeyCityBean, BaseViewHolder>(R.layout.item_city_group) {

    override fun convert(holder: BaseViewHolder, item: KeyCityBean) {
        holder.setText(R.id.tvKey, item.key)

        // A fresh nested adapter is built on every bind, because each group carries its own area
        // list and click handler.
        val distractAdapter = DistractAdapter(R.layout.item_city, item.areas).apply {
            setOnItemClickListener { _, _, position ->
                //点击区域后，回调事件+区域名称
                val bundle = Bundle().apply {
                    // getItem resolves against the nested area list, so position indexes areas,
                    // not groups.
                    putString("province", getItem(position).province)
                    putString("city", getItem(position).name)
                }
                EventUtil.poseEvent(15, bundle)
            }
        }

        holder.getView<RecyclerView>(R.id.rvItemCity).adapter = distractAdapter
    }
}
