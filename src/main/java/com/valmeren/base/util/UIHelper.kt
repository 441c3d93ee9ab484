/*
 * Groups the app's shared UI helpers in one singleton: empty views, loading and confirmation
 * dialogs, permission-gated flows for phone calls and single-image picking, an update check,
 * JSON-backed city history, and number, time and text formatters. The only mutable state is the
 * loading dialog, which showLoading creates and stopLoading dismisses. Most dialogs are built by
 * getAlertDialog, wrapped by getCommonDialog, and then filled in by callers through the window's
 * decor view. Image picking goes from a permission request to PictureSelector, then optionally
 * through Luban compression, and finally to a SelectImgCallback with a file path. checkUpdate
 * hands a found version to DownloadManager, whose start callback reports the download through
 * updateDownCount.
 */
package com.valmeren.base.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.media.AudioManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.os.Vibrator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation

import com.azhon.appupdate.listener.OnDownloadListener
import com.azhon.appupdate.manager.DownloadManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.valmeren.base.R
import com.valmeren.base.base.AppContext
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.base.BaseAppContext
import com.valmeren.base.bean.KeyCityBean
import com.valmeren.base.bean.LoginSuccessBean
import com.valmeren.base.bean.UpdateVersionBean
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseApi
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.base.widget.ADialog
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

import app.ext.formatTwoDecimals
import app.ext.getColor
import app.ext.show
import app.ext.showSimpleToast

import engine.PictureSelectorEngineHolder

import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.regex.Pattern

import kotlin.math.floor

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * Lint's SetTextI18n warning is suppressed for the whole object because many helpers assign
 * literal or concatenated strings to TextViews.
 */
@SuppressLint("SetTextI18n")
object UIHelper {

    /**
     * The one loading dialog shared by showLoading and stopLoading; it is not cleared after
     * dismissal, and showLoading checks isShowing to decide whether to build a fresh one.
     */
    private var loadingDialog: AlertDialog? = null

    /**
     * Inflates the shared empty-state layout, fills in its text and image, and installs it on the
     * adapter; marginTop must not be null because of the !! below, and 0 or a negative value
     * leaves the image's layout params untouched.
     */
    fun setEmptyView(
        adapter: BaseQuickAdapter<*, *>,
        hint: String = "暂时没有数据",
        res: Int = R.mipmap.img_empty,
        marginTop: Int? = 0
    ) {
        // The layout is inflated from whichever activity is on top at call time, not from the
        // adapter's own screen, so a null top activity fails here.
        val view = ActivityUtils.getTopActivity()!!.layoutInflater.inflate(R.layout.layout_empty, null)
        val tv = view.findViewById<TextView>(R.id.tv1)
        val iv = view.findViewById<ImageView>(R.id.iv)
        tv.text = hint
        iv.setImageResource(res)
        if (marginTop!! > 0) {
            // For a positive marginTop, the image's params are replaced with new LinearLayout
            // params (full width, wrap height), so any width, height or margins set on it in the
            // layout are dropped.
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.topMargin = marginTop
            iv.layoutParams = layoutParams
        }
        adapter.setEmptyView(view)
    }

    fun setEmptyView(adapter: BaseQuickAdapter<*, *>, view: View) {
        adapter.setEmptyView(view)
    }

    /**
     * Adds the status bar height minus 5dp to the existing top padding; each call adds again, so
     * calling it twice on the same view pushes the content down twice.
     */
    fun setStatusBarPadding(view: View) {
        val statusBarHeight = BarUtils.getStatusBarHeight()
        view.setPadding(
            view.paddingLeft,
            view.paddingTop + statusBarHeight - SizeUtils.dp2px(5f),
            view.paddingRight,
            view.paddingBottom
        )
    }

    /**
     * Detaches the view only when its parent is a FrameLayout; a null view or any other kind of
     * parent leaves everything unchanged.
     */
    fun removeViewFormParent(v: View?) {
        if (null == v) {
            return
        }
        val parent = v.parent
        if (parent is FrameLayout) {
            (v.parent as FrameLayout).removeView(v)
        }
    }

    /**
     * The work is posted through PosterHandler, so nothing happens if getInstance() returns null,
     * and the dialog appears after the current call returns.
     */
    fun showLoading() {
        PosterHandler.getInstance()?.post {
            // A dialog that is already showing is reused, so repeated calls do not stack several
            // spinners; a dismissed one is replaced by a new instance.
            if (loadingDialog == null || !loadingDialog!!.isShowing) {
                loadingDialog =
                    AlertDialog.Builder(ActivityUtils.getTopActivity(), R.style.LoadingCustomDialog).create()
                // Back press can close the spinner but taps outside it cannot.
                loadingDialog?.setCancelable(true)
                loadingDialog?.setCanceledOnTouchOutside(false)
                loadingDialog?.show()
                val view = LayoutInflater.from(ActivityUtils.getTopActivity())
                    .inflate(R.layout.ntf_dialog_loading, null)
                // The loading layout is set on the window after show(), replacing the content
                // AlertDialog installed while showing; reversing the order would let that default
                // content overwrite it.
                loadingDialog?.window?.setContentView(view)
            }
        }
    }

