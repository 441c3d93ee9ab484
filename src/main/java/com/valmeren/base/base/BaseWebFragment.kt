/*
 * Hosts an embedded X5 WebView page and makes this fragment the page's native bridge. initView
 * configures the WebView and registers the fragment under the name JSHandle, so pages can call the
 * @JavascriptInterface methods below. Those methods answer directly, call the server through
 * ApiManager and RxRequest, or start another activity. Most results go back to the page by loading
 * a javascript: URL or evaluating a script, handed to PosterHandler first. Activity results return
 * through onActivityResult, where three request codes pick the handler, and PayAwareWebViewClient
 * intercepts payment and authorization URLs using state that earlier bridge calls store in fields.
 */
package com.valmeren.base.base

import android.annotation.SuppressLint
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.provider.ContactsContract
import android.text.TextUtils
import android.webkit.JavascriptInterface
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.alibaba.alibcprotocol.callback.AlibcTradeCallback
import com.alibaba.alibcprotocol.param.AlibcShowParams
import com.alibaba.alibcprotocol.param.OpenType
import com.alibaba.android.arouter.facade.annotation.Route
import com.alipay.sdk.app.PayTask
import com.amap.api.location.AMapLocationClientOption
import com.baichuan.nb_trade.AlibcTrade
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.BarUtils
import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.kepler.jd.login.KeplerApiManager
import com.kepler.jd.sdk.bean.KeplerAttachParameter
import com.valmeren.base.R
import com.valmeren.base.bean.LoginSuccessBean
import com.valmeren.base.bean.TbGoodsBean
import com.valmeren.base.bean.UserInfoBean
import com.valmeren.base.bean.WechatOrderInfo
import com.valmeren.base.config.Constants
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseApi
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.base.player.FullPlayerActivity
import com.valmeren.base.util.Base64Util
import com.valmeren.base.util.BasePayUtils
import com.valmeren.base.util.DataManager
import com.valmeren.base.util.EventUtil
import app.filesize.FileSizeUtils as FileSizeUtil
import com.valmeren.base.util.ImageUtil
import com.valmeren.base.util.PosterHandler
import com.valmeren.base.util.RouteUtil
import com.valmeren.base.util.UIHelper
import com.valmeren.base.widget.ADialog
import com.valmeren.base.widget.ADialog.Builder.DialogListener
import com.valmeren.base.widget.WxShareHelper
import com.randy.alibcextend.auth.AuthCallback
import com.randy.alibcextend.auth.TopAuth
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.yzq.zxinglibrary.android.CaptureActivity
import app.ext.hide
import app.ext.show
import app.ext.showSimpleToast
import java.io.File
import kotlinx.android.synthetic.main.fragment_web.view.*
import com.amap.api.location.AMapLocationClient as LocationClient
import org.json.JSONObject
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import com.donkingliang.imageselector.utils.ImageSelector

/**
 * Registered as a route, so other screens can obtain it through the router. The host wires it up
 * by calling setOnWebInteractiveListener, and can then call loadUrl or loadHtmlBody once the view
 * exists.
 */
@Route(path = "/base/webFragment")
class BaseWebFragment : BaseFragment() {


    /**
     * Set by the host and handed back unchanged to the page through checkLoadInHome; nothing in
     * this class changes it.
     */
    var isLoadInHome = false //是否是从首页加载进来的

    /**
     * The three request codes 0, 1 and 2 must stay distinct, because onActivityResult tells the
     * image picker, contact picker and scanner results apart by them alone.
     */
    private var requestCodeWebChooseImg = 0

    private val requestCodeAddressBook = 1

    private val requestCodeScan = 2

    /**
     * Holds the last URL passed to loadUrl. Links the user follows inside the page do not update
     * it, because shouldOverrideUrlLoading never calls loadUrl for them.
     */
    var mUrl = ""

    /**
     * Receives page-driven UI changes: title bar, bottom bar and status bar color, page close, and
     * onPageLoad. Every call is null-safe, so with no listener set they are silently dropped.
     */
    private var listener: OnWebInteractiveListener? = null

    /**
     * Filled by getWechatPayAuthHost and read when a WeChat H5 pay URL is intercepted. While it is
     * still empty, the server base URL is used for the Referer instead.
     */
    private var wechatPayAuthHost = ""

    //当前要购买的vop商品
    private var curVopItemId: String? = null

    //检测摄像头权限
    private fun checkCameraPermission() {
        // If the camera permission is already granted, the scanner opens at once. Otherwise a
        // rationale dialog comes first, and only its OK button goes on to scanDevice, which makes
        // the actual permission request.
        if (XXPermissions.isGranted(requireContext(), Permission.CAMERA)) {
            //扫码绑定设备
            scanDevice()
        } else {
            // Both dialog buttons are made visible before use. Cancel only dismisses, so refusing
            // here leaves the page without any callback.
            UIHelper.getCommonDialog(requireContext()).also { commonDialog ->
                commonDialog.window?.decorView?.also { dialogView ->
                    dialogView.findViewById<TextView>(R.id.tvTitle).text = "获取权限"
                    dialogView.findViewById<TextView>(R.id.tvContent).text = "我们将获取相机权限以扫描设备二维码获取设备信息"
                    dialogView.findViewById<AppCompatButton>(R.id.btnCancel).apply {
                        show(this)
                        text = "拒绝"
                        setOnClickListener {
                            commonDialog.dismiss()
                        }
                    }
                    dialogView.findViewById<AppCompatButton>(R.id.btnOk).apply {
                        show(this)
                        text = "确定"
                        setOnClickListener {
                            commonDialog.dismiss()
                            scanDevice()
                        }
                    }
                }
            }

        }
    }

    /**
     * 校验是否绑定过该设备
     * 已经绑定过就提示
     * 没有绑定过就执行绑定流程
     */
    private fun checkDeviceBind(code: String) {
        // The server answers whether the scanned code is already bound. A null response or a null
        // result does nothing at all.
        val request = ApiManager.create(BaseApi::class.java).checkDeviceBind(code)
        RxRequest.get(request, this)
            .subscribe(object : HttpObserver<Boolean>(false) {
                // true shows a toast and stops; false opens the bind screen with the scanned code
                // passed under the key "code".
                override fun onSuccess(response: BaseResponse<Boolean>?) {
                    response?.resultObj?.let {
                        when (it) {
                            true -> {
                                showSimpleToast("该设备已被绑定！")
                            }
                            false -> {
                                val bundle = Bundle().apply {
                                    putString("code", code)
                                }
                                RouteUtil.jump("/errand/bindDeviceActivity", bundle)
                            }
                        }
                    }
                }
            })
    }

