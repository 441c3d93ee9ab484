/*
 * Shows the user's avatar and nickname and drives an avatar change. A tap checks the storage and
 * camera permissions, explaining them in a dialog first when either is missing, then opens a
 * one-image picker with cropping. The chosen path returns through onActivityResult, GIFs are
 * rejected, and the file is compressed into the app cache before OSSUploader uploads it.
 * OssUploadCallback hands the URL to updateAvatar, whose observer stores it, redraws the image and
 * calls queryTicket2. onResume reloads the avatar and name from DataManager each time the screen
 * returns.
 */
package com.valmeren.mine.ui.personal

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.PathUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.valmeren.base.R
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseApi
import com.valmeren.base.net.RxRequest
import com.valmeren.base.util.DataManager
import com.valmeren.base.util.OSSUploader
import com.valmeren.base.util.RouteUtil
import com.valmeren.base.util.UIHelper
import com.valmeren.mine.net.MineApi
import app.ext.loadCircle
import app.ext.show
import app.ext.showSimpleToast
import com.valmeren.base.config.ActivityConfig
import com.donkingliang.imageselector.utils.ImageSelector
import java.io.File
import kotlinx.android.synthetic.main.activity_personal.*
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

@Route(path = "/mine/personalActivity")
class PersonalActivity : BaseActivity() {

    /**
     * Picker request code: only a result with this code and RESULT_OK is treated as a picked
     * image.
     */
    private val requestCode = 1

    private var avatarFilePath = ""

    override fun initView(savedInstanceState: Bundle?) {
        // Both rows are debounced, so a quick double tap opens only one dialog or screen.
        ClickUtils.applySingleDebouncing(rlAvatar) { onAvatarClick(it) }
        ClickUtils.applySingleDebouncing(rlNickName) { onNickNameClick(it) }
    }

    private fun onNickNameClick(view: View?) {
        RouteUtil.jump("/mine/personalModifyActivity")
    }

