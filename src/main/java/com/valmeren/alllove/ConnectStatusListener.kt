package com.valmeren.alllove

import com.blankj.utilcode.util.LogUtils
import com.belletor.kulaims.listener.IMSConnectStatusListener
import com.valmeren.base.util.PosterHandler
import com.trello.rxlifecycle2.LifecycleProvider
import app.im.ImSocketManager
import chat.ImMessageSender

/**
 * Holds the activity so it can reconnect when the channel drops.
 */
class ConnectStatusListener(private val activity: MainActivity) : IMSConnectStatusListener {


    override fun onConnecting() {
        /*登录中*/
    }

    override fun onConnected() {
        /*成功，可发消息了*/
    }

    override fun onChannelInactive() {
        /* 非连接状态*/
        LogUtils.d("onChannelInActive")
        // Losing the channel fetches a fresh ticket and reconnects. The activity is cast to serve
        // as the lifecycle provider.
        ImSocketManager.fetchTicketAndConnect(activity, activity as LifecycleProvider<Any>)
    }

    override fun onChannelActive() {
        /**
         * 链接成功之后，发送消息请求会话列表
         */
        try {
            // The conversation query runs 200 ms after the channel becomes active.
            PosterHandler.getInstance().postDelayed(Runnable { queryConversationsOnActive() }, 200)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDisconnected() {

    }

    override fun onConnectFailed(errCode: Int, errMsg: String?) {
        LogUtils.d("onConnectFailed $errMsg")
        /*失败*/
    }

    companion object {

        fun queryConversationsOnActive() {
            LogUtils.d("hall ChannelActive queryIMConversation")
            ImMessageSender.queryConversations()
        }
    }
}