    //检测本地是否安装对应的app
    private fun checkHasApp(type: Int): Boolean {
        //判断是否安装了对应的app
        return when (type) {
            // Type codes 1 to 5 each map to one fixed package name. Any other code counts as not
            // installed, so callers that pass an unknown code always get the "not installed" path.
            1 -> {
                AppUtils.isAppInstalled("com.taobao.taobao")
            }
            2 -> {
                AppUtils.isAppInstalled("com.jingdong.app.mall")
            }
            3 -> {
                AppUtils.isAppInstalled("com.xunmeng.pinduoduo")
            }
            4 -> {
                AppUtils.isAppInstalled("com.ss.android.ugc.aweme")
            }
            5 -> {
                AppUtils.isAppInstalled("com.achievo.vipshop")
            }
            else -> {
                false
            }
        }
    }

    /**
     * Decides whether the server already holds a Taobao authorization, then opens either a goods
     * page (openType 0) or a shop page (openType 1). With any other openType nothing opens, even
     * after authorizing.
     */
    private fun checkTbAuth(goodsId: String, couponId: String?, openType: Int = 0) {
        val request = ApiManager.create(BaseApi::class.java).getTbAuthStatus()
        RxRequest.get(request, this)
            .subscribe(object : HttpObserver<Boolean>() {
                override fun onSuccess(response: BaseResponse<Boolean>?) {
                    // A missing result ends the flow silently, with no toast and no authorization
                    // dialog.
                    val isAuth = response?.resultObj
                    if (isAuth == null) {
                        return
                    }
                    // When already authorized, the server link is fetched directly. Otherwise
                    // TopAuth runs first, and its success path (saveTbAuthToken) repeats this same
                    // openType switch after the token is stored.
                    if (isAuth) {
                        when (openType) {
                            0 -> {
                                getTbGoodsLink(goodsId, couponId)
                            }
                            1 -> {
                                //跳转到店铺
                                getTbShopLink(goodsId)
                            }
                        }
                    } else {
                        TopAuth.showAuthDialog(
                            requireActivity(),
                            R.mipmap.icon_logo,
                            "示例应用",
                            "YOUR_APP_KEY",
                            object : AuthCallback {
                                override fun onSuccess(token: String, extra: String?) {
                                    LogUtils.d("淘宝授权成功：$extra")
                                    // The token returned by the authorization dialog is sent to
                                    // the server before any link is requested. The goods or shop
                                    // link is fetched only after that save succeeds.
                                    saveTbAuthToken(token, goodsId, couponId, openType)
                                }

                                private fun showTbAuthFailed() {
                                    showSimpleToast("淘宝授权失败")
                                }

                                override fun onError(errorCode: String?, errorMessage: String?) {
                                    LogUtils.d("淘宝授权失败 $errorCode $errorMessage")
                                    // The failure toast is handed to PosterHandler rather than
                                    // shown inside the SDK callback.
                                    PosterHandler.getInstance().post {
                                        showTbAuthFailed()
                                    }
                                }
                            })
                    }
                }
            })
    }

    /**
     * Reads the first row of the picked contact. Both column lookups assume the URI from the
     * ACTION_PICK on Phone.CONTENT_URI in openAddressBook, which carries a number column.
     */
    @SuppressLint("Range")
    private fun getPhone(data: Intent) {
        var cursor: Cursor? = null
        try {
            val uri = data.data!!

            val contentResolver = requireContext().contentResolver
            cursor = contentResolver.query(uri, null, null, null, null)
            if (cursor != null && cursor.moveToFirst()) {
                val name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                // If either column is missing, or the number is null, the exception is caught
                // below and only logged, so the page gets no callback.
                var tel = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                // Removes the +86 prefix and every space. For example, "+86 123 4567" becomes
                // "1234567" before it is passed to onSelectContact.
                tel = tel.replace("+86", "").replace(" ", "")
                cursor.close()
                LogUtils.d("读取通讯录的号码:$tel")
                PosterHandler.getInstance().post {
                    // The number is put inside single quotes in a javascript: URL, so the page's
                    // onSelectContact receives it as a string.
                    view!!.webView?.loadUrl("javascript:onSelectContact('$tel')")
                }
            } else {
                //游标为空
                LogUtils.d("数据库游标不存在")
            }
        } catch (e: Exception) {
            LogUtils.d("获取号码失败：" + e.message)
        } finally {
            cursor?.close()
        }
    }

    /**
     * 获取淘宝商品链接并打开
     */
    fun getTbGoodsLink(goodsId: String, couponId: String?) {
        // A null coupon id is sent as an empty string. Both openTBApp and this method map a
        // missing coupon to "" before the request.
        val request = ApiManager.create(BaseApi::class.java).getTbGoodsLink(goodsId, couponId ?: "")
        RxRequest.get(request, this)
            .subscribe(object : HttpObserver<TbGoodsBean>() {
                override fun onSuccess(response: BaseResponse<TbGoodsBean>?) {
                    response?.resultObj?.also {
                        LogUtils.d("淘宝打开商品：$goodsId")
                        // The coupon link wins whenever it is non-empty; otherwise the plain item
                        // URL is opened.
                        if (it.couponClickUrl.isNullOrEmpty()) {
                            openTbByUrl(it.itemUrl)
                        } else {
                            openTbByUrl(it.couponClickUrl)
                        }
                    }
                }
            })
    }

    /**
     * 打开淘宝店铺
     * @param sellerId 卖家id
     */
    fun getTbShopLink(sellerId: String) {
        // Uses the same TbGoodsBean response type as the goods link, and opens its itemUrl as the
        // shop page.
        val request = ApiManager.create(BaseApi::class.java).getTbShopLink(sellerId)
        RxRequest.get(request, this)
            .subscribe(object : HttpObserver<TbGoodsBean>() {
                override fun onSuccess(response: BaseResponse<TbGoodsBean>?) {
                    response?.resultObj?.also {
                        LogUtils.d("淘宝打开店铺：$sellerId")
                        openTbByUrl(it.itemUrl)
                    }
                }
            })
    }

