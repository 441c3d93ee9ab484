/*
 * Builds the settings screen: it shows the user's code, nickname, avatar, real-name status and
 * cache size, and routes each row to its own screen. Changing the avatar runs as a chain of
 * callbacks: a tap checks camera and storage permissions, with an explaining dialog when they are
 * missing, then opens a single-image cropping picker. The path comes back in onActivityResult, is
 * compressed with Luban, uploaded through OSSUploader and sent to the server, after which
 * AvatarUploadObserver stores it and calls requestTicket. Profile fields are re-read in onResume
 * so changes show on return.
 */
package com.valmeren.mine.ui.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Environment
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.PathUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.valmeren.base.base.AppContext
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.bean.UpdateVersionBean
import com.valmeren.base.config.Constants
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseApi
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.base.util.DataManager
import app.filesize.FileSizeUtils as FileSizeUtil
import com.valmeren.base.util.OSSUploader
import com.valmeren.base.util.RouteUtil
import com.valmeren.base.util.UIHelper
import com.valmeren.mine.R
import com.valmeren.mine.net.MineApi
import app.ext.hide
import app.ext.loadCircle
import app.ext.show
import app.ext.showSimpleToast
import com.blankj.utilcode.util.FileUtils as FileCleaner
import app.im.ImSocketManager
import com.valmeren.base.config.ActivityConfig
import com.donkingliang.imageselector.utils.ImageSelector
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

@Route(path = "/mine/settingActivity")
class SettingActivity : BaseActivity() {
    //选择图片返回的requestCode
    val selectRequestCode: Int = 1

    override fun initView(savedInstanceState: Bundle?) {
        // Starts the version check before wiring the views; its reply arrives later and shows or
        // hides the update marker.
        checkVersion()
        val mContext = this

        findViewById<AppCompatTextView>(R.id.tvCode).text = DataManager.USER_CODE()
        // Text size of the internal cache directory only; it is recomputed after the cache is
        // cleared.
        findViewById<AppCompatTextView>(R.id.tvCacheCount).text = getCacheSize()

        // If both permissions are already granted, the explaining dialog is skipped; otherwise the
        // request starts only from the dialog's OK button, and the cancel button just closes it.
        ClickUtils.applySingleDebouncing(findViewById<RelativeLayout>(R.id.rlAvatar)) { view ->
            if (XXPermissions.isGranted(
                    mContext, Permission.MANAGE_EXTERNAL_STORAGE, Permission.CAMERA
                )
            ) {
                requestStoragePermissions()
            } else {
                UIHelper.getCommonDialog(mContext).let { dialog ->
                    dialog.window?.let { dialogWindow ->
                        dialogWindow.decorView?.let {
                            it.findViewById<TextView>(com.valmeren.base.R.id.tvTitle).text = "获取权限"
                            it.findViewById<TextView>(com.valmeren.base.R.id.tvContent).text =
                                "我们将获取相机权限以及读取文件权限来帮助您更换头像！"

                            val cancelView = it.findViewById<Button>(com.valmeren.base.R.id.btnCancel)
                            show(cancelView)
                            cancelView.text = "拒绝"
                            cancelView.setOnClickListener {
                                dialog.dismiss()
                            }

                            val okView = it.findViewById<Button>(com.valmeren.base.R.id.btnOk)
                            show(okView)
                            okView.text = "确定"
                            okView.setOnClickListener {
                                dialog.dismiss()
                                requestStoragePermissions()
                            }
                        }
                    }
                }
            }
        }

        ClickUtils.applySingleDebouncing(findViewById<RelativeLayout>(R.id.rlNickName)) { view ->
            RouteUtil.jump("/mine/personalModifyActivity")
        }
        // A long press copies the user code; returning true consumes the event, so no ordinary
        // click fires as well.
        findViewById<RelativeLayout>(R.id.rlCode).setOnLongClickListener { view ->
            ClipboardUtils.copyText(DataManager.USER_CODE())
            showSimpleToast("复制成功")
            true
        }
        ClickUtils.applySingleDebouncing(findViewById<AppCompatTextView>(R.id.tvSecurity)) { view ->
            RouteUtil.jump("/mine/accountSecurityActivity")
        }
        ClickUtils.applySingleDebouncing(findViewById<AppCompatTextView>(R.id.tvAuth)) { view ->
            RouteUtil.jump("/mine/certificationActivity")
        }
        ClickUtils.applySingleDebouncing(findViewById<AppCompatTextView>(R.id.tvFeedback)) { view ->
            RouteUtil.jump("/mine/feedbackActivity")
        }
        ClickUtils.applySingleDebouncing(findViewById<AppCompatTextView>(R.id.tvAbout)) { view ->
            RouteUtil.jump("/mine/aboutUsActivity")
        }
        // Clears both cache directories, then refreshes the size label, which measures only the
        // internal cache.
        ClickUtils.applySingleDebouncing(findViewById<AppCompatTextView>(R.id.tvCache)) { view ->
            clearCache(mContext.baseContext)
            findViewById<TextView>(R.id.tvCacheCount)?.let {
                it.text = getCacheSize()
            }
            ToastUtils.showShort("清理成功")
        }
    }

