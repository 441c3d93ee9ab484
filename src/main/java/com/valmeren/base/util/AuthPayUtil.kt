/*
 * Starts WeChat login and payment and Alipay payment and authorization, and reports Alipay
 * outcomes as toasts and events. The WeChat side builds a SendAuth or PayReq request and sends it
 * through the shared AppContext.wxApi, which must already exist before either call. The Alipay
 * side runs the blocking SDK call on a new thread, puts the result into a Message and sends it to
 * one shared Handler. That Handler's callback decodes the result according to the message's what
 * flag.
 */
package com.valmeren.base.util

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import com.alipay.sdk.app.AuthTask
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ActivityUtils
import com.valmeren.base.base.AppContext
import com.valmeren.base.bean.AuthResult
import com.valmeren.base.bean.PayResult
import com.valmeren.base.bean.WechatOrderInfo
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayReq

object AuthPayUtil {
    /**
     * 微信
     */
    object WeChat {
        fun wechatAuth(appId: String?) {
            // The !! throws if AppContext.wxApi has not been created yet; the install check runs
            // on that existing instance, before any re-initialisation with appId.
            val api = AppContext.wxApi!!
            if (!api.isWXAppInstalled) {
                ToastUtils.showShort("您的设备未安装微信客户端")
                return
            }
            // A null or empty appId keeps the current client; otherwise initWxApi runs first, and
            // the request below reads AppContext.wxApi again instead of reusing api, so it goes
            // through whatever instance that call leaves.
            if (!appId.isNullOrEmpty()) {
                AppContext.initWxApi(appId)
            }

            // send oauth request
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "number_request"
            AppContext.wxApi!!.sendReq(req)
        }

        fun wechatPay(signInfo: WechatOrderInfo?) {
            val api = AppContext.wxApi!!
            if (!api.isWXAppInstalled) {
                ToastUtils.showShort("您的设备未安装微信客户端")
                return
            }

            // A null signInfo does nothing after the install check; appid is copied into the
            // request even when it is null.
            if (signInfo != null) {
                val appid = signInfo.appid
                if (appid != null) {
                    AppContext.initWxApi(appid)
                }
                try {
                    val req = PayReq()
                    req.appId = signInfo.appid
                    req.partnerId = signInfo.partnerId
                    req.prepayId = signInfo.prepayId
                    // packageValue is fixed here rather than taken from the order info.
                    req.packageValue = "Sign=WXPay"
                    req.nonceStr = signInfo.nonceStr
                    req.timeStamp = signInfo.timestamp
                    req.sign = signInfo.sign
                    AppContext.wxApi?.sendReq(req)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.showShort(e.message)
                }
            }
        }
    }

    /**
     * 支付宝
     */
    object Ali {
        private const val SDK_PAY_FLAG = 1
        private const val SDK_AUTH_FLAG = 2
        /**
         * The Handler is built without a Looper, so it is tied to the looper of the thread that
         * first initializes Ali; the SDK_PAY_FLAG and SDK_AUTH_FLAG values set by aliPay and
         * aliAuth choose which branch decodes msg.obj.
         */
        @SuppressLint("HandlerLeak")
        private var mHandler: Handler = Handler { msg ->
            when (msg.what) {
                //支付结果
                SDK_PAY_FLAG -> {
                    val map = msg.obj as Map<String, String>
                    val payResult = PayResult(map)
                    // The cases compare against braced codes such as "{9000}", matching the values
                    // aliPay stores after splitting the raw result on "=".
                    val resultStatus = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    when (resultStatus) {
                        "{9000}" -> {
                            ToastUtils.showShort("支付成功")
                            // Only a "{9000}" status posts event 6; every other status only shows
                            // a toast.
                            EventUtil.poseEvent(6)
                        }
                        "{6001}" -> {
                            ToastUtils.showShort("用户取消")
                        }
                        "{6002}" -> {
                            ToastUtils.showShort("网络错误")
                        }
                        "{8000}" -> {
                            ToastUtils.showShort("支付中，请稍后再试")
                        }
                        else -> {
                            ToastUtils.showShort("支付失败")
                        }
                    }
                }
                SDK_AUTH_FLAG -> {
                    val map = msg.obj as Map<String, String>
                    val authResult = AuthResult(map, true)
                    // Success needs both resultStatus "9000" and resultCode "200"; only then is
                    // the auth code posted with event 5, and any other combination just shows the
                    // failure toast.
                    if (TextUtils.equals(authResult.getResultStatus(), "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        EventUtil.poseEvent(5, authResult.authCode)
                        LogUtils.e(authResult.toString())
                        LogUtils.e(authResult.alipayOpenId)
                    } else {
                        // 其他状态值则为授权失败
                        ToastUtils.showShort("授权失败")
                    }
                }
                else -> {
                }
            }
            // Returning true marks each message as handled, including unknown what values.
            true
        }

        fun aliPay(sign: String) {
            // PayTask.pay blocks until the Alipay flow ends, so it runs on a fresh thread and
            // hands its result to mHandler instead of touching the UI here.
            val payRunnable = Runnable {
                // 构造PayTask 对象
                val alipay = PayTask(ActivityUtils.getTopActivity())
                // 调用支付接口，获取支付结果
                val result = alipay.pay(sign, true)
                LogUtils.e("result：$result")
                val alipayResult = HashMap<String, String>()
                // Each ";" part is split at "=", with the text before the first "=" as key and the
                // next segment as value, so "resultStatus={9000};memo={}" yields resultStatus to
                // "{9000}" and memo to "{}".
                val payResultArr = result.split(";")
                for (item in payResultArr) {
                    val key = item.split("=")[0]
                    val value = item.split("=")[1]
                    alipayResult[key] = value
                }
                LogUtils.e("订单参数：$alipayResult")
                val msg = Message()
                msg.what = SDK_PAY_FLAG
                msg.obj = alipayResult
                mHandler.sendMessage(msg)
            }

            val payThread = Thread(payRunnable)
            payThread.start()
        }

        /**
         * Unlike aliPay, the task is built on the passed activity, and the map returned by authV2
         * goes to the handler unchanged under SDK_AUTH_FLAG.
         */
        fun aliAuth(authInfo: String, activity: Activity) {
            val authRunnable = Runnable {
                val authTask = AuthTask(activity)
                val result = authTask.authV2(authInfo, true)
                LogUtils.d("result msp", result.toString())
                val msg = Message()
                msg.what = SDK_AUTH_FLAG
                msg.obj = result
                mHandler.sendMessage(msg)
            }
            val authThread = Thread(authRunnable)
            authThread.start()
        }
    }
}