    //获取vop商品详情链接
    private fun getVOPGoodsLink(itemId: String) {
        // Fetches the item's links from the server. openVop calls this first, and saveVOPToken
        // calls it again after an authorization code has been stored.
        val request = ApiManager.create(BaseApi::class.java).getVOPGoodsLink(itemId)
        RxRequest.get(request, this)
            .subscribe(object : HttpObserver<TbGoodsBean>() {
                override fun onSuccess(response: BaseResponse<TbGoodsBean>?) {
                    response?.resultObj?.also {
                        //区分是否授权
                        if (!it.isAuth) {
                            // When isAuth is false, the schemaUrl (not the logged itemUrl) is
                            // handed to openVopGoods, which checks that the app is installed. When
                            // isAuth is true, only a toast appears.
                            LogUtils.d("唯品会打开：" + it.itemUrl)
                            openVopGoods(it.schemaUrl)
                        }else{
                            showSimpleToast("唯品会授权")
                        }
                    }
                }
            })
    }

    /**
     * Creates the web cache directory, including any missing parents, so that the setAppCachePath
     * call in initView points at a folder that exists.
     */
    private fun initCacheDir() {
        val dirPath = DataManager.getWebCacheDirPath(requireContext())
        val file = File(dirPath)
        if (!file.exists()) {
            file.mkdirs()
        }
    }

    /**
     * Runs once per view through getData. It must run after the layout is inflated, because it
     * reads the WebView from the fragment's view with a non-null assertion.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initView() {
        initCacheDir()
        view!!.webView?.also {
            it.settings.javaScriptEnabled = true
            it.settings.javaScriptCanOpenWindowsAutomatically = true //支持通过JS打开新窗口
            it.settings.databaseEnabled = true    //开启 database storage API 功能
            it.settings.loadsImagesAutomatically = true // 加载图片
            it.settings.allowFileAccess = true  // 允许访问文件
            it.settings.setGeolocationEnabled(true) // 启用地理定位
            it.settings.setAppCacheEnabled(true) // 开启 Application Caches 功能
            //设置缓存路径
            it.settings.setAppCachePath(DataManager.getWebCacheDirPath(requireContext()))
            it.settings.textZoom = 100
            it.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            it.settings.domStorageEnabled = true
            //暴露JavaScript调用的本地API
            it.addJavascriptInterface(this, "JSHandle")

            // JSHandle registration just above exposes every @JavascriptInterface method of this
            // fragment to any page the WebView loads. The ";errand" suffix added here lets pages
            // detect that they run inside this app.
            it.settings.userAgentString = "${it.settings.userAgentString};errand"
            it.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            it.settings.setLoadWithOverviewMode(true)
            //设置可以支持缩放
            it.settings.setSupportZoom(true)
            //不阻止加载网络图片
            it.settings.blockNetworkImage = false

            //以兼容模式加载混合内容
            it.settings.mixedContentMode = 2

            // These two clients carry the URL interception and the loading indicator. Without
            // them, payment URLs would load as ordinary pages and the loading view would never
            // hide.
            it.webViewClient = PayAwareWebViewClient()
            it.webChromeClient = ProgressChromeClient()
        }

        // Tells the host that the WebView is configured, before any URL has been loaded by this
        // method.
        listener?.onPageLoad()

        LogUtils.d("ua:${view!!.webView?.settings?.userAgentString}")
    }

    //打开微信或者支付宝客户端
    private fun openWechatOrAli(url: String) {
        //跳转微信授权
        val intent = Intent().apply {
            // Opens a scheme URL in whichever app handles it. resolveActivity guards
            // startActivity, so a missing client app gives a toast instead of an
            // ActivityNotFoundException.
            action = Intent.ACTION_VIEW
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            data = Uri.parse(url)
        }
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(intent)
        } else {
            ToastUtils.showShort("未安装客户端app！")
        }
    }

    /**
     * 保存淘宝授权token
     */
    fun saveTbAuthToken(token: String, goodsId: String, couponId: String?, openType: Int = 0) {
        // Stores the Taobao token on the server. On success it repeats the goods-or-shop switch
        // from checkTbAuth, so that the user's original tap completes after authorizing.
        val request = ApiManager.create(BaseApi::class.java).saveTbAuthToken(token)
        RxRequest.get(request, this)
            .subscribe(object : HttpObserver<Any>() {
                override fun onSuccess(response: BaseResponse<Any>?) {
                    when (openType) {
                        0 -> {
                            getTbGoodsLink(goodsId, couponId)
                        }
                        1 -> {
                            //跳转到店铺
                            getTbShopLink(goodsId)
                        }
                    }
                }
            })
    }

    //保存并获取授权结果
    private fun saveVOPToken(code: String?, itemId: String?) {
        // Sends the authorization code to the server, then reopens the item that openVop
        // remembered.
        val request = ApiManager.create(BaseApi::class.java).saveVOPToken(code)
        RxRequest.get(request, this).subscribe(object : HttpObserver<Any>() {
            override fun onSuccess(response: BaseResponse<Any>?) {
                // Depends on curVopItemId having been set by openVop before the authorization URL
                // was intercepted.
                getVOPGoodsLink(itemId!!)
            }
        })
    }

