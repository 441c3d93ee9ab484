package com.valmeren.alllove

import android.content.Context
import android.os.Bundle
import android.os.Message
import android.widget.FrameLayout
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.belletor.kulaims.bean.AppMessage
import com.belletor.kulaims.bean.MsgContentBody
import com.belletor.kulaims.config.IMSConnectStatus
import com.belletor.kulaims.event.I_CEventListener
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.valmeren.alllove.store.HomeFragment
import com.valmeren.base.base.AppContext
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.bean.TabEntity
import com.valmeren.base.bean.UserInfoBean
import com.valmeren.base.callback.OnHomeBottomBarVisibleChangeListener
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseApi
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.base.util.DataManager
import com.valmeren.base.util.EventUtil
import com.valmeren.base.util.PosterHandler
import com.valmeren.base.util.UIHelper
import com.valmeren.errand.ui.home.DeviceHomeFragment
import com.valmeren.mine.ui.home.MineFragment
import com.umeng.analytics.MobclickAgent
import app.event.EventTracker
import app.ext.hide
import app.ext.show
import app.im.ImSocketManager
import com.valmeren.base.config.ActivityConfig
import java.net.URLDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Routed by path. Also listens for the IM event topics in eventTopics and dispatches them in
 * onCEvent.
 */
@Route(path = "/main/appMain")
class MainActivity :  BaseActivity(), I_CEventListener {

    /**
     * Time of the last back press that did not go back in the web view. Starting at 0 means the
     * first press always shows the exit hint.
     */
    var lastBackPressTime: Long = 0

    /**
     * tabEntities and fragments are matched by index, so entry n in one goes with entry n in the
     * other in setTabData.
     */
    var tabEntities = ArrayList<CustomTabEntity>()
    var fragments = ArrayList<Fragment>()
    /**
     * Kept as a field because onBackPressed and the bottom-bar callback both reach tab 0 through
     * it.
     */
    var homeFragment = HomeFragment()

    companion object {

        /*连接状态变更事件（包含Connecting*/
        fun handleConnectStatus(code: Int) {
            // Only ChannelActive does any work. Connecting and ConnectFailed do nothing.
            if (code == IMSConnectStatus.Connecting.getErrCode()) {
            } else if (code == IMSConnectStatus.ChannelActive.getErrCode()) {
                /**
                 * 链接成功之后，发送消息请求会话列表
                 */
                try {
                    // Runs 200 ms later instead of right away. An exception while posting is
                    // printed and swallowed.
                    PosterHandler.getInstance().postDelayed(Runnable { queryConversations() }, 200)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (code == IMSConnectStatus.ConnectFailed.getErrCode()) {
            }
        }

        // This only sends a heartbeat.
        fun queryConversations() {
            ImSocketManager.sendHeartbeat()
        }

        // Granted and denied both end here, so afterStoragePermission runs either way.
        fun onStoragePermissionResult(activity: MainActivity) {
            activity.afterStoragePermission()
        }
    }

    /**
     * Tabs are set up first. loadUserInfo starts the chain that ends in the IM socket login.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initTabs()
        uploadOaid()
        uploadAppVersion()
        EventTracker.registerListener(this, eventTopics)
        loadUserInfo()

        // The update check waits 2000 ms. It runs in lifecycleScope, so it is cancelled if the
        // activity is destroyed first.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(2000)
            UIHelper.checkUpdate(this@MainActivity)
        }
    }

    fun isNotificationEnabled(context: Context): Boolean {
        val manager = NotificationManagerCompat.from(context)
        return manager.areNotificationsEnabled()
    }

    /**
     * Any network change while the socket is down reruns the whole chain: user info, then ticket,
     * then connect.
     */
    override fun onNetworkChanged(networkType: NetworkUtils.NetworkType?) {
        if (!ImSocketManager.isConnected()) {
            loadUserInfo()
        }
    }
    /**
     * Does nothing when logged out. If the user info or ticket resultObj is null, the chain stops
     * there.
     */
    fun loadUserInfo() {
        if (!DataManager.IS_LOGIN()) return

        RxRequest.get(ApiManager.create(BaseApi::class.java).getUserInfo(), this)
            .subscribe(object : HttpObserver<UserInfoBean>() {
                override fun onSuccess(response: BaseResponse<UserInfoBean>?) {
                    response?.resultObj?.let { bean ->
                        DataManager.saveUserData(bean)
                        RxRequest.get(
                            ApiManager.create(BaseApi::class.java).queryTicket("CONNECT_TICKET"), this@MainActivity
                        )
                            .subscribe(ConnectTicketObserver(this@MainActivity, bean))
                    }
                }
            })
    }

    /**
     * 申请存储权限
     */
    fun requestStoragePermission() {
        XXPermissions.with(this)
            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {
                // A partial grant (all == false) makes no call at all.
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    if (all) {
                        onStoragePermissionResult(this@MainActivity)
                    }
                }

                // A denial follows the same path as a full grant.
                override fun onDenied(permissions: List<String>, never: Boolean) {
                    onStoragePermissionResult(this@MainActivity)
                }
            })
    }


    fun afterStoragePermission(){}

