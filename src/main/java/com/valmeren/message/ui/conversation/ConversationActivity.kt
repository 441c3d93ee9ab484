package com.valmeren.message.ui.conversation

import android.os.Bundle
import android.widget.FrameLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClickUtils
import com.valmeren.base.R
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.config.ActivityConfig

/**
 * 会话列表页容器，托管 [ConversationFragment]。
 * 标题栏显示未读数，点击标题栏按钮清除未读。
 */
@Route(path = "/message/conversation")
class ConversationActivity : BaseActivity() {

    override fun initView(savedInstanceState: Bundle?) {
        titleBinding?.tvAction?.setTextColor(baseContext.resources.getColor(R.color.main_green))
        titleBinding?.tvAction?.run { setText(com.valmeren.message.R.string.clear_unread_flag); visibility = android.view.View.VISIBLE }

        // This single fragment instance also receives the title-bar click and reports unread
        // counts below.
        val fragment = ConversationFragment()
        supportFragmentManager
            .beginTransaction()
            .add(findViewById<FrameLayout>(com.valmeren.message.R.id.layout_content).id, fragment)
            .commit()

        // Tapping the title action clears the fragment's unread flags.
        ClickUtils.applySingleDebouncing(titleBinding?.tvAction) { fragment.clearUnreadFlag() }

        fragment.setOnEventListener(object : ConversationFragment.OnEventListener {
            override fun onUnreadCountChanged(count: Int) {
                // The count is shown only when positive; zero or a negative count shows the bare
                // title.
                if (count > 0) {
                    titleBinding?.tvTitle?.text = "消息(" + count + ")"
                } else {
                    titleBinding?.tvTitle?.text = "消息"
                }
            }
        })
    }

    override fun createPageConfig(): ActivityConfig {
        return ActivityConfig(com.valmeren.message.R.layout.activity_conversation)
    }
}