    /**
     * 获取权限回调
     */
    private val permissionCallback = object : OnPermissionCallback {
        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
            // Proceeds only when every requested permission was granted; a partial grant does
            // nothing.
            if (all) onPermissionGranted()
        }

        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
            // A toast appears only for a permanent denial; an ordinary denial leaves the screen as
            // it is, and a later avatar tap shows the dialog again.
            if (never) showSimpleToast("请前往设置打开相机权限以及文件读取权限！")
        }
    }

    /**
     * 权限申请
     */
    fun requestPermissions() {
        // Both permissions are requested together, and the outcome arrives at permissionCallback.
        XXPermissions.with(this)
            .permission("android.permission.MANAGE_EXTERNAL_STORAGE", "android.permission.CAMERA")
            .request(permissionCallback)
    }

    /**
     * 头像点击回调
     */
    private fun onAvatarClick(v: View?) {
        // When either permission is missing, the dialog explains the request before the system
        // prompt; when both are held, requestPermissions runs directly and its granted callback
        // opens the picker.
        if (!XXPermissions.isGranted(this, "android.permission.MANAGE_EXTERNAL_STORAGE", "android.permission.CAMERA")) {
            val commonDialog = UIHelper.getCommonDialog(this)
            // Views are found through the window's decor view; if the window is null, no text or
            // button handler is set.
            commonDialog.window?.decorView?.run {
                findViewById<TextView>(R.id.tvTitle).text = "获取权限"
                findViewById<TextView>(R.id.tvContent).text = "我们将获取相机权限以及读取文件权限来帮助您更换头像！"
                val btnCancel = findViewById<AppCompatButton>(R.id.btnCancel)
                btnCancel.show()
                btnCancel.text = "拒绝"
                btnCancel.setOnClickListener { onCancelPermissionClick(commonDialog, it) }
                val btnOk = findViewById<AppCompatButton>(R.id.btnOk)
                btnOk.show()
                btnOk.text = "确定"
                btnOk.setOnClickListener { onOkPermissionClick(commonDialog, it) }
            }
        } else {
            requestPermissions()
        }
    }

    /**
     * 拒绝申请
     */
    private fun onCancelPermissionClick(
        dialog: AlertDialog,
        it: View?
    ) {
        // Declining only closes the dialog; no permission is requested.
        dialog.dismiss()
    }

    /**
     * 同意申请
     */
    private fun onOkPermissionClick(dialog: AlertDialog, v: View?) {
        dialog.dismiss()
        // Closes the dialog, then starts the request whose result reaches permissionCallback.
        requestPermissions()
    }

    /**
     * 权限获取成功
     */
    private fun onPermissionGranted() {
        openImagePicker()
    }

    fun openImagePicker() {
        // Multi-select mode capped at one image, with camera, preview and crop enabled; the chosen
        // path list returns to onActivityResult under requestCode.
        ImageSelector.builder()
            .useCamera(true)
            .setSingle(false)
            .canPreview(true)
            .setMaxSelectCount(1)
            .setCrop(true)
            .start(this, requestCode)
    }

    /**
     * 图片压缩
     */
    private fun compressAndUpload(filePath: String) {
        // Files at or under 500 KB are passed through without compression, and output goes to the
        // internal cache directory; launch runs the work and reports to the listener below.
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
                    // The compressed file, not the picked one, is uploaded; OssUploadCallback then
                    // passes the resulting URL to updateAvatar.
                    OSSUploader.uploadImg(this@PersonalActivity, file.absolutePath, OssUploadCallback(this@PersonalActivity))
                }

                override fun onError(e: Throwable) {
                    ToastUtils.showShort("文件不可用，请重新选择")
                    LogUtils.e("zip error :" + e.message)
                }
            }).launch()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 图片选择结果回调
        when {
            // this.requestCode names the field, because the parameter of the same name hides it.
            resultCode == Activity.RESULT_OK && requestCode == this.requestCode -> {
                data?.getStringArrayListExtra("select_result")?.let { list ->
                    try {
                        // An empty list makes list[0] throw; the catch below then shows the same
                        // toast as any other unusable file.
                        val filePath = list[0]
                        BitmapFactory.decodeFile(filePath, BitmapFactory.Options())
                        LogUtils.e("filePath:$filePath")
                        // Example: /x/photo.gif gives .gif and stops below. A path with no dot
                        // makes lastIndexOf return -1, substring throws, and the catch shows the
                        // toast.
                        val suffix = filePath.substring(filePath.lastIndexOf("."))
                        if (suffix == ".gif") {
                            ToastUtils.showShort("文件不可用，请重新选择")
                            // Returns from onActivityResult entirely, so nothing is compressed or
                            // uploaded.
                            return
                        }
                        compressAndUpload(filePath)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtils.showShort("文件不可用，请重新选择")
                    }
                }
            }
            // Result code 18 reopens the picker only when is_replace is true; other extras are
            // ignored.
            resultCode == 18 -> {
                data?.let {
                    if (it.getBooleanExtra("is_replace", false)) {
                        openImagePicker()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Read on every resume, so values stored in DataManager by other screens appear when the
        // user returns here.
        ivAvatar.loadCircle(DataManager.USER_AVATAR())
        tvNickName.text = DataManager.USER_NAME()
    }

    fun updateAvatar(avatarUrl: String) {
        // The observer also receives the URL, so on success it stores that value itself rather
        // than reading it from the response.
        RxRequest.get(ApiManager.create(MineApi::class.java).updateUserAvatar(avatarUrl), this)
            .subscribe(UploadAvatarObserver(avatarUrl, this))
    }

    fun queryTicket2() {
        // Requests a ticket for the fixed key API_CURL_TICKET; QueryTicketObserver uses it to log
        // in to the IM socket.
        RxRequest.get(ApiManager.create(BaseApi::class.java).queryTicket("API_CURL_TICKET"), this)
            .subscribe(QueryTicketObserver())
    }


    /**
     * 页面配置
     */
    override fun createPageConfig(): ActivityConfig {
        return ActivityConfig(
            com.valmeren.mine.R.layout.activity_personal
        )
    }
}
