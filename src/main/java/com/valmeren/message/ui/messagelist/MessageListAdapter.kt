/*
 * Binds MessageListBean rows for the message list. Each item type maps to a layout, and every row
 * fills its time, title and content the same way whatever its type.
 */
package com.valmeren.message.ui.messagelist

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmeren.message.R
import com.valmeren.message.entity.MessageListBean
import app.im.TextUtils2
import java.text.SimpleDateFormat

class MessageListAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
    init {
        // SYSTEM, OFFICIAL, ACTIVITY and URGENT share item_sys_msg, while ORDER and DEVICE share
        // item_order_msg. Both layouts therefore need tv_time, tv_title and tv_content_1.
        addItemType(ItemType.SYSTEM.value, R.layout.item_sys_msg);
        addItemType(ItemType.ORDER.value, R.layout.item_order_msg);
        addItemType(ItemType.DEVICE.value, R.layout.item_order_msg);
        addItemType(ItemType.OFFICIAL.value, R.layout.item_sys_msg);
        addItemType(ItemType.ACTIVITY.value, R.layout.item_sys_msg);
        addItemType(ItemType.URGENT.value, R.layout.item_sys_msg);
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        item as MessageListBean
        val message = item.data;
        // A null data throws here, and pushTime is shown with the yyyy-MM-dd HH:mm pattern.
        helper.setText(R.id.tv_time, dateFormat.format(message!!.pushTime));
        helper.setText(R.id.tv_title, message.msgTitle);
        // The content passes through TextUtils2.truncate with a limit of 200.
        helper.setText(R.id.tv_content_1, TextUtils2.truncate( message.msgContent, 200));
    }

    enum class ItemType(val value: Int) {
        SYSTEM(0x001),
        DEVICE(0x002),
        ORDER(0x003),
        OFFICIAL(0x004),
        ACTIVITY(0x005),
        URGENT(0x006);
    }
}
