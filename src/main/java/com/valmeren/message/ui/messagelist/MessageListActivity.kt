/*
 * Shows the messages of one conversation passed in the "conversation" intent extra. initView
 * registers the LiveData observers before asking the view model for local messages. When the
 * conversation has a positive tip, it also asks the view model to mark the session read. Emitted
 * messages fill the adapter, and loadFinished swaps in an empty view.
 */
package com.valmeren.message.ui.messagelist

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.LogUtils
import com.belletor.kulaims.database.ConversationInfo
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.util.UIHelper
import com.valmeren.message.R
import com.valmeren.base.config.ActivityConfig
import kotlinx.android.synthetic.main.layout_data_list_message.*

@Route(path = "/message/messageList")
class MessageListActivity : BaseActivity() {

    val viewModel by viewModels<MessageListViewModel>()
    val adapter  by lazy { MessageListAdapter() }

    var conversation : ConversationInfo? = null
    override fun createPageConfig(): ActivityConfig {
        return ActivityConfig(
            R.layout.layout_data_list_message,
        )
    }
    override fun initView(savedInstanceState: Bundle?) {
        observeData()
        // Without this extra nothing is loaded and the title stays unset.
        conversation = intent.getSerializableExtra("conversation") as ConversationInfo?
        if (conversation != null) {
            LogUtils.d("conversation" + conversation)
            //消息已读
            viewModel.queryLocalMsg(conversation!!)

            // Only a positive tip triggers the read call, and zero skips it.
            if (conversation!!.tip > 0) {
                viewModel.msgRead(conversation!!.sessionId, conversation!!)
            }

            titleBinding?.tvTitle?.text = conversation?.title
        }

        recycler_view_list?.layoutManager = LinearLayoutManager(baseContext)
        recycler_view_list?.adapter = adapter

    }

    fun observeData() {
        viewModel.messages.observe(this) {
            adapter.setList(it)
            // The click handler is set again on every emission of messages.
            adapter.setOnItemClickListener(ItemClickHandler(this))
        }
        viewModel.loadFinished.observe(this) {
            // Any loadFinished emission clears the current rows and shows the empty view, whatever
            // value it carries.
            adapter.data.clear()
            UIHelper.setEmptyView(adapter)
            adapter.notifyDataSetChanged()
        }
    }
}
