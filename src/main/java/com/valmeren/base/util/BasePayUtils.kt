/*
 * Sends Alipay and WeChat payments and turns Alipay results into toasts and an event. aliPay runs
 * the blocking SDK call on a worker thread, parses its "key=value;..." string into a map and posts
 * it to a main-looper Handler. That Handler wraps the map in Result and branches on the status.
 * payAlipayOrder chooses between the SDK and an H5 web page. The two wxPay overloads fill a PayReq
 * from a WechatOrderInfo or from a comma-separated string and send it through AppContext.wxApi.
 */
package com.valmeren.base.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ActivityUtils
import com.valmeren.base.base.AppContext
import com.valmeren.base.bean.WechatOrderInfo
import com.tencent.mm.opensdk.modelpay.PayReq

object BasePayUtils {
    private const val SDK_PAY_FLAG = 1
    /**
     * Bound to the main looper explicitly, so the toasts and the event post run on the UI thread
     * whichever thread sends the message.
     */
    private var handler: Handler = Handler(Looper.getMainLooper(), Handler.Callback {
        when (it.what) {
            SDK_PAY_FLAG -> {
                val result = Result(it.obj as Map<String, String>)
                val resultStatus = result.resultStatus
                LogUtils.e("alipay resultstatus:$resultStatus")
                LogUtils.e("alipay result:${result.result}")
                LogUtils.e("alipay getMemo:${result.memo}")
                when (resultStatus) {
                    "{9000}" -> {
                        ToastUtils.showShort("支付成功")
                        // also passes the current envType into the block before it is reset, so
                        // the posted event carries the value the caller set; -1 is restored only
                        // after a "{9000}" status, and other outcomes leave envType unchanged.
                        AppContext.envType.also {
                            EventUtil.poseEvent(it)
                            //复原默认环境
                            AppContext.envType = -1
                        }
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
        }
        // Returns true for every message, including what values other than SDK_PAY_FLAG.
        true
    })

    /**
     * 支付宝
     */
    fun aliPay(context: Context, paystr: String) {
        val runnable = Runnable {
            val alipay = PayTask(ActivityUtils.getTopActivity())
            val result = alipay.pay(paystr, true)
            LogUtils.e("result：$result")
            val alipayResult = HashMap<String, String>()
            // Parts without "=" are skipped by the size check; for "resultStatus={9000};memo={}"
            // the map gets resultStatus to "{9000}" and memo to "{}", and only the segment between
            // the first and second "=" is kept as value.
            for (item in result.split(";")) {
                val singlePayResultArr = item.split("=")
                if (singlePayResultArr.size > 1) {
                    alipayResult[singlePayResultArr[0]] = singlePayResultArr[1]
                }
            }
            LogUtils.e("订单参数：$alipayResult")
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = alipayResult
            handler.sendMessage(msg)
        }
        val payThread = Thread(runnable)
        payThread.start()
    }

    /**
     * 支付宝支付单：clientType 为 "APP" 时交给支付宝 SDK，其余在 H5 页面中支付
     */
    fun payAlipayOrder(context: Context, clientType: String, orderInfo: String) {
        // Only the exact string "APP" goes to the SDK; any other clientType, including lowercase
        // "app", opens the H5 page with orderInfo as its body.
        if (clientType == "APP") aliPay(context, orderInfo) else alipayH5(orderInfo)
    }

    /**
     * 支付宝 H5：把服务端返回的页面正文在网页中打开
     */
    fun alipayH5(body: String) {
        // The body is handed to "/base/webActivity" with an empty title and the title bar hidden.
        RouteUtil.jump("/base/webActivity", android.os.Bundle().apply {
            putString("title", "")
            putString("body", body)
            putBoolean("showTitle", false)
        })
    }

    /**
     * Pulls the three known keys out of the parsed map; other keys are ignored, a repeated key
     * keeps its last value, and absent keys leave their field null.
     */
    class Result(rawResult: Map<String, String>) {
        var resultStatus: String? = null
            private set
        var result: String? = null
            private set
        var memo: String? = null
            private set

        init {
            for (entry in rawResult.entries) {
                when (entry.key) {
                    "resultStatus" -> resultStatus = entry.value
                    "result" -> result = entry.value
                    "memo" -> memo = entry.value
                    else -> {
                    }
                }
            }
        }

        /**
         * Null fields print as "null" inside the braces.
         */
        override fun toString(): String {
            return "resultStatus={ " + resultStatus + " };memo={" + memo + "};result={" + result + "}"
        }
    }

    /**
     * 微信支付
     */
    fun wxPay(context: Context, orderInfo: WechatOrderInfo?) {
        // The !! throws if wxApi is not yet created; the return inside let exits wxPay itself,
        // because let is inline.
        AppContext.wxApi!!.let { api ->
            if (!api.isWXAppInstalled) {
                ToastUtils.showShort("您的设备未安装微信客户端")
                return
            }
        }
        if (orderInfo != null) {
            val appid = orderInfo.appid
            // The client is re-initialised only when appid is present; the request then reads
            // AppContext.wxApi again, and a null orderInfo sends nothing.
            if (appid != null) {
                AppContext.initWxApi(appid)
            }
            try {
                val req = PayReq()
                req.appId = orderInfo.appid
                req.partnerId = orderInfo.partnerId
                req.prepayId = orderInfo.prepayId
                // packageValue is fixed here, while the string overload takes it from payStr.
                req.packageValue = "Sign=WXPay"
                req.nonceStr = orderInfo.nonceStr
                req.timeStamp = orderInfo.timestamp
                req.sign = orderInfo.sign
                AppContext.wxApi?.sendReq(req)
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showShort(e.message)
            }
        }
    }

    /**
     * payStr 格式：appId:xxx,partnerId:xxx,prepayId:xxx,packageValue:xxx,nonceStr:xxx,timeStamp:xxx,sign:xxx
     */
    fun wxPay(context: Context, payStr: String) {
        AppContext.wxApi!!.let { api ->
            if (!api.isWXAppInstalled) {
                ToastUtils.showShort("您的设备未安装微信客户端")
                return
            }
        }
        try {
            val req = PayReq()
            val map = HashMap<String, String>()
            // The substring spans the whole string, and spaces are removed before splitting, so
            // "appId:wx1, sign:ab" gives appId to "wx1" and sign to "ab".
            val result: String = payStr.substring(0, payStr.length)
            for (item in result.replace(" ", "").split(",")) {
                // A part without ":" throws here and ends in the catch toast; keys missing from
                // payStr leave the matching request fields null.
                map[item.split(":")[0]] = item.split(":")[1]
            }
            req.appId = map["appId"]
            req.partnerId = map["partnerId"]
            req.prepayId = map["prepayId"]
            req.packageValue = map["packageValue"]
            req.nonceStr = map["nonceStr"]
            req.timeStamp = map["timeStamp"]
            req.sign = map["sign"]
            AppContext.wxApi?.sendReq(req)
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showShort(e.message)
        }
    }
}
