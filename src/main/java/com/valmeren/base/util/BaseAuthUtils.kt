/*
 * Starts third-party login flows. For Alipay, AuthTask.authV2 runs on a new background thread, and
 * its result map is posted as a Message to a Handler built on the calling thread. On success, that
 * Handler broadcasts the auth code through sendMessage as a REQUEST_ALI_AUTH EventBusMessage. For
 * WeChat, it only sends a SendAuth request through AppContext.wxApi.
 */
package com.valmeren.base.util

import android.app.Activity
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.widget.Toast
import com.alipay.sdk.app.AuthTask
import com.blankj.utilcode.util.ToastUtils
import com.valmeren.base.base.AppContext
import com.valmeren.base.bean.AuthResult
import com.valmeren.base.bean.EventBusMessage
import com.valmeren.base.bean.PayResult
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.greenrobot.eventbus.EventBus

object BaseAuthUtils {

    /**
     * APPID, PID and TARGET_ID feed the auth info map built in the first goToALiAuth overload;
     * RSA_PRIVATE is the fallback key when no key argument is given.
     */
    val APPID = "YOUR_ALIPAY_APP_ID"
    val RSA_PRIVATE = ""
    val PID = "YOUR_ALIPAY_PID"
    val TARGET_ID = "number_auth_request"
    /**
     * Values for Message.what that tell the Handler which result it received; both runnables here
     * tag their results with SDK_AUTH_FLAG.
     */
    private val SDK_PAY_FLAG = 1
    private val SDK_AUTH_FLAG = 2