    /**
     * Asks for the camera permission and, once it is fully granted, opens the QR scanner; the scan
     * result comes back under requestCodeScan.
     */
    private fun scanDevice() {
        XXPermissions.with(this)
            .permission(Permission.CAMERA)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // Partial grants (all == false) start nothing.
                    if (all) {
                        val intent = Intent(requireContext(), CaptureActivity::class.java)
                        startActivityForResult(intent, requestCodeScan)
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    // Only a permanent denial shows the dialog that links to the permission
                    // settings; an ordinary denial ends silently.
                    if (never) {
                        ADialog.Builder(activity)
                            .hideTitle()
                            .setContent("该功能需要使用摄像头，请在应用设置>权限中开启相机权限")
                            .setButtonListener(object : DialogListener {
                                override fun onLeftClick(dialog: ADialog?) {
                                    dialog?.dismiss()
                                }

                                override fun onRightClick(dialog: ADialog?) {
                                    dialog?.dismiss()
                                    XXPermissions.startPermissionActivity(
                                        requireActivity(),
                                        Permission.CAMERA
                                    )
                                }
                            })
                            .show()
                    }
                }
            })
    }

    /**
     * Compresses the picked image into the app's internal cache directory, then hands it to the
     * page as base64.
     */
    private fun zipFile(filePath: String) {
        Luban
            .with(requireActivity())
            .load(filePath)
            .setTargetDir(PathUtils.getInternalAppCachePath())
            .ignoreBy(200)//小于200不压缩
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {
                    LogUtils.d("zip start")
                }

                override fun onSuccess(file: File) {
                    LogUtils.d("文件路径处理：${file.absolutePath}")
                    LogUtils.d("压缩后文件大小：" + FileSizeUtil.getFileSize(file.absolutePath))
                    // The prefix always says image/png, whatever format Luban produced. The page
                    // receives one data-URI string inside single quotes, passed to
                    // resultImgByBase64.
                    val base64File = "data:image/png;base64," + Base64Util.fileToBase64(file)
                    LogUtils.d("debug", "fileBase64:  $base64File")
                    PosterHandler.getInstance().post {
                        view!!.webView?.loadUrl("javascript:resultImgByBase64('$base64File')")
                    }
                }

                override fun onError(e: Throwable) {
                    ToastUtils.showShort("文件不可用，请重新选择")
                    LogUtils.d("zip error :${e.message}")
                }

            }).launch()
    }

    /**
     * Stores envType 12 before starting payment. shouldOverrideUrlLoading only intercepts pay URLs
     * while envType is not -1, and it posts this same value through EventUtil on success.
     */
    @JavascriptInterface
    fun aliAppPay(payStr: String) {
        LogUtils.d("h5 ali原生支付:$payStr")
        AppContext.envType = 12
        PosterHandler.getInstance().post {
            BasePayUtils.aliPay(requireContext(), payStr)
        }
    }

    /**
     * Page-driven back. It steps back through the WebView history while there is one, and
     * otherwise asks the host to close through closePage.
     */
    @JavascriptInterface
    fun backByNative() {
        LogUtils.d("backByNative")
        PosterHandler.getInstance().post {
            if (view!!.webView.canGoBack()) {
                view!!.webView.goBack()
            } else {
                closePage()
            }
        }
    }

    /**
     * Forwards the flag as it is; the host listener decides what visible means for its bottom bar.
     */
    @JavascriptInterface
    fun changeHomeBottomBarVisible(isVisible: Boolean) {
        LogUtils.d("changeHomeBottomBarVisible:$isVisible")
        listener?.onFullscreenChanged(isVisible)
    }

    @JavascriptInterface
    fun changeTitleBar(isShow: Boolean) {
        LogUtils.d("changeTitleBar:$isShow")
        listener?.onToolbarVisibilityChanged(isShow)
    }

    /**
     * The clipboard is read twice: once to decide, then again inside the posted block to get the
     * text that is sent.
     */
    @JavascriptInterface
    fun checkCopyText() {
        LogUtils.d("检测是否有复制内容")
        if (!ClipboardUtils.getText().isNullOrEmpty()) {
            PosterHandler.getInstance().post {
                val copyText = ClipboardUtils.getText()?.toString() ?: ""
                // JSONObject.quote produces a double-quoted, escaped JavaScript string literal.
                // Text containing quotes or newlines therefore reaches onCopyGoodsNameCallback
                // intact, for example He said "hi" arrives as the same text.
                view!!.webView?.evaluateJavascript("onCopyGoodsNameCallback(${JSONObject.quote(copyText)})", null)
                // Clearing right after the callback means the same copied text is reported to the
                // page only once.
                ClipboardUtils.clear()//清空剪贴板
            }
        }
    }

    /**
     * Returns synchronously to the calling script; this is one of the two bridge methods with a
     * return value.
     */
    @JavascriptInterface
    fun checkLoadInHome(): Boolean {
        LogUtils.d("checkLoadInHome:${isLoadInHome}")
        return isLoadInHome
    }

    /**
     * The permission check may show a dialog, so it is handed to PosterHandler instead of running
     * inside the bridge call.
     */
    @JavascriptInterface
    fun codeScanToBind() {
        LogUtils.d("codeScanToBind")
        PosterHandler.getInstance().post { checkCameraPermission() }
    }

    /**
     * Empty or null content is ignored without a toast.
     */
    @JavascriptInterface
    fun copyText(content: String?) {
        LogUtils.d("copyText $content")
        if (!content.isNullOrEmpty()) {
            ClipboardUtils.copyText(content)
            showSimpleToast("已复制到剪贴板！")
        }
    }

    /**
     * The status bar height is passed as a quoted string to the page's getBarHeight function, not
     * as a number.
     */
    @JavascriptInterface
    fun getBarHeight() {
        LogUtils.d("getBarHeight")
        //获取状态栏高度
        PosterHandler.getInstance().post {
            view!!.webView?.loadUrl("javascript:getBarHeight('${BarUtils.getStatusBarHeight()}')")
        }
    }

    /**
     * Requests both location permissions, then makes a one-shot AMap location request and reports
     * the district adCode to the page's getCityCode.
     */
    @JavascriptInterface
    fun getLocation() {
        LogUtils.d("JavascriptInterface  getLocation")
        XXPermissions.with(requireContext())
            .permission(Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        // The privacy consent flags are set on the top activity before the
                        // location client is created.
                        LocationClient.updatePrivacyAgree(ActivityUtils.getTopActivity(), true)

                        LocationClient.updatePrivacyShow(ActivityUtils.getTopActivity(), true, true)
                        //开始定位
                        val locationClient = LocationClient(ActivityUtils.getTopActivity())
                        val option = AMapLocationClientOption().apply {
                            locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
                            // isOnceLocation makes the client report once; the listener below then
                            // destroys it, so every call builds a fresh client.
                            isOnceLocation = true
                            isNeedAddress = true
                            setLocationCacheEnable(false)
                            setMockEnable(true)
                            locationClient.setLocationOption(this)
                        }
                        locationClient.setLocationListener {
                            LogUtils.d("开启定位")
                            // Only errorCode 0 reaches the page. Any failure is dropped silently,
                            // although the client is still destroyed.
                            if (it.errorCode == 0) {
                                LogUtils.d("定位结果：" + it.toStr())
                                PosterHandler.getInstance().post {
                                    view!!.webView.loadUrl("javascript:getCityCode('${it.adCode}')")
                                }
                            }
                            locationClient.onDestroy()
                        }
                        locationClient.startLocation()
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    if (never) {
                        ToastUtils.showShort("请开启定位权限后再试试")
                    }
                }
            })
    }

    /**
     * Only posts event 10 through EventUtil; the page gets no direct return value from this call.
     */
    @JavascriptInterface
    fun getUnreadMSgCount() {
        LogUtils.d("getUnreadMSgCount")
        EventUtil.poseEvent(10)
    }

    /**
     * Refreshes the user data from the server, stores it locally, then passes token and id to the
     * page's getUserInfo.
     */
    @JavascriptInterface
    fun getUserInfo() {
        LogUtils.d("js  getuserinfo")
        // Logged-out users get no request and no callback at all.
        if (!DataManager.IS_LOGIN()) return
        val request = ApiManager.create(BaseApi::class.java).getUserInfo()
        RxRequest.get(request, this).subscribe(object : HttpObserver<UserInfoBean>(false) {
            override fun onSuccess(response: BaseResponse<UserInfoBean>?) {
                response?.resultObj?.also {
                    DataManager.saveUserData(it)
                    // Only the app's own pages get the token and id.
                    PosterHandler.getInstance().post {
                        if (Constants.HomeUrls.isOwnPage(view!!.webView?.url))
                            // Token and id are joined with a comma inside a single string, for
                            // example token "abc" and id "7" give 'abc,7'.
                            view!!.webView?.loadUrl("javascript:getUserInfo('${DataManager.USER_TOKEN() + "," + DataManager.USER_ID()}')")
                    }
                }
            }
        })
    }

    //这里保存的是wx支付授权认证的域名
    @JavascriptInterface
    fun getWechatPayAuthHost(host: String) {
        // Drops the last character of a non-empty host. For example, "abc/" (length 4) becomes
        // "abc" (substring 0 to 3). An empty host leaves the previous value unchanged.
        if (host.isNotEmpty()) {
            LogUtils.d("host:$host")
            //去掉末尾一个字符
            wechatPayAuthHost = host.substring(0, host.length - 1)
            LogUtils.d("wechatPayAuthHost:$wechatPayAuthHost")
        }
    }

    /**
     * 加载显示富文本内容
     */
    fun loadHtmlBody(data: String) {
        // Wraps the HTML fragment in a full document whose CSS stretches images and videos to the
        // page width and removes body margins and background.
        val html =
            "<!DOCTYPE html><html lang=\"en\"><head><meta charset=\"UTF-8\"><style>img,video {" +
                    "vertical-align: bottom; width: 100% !important;height: auto;object-fit: contain;} body,p{background-color: transparent !important;margin:0;padding:0;}" +
                    "</style></head><body>$data</body></html>"
        // A null base URL means relative links and images in the fragment have no base to resolve
        // against.
        view!!.webView?.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
    }

    /**
     * The single entry point that records mUrl. backToHome, vopAuth and the Alipay return URL all
     * go through it.
     */
    fun loadUrl(url: String) {
        LogUtils.d("url:${url}")
        mUrl = url
        view!!.webView?.loadUrl(url)
    }

    /**
     * Routes by request code. A null Intent ends each branch early, so a cancelled picker, contact
     * choice or scan gives the page no callback.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            requestCodeWebChooseImg -> {
                if (data == null) return
                val pathList: ArrayList<*>? = data.getStringArrayListExtra("select_result")
                pathList?.apply {
                    try {
                        // Only the first selected path is used; webRequestImage limits selection
                        // to one.
                        val filePath = get(0) as String
                        //图片解码失败时抛出异常，按文件不可用处理
                        BitmapFactory.decodeFile(filePath, BitmapFactory.Options()).width
                        LogUtils.d("filePath:$filePath")
                        // A path without a dot makes lastIndexOf return -1, and substring(-1) then
                        // throws. That case lands in the catch and shows the same "file unusable"
                        // toast.
                        val fileType = filePath.substring(filePath.lastIndexOf("."))
                        // The comparison is case-sensitive, so ".gif" is rejected but ".GIF" goes
                        // on to compression.
                        if (fileType == ".gif") {
                            ToastUtils.showShort("文件不可用，请重新选择")
                            return
                        }
                        zipFile(filePath)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtils.showShort("文件不可用，请重新选择")
                    }
                }
            }
            requestCodeAddressBook -> {
                if (data == null) return
                //处理返回的data,获取选择的联系人信息
                getPhone(data)
            }
            // The scanner returns its text under "codedContent"; an empty result is ignored.
            requestCodeScan -> {
                if (data == null) return
                //处理扫描结果
                val result = data.getStringExtra("codedContent")
                LogUtils.d("扫描结果为：$result")
                if (!result.isNullOrEmpty()) {
                    checkDeviceBind(result)
                }
            }
        }
    }

    /**
     * The WebView is destroyed together with the fragment view, so any call that posts to the
     * WebView after this point reaches a destroyed instance.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        //销毁
        view!!.webView?.destroy()
    }

    /**
     * Only message code 11 is handled: its arg1 is passed as a quoted string to the page's
     * setUnreadMSgCount.
     */
    override fun onEventRefresh(message: Message) {
        when (message.what) {
            11 -> {
                LogUtils.d("设置未读数量：" + message.arg1)
                PosterHandler.getInstance().post {
                    view!!.webView?.loadUrl("javascript:setUnreadMSgCount('${message.arg1}')")
                }
            }
        }
    }

    /**
     * Opens any local route with the JSON object flattened into string extras. A null or empty
     * json opens the route with an empty Bundle.
     */
    @JavascriptInterface
    fun openActivityByLocalRoute(route: String, json: String?) {
        LogUtils.d("openActivityByRoute: $route $json")
        RouteUtil.jump(route, Bundle().apply {
            json?.let {
                if (json.isNotEmpty()) {
                    // Malformed JSON throws here, inside the bridge call, and nothing catches it
                    // in this method.
                    val jsonObject = JSONObject(json)
                    val keys = jsonObject.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        // getString turns non-string values into text, so {"id":5} becomes the
                        // extra id = "5", and a nested object becomes its JSON text.
                        putString(key, jsonObject.getString(key))
                    }
                }
            }
        })
    }

    /**
     * 检测、处理权限
     * 跳转通讯录
     */
    @JavascriptInterface
    fun openAddressBook() {
        LogUtils.d("打开通讯录")
        // Both the phone-state and contacts permissions must be granted before the contact picker
        // opens; the result comes back under requestCodeAddressBook.
        XXPermissions.with(requireContext())
            .permission(Permission.READ_PHONE_STATE, Permission.READ_CONTACTS)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    LogUtils.d("XXPermissions all:$all")
                    if (all) {
                        val intent = Intent(
                            Intent.ACTION_PICK,
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI
                        )
                        startActivityForResult(intent, requestCodeAddressBook)
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    if (never) {
                        // After a permanent denial the toast is shown first, and the app details
                        // settings page opens 2000 ms later, giving the message time to be read.
                        ToastUtils.showLong("该功能需要使用读取联系人权限，请在应用设置>权限中开启权限")
                        //如果是被永久拒绝就跳转到应用权限系统设置页面
                        PosterHandler.getInstance().postDelayed({
                            PermissionUtils.launchAppDetailsSettings()
                        }, 2000)
                    }
                }
            })
    }

    /**
     * 打开抖音
     */
    @JavascriptInterface
    fun openDouYin(url: String) {
        LogUtils.d("openDouYin:$url")
        if (!checkHasApp(4)) {
            showSimpleToast("未安装抖音！")
            return
        }
        // Web links are ignored here, so only app-scheme URLs are launched.
        if (url.startsWith("https://") || url.startsWith("http://")) {
            return
        }
        val intent = Intent().apply {
            action = Intent.ACTION_VIEW
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            data = Uri.parse(url)
        }
        startActivity(intent)
    }

    @JavascriptInterface
    fun openJDApp(url: String) {
        LogUtils.d("openJD:$url")
        if (!checkHasApp(2)) {
            showSimpleToast("未安装京东！")
            return
        }
        // JD pages open through the Kepler SDK with an empty callback, so the page gets no result
        // back.
        KeplerApiManager.getWebViewService()
            .openJDUrlPage(url, KeplerAttachParameter(), requireContext(), {
            }, 1)
    }

    @JavascriptInterface
    fun openPDDApp(url: String) {
        LogUtils.d("openPdd:" + url)
        if (!checkHasApp(3)) {
            showSimpleToast("未安装拼多多！")
            return
        }
        var pddUrl = url
        if (pddUrl.startsWith("https://")) {
            pddUrl = "https://".toRegex().replaceFirst(pddUrl, "pinduoduo://")
        }
        if (pddUrl.startsWith("http://")) {
            pddUrl = "http://".toRegex().replaceFirst(pddUrl, "pinduoduo://")
        }
        // Links without goods_id also have the web host swapped for the app's package-style host,
        // keeping only the first occurrence.
        if (!pddUrl.contains("goods_id")) {   //处理跳转
            pddUrl = pddUrl.replaceFirst("mobile.yangkeduo.com", "com.xunmeng.pinduoduo")
        }

        val intent = Intent().apply {
            action = Intent.ACTION_VIEW
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            data = Uri.parse(pddUrl)
        }
        startActivity(intent)
    }

    @JavascriptInterface
    fun openTBApp(goodsId: String, couponId: String) {
        LogUtils.d("openTB:$goodsId $couponId")
        if (!checkHasApp(1)) {
            showSimpleToast("未安装淘宝！")
            return
        }
        // The literal text "null" from the page is turned into an empty coupon id.
        checkTbAuth(goodsId, if (couponId == "null") "" else couponId)
    }

    /**
     * 根据卖家id打开淘宝店铺
     */
    @JavascriptInterface
    fun openTBShop(sellerId: String) {
        LogUtils.d("openTBShop:$sellerId")
        if (!checkHasApp(1)) {
            showSimpleToast("未安装淘宝！")
            return
        }
        checkTbAuth(sellerId, null, 1)
    }

    /**
     * Opens the URL natively in the Taobao client through the Alibc SDK; TbOpenCallback only logs
     * the outcome.
     */
    @JavascriptInterface
    fun openTbByUrl(url: String?) {
        LogUtils.d("openTbByUrl $url")
        val showParams = AlibcShowParams().apply {
            openType = OpenType.Native
            clientType = "taobao"
            backUrl = "alisdk://"
        }
        AlibcTrade.openByUrl(requireActivity(), url, showParams, null, null, TbOpenCallback())
    }

    @JavascriptInterface
    fun openVop(itemId: String) {
        // Remembered so that the authorization redirect, caught in PayAwareWebViewClient, can
        // reopen this item after saveVOPToken.
        curVopItemId = itemId
        LogUtils.d("openVop")
        getVOPGoodsLink(itemId)
    }

    /**
     * 根据handURl平台打开商品
     */
    fun openVopGoods(itemUrl: String?) {
        // Launches the given scheme URL only when the app for type code 5 is installed. A null URL
        // is passed to Uri.parse unchanged.
        LogUtils.d("openVopGoods:$itemUrl")
        if (!checkHasApp(5)) {
            showSimpleToast("未安装唯品会！")
            return
        }
        val intent = Intent().apply {
            action = Intent.ACTION_VIEW
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            data = Uri.parse(itemUrl)
        }
        startActivity(intent)
    }

    /**
     * Launches any installed package the page names; otherwise only a toast appears.
     */
    @JavascriptInterface
    fun openappByPackageName(packageName: String) {
        LogUtils.d("openappByPackageName: $packageName")
        if (AppUtils.isAppInstalled(packageName)) {
            AppUtils.launchApp(packageName)
        } else {
            showSimpleToast("用户未安装该app")
        }
    }

    /**
     * 修改状态栏颜色
     */
    @JavascriptInterface
    fun setTitleBarColor(color: String) {
        // The color string is forwarded untouched; parsing it is left to the listener.
        LogUtils.d("setTitleBarColor: $color")
        PosterHandler.getInstance().post {
            listener?.onStatusBarColorChanged(color)
        }
    }

    //分享图片到微信或朋友圈
    @JavascriptInterface
    fun shareToWx(type: Int, stream: String) {
        LogUtils.d("shareToWx： $type $stream")
        if (stream.isEmpty()) return
        // Expects a data-URI style string and decodes the part after the first comma. For example,
        // "data:image/png;base64,AAAA" decodes "AAAA".
        val base64Array = stream.split(",").toTypedArray()
        val bitmap = ImageUtil.base64ToBitmap(base64Array[1])
        // 1 shares to a chat, 2 to the timeline, and 3 saves the image after a storage permission
        // request. Any other type does nothing after the bitmap is decoded.
        when (type) {
            1 -> {
                WxShareHelper.shareImage(bitmap, WxShareHelper.SCENE_SESSION)
            }
            2 -> {
                WxShareHelper.shareImage(bitmap, WxShareHelper.SCENE_TIMELINE)
            }
            3 -> {
                //保存图片
                XXPermissions.with(this)
                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                            if (all) {
                                // The image is saved under the name "poster"; the toast reports
                                // whether saving worked.
                                if (ImageUtil.saveBitmap(bitmap, "poster", requireContext())) {
                                    showSimpleToast("保存图片成功")
                                } else {
                                    showSimpleToast("保存图片失败")
                                }
                            }
                        }

                        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                            if (never) {
                                ADialog.Builder(activity)
                                    .hideTitle()
                                    .setContent("请前往设置打开存储权限！")
                                    .setButtonListener(object : DialogListener {
                                        override fun onLeftClick(dialog: ADialog?) {
                                            dialog?.dismiss()
                                        }

                                        override fun onRightClick(dialog: ADialog?) {
                                            dialog?.dismiss()
                                            XXPermissions.startPermissionActivity(requireActivity(), Permission.MANAGE_EXTERNAL_STORAGE)
                                        }
                                    })
                                    .show()
                            }
                        }
                    })
            }
        }
    }

    /**
     * 展示富文本
     * @param title
     * @param body
     */
    @JavascriptInterface
    fun showHTMLContent(title: String, body: String) {
        LogUtils.d("展示富文本 $title $body")
        RouteUtil.jump("/base/webActivity", Bundle().apply {
            // An empty title falls back to the R.string.detail text before the web activity opens.
            putString("title", if (TextUtils.isEmpty(title)) getString(R.string.detail) else title)
            putString("body", body)
        })
    }

    /**
     * The login dialog needs a context and the UI, so it is handed to PosterHandler.
     */
    @JavascriptInterface
    fun showLoginHint() {
        LogUtils.d("showLoginHint")
        PosterHandler.getInstance().post { UIHelper.showLoginDialog(requireContext()) }
    }

    /**
     * Clears local user data and opens the login screen. The page gets no callback.
     */
    @JavascriptInterface
    fun userRefreshTokenError() {
        LogUtils.d("userRefreshTokenError")
        DataManager.clearUserData()
        RouteUtil.jump("/login/loginActivity")
    }

    /**
     * Tries a silent re-login with the stored refresh token, saves the new tokens, then passes the
     * new access token to the page's userNewToken.
     */
    @JavascriptInterface
    fun userTokenError() {
        LogUtils.d("userTokenError")
        val map = HashMap<String, Any>()
        // The login endpoint is told to treat this call as a refresh, using the REFRESH_TOKEN
        // type.
        map["loginTypesEnum"] = "REFRESH_TOKEN"
        map["refreshToken"] = DataManager.USER_REFRESH_TOKEN()
        RxRequest.get(ApiManager.create(BaseApi::class.java).login(map))
            .subscribe(object : HttpObserver<LoginSuccessBean>(false) {
                override fun onSuccess(response: BaseResponse<LoginSuccessBean>?) {
                    response?.resultObj?.also {
                        DataManager.saveToken(it)
                        PosterHandler.getInstance().post {
                            if (Constants.HomeUrls.isOwnPage(view!!.webView?.url))
                                view!!.webView?.loadUrl("javascript:userNewToken('${DataManager.USER_TOKEN()}')")
                        }
                    }
                }
            })
    }

    /**
     * Opens the image selector with camera allowed, preview on, cropping off and at most one
     * image. The selection returns through onActivityResult under requestCodeWebChooseImg.
     */
    @JavascriptInterface
    fun webRequestImage() {
        LogUtils.d("webRequestImage")
        PosterHandler.getInstance().post {
            ImageSelector.builder()
                .useCamera(true)
                .setSingle(false)
                .canPreview(true)
                .setMaxSelectCount(1)
                .setCrop(false)
                .start(this@BaseWebFragment, requestCodeWebChooseImg)
        }
    }

    @JavascriptInterface
    fun wxAppPay(orderJson: String) {
        LogUtils.d("h5 wx原生支付:$orderJson")
        AppContext.envType = 12
        PosterHandler.getInstance().post {
            // The order JSON is parsed inside the posted block, so a parse failure is thrown there
            // rather than inside the bridge call.
            val wxPayBeanInfoStr = Gson().fromJson(orderJson, WechatOrderInfo::class.java)
            BasePayUtils.wxPay(requireContext(), wxPayBeanInfoStr)
        }
    }

    /**
     * Returns to the H5 root through loadUrl, so mUrl is updated as well.
     */
    @JavascriptInterface
    fun backToHome() {
        PosterHandler.getInstance().post {
            loadUrl(Constants.HomeUrls.h5Root)
        }
    }

    /**
     * Closing is left to the host; without a listener nothing happens.
     */
    @JavascriptInterface
    fun closePage() {
        listener?.onClose()
    }

    /**
     * Hook from BaseFragment; all WebView setup happens here.
     */
    override fun getData() {
        initView()
    }

    /**
     * Returns the fragment's visibility synchronously to the calling script.
     */
    @JavascriptInterface
    fun getIsShowInView(): Boolean {
        return isVisibleToUser()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_web
    }

    /**
     * Gives the host direct access to the WebView; the getter asserts that the fragment view
     * exists.
     */
    val web: WebView?
        get() = view!!.webView

    /**
     * Starts the full-screen player with the page's URL passed under the extra "url".
     */
    @JavascriptInterface
    fun playExampleVideo(url: String) {
        PosterHandler.getInstance().post {
            Intent(requireContext(), FullPlayerActivity::class.java).apply {
                putExtra("url", url)
                startActivity(this)
            }
        }
    }

    /**
     * Replaces any earlier listener; only one host receives the callbacks.
     */
    fun setOnWebInteractiveListener(listener: OnWebInteractiveListener) {
        this.listener = listener
    }


    /**
     * Shows page text as a native toast, handed to PosterHandler.
     */
    @JavascriptInterface
    fun toast(content: String?) {
        PosterHandler.getInstance().post {
            showSimpleToast(content)
        }
    }

    /**
     * Loads the authorization page inside this WebView. Its redirect carries flag and code
     * parameters, which shouldOverrideUrlLoading reads.
     */
    fun vopAuth() {
        PosterHandler.getInstance().post {
            loadUrl("https://auth.vip.com/oauth2/authorize?client_id=YOUR_CLIENT_ID&response_type=code&redirect_uri=urn:ietf:wg:oauth:2.0:oob&state=1212&display=mobile")
        }
    }

    //拦截微信、支付宝支付及唯品会授权相关的URL
    inner class PayAwareWebViewClient : WebViewClient() {

        /**
         * Intentionally empty, so nothing runs when a page starts loading.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        }

        override fun onReceivedError(
            webView: WebView,
            webResourceRequest: WebResourceRequest,
            webResourceError: WebResourceError
        ) {
            super.onReceivedError(webView, webResourceRequest, webResourceError)
        }

        /**
         * Certificate errors are logged and the load is cancelled, so the page is never shown over
         * a failing certificate.
         */
        override fun onReceivedSslError(
            webView: WebView,
            sslErrorHandler: SslErrorHandler,
            sslError: SslError
        ) {
            LogUtils.d("sslError: $sslError")
            sslErrorHandler.cancel()//证书有误时不继续加载
        }


        /**
         * Returning true stops the WebView from loading the URL itself. Web URLs mostly return
         * false and load normally, while every non-web scheme returns true.
         */
        override fun shouldOverrideUrlLoading(webView: WebView?, url: String): Boolean {
            LogUtils.d("shouldOverrideUrlLoading url:$url")

            // The "http" prefix already covers "https", so every web URL enters this branch.
            return if (url.startsWith("http") || url.startsWith("https")) {
                LogUtils.d("startsWith not")
                // A local copy, so that the fallback below does not overwrite the stored host.
                var wxH5PayAuthHost = wechatPayAuthHost

                if (url.startsWith("https://wx.tenpay.com")) {  //微信H5支付拦截
                    val extraHeaders: MutableMap<String, String> = HashMap()
                    // Fallback Referer: the server base URL minus its last character. For example,
                    // a 20-character base URL is sent as its first 19 characters.
                    if (wxH5PayAuthHost.isEmpty()) {
                        wxH5PayAuthHost = Constants.ServerConfig.baseUrl
                        wxH5PayAuthHost = wxH5PayAuthHost.substring(0, wxH5PayAuthHost.length - 1)
                    }
                    extraHeaders["Referer"] = wxH5PayAuthHost

                    // The same URL is loaded again with the Referer header, and true stops the
                    // original header-less load.
                    webView?.loadUrl(url, extraHeaders)
                    return true
                }

                // The authorization result is read from the flag and code query parameters. This
                // branch does not return, so the URL still goes through the checks below.
                if (url.startsWith("https://auth.vip.com/oauth2")) {
                    val uri = Uri.parse(url)
                    val flag = uri.getQueryParameter("flag")
                    if (flag == "success") {
                        showSimpleToast("授权成功！")
                        val code = uri.getQueryParameter("code")
                        saveVOPToken(code, curVopItemId)
                    } else {
                        showSimpleToast("授权失败！")
                    }
                }

                // Alipay interception is active whenever envType is not -1; the payment bridge
                // methods set it to 12 before paying.
                if (AppContext.envType != -1) {   //阿里支付拦截
                    LogUtils.d("拦截阿里H5支付")

                    // payInterceptorWithUrl returns whether Alipay took over the URL, and that
                    // value becomes this method's result. The callback below then runs with the
                    // payment outcome.
                    val alipay = PayTask(requireActivity())
                    // 由支付宝判断当前url能否拦截支付，结果在回调中返回
                    return alipay.payInterceptorWithUrl(url, true) {
                        LogUtils.d("resultCode: " + it?.resultCode)
                        LogUtils.d("resultUrl: " + it?.returnUrl)
                        // Result code "9000" posts envType as an event, and any other code shows a
                        // cancel toast. Both paths finish the hosting activity.
                        when (it.resultCode) {
                            "9000" -> {
                                EventUtil.poseEvent(AppContext.envType)
                                requireActivity().finish()
                            }
                            else -> {
                                showSimpleToast("支付取消")
                                requireActivity().finish()
                            }
                        }
                        // A non-empty return URL gets the result code appended, for example
                        // "x?a=1" with code 6001 becomes "x?a=1&resultCode=6001", and is loaded
                        // through loadUrl.
                        var returnUrl = ""
                        if (!it.returnUrl.isNullOrEmpty()) {
                            returnUrl = it.returnUrl + "&resultCode=" + it.resultCode
                        }
                        if (!TextUtils.isEmpty(returnUrl)) {
                            PosterHandler.getInstance().post {
                                loadUrl(returnUrl)
                            }
                        }
                    }
                }
                // Web URLs not handled above load normally in the WebView.
                false
            } else {
                // Only WeChat pay and alipay schemes are opened externally. Other app schemes are
                // swallowed by the true below without opening anything.
                if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipay")) {
                    //跳转微信或者支付宝授权
                    val intent = Intent().apply {
                        action = Intent.ACTION_VIEW
                        data = Uri.parse(url)
                    }
                    if (intent.resolveActivity(requireContext().packageManager) != null) {
                        startActivity(intent)
                    } else {
                        ToastUtils.showShort("未安装客户端app！")
                    }
                }
                true
            }
        }
    }

    /**
     * Hides the loading view when a page reaches 100 percent; nothing here shows it again for
     * later loads.
     */
    inner class ProgressChromeClient : WebChromeClient() {
        override fun onProgressChanged(webView: WebView?, newProgress: Int) {
            super.onProgressChanged(webView, newProgress)
            if (newProgress == 100) {
                view!!.loadingView.hide()
            }
        }
    }

    /**
     * Callback shape for delivering an entered password to whoever supplied it.
     */
    interface InputComplete {
        fun callback(password: String)
    }

    /**
     * Result handler for AlibcTrade.openByUrl; it only logs success or failure, and the page is
     * not told either way.
     */
    class TbOpenCallback : AlibcTradeCallback {
        override fun onFailure(code: Int, msg: String?) {
            LogUtils.d("打开tb失败：$code -> $msg ")
        }

        override fun onSuccess(code: Int, data: Any?) {
            LogUtils.d("打开tb成功")
        }
    }
}
