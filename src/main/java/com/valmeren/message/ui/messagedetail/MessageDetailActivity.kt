/*
 * Fills the message-detail layout once, in initView, from the launching intent and nothing else,
 * so every text reflects the extras at launch: the heading and time come from the serialized
 * msgData bean, while the page title and the HTML body come from separate string extras.
 */
package com.valmeren.message.ui.messagedetail

import android.os.Bundle
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.belletor.kulaims.database.MessageBean
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.config.ActivityConfig
import com.valmeren.message.R
import java.text.SimpleDateFormat

/**
 * 系统消息详情：标题栏显示 title，正文显示 body（HTML）。
 * Extras: msgData (MessageBean), title, body.
 */
@Route(path = "/message/messageDetail")
class MessageDetailActivity : BaseActivity() {

    override fun createPageConfig(): ActivityConfig {
        return ActivityConfig(R.layout.activity_message_detail)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // An absent msgData leaves message null, so the heading and time below are set to null and
        // show empty.
        val message = intent.getSerializableExtra("msgData") as MessageBean?
        titleBinding?.tvTitle?.text = intent.getStringExtra("title")
        findViewById<TextView>(R.id.text_title).text = message?.msgTitle
        // Formatted in the device's default time zone, for example a push at 9:05 in the evening
        // shows its time part as 21:05.
        findViewById<TextView>(R.id.text_time).text =
            message?.pushTime?.let { SimpleDateFormat("yyyy-MM-dd HH:mm").format(it) }
        // A missing body becomes empty text; trim drops the trailing newlines the legacy mode adds
        // after block tags such as a closing paragraph.
        findViewById<TextView>(R.id.text_content).text =
            HtmlCompat.fromHtml(intent.getStringExtra("body") ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY).trim()
    }
}