    fun initTabs() {
        // The bar only follows the home page while tab 0 is current. The change is posted, and the
        // tab layout is looked up again when it runs.
        homeFragment.setOnHomeBottomBarVisibleChangeListener(object : OnHomeBottomBarVisibleChangeListener {
            override fun onVisibleChanged(isVisible: Boolean) {
                LogUtils.e("BottomBarVisibleChange:" + isVisible)
                findViewById<CommonTabLayout>(R.id.tabLayout)?.let {
                    if (it.currentTab == 0) {
                        PosterHandler.getInstance().post {
                            findViewById<CommonTabLayout>(R.id.tabLayout)?.let {
                                if (!isVisible) {
                                    it?.hide()
                                } else {
                                    it?.show()
                                }
                            }
                        }
                    }
                }
            }
        })
        // The order of adds sets the tabs: 0 home, 1 device, 2 mine.
        tabEntities.add(TabEntity("首页", R.mipmap.icon_home_s, R.mipmap.icon_home_g))
        fragments.add(homeFragment)
        tabEntities.add(TabEntity("设备", R.mipmap.icon_device_s, R.mipmap.icon_device_g))
        fragments.add(DeviceHomeFragment())
        tabEntities.add(TabEntity("我的", R.mipmap.icon_mine_s, R.mipmap.icon_mine_g))
        fragments.add(MineFragment())
        findViewById<CommonTabLayout>(R.id.tabLayout).setTabData(tabEntities,
            this,
            findViewById<FrameLayout>(R.id.homeContent).id,
            fragments)
        findViewById<CommonTabLayout>(R.id.tabLayout).setOnTabSelectListener(TabSelectListener())
    }

    /**
     * 上传oaid
     */
    fun uploadOaid() {
        // Unlike uploadAppVersion, this is sent even when logged out.
        val params: HashMap<String, Any> = HashMap()
        params["phoneMac"] = AppContext.getUniqueDeviceId()
        params["type"] = 1
        RxRequest.get(ApiManager.create(BaseApi::class.java).updateOaid(params)).subscribe(OaidUploadObserver())
    }

    /**
     * 上传版本号
     */
    fun uploadAppVersion() {
        // Skipped when logged out.
        if (!DataManager.IS_LOGIN()) return
        val params: HashMap<String, Any> = HashMap()
        params["version"] = AppUtils.getAppVersionName()
        params["phoneMac"] = AppContext.getUniqueDeviceId()
        RxRequest.get(ApiManager.create(BaseApi::class.java).updateUserVersion(params), this).subscribe(VersionUploadObserver())
    }


    /**
     * 返回键的监听
     */
    override fun onBackPressed() {
        val currentTabPosition: Int? = findViewById<CommonTabLayout>(R.id.tabLayout)?.currentTab
        // On tab 0, back first steps back through the home web view's history.
        if (currentTabPosition == 0 && homeFragment.mWebVew!!.canGoBack()) {
            homeFragment.mWebVew?.goBack()
        } else {
            // Two presses less than 1500 ms apart exit. For example, presses at 0 and 1200 exit,
            // while 0 and 1600 only show the hint again. The time is reset on every press.
            if (System.currentTimeMillis() - lastBackPressTime >= 1500) {
                ToastUtils.showShort("再按一次退出应用")
            } else {
                MobclickAgent.onKillProcess(this)//友盟退出统计
                AppUtils.exitApp()
            }
            lastBackPressTime = System.currentTimeMillis()
        }
    }

    override fun createPageConfig(): ActivityConfig {
        return ActivityConfig(R.layout.activity_main, false)
    }

    override fun onCEvent(topic: String?, msgCode: Int, resultCode: Int, obj: Any?) {
        when (topic) {
            "connect_event" ->
                PosterHandler.getInstance().post { handleConnectStatus(resultCode) }
            "CHAT_CONVERSATION" -> {
                // Cast without a check, so any other type throws here.
                val message = obj as AppMessage
                if ("${message.content}".length > 0) {
                    // Content arrives URL-encoded. "[]" is ignored.
                    val json = URLDecoder.decode("${message.content}")
                    if (json == "[]"){

                    }else{
                        try {
                            val bean: MsgContentBody? =
                                GsonUtils.fromJson(json.toString(), MsgContentBody::class.java)
                            // A present unread total is forwarded as event 11. Parse errors are
                            // logged and dropped.
                            bean?.totalUnreadCount?.let {
                                EventUtil.poseEvent(11, it.toInt())
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            LogUtils.d("error:" + e.message)
                        }
                    }
                }
            }
            "CHAT_PUSH" -> {
                LogUtils.d("CHAT_PUSH")
                // A push only triggers a heartbeat.
                ImSocketManager.sendHeartbeat()
            }
        }
    }

    /**
     * The same array is used in onInit and onDestroy, so registering and unregistering always
     * cover the same topics.
     */
    var eventTopics = arrayOf(
        "CHAT_CONVERSATION",
        "CHAT_PUSH",
        "connect_event"//连接状态事件
    )

    /**
     * Event topics are released before the socket is closed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventTracker.unregisterListener(this, eventTopics)
        ImSocketManager.disconnect()
    }

    /**
     * Code 10 sends a heartbeat. All other codes are ignored.
     */
    override fun onEventRefresh(message: Message) {
        when (message.what) {
            10 -> ImSocketManager.sendHeartbeat()
            else -> {
            }
        }
    }

}
