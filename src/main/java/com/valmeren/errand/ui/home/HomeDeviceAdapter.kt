/*
 * Binds each DeviceBean into a row showing its name and number, and highlights the row whose code
 * equals the constructor's code with main_green text and a visible check icon; every other row
 * gets text_33 text and a hidden check.
 */
package com.valmeren.errand.ui.home

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmeren.base.bean.DeviceBean
import com.valmeren.errand.R

class HomeDeviceAdapter(val code: String) :
    BaseQuickAdapter<DeviceBean, BaseViewHolder>(R.layout.item_list_all_device_dialog) {

    override fun convert(holder: BaseViewHolder, item: DeviceBean) {
        holder.setText(R.id.tvName, "设备名称：${item.equipmentName}")
            .setText(R.id.tvNo, "设备编号：${item.code}")
        // The match is an exact string comparison, so several rows can be highlighted if they
        // share a code, and none are when no code matches.
        if (code == item.code) {
            holder.setTextColorRes(R.id.tvName, com.valmeren.base.R.color.main_green)
                .setTextColorRes(R.id.tvNo, com.valmeren.base.R.color.main_green)
                .setGone(R.id.ivCheck, false)
        } else {
            holder.setTextColorRes(R.id.tvName, com.valmeren.base.R.color.text_33)
                .setTextColorRes(R.id.tvNo, com.valmeren.base.R.color.text_33)
                .setGone(R.id.ivCheck, true)
        }
    }
}
