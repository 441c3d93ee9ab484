package com.valmeren.base.base

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.alipay.sdk.app.EnvUtils
import com.baichuan.nb_trade.callback.AlibcTradeInitCallback
import com.baichuan.nb_trade.core.AlibcTradeSDK
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.github.gzuliyujiang.oaid.IGetter
import com.kepler.jd.Listener.AsyncInitListener
import com.kepler.sdk.i_2
import com.opensource.svgaplayer.SVGAParser
import com.valmeren.base.config.Constants
import com.valmeren.base.util.DataManager
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.smtt.sdk.QbSdk
import com.umeng.commonsdk.UMConfigure
import deviceid.DeviceHelper
import deviceid.OaidHelper
import me.jessyan.autosize.AutoSizeConfig
import ble.BleScanConfig

/**
 * BaseApp application
 */
class AppContext : BaseAppContext() {

    override fun onCreate() {
        super.onCreate()
        context = this
        Utils.b(application)
        UMConfigure.preInit(this, "", "")
        LogUtils.getConfig().P(false)
        AutoSizeConfig.getInstance().setExcludeFontScale(true)
        if (DataManager.AGREE_PRIVACY()) {
            initAll()
        }
    }

    @SuppressLint("StaticFieldLeak")
    companion object {
        private var context: Context? = null
        val application: Application?
            get() = BaseAppContext.getApplication()
        private var wxApi: IWXAPI? = null
        private var uniqueDeviceId: String = ""
        private var envType: Int = -1
        private var channelName: String = ""

        fun setContext(context: Context?) {
            AppContext.context = context
        }

        fun setUniqueDeviceId(id: String) {
            uniqueDeviceId = id
        }

        /**
         * @param name channel name.
         */
        fun setChannelName(name: String) {
            channelName = name
        }

        /**
         * @param type environment type.
         */
        fun setEnvType(type: Int) {
            envType = type
        }

        /**
         * @param api WXAPI object.
         */
        fun setWxApi(api: IWXAPI?) {
            wxApi = api
        }

        /**
         * @return get the application context
         */
        fun getContext(): Context? {
            return context
        }

        /**
         * @return the unique device id
         */
        fun getUniqueDeviceId(): String {
            return uniqueDeviceId
        }

        /**
         * @return the channel name
         */
        fun getChannelName(): String {
            return channelName
        }

        /**
         * @return environment type
         */
        fun getEnvType(): Int {
            return envType
        }

        /**
         * @return the WXAPI
         */
        fun getWxApi(): IWXAPI? {
            return wxApi
        }

        fun initAll() {
            initWxApi()
            initSvga()
            initRouter()
            initX5()
            initStatistics()
            initKepler()
            initAlibcTrade()
            initDeviceAndOaid()
            initUmeng()
            val buildType = Constants.buildType
            if (buildType != Constants.BuildType.RELEASE.value) {
                if (buildType == Constants.BuildType.TEST.value) {
                    // 在沙箱环境下使用
                    EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX)
                } else {
                    EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX)
                }
            }
        }

        fun initWxApi(appId: String = "") {
            wxApi = WXAPIFactory.createWXAPI(context, appId, true).apply {
                // 将该app注册到微信
                registerApp(appId)
            }
        }

        fun initX5() {
            QbSdk.initX5Environment(context, object : QbSdk.PreInitCallback {
                override fun onCoreInitFinished() {}
                override fun onViewInitFinished(isit: Boolean) {}
            })

            val map: MutableMap<String, Any> = HashMap()
            map["use_speedy_classloader"] = true
            map["use_dexloader_service"] = true
            QbSdk.initTbsSettings(map)
        }

        fun initAlibcTrade() {
            AlibcTradeSDK.asyncInit(application, null, object : AlibcTradeInitCallback {
                override fun onFailure(code: Int, msg: String?) {
                    LogUtils.l("" + code + msg)
                }

                override fun onSuccess() {
                    LogUtils.l("")
                }
            })
        }

        fun initKepler() {
            i_2.asyncInitSdk(application, "", "", "", object : AsyncInitListener {
                override fun onFailure(s: String?) {
                    LogUtils.l("$s")
                }

                override fun onSuccess() {
                    LogUtils.l("")
                }
            })
        }

        fun initDeviceAndOaid() {
            val id = DeviceUtils.getUniqueDeviceId()
            setUniqueDeviceId(id)
            DeviceHelper.register(application)
            if (OaidHelper.isSupported(application)) {
                OaidHelper.getOaid(context, object : IGetter {
                    override fun onOAIDGetComplete(oaid: String?) {
                        LogUtils.l("get oaid 成功:$oaid")
                        if (null != oaid) {
                            setUniqueDeviceId(oaid)
                        }
                    }
                    override fun onOAIDGetError(error: Exception?) {
                        LogUtils.o("${error?.message}")
                    }
                })
            }
        }

        fun initUmeng() {
            UMConfigure.init(context, "", "", UMConfigure.DEVICE_TYPE_PHONE, "")
        }

        fun initRouter() {
            ARouter.init(application)
        }

        fun initStatistics() {
            BleScanConfig.init(BaseAppContext.getApplication(), "", false)
        }

        fun initSvga() {
            SVGAParser.shareParser().init(context!!)
        }

    }
}
