/*
 * Replaces the adapter's contents with the given messages and scrolls to position 0; each step is
 * skipped if the activity has no adapter.
 */
package com.valmeren.message.ui.chat

import cn.jiguang.imui.messages.MsgListAdapter
import com.valmeren.message.entity.MyMessage

class MessageListRefresher(
    private val activity: ChatActivity,
    private val messages: ArrayList<MyMessage>
) :
    Runnable {

    override fun run() {
        activity.adapter?.clear()
        activity.adapter?.notifyDataSetChanged()
        activity.adapter?.addToEnd(messages)
        activity.adapter?.layoutManager?.scrollToPosition(0)
    }
}