    override fun createPageConfig(): ActivityConfig {
        return ActivityConfig(R.layout.activity_setting)
    }

    /**
     * Fetches a ticket and, when the reply carries one, reports the user ID and current avatar to
     * the IM socket with it. A null response or null resultObj reports nothing.
     * AvatarUploadObserver calls this after a successful avatar change.
     */
    fun requestTicket() {
        RxRequest.get(ApiManager.create(BaseApi::class.java).queryTicket("API_CURL_TICKET"), this)
            .subscribe(object : HttpObserver<String>(false) {
                override fun onSuccess(response: BaseResponse<String>?) {
                    response?.resultObj?.let {
                        ImSocketManager.reportUserInfo(
                            Constants.ServerConfig.platformCode,
                            it,
                            DataManager.USER_ID(),
                            avatar = DataManager.USER_AVATAR()
                        )
                    }
                }
            })
    }

    //本地图片选择器
    fun openImagePicker() {
        // Single selection with camera and crop enabled; the chosen path returns to
        // onActivityResult under selectRequestCode.
        ImageSelector.builder()
            .useCamera(true)
            .setSingle(true)
            .canPreview(true)
            .setMaxSelectCount(1)
            .setCrop(true)
            .start(this, selectRequestCode)

    }

    /**
     * Compresses the chosen image into the app's internal cache and then uploads the compressed
     * file; the URL returned by the upload goes to updateUserAvatar2. Luban leaves files of 500 KB
     * or less uncompressed. A compression error shows the "file unusable" toast and stops the
     * chain.
     */
    fun compressAndUpload(filePath: String) {
        Luban.with(baseContext)
            .load(filePath)
            .ignoreBy(500)
            .setTargetDir(PathUtils.getInternalAppCachePath())
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {
                    LogUtils.e("zip start")
                }

                override fun onSuccess(file: File) {
                    LogUtils.e("文件路径处理：" + file.absolutePath)
                    OSSUploader.uploadImg(
                        this@SettingActivity, file.absolutePath, object : OSSUploader.CallBack {
                            override fun onSuccess(url: String) {
                                updateUserAvatar2(url)
                            }

                            override fun onFailure() {}
                        })
                }

                override fun onError(e: Throwable) {
                    ToastUtils.showShort("文件不可用，请重新选择")
                    LogUtils.e("zip error :${e.message}")
                }
            }).launch()
    }

    /**
     * Requests external-storage management and camera together. The picker opens only when every
     * requested permission is granted, so a partial grant does nothing. The hint about opening
     * settings appears only when a denial is permanent.
     */
    fun requestStoragePermissions() {
        //申请存储及相机权限
        XXPermissions.with(this).permission(
            Permission.MANAGE_EXTERNAL_STORAGE, Permission.CAMERA
        ).request(object : OnPermissionCallback {
            override fun onGranted(permissions: List<String>, all: Boolean) {
                if (all) {
                    openImagePicker()
                }
            }

            override fun onDenied(permissions: List<String>, never: Boolean) {
                if (never) {
                    showSimpleToast("请前往设置打开相机权限以及文件读取权限！")
                }
            }
        })
    }

    /**
     * Sends the device ID, terminal type 1 and the app's version code. The update marker is shown
     * when inUpdate is true and hidden when it is false. It stays as it was if success is not true
     * or resultObj is null.
     */
    fun checkVersion() {
        RxRequest.get(
            ApiManager.create(BaseApi::class.java).checkVersion(HashMap<String, Any>().apply {
                put("mac", AppContext.getUniqueDeviceId())
                put("terminalType", 1)
                put("versionCode", AppUtils.getAppVersionCode())
            }), this
        ).subscribe(object : HttpObserver<UpdateVersionBean>(false) {
            override fun onSuccess(response: BaseResponse<UpdateVersionBean>?) {
                if (response?.success == true) {
                    response.resultObj?.let {
                        if (it.inUpdate) {
                            show(findViewById(R.id.viewUpdate))
                        } else {
                            hide(findViewById(R.id.viewUpdate))
                        }
                    }
                }
            }
        })
    }

    /**
     * Handles two cases: a successful pick under selectRequestCode, and result code 18, which
     * reopens the picker when the extra is_replace is true. All other results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //图片选择
        if (Activity.RESULT_OK == resultCode && requestCode == selectRequestCode) {
            if (data != null) {
                try {
                    // Only the first selected path is used; an empty list makes it[0] throw, and
                    // the catch below turns that into the same toast.
                    val images = data.getStringArrayListExtra("select_result")
                    images?.let {
                        val filePath = it[0]
                        val options = BitmapFactory.Options()
                        BitmapFactory.decodeFile(
                            filePath, options
                        )
                        LogUtils.e("filePath:$filePath")

                        // The extension is taken from the last dot, so /a/b.gif gives ".gif" and
                        // is refused. A path with no dot makes substring(-1) throw, which ends in
                        // the catch.
                        val imageType = filePath.substring(filePath.lastIndexOf("."))
                        if (imageType == ".gif") {
                            ToastUtils.showShort("文件不可用，请重新选择")
                        } else {
                            compressAndUpload(filePath)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.showShort("文件不可用，请重新选择")
                }
            }
        } else if (resultCode == 18) {
            //继续更换头像
            if (data != null) {
                if (data.getBooleanExtra("is_replace", false)) {
                    openImagePicker()
                }
            }
        }
    }

    /**
     * Status, avatar and nickname are re-read from DataManager on every resume, so values changed
     * while another screen was on top appear on return.
     */
    override fun onResume() {
        super.onResume()
        findViewById<TextView>(R.id.tvAuthStatus).text =
            if (DataManager.USER_AUTH()) "" else "未实名"
        findViewById<AppCompatImageView>(R.id.ivAvatar).loadCircle(DataManager.USER_AVATAR())
        findViewById<AppCompatTextView>(R.id.tvNickName).text = DataManager.USER_NAME()
    }

    //清理内部及外部缓存目录
    fun clearCache(context: Context) {
        FileCleaner.deleteAllInDir(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            FileCleaner.deleteAllInDir(context.externalCacheDir)
        }
    }

    /**
     * Sends the uploaded URL to the server. AvatarUploadObserver stores it locally and redraws the
     * avatar only in its onSuccess.
     */
    fun updateUserAvatar2(ossFilePath: String) {
        RxRequest.get(
            ApiManager.create(MineApi::class.java).updateUserAvatar(ossFilePath), this
        ).subscribe(AvatarUploadObserver(ossFilePath, this))
    }

    //获取缓存大小
    fun getCacheSize(): String {
        // Formats the total size of the internal cache directory; the external cache emptied by
        // clearCache is not counted.
        return FileSizeUtil.getFileSize(baseContext.cacheDir.absolutePath)
    }
}
