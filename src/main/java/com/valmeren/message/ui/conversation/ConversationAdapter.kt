package com.valmeren.message.ui.conversation

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belletor.kulaims.bean.AppMessage
import com.belletor.kulaims.bean.IMUserBean
import com.belletor.kulaims.database.ConversationInfo
import com.belletor.kulaims.database.DBManager
import com.valmeren.message.R
import app.config.ImsConfig
import app.ext.loadCenterCrop
import app.ext.loadCircle
import app.ext.loadRounded
import app.chat.AppExecutors
import app.im.TextUtils2
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 会话列表适配器。
 * 每个条目根据会话类型展示不同的图标、标题与副标题，
 * 支持系统通知、订单消息、设备消息、客服会话等多种场景。
 */
class ConversationAdapter : BaseQuickAdapter<ConversationInfo, BaseViewHolder>(R.layout.item_conversation) {
    /**
     * The failed-send lookup below reads the database on the disk IO executor and posts view
     * changes back to the main thread.
     */
    var dispatcher = AppExecutors()

    override fun convert(helper: BaseViewHolder, item: ConversationInfo) {
        val ivAvatar = helper.getView<ImageView>(R.id.iv_avatar)
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        val tvContent = helper.getView<TextView>(R.id.tv_content)
        val tvTip = helper.getView<TextView>(R.id.tv_tip)
        val tvTime = helper.getView<TextView>(R.id.tv_time)
        val tvIdentityFlag = helper.getView<TextView>(R.id.tv_identity_flag)
        val ivSendFail = helper.getView<ImageView>(R.id.iv_convList_send_fail)

        // 最后一条消息文本
        var lastText = try {
            // Newlines are stripped so the subtitle stays on one line. If the replacement throws,
            // the unmodified text is used instead.
            item.lastMsgText.replace("\n", "")
        } catch (e: Exception) {
            e.printStackTrace()
            item.lastMsgText
        }

        // 显示在会话列表副标题的内容
        tvContent.text = TextUtils2.ellipsize(lastText, 20)
        // 根据会话来源不同的标识不同的图
        if (item.traceType == (AppMessage.TraceType.CUSTOM_TRACE_TYPE_SYSTEM_MSG.value)) {
            // 系统通知
            loadRounded(ivAvatar, item.fromAvatar, 10, R.mipmap.ic_msg_system)
            // Notice-type rows hide the identity flag and use a fixed label as the title whenever
            // the stored title is null or empty.
            tvIdentityFlag?.visibility = View.GONE
            val title = item.title
            tvTitle.text = if (!title.isNullOrEmpty()) title else "系统通知"
        } else if (item.traceType == (AppMessage.TraceType.CUSTOM_TRACE_TYPE_ORDER_MSG.value)) {
            // 订单消息
            loadRounded(ivAvatar, item.fromAvatar, 10, R.mipmap.ic_msg_order)
            tvIdentityFlag?.visibility = View.GONE
            val title = item.title
            tvTitle.text = if (!title.isNullOrEmpty()) title else "订单消息"
        } else if (item.traceType == (AppMessage.TraceType.CUSTOM_TRACE_TYPE_DEVICE_MSG.value)) {
            // 设备消息
            loadRounded(ivAvatar, item.fromAvatar, 10, R.mipmap.ic_msg_device)
            tvIdentityFlag?.visibility = View.GONE
            val title = item.title
            tvTitle.text = if (!title.isNullOrEmpty()) title else "设备消息"
        } else if (item.traceType == (AppMessage.TraceType.CUSTOM_TRACE_TYPE_OFFICIAL_MSG.value)) {
            // 官方公告
            loadRounded(ivAvatar, item.fromAvatar, 10, R.mipmap.ic_msg_official)
            tvIdentityFlag?.visibility = View.GONE
            val title = item.title
            tvTitle.text = if (!title.isNullOrEmpty()) title else "官方公告"
        } else if (item.traceType == (AppMessage.TraceType.CUSTOM_TRACE_TYPE_PREFERENTIAL_MSG.value)) {
            // 优惠活动
            loadRounded(ivAvatar, item.fromAvatar, 10, R.mipmap.ic_msg_activity)
            tvIdentityFlag?.visibility = View.GONE
            val title = item.title
            tvTitle.text = if (!title.isNullOrEmpty()) title else "优惠活动"
        } else if (item.traceType == (AppMessage.TraceType.CUSTOM_TRACE_TYPE_EMERGENT_MSG.value)) {
            // 紧急通知
            loadRounded(ivAvatar, item.fromAvatar, 10, R.mipmap.ic_msg_urgent)
            tvIdentityFlag?.visibility = View.GONE
            val title = item.title
            tvTitle.text = if (!title.isNullOrEmpty()) title else "紧急通知"
        } else {
            // Customer-service conversations load the avatar center-cropped with no placeholder
            // and carry the official identity flag.
            if (item.traceType == (AppMessage.TraceType.CUSTOMER_SERVICE_CREATE_CONVERSATION.value)) {
                // 客服会话
                loadCenterCrop(ivAvatar, item.fromAvatar)
                tvIdentityFlag?.text = context.resources.getString(R.string.identity_flag_official)
                tvIdentityFlag.setBackgroundResource(R.drawable.bg_identity_flag_official)
                tvIdentityFlag.setVisibility(View.VISIBLE)
                tvTitle.text = item.title
            } else if (ImsConfig.getClientType() == IMUserBean.ClientType.DELIVERY.value) {
                // 用户端
                tvIdentityFlag?.text = context.resources.getString(R.string.identity_flag_user)
                tvIdentityFlag.setBackgroundResource(R.drawable.bg_identity_flag_user)
                loadCircle(ivAvatar, item.fromAvatar, R.mipmap.ic_avatar_user)
            } else {
                // 快递端
                tvIdentityFlag?.text = context.resources.getString(R.string.identity_flag_delivery)
                tvIdentityFlag.setBackgroundResource(R.drawable.bg_identity_flag_delivery)
                loadCircle(ivAvatar, item.fromAvatar, R.mipmap.ic_avatar_delivery)
            }
            tvIdentityFlag.setVisibility(View.VISIBLE)
            // Chat rows use the stored title as-is, with no fallback for an empty value.
            tvTitle.text = item.title
            // 若最后一条消息发送失败，显示发送失败图标
            dispatcher.diskIO().execute(
                Runnable {
                    // 判断发送失败图标是否显示
                    val chats = DBManager.getRecentChats(item.sessionId, 1)
                    // Only the most recent stored chat is checked. When the session has no stored
                    // chats, the icon's visibility is left as it was. Notice-type rows never touch
                    // this icon.
                    if (chats != null && chats.isNotEmpty()) {
                        // A state of 2 on that chat shows the send-failed icon; any other state
                        // hides it.
                        if (chats[0].state == 2) {
                            dispatcher.mainThread.execute { ivSendFail.visibility = View.VISIBLE }
                        } else {
                            dispatcher.mainThread.execute { ivSendFail.visibility = View.GONE }
                        }
                    }
                }
            )
        }

        // 显示未读消息条数
        if (item.tip > 0) {
            tvTip.visibility = View.VISIBLE
        } else {
            tvTip.visibility = View.GONE
        }
        // Counts above 99 are capped for display. For example, 150 shows as "99+", 7 shows as "7",
        // and 0 hides the badge.
        if (item.tip > 99) {
            tvTip.text = "99+"
        } else {
            tvTip.text = "" + item.tip
        }

        // 时间
        if (item.lastTimestamp != null) {
            // The time format depends on the timestamp's calendar date in the default time zone. A
            // timestamp from today shows as "HH:mm", an earlier day this year as "MM-dd HH:mm",
            // and an earlier year as the full date. For example, a message from March 14 at 09:05
            // this year shows "03-14 09:05". A null timestamp leaves the text unchanged.
            if (SimpleDateFormat("yyyy-MM-dd").format(item.lastTimestamp) == SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis())) {
                tvTime.text = SimpleDateFormat("HH:mm").format(Date(item.lastTimestamp!!.toLong()))
            } else if (SimpleDateFormat("yyyy").format(item.lastTimestamp) == SimpleDateFormat("yyyy").format(System.currentTimeMillis())) {
                tvTime.text = SimpleDateFormat("MM-dd HH:mm").format(Date(item.lastTimestamp!!.toLong()))
            } else {
                tvTime.text = SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(item.lastTimestamp!!.toLong()))
            }
        }
    }

}
