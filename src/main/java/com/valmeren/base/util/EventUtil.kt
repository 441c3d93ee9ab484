package com.valmeren.base.util

import android.os.Bundle
import android.os.Message
import org.greenrobot.eventbus.EventBus

object EventUtil {

    /**
     * 发送event事件
     * @param tag 事件码
     */
    fun poseEvent(tag: Int) {
        // Message.obtain takes a pooled instance. The event code is always in what, and each
        // overload puts its payload in a different field: arg1, obj or data.
        val event = Message.obtain()
        event.what = tag
        EventBus.getDefault().post(event)
    }

    /**
     * 发送event事件
     * @param tag 事件码
     */
    fun poseEvent(tag: Int, arg: Int) {
        val event = Message.obtain()
        event.what = tag
        event.arg1 = arg
        EventBus.getDefault().post(event)
    }

    /**
     * 发送event事件
     * @param tag  事件码
     * @param data 对象
     */
    fun poseEvent(tag: Int, data: Any) {
        val message = Message.obtain()
        message.what = tag
        message.obj = data
        EventBus.getDefault().post(message)
    }

    /**
     * 发送event事件
     * @param tag  事件码
     * @param data 对象
     */
    fun poseEvent(tag: Int, data: Bundle) {
        val message = Message.obtain()
        message.what = tag
        message.data = data
        EventBus.getDefault().post(message)
    }
}