    ////////////////////////////////////////////////////////////////////////////////////////////////
    fun goToALiAuth(activity: Activity, privateRSA2: String) {
        // The no-argument Handler binds to the calling thread's Looper, so this method must be
        // called on a thread that has one (normally the main thread); handleMessage then runs back
        // on that thread.
        val mHandler = object : Handler() {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    SDK_PAY_FLAG -> {
                        @Suppress("UNCHECKED_CAST")
                        val payResult = PayResult(msg.obj as Map<String, String>)
                        val resultInfo = payResult.result// 同步返回需要验证的信息
                        val resultStatus = payResult.resultStatus
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                        } else {
                        }
                    }
                    SDK_AUTH_FLAG -> {
                        @Suppress("UNCHECKED_CAST")
                        val authResult = AuthResult(msg.obj as Map<String, String>, true)
                        val resultStatus = authResult.resultStatus
                        // 判断resultStatus 为“9000”且result_code
                        // 为“200”则代表授权成功
                        if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.resultCode, "200")) {
                            // Subscribers receive the auth code in messageValue and tell it apart
                            // from other events by messageType.
                            val eventBusMessage = EventBusMessage()
                            eventBusMessage.messageType = EventBusMessage.MessageType.REQUEST_ALI_AUTH.value
                            eventBusMessage.messageValue = authResult.authCode
                            sendMessage(eventBusMessage)
                            LogUtil.e(authResult.toString())
                        } else {
                            LogUtil.e("Fail: $authResult")
                            ToastUtils.showShort("授权失败")
                        }
                    }
                    else -> {
                    }
                }
            }
        }

        // APPID、PID、私钥（参数或 RSA_PRIVATE）和 TARGET_ID 缺一不可
        if (TextUtils.isEmpty(PID) || TextUtils.isEmpty(APPID) || TextUtils.isEmpty(privateRSA2) && TextUtils.isEmpty(RSA_PRIVATE) || TextUtils.isEmpty(TARGET_ID)) {
            return
        }

        // 拼装信息
        val authInfoMap = OrderInfoUtil2_0.buildAuthInfoMap(PID, APPID, TARGET_ID, privateRSA2.isNotEmpty())
        val info = OrderInfoUtil2_0.buildOrderParam(authInfoMap)
        // 订单签名信息
        val sign = OrderInfoUtil2_0.getSign(authInfoMap, if (privateRSA2.isNotEmpty()) privateRSA2 else RSA_PRIVATE, privateRSA2.isNotEmpty())
        // The final auth string is the encoded parameters followed by '&' and the signature.
        val authInfo = "$info&$sign"

        // 启动线程
        val authRunnable = Runnable {
            // 构造AuthTask 对象
            val authTask = AuthTask(activity)
            // 调用authV2接口获取授权结果
            val resultMap = authTask.authV2(authInfo, true)
            // authV2 blocks until Alipay returns, so it runs off the main thread, and its result
            // travels back through the Handler rather than touching UI here.
            val msg = Message()
            msg.what = SDK_AUTH_FLAG
            msg.obj = resultMap
            mHandler.sendMessage(msg)
        }

        // 异步调用
        val authThread = Thread(authRunnable)
        authThread.start()
    }

    /**
     * Takes an auth string that is already built and signed, so no credential check or signing
     * happens. Unlike the first overload, it shows failure with a Toast on the given activity and
     * also logs the Alipay open ID.
     */
    fun goToALiAuth(authInfo: String, activity: Activity) {
        val mHandler = object : Handler() {
            override fun handleMessage(msg: Message) {
                @Suppress("UNCHECKED_CAST")
                when (msg.what) {
                    SDK_PAY_FLAG -> {
                        val payResult = PayResult(msg.obj as Map<String, String>)
                        val resultInfo = payResult.result// 同步返回需要验证的信息
                        val resultStatus = payResult.resultStatus
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                        } else {
                        }
                    }
                    SDK_AUTH_FLAG -> {
                        val authResult = AuthResult(msg.obj as Map<String, String>, true)
                        val resultStatus = authResult.resultStatus
                        // 判断resultStatus 为“9000”且result_code
                        // 为“200”则代表授权成功
                        if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.resultCode, "200")) {
                            val eventBusMessage = EventBusMessage()
                            eventBusMessage.messageType = EventBusMessage.MessageType.REQUEST_ALI_AUTH.value
                            eventBusMessage.messageValue = authResult.authCode
                            sendMessage(eventBusMessage)
                            LogUtil.e(authResult.toString())
                            LogUtil.e(authResult.alipayOpenId)
                        } else {
                            // 其他状态值则为授权失败
                            LogUtil.e("Fail: $authResult")
                            Toast.makeText(activity, "授权失败", Toast.LENGTH_SHORT).show()
                        }
                    }
                    else -> {
                    }
                }
            }
        }

        // Same thread-and-Handler handoff as the first overload, with the raw result logged before
        // it is posted.
        val runnable = Runnable {
            // 构造AuthTask 对象
            val authTask = AuthTask(activity)
            // 调用授权接口，获取授权结果
            val result = authTask.authV2(authInfo, true)

            LogUtil.e("result msp", result.toString())

            val msg = Message()
            msg.what = SDK_AUTH_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }

        val thread = Thread(runnable)
        thread.start()
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    private val REQUEST_SCOPE = "snsapi_userinfo"
    private val REQUEST_STATE = "number_request"

    /**
     * The install check uses the existing AppContext.wxApi before any re-initialization. So wxApi
     * must already be non-null even when appId is passed; otherwise !! throws a
     * NullPointerException.
     */
    fun goToWeChatAuth(appId: String? = null) {
        if (!AppContext.wxApi!!.isWXAppInstalled) {
            ToastUtils.showShort("您的设备未安装微信客户端")
            return
        }
        // With a null or empty appId, the current wxApi is kept; otherwise it is re-initialized
        // with the given ID before the request is sent.
        if (!appId.isNullOrEmpty()) {
            AppContext.initWxApi(appId)
        }
        // The request asks for the snsapi_userinfo scope and carries REQUEST_STATE as its state
        // value.
        val req = SendAuth.Req()
        req.scope = REQUEST_SCOPE
        req.state = REQUEST_STATE
        AppContext.wxApi!!.sendReq(req)
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    fun sendMessage(message: EventBusMessage) {
        // Posts on the default EventBus, so every registered subscriber for EventBusMessage
        // receives it.
        EventBus.getDefault().post(message)
    }
}