    /**
     * Dismisses the shared spinner on the same posted path as showLoading, so a stop issued right
     * after a show runs after it; any exception thrown during dismissal is swallowed by
     * runCatching.
     */
    fun stopLoading() {
        PosterHandler.getInstance()?.post {
            runCatching {
                loadingDialog?.apply {
                    if (isShowing && window != null) {
                        dismiss()
                    }
                }
            }
        }
    }

    /**
     * Shows the common dialog prompting the user to log in; the cancel button is made visible and
     * only closes it.
     */
    fun showLoginDialog(context: Context) {
        val dialog = getCommonDialog(context)
        dialog.window?.decorView?.apply {
            findViewById<TextView>(R.id.tvTitle)?.text = "温馨提示"
            findViewById<TextView>(R.id.tvContent)?.text = "请先去登录"
            findViewById<AppCompatButton>(R.id.btnCancel)?.apply {
                show(this)
                text = "取消"
                setOnClickListener {
                    dialog.dismiss()
                }
            }
            findViewById<AppCompatButton>(R.id.btnOk)?.apply {
                text = "立即登录"
                setOnClickListener {
                    // User data is cleared before routing to the login screen, and the
                    // tokenException flag is passed to that screen in the bundle.
                    DataManager.clearUserData()
                    RouteUtil.jump("/login/loginActivity", Bundle().apply {
                        putBoolean("tokenException", true)
                    })
                    dialog.dismiss()
                }
            }
        }
    }

