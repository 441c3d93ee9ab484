package com.valmeren.base.city

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmeren.base.R
import com.valmeren.base.bean.KeyCityBean
import com.valmeren.base.util.EventUtil

/**
 * The city list: the current location row, the recent and recommended cities, then one group of
 * cities per key. Tapping a city posts event 15 with its "province" and "city".
 */
class SelectCityMainAdapter : BaseMultiItemQuickAdapter<KeyCityBean, BaseViewHolder>() {

    enum class ItemType(val value: Int) {
        CURRENT_LOCATION(0), RECENT(1), RECOMMEND(2), NORMAL(3)
    }

    init {
        addItemType(ItemType.CURRENT_LOCATION.value, R.layout.item_city_curr_location)
        addItemType(ItemType.RECENT.value, R.layout.item_city_recent)
        addItemType(ItemType.RECOMMEND.value, R.layout.item_city_recommend)
        addItemType(ItemType.NORMAL.value, R.layout.item_city_group)
    }

    override fun convert(holder: BaseViewHolder, item: KeyCityBean) {
        when (holder.itemViewType) {
            ItemType.CURRENT_LOCATION.value -> holder.setText(R.id.tvLocationAddress, item.currLocation)
            ItemType.RECENT.value -> holder.getView<RecyclerView>(R.id.rvRecent).adapter = chooseCity(
                object : BaseQuickAdapter<KeyCityBean.Area, BaseViewHolder>(R.layout.item_city_recent_list, item.areas) {
                    override fun convert(holder: BaseViewHolder, item: KeyCityBean.Area) {
                        holder.setText(R.id.tvCity, item.name)
                        holder.setGone(R.id.ivLocation, !item.isLocationCity)
                    }
                })
            ItemType.RECOMMEND.value -> holder.getView<RecyclerView>(R.id.rvRecommend).adapter =
                chooseCity(DistractAdapter(R.layout.item_city, item.areas))
            else -> {
                holder.setText(R.id.tvKey, item.key)
                holder.getView<RecyclerView>(R.id.rvItemCity).adapter =
                    chooseCity(DistractAdapter(R.layout.item_city, item.areas))
            }
        }
    }

    private fun chooseCity(adapter: BaseQuickAdapter<KeyCityBean.Area, BaseViewHolder>) = adapter.apply {
        setOnItemClickListener { _, _, position ->
            EventUtil.poseEvent(15, Bundle().apply {
                putString("province", getItem(position).province)
                putString("city", getItem(position).name)
            })
        }
    }
}
