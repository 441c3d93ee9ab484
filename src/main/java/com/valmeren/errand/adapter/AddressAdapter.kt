/*
 * Binds AddressBean rows into an address list that can run in a select mode, where a check icon
 * marks the one row whose layout position equals selectedPosition. Each bind sets visibility from
 * the bean's flags: default markers come from defaultAddress, the device tag and number from
 * equipmentAddress, and the edit action from equipmentAddress together with grant. Setting
 * selectedPosition, directly or through changeSelectedAddress, redraws every row, so the old check
 * clears and the new one appears.
 */
package com.valmeren.errand.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmeren.errand.R
import com.valmeren.errand.bean.AddressBean
import app.ext.hide
import app.ext.show

@SuppressLint("SetTextI18n")
class AddressAdapter(private val isSelectMode: Boolean) : BaseQuickAdapter<AddressBean, BaseViewHolder>(R.layout.item_list_address) {

    /**
     * -1 means no row is checked. The full refresh in the setter is what moves the check mark,
     * because each row compares itself to this value only when it is rebound.
     */
    var selectedPosition = -1
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, item: AddressBean) {
        // Rows take clicks only in select mode, so in the plain list tapping the row root does
        // nothing.
        holder.getView<LinearLayoutCompat>(R.id.root).isClickable = isSelectMode
        val ivCheck = holder.getView<ImageView>(R.id.ivCheck)
        if (isSelectMode) {
            ivCheck.show()
        } else {
            ivCheck.hide()
        }
        ivCheck.isSelected = selectedPosition == holder.layoutPosition
        holder.getView<ImageView>(R.id.ivDefault).isSelected = item.defaultAddress
        val tvDefaultTag = holder.getView<TextView>(R.id.tvDefaultTag)
        if (item.defaultAddress) {
            tvDefaultTag.show()
        } else {
            tvDefaultTag.hide()
        }
        val tvTag = holder.getView<TextView>(R.id.tvTag)
        val tvDeviceNo = holder.getView<TextView>(R.id.tvDeviceNo)
        if (item.equipmentAddress) {
            tvTag.show()
            tvDeviceNo.show()
            tvDeviceNo.text = "设备编号：${item.code}"
            // Device addresses hide the edit action unless grant is exactly "ADMIN", so "RUNNER",
            // "NORMAL" or null all hide it, while ordinary addresses always show it.
            holder.setGone(R.id.tvEdit, item.grant != "ADMIN")
        } else {
            tvTag.hide()
            tvDeviceNo.hide()
            holder.setGone(R.id.tvEdit, false)
        }
        holder.setText(R.id.tvUptown, item.village)
            .setText(R.id.tvAddress, item.address + item.detailAddress + item.houseNumber)
            .setText(R.id.tvName, item.name.toString())
            .setText(R.id.tvPhone, item.phone.toString())
    }

    /**
     * 修改选中地址
     */
    @SuppressLint("NotifyDataSetChanged")
    fun changeSelectedAddress(position: Int) {
        this.selectedPosition = position
        notifyDataSetChanged()
    }

}
