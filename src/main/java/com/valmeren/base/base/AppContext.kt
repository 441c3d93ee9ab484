/*
 * Sets up the app process. onCreate fills the static context and application references, applies
 * logging and screen-scaling options, and runs initAll only when DataManager reports privacy
 * agreement. initAll starts each SDK in a fixed sequence and, for non-release builds, switches
 * EnvUtils to its sandbox environment. The companion holds process-wide state that other code
 * reads through the getters and setters: context, the WXAPI handle, the device id, the channel
 * name and the environment type. Several init functions read context or application, so those must
 * be set before the functions run.
 */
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
import com.kepler.jd.login.KeplerApiManager
import com.opensource.svgaplayer.SVGAParser
import com.valmeren.base.config.Constants
import com.valmeren.base.util.DataManager
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.smtt.sdk.QbSdk
import com.umeng.commonsdk.UMConfigure
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.github.gzuliyujiang.oaid.DeviceID
import me.jessyan.autosize.AutoSizeConfig
import com.tencent.bugly.crashreport.CrashReport

/**
 * BaseApp application
 */
class AppContext : BaseAppContext() {

    override fun onCreate() {
        // super.onCreate must run first because it stores the Application that the application
        // getter returns; Utils.init two lines down would otherwise receive null.
        super.onCreate()
        // This companion field is separate from BaseAppContext.context. Here it holds the
        // Application itself, and initWxApi, initX5, initSvga, initDeviceAndOaid and initUmeng
        // read it.
        context = this
        Utils.init(application)
        // Only preInit runs unconditionally; the full UMConfigure.init call waits in initUmeng,
        // behind the privacy check below.
        UMConfigure.preInit(this, "", "")
        LogUtils.getConfig().setLogSwitch(false)
        AutoSizeConfig.getInstance().setExcludeFontScale(true)
        // Without agreement, initAll is skipped entirely. Because it is a companion function, it
        // can be called later without an instance.
        if (DataManager.AGREE_PRIVACY()) {
            initAll()
        }
    }

    @SuppressLint("StaticFieldLeak")
    companion object {
        @JvmField var context: Context? = null
        /**
         * Read from BaseAppContext on every access, so it is null until BaseAppContext.onCreate
         * has run.
         */
        val application: Application?
            get() = BaseAppContext.getApplication()
        @JvmField var wxApi: IWXAPI? = null
        /**
         * Starts empty and is written by initDeviceAndOaid, possibly twice; see that function.
         */
        private var uniqueDeviceId: String = ""
        /**
         * Stays -1 until setEnvType is called.
         */
        @JvmField var envType: Int = -1
        /**
         * setChannelName also changes what currentActivityName returns.
         */
        @JvmField var channelName: String = ""
        @JvmField var BASE_SOURCE_ID: String = ""
        /** The screen that started the payment (set as channelName); its pay-result handler acts. */
        val currentActivityName: String
            get() = channelName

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

        /**
         * The order matters where calls read companion state: initWxApi and initSvga need context
         * to be set, and initDeviceAndOaid fills the value that getUniqueDeviceId returns.
         */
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
            // Any build type other than RELEASE ends with EnvUtils in SANDBOX, whichever branch
            // runs; a RELEASE build leaves EnvUtils unchanged here.
            val buildType = Constants.getBuildType()
            if (buildType != Constants.BuildType.RELEASE.value) {
                if (buildType == Constants.BuildType.TEST.value) {
                    // 在沙箱环境下使用
                    EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX)
                } else {
                    EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX)
                }
            }
        }

        /**
         * Replaces any earlier wxApi, so calling this again swaps the handle that getWxApi
         * returns.
         */
        fun initWxApi(appId: String = "") {
            wxApi = WXAPIFactory.createWXAPI(context, appId, true).apply {
                // 将该app注册到微信
                registerApp(appId)
            }
        }

        fun initX5() {
            // Both callbacks are empty, so nothing here waits for or reacts to the core finishing.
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
            // The init is asynchronous and its outcome is only logged at debug level, which
            // LogUtils drops because onCreate turns the log switch off.
            AlibcTradeSDK.asyncInit(application, null, object : AlibcTradeInitCallback {
                override fun onFailure(code: Int, msg: String?) {
                    LogUtils.d("" + code + msg)
                }

                override fun onSuccess() {
                    LogUtils.d("")
                }
            })
        }

        fun initKepler() {
            // Also asynchronous, and its outcome is only logged as well.
            KeplerApiManager.asyncInitSdk(application, "", "", "", object : AsyncInitListener {
                override fun onFailure(s: String?) {
                    LogUtils.d("$s")
                }

                override fun onSuccess() {
                    LogUtils.d("")
                }
            })
        }

        fun initDeviceAndOaid() {
            // The device id is set synchronously first, so getUniqueDeviceId has a value at once.
            // If OAID is supported, the callback later overwrites it with the OAID when one
            // arrives; a null OAID or an error keeps the first value.
            val id = DeviceUtils.getUniqueDeviceId()
            setUniqueDeviceId(id)
            DeviceIdentifier.register(application)
            if (DeviceID.supportedOAID(application)) {
                DeviceID.getOAID(context, object : IGetter {
                    override fun onOAIDGetComplete(oaid: String?) {
                        LogUtils.d("get oaid 成功:$oaid")
                        if (null != oaid) {
                            setUniqueDeviceId(oaid)
                        }
                    }
                    override fun onOAIDGetError(error: Exception?) {
                        LogUtils.e("${error?.message}")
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
            CrashReport.initCrashReport(BaseAppContext.getApplication(), "", false)
        }

        fun initSvga() {
            // context!! throws if initSvga runs before onCreate has set context.
            SVGAParser.shareParser().init(context!!)
        }

    }
}
