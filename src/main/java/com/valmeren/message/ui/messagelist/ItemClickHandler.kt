/*
 * Handles taps in the message list, where only rows of the SYSTEM view type react and the
 * message's jump method picks the target. LINK opens the web page route, ROUT hands a path to
 * RouteUtil, and HTML opens the message detail route with the whole message plus its URL as the
 * body. A missing or empty URL makes any of them do nothing.
 */
package com.valmeren.message.ui.messagelist

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.belletor.kulaims.database.MessageBean
import com.valmeren.base.util.RouteUtil
import com.valmeren.message.entity.MessageListBean

class ItemClickHandler(val activity: MessageListActivity) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        // Rows of every other view type ignore clicks.
        if (activity.adapter.getItemViewType(position) == MessageListAdapter.ItemType.SYSTEM.value) {
            val item = activity.adapter.data[position]
            // The cast assumes each adapter item is a MessageListBean, and any other type would
            // throw here.
            val itemData = item as MessageListBean
            val methodTypeValue = itemData.data?.jumpMethod
            if (methodTypeValue == MessageBean.MsgMethodType.LINK.value) {
                val url = itemData.data?.jumpUrl
                if (!url.isNullOrEmpty()) {
                    ARouter.getInstance().build("/base/webActivity")
                        .withString("title", "系统通知")
                        .withSerializable("url", itemData.data!!.jumpUrl).navigation()
                }
            } else if (methodTypeValue == MessageBean.MsgMethodType.ROUT.value) {
                val url = itemData.data?.jumpUrl
                if (!url.isNullOrEmpty()) {
                    // Only paths starting with '/' are routed, so "/a/b" jumps while "a/b" is
                    // silently ignored.
                    if (url.get(0) == '/') {
                        RouteUtil.jump(url)
                    }
                }

            } else if (methodTypeValue == MessageBean.MsgMethodType.HTML.value) {
                val url = itemData.data?.jumpUrl
                if (!url.isNullOrEmpty()) {
                    ARouter.getInstance().build("/message/messageDetail")
                        .withSerializable("msgData", itemData.data)
                        .withString("title", "系统通知").withSerializable("body",
                            itemData.data!!.jumpUrl).navigation()
                }
            }

        }

    }


}
