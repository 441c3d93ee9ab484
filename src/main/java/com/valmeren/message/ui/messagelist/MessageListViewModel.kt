/*
 * Loads a conversation's stored messages for the UI and marks a conversation as read.
 * queryLocalMsg reads rows on the IO dispatcher and parses each row's JSON content into a
 * MessageBean. It wraps each one in a MessageListBean whose item type comes from the
 * conversation's traceType, then posts the list to messages on the main thread. When no rows come
 * back, it sets loadFinished instead, so observers need to watch both LiveData fields. msgRead
 * clears the stored tip and then has MessageRepository send the receipt.
 */
package com.valmeren.message.ui.messagelist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.belletor.kulaims.bean.AppMessage
import com.belletor.kulaims.database.ConversationInfo
import com.belletor.kulaims.database.DBManager
import com.belletor.kulaims.database.MessageBean
import com.google.gson.Gson
import com.valmeren.message.base.BaseViewModel
import com.valmeren.message.entity.MessageListBean
import com.valmeren.message.ui.messagelist.MessageListAdapter.ItemType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MessageListViewModel : BaseViewModel() {

    /**
     * Created lazily, on the first msgRead call.
     */
    private val mRepository by lazy { MessageRepository() }

    val messages = MutableLiveData<List<MultiItemEntity>>()
    val loadFinished = MutableLiveData<Boolean>()

    val gson = Gson()

    /**
     * 已读消息
     * */
    fun msgRead(sessionId: String, conversationInfo: ConversationInfo) {
        viewModelScope.launch(Dispatchers.IO) {
            // The tip is cleared before the receipt is sent in the same coroutine, so a receipt
            // call that throws still leaves the tip cleared.
            DBManager.clearConversationTip(sessionId)
            mRepository.sendReadReceipt(sessionId, conversationInfo)
        }
    }

    fun queryLocalMsg(conversationInfo: ConversationInfo) {
        viewModelScope.launch(Dispatchers.IO) {
            val targetSessionId: String = conversationInfo.sessionId
            // Loads at most 500 rows, so older messages beyond that are not shown.
            val items = DBManager.getLatestChats(targetSessionId, 500)
            LogUtils.d("查询系统消息：$items")
            if (items.isNullOrEmpty()) {
                // LiveData.value may only be set on the main thread, hence the switch from IO.
                viewModelScope.launch(Dispatchers.Main) {
                    loadFinished.value = true
                }
                // The messages field is left untouched here, so any earlier list stays visible.
                return@launch
            }
            val tempData = mutableListOf<MultiItemEntity>()
            for (info in items) {
                try {
                    val msg = gson.fromJson(info.content, MessageBean::class.java)
                    // The row's timestamp replaces whatever pushTime the JSON carried.
                    msg.pushTime = info.timeStamp

                    // The item type depends on the conversation rather than the message, so every
                    // row gets the same type. An unmatched traceType adds nothing, and an empty
                    // list is posted rather than loadFinished.
                    when (conversationInfo.traceType) {
                        AppMessage.TraceType.CUSTOM_TRACE_TYPE_SYSTEM_MSG.value -> {
                            tempData += MessageListBean().apply {
                                type = ItemType.SYSTEM.value
                                data = msg
                            }
                        }

                        AppMessage.TraceType.CUSTOM_TRACE_TYPE_DEVICE_MSG.value -> {
                            tempData += MessageListBean().apply {
                                type = ItemType.DEVICE.value
                                data = msg
                            }
                        }

                        AppMessage.TraceType.CUSTOM_TRACE_TYPE_ORDER_MSG.value -> {
                            tempData += MessageListBean().apply {
                                type = ItemType.ORDER.value
                                data = msg
                            }
                        }

                        AppMessage.TraceType.CUSTOM_TRACE_TYPE_OFFICIAL_MSG.value -> {
                            tempData += MessageListBean().apply {
                                type = ItemType.OFFICIAL.value
                                data = msg
                            }
                        }

                        AppMessage.TraceType.CUSTOM_TRACE_TYPE_PREFERENTIAL_MSG.value -> {
                            tempData += MessageListBean().apply {
                                type = ItemType.ACTIVITY.value
                                data = msg
                            }
                        }

                        AppMessage.TraceType.CUSTOM_TRACE_TYPE_EMERGENT_MSG.value -> {
                            tempData += MessageListBean().apply {
                                type = ItemType.URGENT.value
                                data = msg
                            }
                        }
                    }
                } catch (e: Exception) {
                    // A row whose content fails to parse is skipped, and the remaining rows still
                    // load.
                    e.printStackTrace()
                }

            }
            viewModelScope.launch(Dispatchers.Main) {
                messages.value = tempData
            }
        }
    }
}