    /**
     * Places a phone call to tel through one of two paths: with CALL_PHONE already granted it asks
     * for confirmation straight away; otherwise it first explains why the permission is needed,
     * then requests it.
     */
    fun call(activity: Activity, tel: String) {
        if (XXPermissions.isGranted(activity, Permission.CALL_PHONE)) {
            ADialog.Builder(activity)
                .hideTitle()
                .setContent("拨打电话：$tel")
                .setButtonListener(object : ADialog.Builder.DialogListener {
                    override fun onRightClick(dialog: ADialog?) {
                        dialog?.dismiss()
                        // ACTION_CALL dials immediately without the dialer UI, which is why the
                        // CALL_PHONE permission is required; tel is appended to the tel: scheme
                        // exactly as given.
                        val intent = Intent(Intent.ACTION_CALL)
                        val data = Uri.parse("tel:" + tel)
                        intent.data = data
                        activity.startActivity(intent)
                    }

                    override fun onLeftClick(dialog: ADialog?) {
                        dialog?.dismiss()
                    }
                }).show()
            return
        }
        // This explanation dialog comes before the system prompt; tapping refuse just closes it,
        // and no request is made.
        val dialog = UIHelper.getCommonDialog(activity)
        dialog.window?.decorView?.apply {
            findViewById<TextView>(R.id.tvTitle).text = "获取权限"
            findViewById<TextView>(R.id.tvContent).text = "我们将获取拨号权限来拨打电话"
            findViewById<AppCompatButton>(R.id.btnCancel).apply {
                show(this)
                text = "拒绝"
                setOnClickListener {
                    dialog.dismiss()
                }
            }
            findViewById<AppCompatButton>(R.id.btnOk).apply {
                show(this)
                text = "确定"
                setOnClickListener {
                    dialog.dismiss()
                    XXPermissions.with(activity)
                        .permission(
                            Permission.CALL_PHONE
                        )
                        .request(object : OnPermissionCallback {
                            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                                // When the permission is permanently denied, the user is offered a
                                // jump to the system settings page for CALL_PHONE; an ordinary
                                // denial shows nothing.
                                if (never) {
                                    ADialog.Builder(activity)
                                        .hideTitle()
                                        .setContent("获取权限失败，请前往设置打开拨打电话权限！")
                                        .setButtonListener(object :
                                            ADialog.Builder.DialogListener {
                                            override fun onRightClick(dialog: ADialog?) {
                                                dialog?.dismiss()
                                                XXPermissions.startPermissionActivity(
                                                    activity,
                                                    Permission.CALL_PHONE
                                                )
                                            }

                                            override fun onLeftClick(dialog: ADialog?) {
                                                dialog?.dismiss()
                                            }
                                        })
                                        .show()
                                }
                            }

                            // After the grant, the same call-confirmation dialog as the
                            // already-granted path is shown, so the user confirms again before
                            // dialing.
                            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                ADialog.Builder(activity)
                                    .hideTitle()
                                    .setContent("拨打电话：$tel")
                                    .setButtonListener(object : ADialog.Builder.DialogListener {
                                        override fun onRightClick(dialog: ADialog?) {
                                            dialog?.dismiss()
                                            val intent = Intent(Intent.ACTION_CALL)
                                            val data = Uri.parse("tel:" + tel)
                                            intent.data = data
                                            activity.startActivity(intent)
                                        }

                                        override fun onLeftClick(dialog: ADialog?) {
                                            dialog?.dismiss()
                                        }
                                    }).show()
                            }
                        })
                }
            }
        }
    }

    /**
     * Reads a text asset line by line and returns the lines joined with no separators, so line
     * breaks in the file are lost; an IOException is printed and whatever was read so far,
     * possibly "", is returned.
     */
    fun getJsonFromAsset(context: Context, fileName: String?): String {
        val buf = StringBuilder()
        try {
            val assetManager = context.assets
            val bf = BufferedReader(
                InputStreamReader(
                    assetManager.open(
                        fileName!!
                    )
                )
            )
            var line: String?
            bf.use {
                // The also-block copies each line into line before the null test, so the loop ends
                // at end of stream and use closes the reader.
                while (it.readLine().also { l -> line = l } != null) {
                    buf.append(line)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return buf.toString()
    }

    /**
     * Loads a font from the app assets; no caching is done, so each call creates a new Typeface.
     */
    fun getTypeface(context: Context, typeFont: String): Typeface {
        return Typeface.createFromAsset(context.assets, typeFont)
    }

    /**
     * Requests a new token with the stored refresh token using the REFRESH_TOKEN login type, and
     * saves the result through DataManager.saveToken only when the response carries a result;
     * nothing is returned, so callers cannot wait for completion.
     */
    fun getNewToken() {
        val params = HashMap<String, Any>().apply {
            put("loginTypesEnum", "REFRESH_TOKEN")
            put("refreshToken", DataManager.USER_REFRESH_TOKEN())
        }
        RxRequest.get(
            ApiManager.create(BaseApi::class.java)
                .login(params)
        ).subscribe(object : HttpObserver<LoginSuccessBean>(false) {
            override fun onSuccess(response: BaseResponse<LoginSuccessBean>?) {
                response?.resultObj?.let {
                    DataManager.saveToken(it)
                }
            }
        })
    }

    /**
     * Formats with one decimal place, rounding half up (1.25 gives "1.3"); null formats as "0.0",
     * and the separator follows the default locale.
     */
    fun format1Double(d: Double?): String {
        val bigDecimal = DecimalFormat("#######0.0")
        //四舍五入方式
        bigDecimal.roundingMode = RoundingMode.HALF_UP
        return bigDecimal.format(d ?: 0.0)
    }

    /**
     * Two decimal places, truncated toward zero rather than rounded: 1.239 gives "1.23" and -1.239
     * gives "-1.23"; null gives "0.00".
     */
    fun format2Double(d: Double?): String {
        val bigDecimal = DecimalFormat("#######0.00")
        //RoundingMode.DOWN 向下取值
        bigDecimal.roundingMode = RoundingMode.DOWN
        return bigDecimal.format(d ?: 0.0)
    }

    /**
     * Same truncation with three decimals: 2.34567 gives "2.345".
     */
    fun format3Double(d: Double?): String {
        val bigDecimal = DecimalFormat("#######0.000")
        //RoundingMode.DOWN 向下取值
        bigDecimal.roundingMode = RoundingMode.DOWN
        return bigDecimal.format(d ?: 0.0)
    }

    /**
     * Same truncation with four decimals: 2.345678 gives "2.3456".
     */
    fun format4Double(d: Double?): String {
        val bigDecimal = DecimalFormat("#######0.0000")
        //RoundingMode.DOWN 向下取值
        bigDecimal.roundingMode = RoundingMode.DOWN
        return bigDecimal.format(d ?: 0.0)
    }

    @SuppressLint("SimpleDateFormat")
    fun convertTimeToMonth(time: String?): String? {
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val resultFormatter = SimpleDateFormat("yyyy年MM月")
            val date = sdf.parse(time)
            resultFormatter.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
            time
        }
    }

    @SuppressLint("SimpleDateFormat")
    fun convertTimeToDay(time: String?): String? {
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val resultFormatter = SimpleDateFormat("yyyy.MM.dd")
            val date = sdf.parse(time)
            resultFormatter.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
            time
        }
    }

    /**
     * Decodes the stored city-history JSON into a mutable list, or returns a new empty list when
     * nothing is stored.
     */
    fun queryHistoryCity(): MutableList<KeyCityBean.Area> {
        val historyStr = DataManager.HISTORY_SELECT_CITY()
        return if (historyStr.isEmpty()) {
            ArrayList()
        } else {
            val dataType = object : TypeToken<MutableList<KeyCityBean.Area>>() {}.type
            return Gson().fromJson(historyStr, dataType)
        }
    }

    /**
     * Puts city at the front of the stored history, removing earlier entries with the same name;
     * starting from at most five entries, the list stays at five or fewer.
     */
    fun insertHistoryCity(city: KeyCityBean.Area) {
        if (DataManager.HISTORY_SELECT_CITY().isEmpty()) {
            // The first entry is serialized from a one-element set; Gson writes it as a JSON
            // array, so queryHistoryCity can read it back as a list.
            DataManager.put("history_select_city", Gson().toJson(mutableSetOf(city)))
        } else {
            val dataType = object : TypeToken<MutableList<KeyCityBean.Area>>() {}.type
            val historyCityList: MutableList<KeyCityBean.Area> =
                Gson().fromJson(DataManager.HISTORY_SELECT_CITY(), dataType)
            // With exactly five stored, the oldest (last) entry is dropped before dedup; if city
            // was one of the other four, the result holds only four.
            if (historyCityList.size == 5) {
                historyCityList.removeAt(4)
            }
            val newList: MutableList<KeyCityBean.Area> = java.util.ArrayList()
            for (listCity: KeyCityBean.Area in historyCityList) {
                if (listCity.name != city.name) {
                    newList.add(listCity)
                }
            }
            // The new city goes to index 0, so the list stays in most-recent-first order.
            newList.add(0, city)
            DataManager.put("history_select_city", Gson().toJson(newList))
        }
    }

    /**
     * Number of whole bottles in d millilitres at volume per bottle, truncated: 1500 and 500 give
     * 3; a zero amount or volume returns 0 instead of dividing.
     */
    fun convertMlToBottle(d: Double, volume: Double): Int {
        if (volume == 0.0) return 0
        if (d == 0.0) return 0
        return (d / volume).toInt()
    }

    /**
     * Whole boxes of six bottles each: 3000 and 500 give 6 bottles and then 1 box; 2900 and 500
     * give 5.8 bottles and then 0.
     */
    fun convertMlToBox(d: Double, volume: Double): Int {
        if (volume == 0.0) return 0
        if (d == 0.0) return 0
        return ((d / volume) / 6).toInt()
    }

    /**
     * Rounds toward negative infinity before converting, so -1.5 gives -2 where toInt alone would
     * give -1.
     */
    fun doubleToInt(d: Double): Int {
        return floor(d).toInt()
    }

    /**
     * Cuts to two decimals by flooring the value times 100: 3.14159 becomes floor(314.159) = 314,
     * then 3.14; negatives move down, so -1.231 becomes -1.24.
     */
    fun getFloorDouble2(d: Double): Double {
        return getDecimalDouble(floor(d * 100) / 100)
    }

    /**
     * Receives the absolute path of the picked image, or of its compressed copy.
     */
    interface SelectImgCallback {
        fun imgCallback(filePath: String)
    }

    /**
     * Draws the view's current appearance into a new ARGB_8888 bitmap of its size; the view must
     * already be laid out, because createBitmap rejects a zero width or height.
     */
    fun getViewBitmap(view: View): Bitmap {
        view.run {
            val bitmap =
                Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            draw(canvas)
            return bitmap
        }
    }

    /**
     * Wraps an HTML fragment in a full page with reset CSS, full-width images and videos, and the
     * given text color and paragraph size, all inserted into the markup as given. The script sets
     * the root font size to width/750*100 px, capped at 750 px wide, so a 375 px window gives 50
     * px; it reruns 300 ms after a resize or orientation change, or after a page restored from
     * cache.
     */
    fun convertHtmlByStyle(body: String, textColor: String = "#000000", textSize: Int = 18): String {
        return "<!DOCTYPE html>" +
                "<html lang='en'>" +
                "<head><meta charset='UTF-8'>" +
                "<title>内容详情</title>" +
                "<style>" +
                " * {" +
                "box-sizing: border-box;" +
                "margin: 0;" +
                "padding: 0;" +
                "font-family: PingFang SC;" +
                "} " +
                " html, body {" +
                "width: 100%;" +
                "height: 100%;" +
                "color:${textColor};" +
                "} " +
                " p {" +
                "font-size: ${textSize}px!important;" +
                "} " +
                " img, video {" +
                "width: 100% !important;" +
                "height: auto;" +
                "object-fit: contain;" +
                "}" +
                "</style>" +
                "</head>" +
                "<body>" +
                body +
                "<script> " +
                "function setFontSize() {" +
                "let winWidth = window.innerWidth;" +
                "winWidth = winWidth > 750 ? 750 : winWidth;" +
                "document.documentElement.style.fontSize = (winWidth / 750) * 100 + 'px';" +
                "}" +
                "window.onload = function () {" +
                "let evt = 'onorientationchange' in window ? 'orientationchange' : 'resize';" +
                "let timer = null;" +
                "window.addEventListener(evt, function () {" +
                "clearTimeout(timer);" +
                "timer = setTimeout(setFontSize, 300);" +
                "}, false);" +
                "window.addEventListener('pageshow', function (e) {" +
                "if (e.persisted) {" +
                "clearTimeout(timer);" +
                "timer = setTimeout(setFontSize, 300);" +
                "}" +
                "}, false);" +
                "setFontSize();" +
                "}" +
                "</script>" +
                "</body></html>"
    }

    /**
     * Shows a dialog whose close icon and cancel button dismiss it; the confirm button launches
     * the installed app by package name, or otherwise fetches a download URL and opens it in a
     * viewer.
     */
    fun openQMSJ(activity: BaseActivity) {
        val dialog = UIHelper.getAlertDialog(activity, R.layout.layout_dialog_open_qmsj)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.window?.decorView?.apply {
            findViewById<ImageView>(R.id.ivX)?.run {
                setOnClickListener {
                    dialog.dismiss()
                }
            }
        }
        dialog.window?.decorView?.apply {
            findViewById<AppCompatButton>(R.id.btnCancel)?.run {
                setOnClickListener {
                    dialog.dismiss()
                }
            }
        }
        dialog.window?.decorView?.apply {
            findViewById<AppCompatButton>(R.id.btnOk)?.run {
                this.setOnClickListener {
                    dialog.dismiss()
                    // Launching goes through the package name directly, so the server is asked for
                    // the URL only when that package is missing.
                    if (AppUtils.isAppInstalled("com.plm.qmsq")) {
                        AppUtils.launchApp("com.plm.qmsq")
                    } else {
                        RxRequest.get(
                            ApiManager.create(BaseApi::class.java)
                                .queryQMSJDownUrl(), activity
                        ).subscribe(object : HttpObserver<String>(false) {
                            override fun onSuccess(response: BaseResponse<String>?) {
                                val url = response?.resultObj
                                if (url != null) {
                                    val uri = if (!url.contains("http")) {
                                        Uri.parse("http://$url")
                                    } else {
                                        Uri.parse(url)
                                    }
                                    val intent = Intent(Intent.ACTION_VIEW, uri)
                                    activity.startActivity(intent)
                                }
                            }

                        })
                    }
                }
            }
        }
    }

    /**
     * Asks the server whether a newer version exists for this device, terminal type 1 and the
     * current version code; when one exists, it configures and starts an in-app APK download.
     */
    fun checkUpdate(activity: Activity, showToast: Boolean = false) {
        val json: HashMap<String, Any> = HashMap<String, Any>().apply {
            put("mac", AppContext.getUniqueDeviceId())
            put("terminalType", 1)
            put("versionCode", AppUtils.getAppVersionCode())
        }
        // The activity must be an RxAppCompatActivity, or this cast throws before any request is
        // made.
        RxRequest.get(
            ApiManager.create(BaseApi::class.java).checkVersion(json),
            activity as RxAppCompatActivity
        ).subscribe(object : HttpObserver<UpdateVersionBean>(showToast) {
            override fun onSuccess(response: BaseResponse<UpdateVersionBean>?) {
                // success must be non-null in a non-null response; the !! throws otherwise.
                if (response == null || !response.success!!) {
                    return
                }
                // A null resultObj or inUpdate also throws here; when there is no update, a toast
                // appears only on a manual check with showToast true.
                if (!response.resultObj?.inUpdate!!) {
                    if (showToast) {
                        ToastUtils.showShort("已是最新版本")
                    }
                    return
                }
                val builder = DownloadManager.Builder(activity)
                builder.enableLog(true)
                builder.jumpInstallPage(true)
                builder.dialogProgressBarColor(getColor(activity, R.color.main_green))
                builder.showNotification(true)
                builder.showBgdToast(true)
                // An updateType of 1 makes the upgrade forced; any other value, including null,
                // leaves it optional.
                builder.forcedUpgrade(response.resultObj?.version?.updateType == 1)
                // toString turns a missing resourcesUrl into the text "null" instead of failing.
                builder.apkUrl(response.resultObj?.version?.resourcesUrl.toString())
                builder.apkName("errand.apk")
                builder.smallIcon(R.mipmap.icon_logo)
                builder.showNewerToast(false)
                // versionCode, version and describes are all required; a missing one throws before
                // the download starts.
                builder.apkVersionCode(response.resultObj?.version?.versionCode!!)
                builder.apkVersionName(response.resultObj?.version?.version!!)
                builder.apkDescription(response.resultObj?.version?.describes!!)
                builder.onDownloadListener(object : OnDownloadListener {
                    override fun cancel() {
                    }

                    override fun done(apk: File) {
                    }

                    override fun downloading(max: Int, progress: Int) {
                    }

                    override fun error(e: Throwable) {

                    }

                    // The download is counted once, when it starts; the other callbacks do
                    // nothing.
                    override fun start() {
                        updateDownCount(response.resultObj?.version?.version)
                    }
                })
                // Everything above only configures the builder; no download happens until this
                // line.
                builder.build().download()
            }
        })
    }

    /**
     * Reports one download of version for this device with type 1; a null or empty version sends
     * nothing, and the response is ignored.
     */
    private fun updateDownCount(version: String?) {
        if (version.isNullOrEmpty()) return
        val params = HashMap<String, Any>().apply {
            put("version", version)
            put("phoneMac", AppContext.getUniqueDeviceId())
            put("type", 1)
        }
        RxRequest.get(
            ApiManager.create(BaseApi::class.java)
                .updateDownloadCount(params)
        ).subscribe(object : HttpObserver<Any>(false) {
            override fun onSuccess(response: BaseResponse<Any>?) {
            }

        })
    }

    /**
     * Strips trailing zeros and then a trailing dot from a decimal string: "1.500" becomes "1.5"
     * and "2.00" becomes "2"; null or empty returns "".
     */
    fun subZeroAndDot(s: String?): String {
        return if (s.isNullOrEmpty()) {
            ""
        } else {
            var res = s
            // Only a dot after the first character triggers stripping, so "100" keeps its zeros,
            // and a string starting with a dot such as ".50" is left as it is.
            if (res.indexOf(".") > 0) {
                // The lazy 0+? still has to reach the $ anchor, so it takes the whole run of
                // trailing zeros.
                res = res!!.replace("0+?$".toRegex(), "")
                res = res.replace("[.]$".toRegex(), "")
            }
            res!!
        }
    }


    /**
     * Builds an AlertDialog from resLayout that cannot be cancelled by back or an outside tap; it
     * is returned already showing, full width, wrap height, with no background and no decor
     * padding, placed at gravity.
     */
    fun getAlertDialog(context: Context, resLayout: Int, gravity: Int = Gravity.CENTER): AlertDialog {
        val dialog: AlertDialog = AlertDialog.Builder(context).create()
        val inflater: LayoutInflater = dialog.layoutInflater
        val layoutParams: WindowManager.LayoutParams?
        dialog.setView(inflater.inflate(resLayout, null))
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        // Because the dialog is shown here, callers can find their views through window.decorView
        // at once and should not call show() again.
        dialog.show()
        dialog.window?.setGravity(gravity)
        dialog.window?.decorView?.setPadding(0, 0, 0, 0)
        // Removing the background and the decor padding lets the inflated layout supply its own
        // frame edge to edge.
        dialog.window?.setBackgroundDrawable(null)
        layoutParams = dialog.window?.attributes
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window?.attributes = layoutParams
        return dialog
    }


    /**
     * Wraps getAlertDialog with the shared common layout, makes it cancelable by back and outside
     * taps, and wires the close icon to dismiss; callers then set the title, content and buttons.
     */
    fun getCommonDialog(context: Context): AlertDialog {
        val dialog = getAlertDialog(context, R.layout.layout_dialog_common)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.window?.decorView?.apply {
            findViewById<ImageView>(R.id.ivX)?.run {
                this.setOnClickListener {
                    dialog.dismiss()
                }
            }
        }
        return dialog
    }

    /**
     * Vibrates once for 100 ms through the application context.
     */
    private fun startVibrator() {
        val vibrator =
            AppContext.getContext()!!.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(100)
    }

    /**
     * Plays the device's default notification sound once.
     */
    private fun startRingtone() {
        val notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val r = RingtoneManager.getRingtone(AppContext.getContext(), notification)
        r.play()
    }

    /**
     * Returns the AudioManager ringer mode, or -1 when the service lookup or the read throws.
     */
    private fun getRingerMode(context: Context): Int {
        var ringerMode: Int
        try {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            ringerMode = audioManager.ringerMode
        } catch (e: Exception) {
            e.printStackTrace()
            ringerMode = -1
        }
        return ringerMode
    }

    fun getDecimalDouble(d: Double?): Double {
        return DecimalFormat("#.00", DecimalFormatSymbols(Locale.US)).format(d).toDouble()
    }

    /**
     * Converts a count of seconds to "HH:mm:ss" without a day rollover: 3725 gives "01:02:05",
     * 3600 gives "01:00:00", 3630 gives "01:00:30", 125 gives "00:02:05", and 360000 gives
     * "100:00:00".
     */
    fun timeConversion(time: Int): String {
        var hour = 0
        val minute: Int
        // second starts as the remainder past whole hours; it is only used for inputs of an hour
        // or more, and the other branch recomputes it.
        var second = time % 3600
        if (time >= 3600) {
            hour = time / 3600
            if (second != 0) {
                if (second >= 60) {
                    minute = second / 60
                    second %= 60
                    if (second == 0) {
                        second = 0
                    }
                } else {
                    minute = 0
                }
            } else {
                second = 0
                minute = 0
            }
        } else {
            minute = time / 60
            second = time % 60
            if (second == 0) {
                second = 0
            }
        }
        // Each field is zero-padded below 10, so hours of 100 or more simply print more digits.
        return (if (hour < 10) "0$hour" else hour.toString() + "") + ":" +
                (if (minute < 10) "0$minute" else minute.toString() + "") + ":" +
                if (second < 10) "0$second" else second.toString() + ""
    }

    /**
     * Shows counts above 10000 in units of ten thousand with a "w" suffix: 12345 passes 1.2345 to
     * formatTwoDecimals; exactly 10000 prints as "10000", and null prints as "0".
     */
    fun formatScan(scan: Long?): String {
        if (scan == null) return "0"
        return if (scan > 10000) {
            formatTwoDecimals(scan / 10000f) + "w"
        } else {
            scan.toString()
        }
    }

    /**
     * Springs the view's scale from 0.8 back to 1.0 on both axes; with stiffness 1500 and damping
     * ratio 0.2 it overshoots and bounces before settling, and running animations are not
     * cancelled first.
     */
    fun showAnimation(layout_hint: View) {
        val animX =
            SpringAnimation(layout_hint, DynamicAnimation.SCALE_X, 1.0f)
        val animY =
            SpringAnimation(layout_hint, DynamicAnimation.SCALE_Y, 1.0f)
        animX.spring.stiffness = 1500f
        animX.spring.dampingRatio = 0.2f
        animX.setStartValue(0.8f)
        animY.spring.stiffness = 1500f
        animY.spring.dampingRatio = 0.2f
        animY.setStartValue(0.8f)
        animX.start()
        animY.start()
    }

    /**
     * Formats a duration in milliseconds as "mm:ss", with no hour field: 65000 gives "01:05",
     * 3725000 gives "62:05", and zero or a negative value gives "00:00".
     */
    fun convertPlayerTime(time: Int): String {
        val totalTimeBuffer = StringBuffer()
        if (time <= 0) {
            totalTimeBuffer.append("00:00")
        } else {
            val totalSecond = time / 1000
            val min = totalSecond / 60
            val sec = totalSecond % 60
            if (min < 10) {
                totalTimeBuffer.append("0$min")
            } else {
                totalTimeBuffer.append(min.toString() + "")
            }
            totalTimeBuffer.append(":")
            if (sec < 10) {
                totalTimeBuffer.append("0$sec")
            } else {
                totalTimeBuffer.append(sec.toString() + "")
            }
        }
        return totalTimeBuffer.toString()
    }

    /**
     * Masks an ID number, keeping only the first and last characters: 15 characters give 13 stars
     * and 18 give 16. Other lengths, and the empty string, are returned unchanged.
     */
    fun formatIdNumber(idNumber: String): String? {
        var res: String? = idNumber
        if (idNumber.isNotEmpty()) {
            if (idNumber.length == 15) res =
                idNumber.replace("(\\w{1})\\w*(\\w{1})".toRegex(), "$1*************$2")
            if (idNumber.length == 18) res =
                idNumber.replace("(\\w{1})\\w*(\\w{1})".toRegex(), "$1****************$2")
        }
        return res
    }

    /**
     * Hides the middle four digits of an 11-character number, so "12345678901" becomes
     * "123****8901"; other lengths are returned as they are.
     */
    fun wrapPhone(phone: String): String {
        if (phone.length == 11) {
            return phone.substring(0, 3) +
                    "****" +
                    phone.substring(7)
        }
        return phone
    }

    /**
     * Each regex match is one character, counted against the string's length to find the last one:
     * "abc" becomes "**c", a single character is unchanged, and "" gives "".
     */
    fun formatName(str: String): String? {
        val length = str.length
        val sb = StringBuffer()
        val pat = ".{1}"
        val p = Pattern.compile(pat)
        val m = p.matcher(str)
        var i = 0
        while (m.find()) {
            // every character except the last one is masked
            if (++i != length) {
                m.appendReplacement(sb, "*")
            }
        }
        m.appendTail(sb)
        return sb.toString()
    }

    /**
     * Accepts an optional sign, then digits with an optional fraction or a leading-dot fraction:
     * "1", "+2.30", "-1." and ".5" pass; null, "", "1e5" and " 1" fail.
     */
    fun isDouble(str: String?): Boolean {
        return if (str.isNullOrEmpty()) false
        else {
            val pattern = Pattern.compile("^[-\\+]?(\\d+(\\.\\d*)?|\\.\\d+)$")
            pattern.matcher(str).matches()
        }
    }


    /**
     * Vibrates for 100 ms using the context from BaseAppContext; the application must already be
     * set there, or the !! throws.
     */
    fun setVibrator() {
        (BaseAppContext.getApplication()!!.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
            .vibrate(100)
    }

    /**
     * Requests file and camera permissions, then opens a single-image gallery with a camera entry
     * and no video; the chosen path is posted back through PosterHandler. No compression happens
     * on this path.
     */
    fun selectSingleImg(activity: AppCompatActivity, callback: SelectImgCallback?) {
        XXPermissions.with(activity)
            .permission(
                Permission.MANAGE_EXTERNAL_STORAGE,
                Permission.CAMERA
            )
            .request(object : OnPermissionCallback {
                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    // Only a permanent denial leads to the dialog that opens the app's permission
                    // settings; an ordinary denial does nothing.
                    if (never) {
                        ADialog.Builder(activity)
                            .hideTitle()
                            .setContent("用户拒绝权限，请前往设置打开文件及相机权限")
                            .setButtonListener(object : ADialog.Builder.DialogListener {
                                override fun onRightClick(dialog: ADialog?) {
                                    dialog?.dismiss()
                                    XXPermissions.startPermissionActivity(activity)
                                }

                                override fun onLeftClick(dialog: ADialog?) {
                                    dialog?.dismiss()
                                }
                            })
                            .show()
                    }
                }

                // The gallery opens even when only part of the requested permissions was granted,
                // because the all flag is not checked here.
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    PictureSelector.create(activity)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(PictureSelectorEngineHolder.getEngine())
                        .setSelectionMode(SelectModeConfig.SINGLE)
                        .isDisplayCamera(true)
                        .isWithSelectVideoImage(false)
                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                            override fun onResult(result: ArrayList<LocalMedia>) {
                                PosterHandler.getInstance()?.post {
                                    // In single-selection mode the picked image is the first
                                    // result; cancelling the gallery calls back nothing.
                                    callback?.imgCallback(result[0].realPath)
                                }
                            }

                            override fun onCancel() {
                            }
                        })
                }
            })
    }

    /**
     * Picks one image and compresses it, showing an explanation dialog first unless both
     * permissions are already held; ignoreSize is passed to Luban as the size below which no
     * compression is done.
     */
    fun selectSingleImgWithCompress(
        activity: Activity,
        callback: SelectImgCallback?,
        ignoreSize: Int = 1024
    ) {
        // When both permissions are already granted, the request in selectAndCompress returns at
        // once without a system prompt.
        if (XXPermissions.isGranted(activity, Permission.MANAGE_EXTERNAL_STORAGE, Permission.CAMERA)) {
            selectAndCompress(activity, callback, ignoreSize)
            return
        }
        val dialog = getCommonDialog(activity)
        dialog.window?.decorView?.apply {
            findViewById<TextView>(R.id.tvTitle).text = "获取权限"
            findViewById<TextView>(R.id.tvContent).text = "我们将获取相机权限及文件管理权限来帮助您选择需要描述的商品。"
            findViewById<AppCompatButton>(R.id.btnCancel).apply {
                show(this)
                text = "拒绝"
                setOnClickListener {
                    dialog.dismiss()
                }
            }
            findViewById<AppCompatButton>(R.id.btnOk).apply {
                show(this)
                text = "确定"
                setOnClickListener {
                    dialog.dismiss()
                    // The explanation dialog is closed before the system prompt so that the two do
                    // not overlap.
                    selectAndCompress(activity, callback, ignoreSize)
                }
            }
        }
    }

    /**
     * Requests file and camera permissions, opens a single-image gallery, and runs the picked file
     * through Luban before handing a path to the callback.
     */
    private fun selectAndCompress(
        activity: Activity,
        callback: SelectImgCallback?,
        ignoreSize: Int = 1024
    ) {
        XXPermissions.with(activity)
            .permission(
                Permission.MANAGE_EXTERNAL_STORAGE,
                Permission.CAMERA
            )
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // Unlike selectSingleImg, a partial grant stops here, so the gallery opens
                    // only with every requested permission.
                    if (!all) {
                        return
                    }
                    PictureSelector.create(activity)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(PictureSelectorEngineHolder.getEngine())
                        .setSelectionMode(SelectModeConfig.SINGLE)
                        .isDisplayCamera(true)
                        .isWithSelectVideoImage(false)
                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                            override fun onResult(result: ArrayList<LocalMedia>) {
                                PosterHandler.getInstance()?.post {
                                    // Luban keeps images under ignoreSize KB as they are and
                                    // writes a compressed copy of larger ones; the callback gets
                                    // that copy's path.
                                    Luban.with(activity)
                                        .load(result[0].realPath)
                                        .ignoreBy(ignoreSize)
                                        .setCompressListener(object : OnCompressListener {
                                            // A compression failure falls back to the original
                                            // path, so the callback still receives an image.
                                            override fun onError(e: Throwable) {
                                                LogUtils.d("luban压缩异常")
                                                callback?.imgCallback(result[0].realPath)
                                            }

                                            override fun onStart() {
                                                LogUtils.d("luban压缩开始")
                                            }

                                            override fun onSuccess(file: File) {
                                                LogUtils.d("luban压缩成功")
                                                callback?.imgCallback(file.absolutePath)
                                            }

                                        }).launch()
                                }
                            }

                            override fun onCancel() {
                            }
                        })
                }

                // A permanent denial only shows a toast asking the user to enable the permissions
                // in settings; an ordinary denial is silent.
                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    if (never) {
                        showSimpleToast("您已拒绝授予权限，请前往设置打开本应用文件及相机权限。")
                    }
                }
            })
    }

}
