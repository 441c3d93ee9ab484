/*
 * Lists the stored conversations, shows them, and reports their unread total to the host after
 * each load. It reloads each time it becomes visible and on each of three IM topics; the listener
 * is registered in onViewCreated and removed in onDestroyView. Loads run on the IO dispatcher and
 * touch the adapter only while the view still exists. clearUnreadFlag and deletion change the
 * stored data. Deletion also updates the adapter at once, without a reload.
 */
package com.valmeren.message.ui.conversation

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.event.EventTracker
import chat.ImMessageSender
import com.belletor.kulaims.bean.AppMessage
import com.belletor.kulaims.database.ConversationInfo
import com.belletor.kulaims.database.DBManager
import com.belletor.kulaims.event.I_CEventListener
import com.valmeren.base.base.BaseFragment
import com.valmeren.base.util.UIHelper
import com.valmeren.message.R
import com.valmeren.message.ui.chat.ChatActivity
import com.valmeren.message.ui.messagelist.MessageListActivity
import com.valmeren.message.ui.messagelist.MessageRepository
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 会话列表：本地保存的会话（[ConversationDataSource]），随 IM 事件刷新。
 * 通知类会话打开 [MessageListActivity]，聊天会话打开 [ChatActivity]；长按删除会话。
 */
class ConversationFragment : BaseFragment(), I_CEventListener {

    /** Tells the host the unread total of the listed conversations after each load. */
    interface OnEventListener {
        fun onUnreadCountChanged(count: Int)
    }

    /**
     * Optional; if unset, unread totals are simply not reported.
     */
    private var onEventListener: OnEventListener? = null
    private val adapter = ConversationAdapter()
    private val dataSource = ConversationDataSource()
    /**
     * The same array is used to register and unregister, so both cover the same topics.
     */
    private val topics = arrayOf("CHAT_CONVERSATION", "CHAT_PUSH", "CHAT_MSG_READ_RECEIPT")

    fun setOnEventListener(listener: OnEventListener) {
        onEventListener = listener
    }

    override fun getLayoutId(): Int = R.layout.fragment_conversation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<RecyclerView>(R.id.recycler_view_list)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        // The tapped position indexes the adapter's current data.
        adapter.setOnItemClickListener { _, _, position -> open(adapter.data[position]) }
        adapter.setOnItemLongClickListener { _, _, position ->
            confirmDelete(adapter.data[position])
            // Returning true consumes the long press, so no click follows it.
            true
        }
        // This pairs with unregisterListener in onDestroyView.
        EventTracker.registerListener(this, topics)
        super.onViewCreated(view, savedInstanceState)
    }

    /** Each time the list shows, the stored list loads and the server is asked for the unread counts. */
    override fun onVisible() {
        load()
        ImMessageSender.queryConversations()
    }

    override fun onCEvent(topic: String?, msgCode: Int, resultCode: Int, obj: Any?) {
        // Events that arrive after the view is gone are ignored.
        if (view == null) return
        // A push stores the conversation without its unread count: ask the server for it.
        if (topic == "CHAT_PUSH") ImMessageSender.queryConversations()
        // Every listened topic, including read receipts, reloads the list.
        load()
    }

    override fun onDestroyView() {
        EventTracker.unregisterListener(this, topics)
        super.onDestroyView()
    }

    /** Clears every unread conversation locally, sends its read receipt, then asks for the list again. */
    fun clearUnreadFlag() {
        // Runs on IO because it reads and writes the database.
        lifecycleScope.launch(Dispatchers.IO) {
            val repository = MessageRepository()
            for (info in dataSource.loadConversations()) {
                // tip is the conversation's unread count; only conversations with a count above
                // zero are cleared and get a receipt.
                if (info.tip > 0) {
                    DBManager.clearConversationTip(info.sessionId)
                    repository.sendReadReceipt(info.sessionId, info)
                }
            }
            dataSource.clearUnread()
            // The reload switches to Main because it updates the adapter.
            withContext(Dispatchers.Main) { load() }
        }
    }

    private fun load() {
        lifecycleScope.launch {
            val list = withContext(Dispatchers.IO) { dataSource.loadConversations() }
            // The view may have been destroyed while the IO load ran.
            if (view == null) return@launch
            adapter.setList(list)
            // The empty view is set only once and is not added again on later loads.
            if (list.isEmpty() && !adapter.hasEmptyView()) UIHelper.setEmptyView(adapter, "暂无消息")
            // Example: tips 2, 0 and 3 report 5.
            onEventListener?.onUnreadCountChanged(list.sumOf { it.tip })
        }
    }

    private fun open(info: ConversationInfo) {
        // Trace types in the inclusive range from the system message type to the emergent message
        // type count as notices.
        val notice = info.traceType in AppMessage.TraceType.CUSTOM_TRACE_TYPE_SYSTEM_MSG.value..
                AppMessage.TraceType.CUSTOM_TRACE_TYPE_EMERGENT_MSG.value
        val target = if (notice) MessageListActivity::class.java else ChatActivity::class.java
        startActivity(Intent(requireContext(), target).putExtra("conversation", info))
    }

    private fun confirmDelete(info: ConversationInfo) {
        AlertDialog.Builder(requireContext())
            .setMessage("删除该会话？")
            .setNegativeButton("取消", null)
            .setPositiveButton("删除") { _, _ ->
                adapter.remove(info)
                // started even when the screen closes at once: the deletion is not dropped
                lifecycleScope.launch(Dispatchers.IO, CoroutineStart.ATOMIC) { dataSource.deleteConversation(info) }
                // The total is computed from the rows that remain in the adapter, because the
                // database delete may still be running.
                onEventListener?.onUnreadCountChanged(adapter.data.sumOf { it.tip })
            }
            .show()
    }
}
