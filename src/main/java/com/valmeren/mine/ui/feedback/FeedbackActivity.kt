/*
 * Runs a feedback form where the user picks one problem type from a horizontal list, types a
 * description with a live length counter, and attaches up to five images. Images are picked one at
 * a time, compressed, and handed to the presenter for upload. Two lists track images:
 * selectedPaths holds the picked local paths and drives the five-image limit and the duplicate
 * check, while imagePaths holds what addImage receives and is what gets shown and submitted.
 * pickedPaths links each compressed file back to its pick, so a removeImage for that file frees
 * the right slot. Submit checks the type and the text before the presenter sends, and clearForm
 * resets everything and moves to a success screen.
 */
package com.valmeren.mine.ui.feedback

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ext.loadRounded
import app.ext.show
import app.ext.showToast
import app.feedback.FeedbackPresenter
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PathUtils
import com.hitomi.tilibrary.transfer.Transferee
import com.hitomi.tilibrary.transfer.TransferConfig
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.databinding.BaseLayoutTitleBinding
import com.valmeren.base.util.RouteUtil
import com.valmeren.base.util.UIHelper
import com.valmeren.base.widget.ColorFontTextView
import com.valmeren.mine.R
import com.valmeren.mine.bean.ProblemTypeInfo
import com.valmeren.base.config.ActivityConfig
import com.vansz.glideimageloader.GlideImageLoader
import com.donkingliang.imageselector.utils.ImageSelector
import java.io.File
import top.zibin.luban.OnCompressListener
import top.zibin.luban.Luban

@Route(path = "/mine/feedbackActivity")
@SuppressLint("SetTextI18n", "NotifyDataSetChanged")
class FeedbackActivity : BaseActivity(),FeedbackContract.View, View.OnClickListener {
    /**
     * Sets adjust-pan so the soft keyboard shifts the window rather than resizing it, then
     * supplies the layout.
     */
    override fun createPageConfig(): ActivityConfig {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return ActivityConfig(R.layout.activity_feedback, true)
    }

    /**
     *
     * 代表回调代码
     */
    private val selectRequestCode: Int = 1
    /**
     *
     * 最多可以传图片个数
     */
    private val maxImages: Int = 5
    /**
     *
     * 文字最大长度
     */
    private val maxTextLength: Int = 500
    /**
     *
     * 图片选择图片.
     */
    private var selectedPaths: ArrayList<String>? = null

    /** The picked path of each compressed file sent up, so that a failed upload frees its pick. */
    private val pickedPaths = HashMap<String, String>()

    /**
     *
     * 类型适配器
     */
    private var typeAdapter: TypeAdapter? = null
    private var problemTypes: ArrayList<ProblemTypeInfo>? = null

    private var layoutManager: LinearLayoutManager? = null
    private var imagePaths: ArrayList<String>? = null
    private var imagesAdapter: ImagesAdapter? = null
    private var transferee: Transferee? = null


    override fun initView(savedInstanceState: Bundle?) {
        // With maxImages at 5 the full hint reads 请上传描述图片（选填）（最多5张）, and picHint1 is the part
        // singled out for styling.
        val picHint = "请上传描述图片（选填）"
        val picHint1 = "（最多${maxImages}张）"
        val picHint2 = picHint + picHint1


        // The same hint view is styled three times, and each call passes the full text, a span and
        // a value: a colour, then "12", then "bold|normal" paired with two spans joined by the
        // same '|'.
        findViewById<ColorFontTextView>(R.id.tv_select_picture_hint)?.setTextStyle(
            picHint2,
            picHint1,
            "#999999"
        )
        findViewById<ColorFontTextView>(R.id.tv_select_picture_hint)
            ?.setTextStyle(picHint2, picHint1, "12")
        findViewById<ColorFontTextView>(R.id.tv_select_picture_hint)?.setTextStyle(
            picHint2,
            picHint2 + "|" + picHint1,
            "bold|normal"
        )
        findViewById<ImageView>(R.id.layout_add)?.loadRounded(R.mipmap.ic_add_picture, 10)



        // The viewer is created once here and released in onDestroy.
        transferee = Transferee.getDefault(this)
        typeAdapter = TypeAdapter()
        layoutManager = LinearLayoutManager(baseContext, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.recycler_view_type).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recycler_view_type).adapter = typeAdapter

        // Both image lists are created on first use and emptied, so the form starts with no
        // images, and selectedPaths is non-null before the `!!` uses in updateAddButton,
        // openImagePicker and removeImage.
        if (selectedPaths == null) selectedPaths = ArrayList()
        selectedPaths?.clear()

        if (imagePaths == null) imagePaths = ArrayList()
        imagePaths?.clear()

        imagesAdapter = ImagesAdapter()
        findViewById<RecyclerView>(R.id.recycler_view_img).adapter = imagesAdapter
        findViewById<RecyclerView>(R.id.recycler_view_img).layoutManager =
            LinearLayoutManager(baseContext, LinearLayoutManager.HORIZONTAL, false)
        imagesAdapter?.setNewInstance(imagePaths)
        // Tapping a thumbnail opens the full-screen viewer over the whole imagePaths list,
        // starting at the tapped index; for example, position 2 shows the third image first.
        imagesAdapter?.setOnItemClickListener { adapter, view, position ->
            transferee?.apply(
                    TransferConfig.build()
                       .setImageLoader(GlideImageLoader.with(this))
                       .setSourceUrlList(imagePaths)
                       .setNowThumbnailIndex(position)
                       .create()
                )!!.show()
        }
        // Only clicks on the delete icon reach the child listener below.
        imagesAdapter?.addChildClickViewIds(R.id.img_del)
        imagesAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.img_del) {
                // Deletion removes the same position from both selectedPaths and imagePaths, then
                // refreshes the list and re-shows the add tile if the count drops below five.
                selectedPaths?.removeAt(position)
                imagePaths?.removeAt(position)
                imagesAdapter?.notifyDataSetChanged()
                updateAddButton()
            }
        }

        /**
         *
         * 获取反馈类型
         */
        presenter.loadProblemTypes()
        /**
         *
         * 获取上传图片配置
         */
        presenter.loadUploadConfig()

        // The add tile and the submit button both go to onClick, with rapid repeat taps
        // suppressed, so one press opens one picker or sends one request.
        ClickUtils.applySingleDebouncing(findViewById<ImageView>(R.id.layout_add), this)
        ClickUtils.applySingleDebouncing(findViewById<AppCompatButton>(R.id.layout_root), this)
    }

    override fun configTitleLayout(appbarBinding: BaseLayoutTitleBinding) {
        // The title bar action opens the feedback record screen.
        appbarBinding.tvAction.show()
        appbarBinding.tvAction.text = "反馈记录"
        appbarBinding.tvAction.setOnClickListener {
            startActivity(Intent(this.baseContext, FeedbackRecordActivity::class.java))
        }
    }

    override fun showProblemTypes(data: ArrayList<ProblemTypeInfo>) {
        // Clearing the chosen type here means each reload of types, including the one clearForm
        // triggers, starts with nothing selected.
        selectedProblemType = ""
        problemTypes = data
        typeAdapter?.setNewInstance(data)
        // This is a single choice: tapping position 1 in a list of three marks only index 1
        // selected and stores its name, clearing the other two flags.
        typeAdapter?.setOnItemClickListener { adapter, view, position ->
            data.forEachIndexed { index, it ->
                if (position == index) {
                    data[index].selected = true
                    selectedProblemType = data[index].name
                } else {
                    data[index].selected = false
                }
            }
            typeAdapter?.notifyDataSetChanged()
        }
        // A watcher is added on every call of this method, and each one writes the same counter;
        // for example, 12 typed characters show "12/500" and an empty field shows "0/500".
        findViewById<EditText>(R.id.edit_content).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s?.isNotEmpty() == true) {
                    findViewById<TextView>(R.id.text_count).text =
                        "${s.length}/${maxTextLength}"
                } else {
                    findViewById<TextView>(R.id.text_count).text =
                        "0/${maxTextLength}"
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * Removes every entry equal to the picked path of filePath (a compressed file), not just the
     * first, and only from selectedPaths.
     */
    override fun removeImage(filePath: String) {
        val paths = selectedPaths!!
        // A path the map doesn't know is matched as given, so a picked path passed in directly is
        // removed too.
        val picked = pickedPaths[filePath] ?: filePath
        // 倒序遍历，删除后不会影响尚未检查的下标
        for (index in paths.indices.reversed()) {
            if (picked == paths[index]) {
                paths.removeAt(index)
            }
        }
        // After a failed upload frees a slot, the add tile reappears if fewer than five picks
        // remain.
        updateAddButton()
    }

    override fun addImage(data: String) {
        // The value passed in, not the picked local path, is what gets shown, previewed and later
        // returned by getImagePaths.
        imagePaths?.add(data)
        imagesAdapter?.notifyDataSetChanged()
        updateAddButton()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        /**
         *
         * 图片选择返回回来的
         */
        if (requestCode == selectRequestCode && data != null) {
            // The picker is set to single selection, so only the first entry is read; an empty
            // list throws and lands in the catch below with the same toast.
            val imgResult = data.getStringArrayListExtra("select_result")
            if (imgResult != null) {
                try {
                    val filePath = imgResult[0]
                    // Duplicates are checked against picked paths, so a file already picked is
                    // refused even while its upload is still running.
                    if (selectedPaths!!.contains(filePath)) {
                        showToast("已选择相同图片,已为您自动过滤")
                        return
                    }
                    LogUtils.e("filePath:$filePath")
                    // The extension is taken from the last '.', so "/a/b.gif" gives ".gif" and is
                    // refused. The match is exact and case-sensitive, and a path with no '.' makes
                    // substring throw, which the catch turns into the toast.
                    val type = filePath.substring(filePath.lastIndexOf("."))
                    if (type == ".gif") {
                        showToast("文件不可用，请重新选择")
                        return
                    }
                    compressAndUpload(filePath)
                } catch (e: Exception) {
                    e.printStackTrace()
                    LogUtils.e(e.message)
                    showToast("文件不可用，请重新选择")
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            // Both permissions must already be granted to go straight to the picker; otherwise a
            // dialog explains why before asking.
            findViewById<ImageView>(R.id.layout_add) -> {
                if (XXPermissions.isGranted(
                        this, Permission.MANAGE_EXTERNAL_STORAGE, Permission.CAMERA
                    )
                ) {
                    openImagePicker()
                } else {
                    val commonDialog = UIHelper.getCommonDialog(this)
                    commonDialog.window?.decorView?.let { decorView ->
                        decorView.findViewById<TextView>(com.valmeren.base.R.id.tvTitle).text = "获取权限"
                        decorView.findViewById<TextView>(com.valmeren.base.R.id.tvContent)
                            .text = "我们将获取相机权限及文件管理权限来帮助您选择需要反馈的图片。"
                        val btnLeft = decorView.findViewById<AppCompatButton>(com.valmeren.base.R.id.btnCancel)
                        btnLeft.show()
                        btnLeft.text = "拒绝"
                        btnLeft.setOnClickListener {
                            commonDialog.dismiss()
                        }
                        val btnRight = decorView.findViewById<AppCompatButton>(com.valmeren.base.R.id.btnOk)
                        btnRight.show()
                        btnRight.text = "确定"
                        btnRight.setOnClickListener {
                            commonDialog.dismiss()
                            // The system request happens only after the user confirms; refusing
                            // just closes the dialog.
                            XXPermissions.with(this)
                                .permission(
                                    Permission.MANAGE_EXTERNAL_STORAGE,
                                    Permission.CAMERA
                                ).request(object : OnPermissionCallback {
                                    override fun onGranted(
                                        permissions: MutableList<String>,
                                        allGranted: Boolean
                                    ) {
                                        // A partial grant opens nothing.
                                        if (allGranted) {
                                            openImagePicker()
                                        }
                                    }

                                    override fun onDenied(
                                        permissions: MutableList<String>,
                                        never: Boolean
                                    ) {
                                        super.onDenied(permissions, never)
                                        // never is true when the permission can no longer be
                                        // requested from the app, so the user is pointed to
                                        // settings; an ordinary denial gets only the library's
                                        // default handling.
                                        if (never) {
                                            showToast("请前往设置打开相机及文件管理权限再试")
                                        }
                                    }
                                })
                        }
                    }
                }
            }
            findViewById<AppCompatButton>(R.id.layout_root) -> {
                // Images are optional; submission needs a chosen type and non-empty text, and text
                // made only of spaces still passes.
                if (selectedProblemType.isNullOrEmpty()) {
                    showToast("请选择问题类型")
                    return
                }
                if (getInput().isEmpty()) {
                    showToast("请输入问题内容")
                    return
                }
                /**
                 *
                 *  提交接口
                 */
                presenter.submitFeedback2()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the viewer created in initView.
        transferee?.destroy()
    }

    /**
     * An empty value means no type is chosen. showProblemTypes sets it, and onClick and
     * getProblemType read it.
     */
    private var selectedProblemType: String? = ""

    private fun updateAddButton() {
        // Counts selectedPaths, which gain an entry as soon as compression succeeds, before the
        // upload ends; at 5 entries the tile hides, and at 4 or fewer it shows.
        if (selectedPaths!!.size >= maxImages) {
            findViewById<ImageView>(R.id.layout_add).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.layout_add).visibility = View.VISIBLE
        }
    }


    private fun openImagePicker() {
        // The result of each single pick arrives in onActivityResult under selectRequestCode.
        if (selectedPaths!!.size >= maxImages) {
            showToast("最多可选${maxImages}张图片")
        } else {
            /**
             *
             * 图片选择按钮.
             */
            ImageSelector
                .builder()
                .useCamera(true)
                .setSingle(true)
                .canPreview(true)
                .setMaxSelectCount(1)
                .start(this, selectRequestCode)
        }
    }

    /**
     *
     * 图片压缩
     */
    private fun compressAndUpload(path: String) {
        // Luban leaves files under 1024 KB as they are and writes compressed output to the app's
        // internal cache.
        Luban.with(baseContext)
            .load(path)
            .ignoreBy(1024)
            .setTargetDir(PathUtils.getInternalAppCachePath())
            .setCompressListener(object : OnCompressListener {
                override fun onSuccess(file: File) {
                    LogUtils.e("文件路径处理：${file.absolutePath}")
                    /**
                     *
                     * 放入图片选择器.
                     */
                    selectedPaths?.add(path)
                    // The picked path is recorded before the upload, so the limit and the
                    // duplicate check see it at once. The compressed path maps back to it, so a
                    // removeImage called with that path frees the picked slot.
                    pickedPaths[file.absolutePath] = path
                    /**
                     *
                     *  单个文件上传
                     */
                    presenter.uploadImage(file.absolutePath)
                }

                override fun onStart() {
                    LogUtils.e("zip start")
                }

                // Nothing was recorded, so a failed compression leaves the counts as they were.
                override fun onError(e: Throwable) {
                    showToast("文件不可用，请重新选择")
                    LogUtils.e("zip error :${e.message}")
                }
            })
            .launch()
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun clearForm() {
        // Both lists, the adapter data and the text are emptied and the add tile is shown again;
        // reloading types also clears the chosen type through showProblemTypes.
        imagePaths?.clear()
        selectedPaths?.clear()
        findViewById<EditText>(R.id.edit_content).setText("")
        imagesAdapter?.data?.clear()
        imagesAdapter?.notifyDataSetChanged()
        findViewById<ImageView>(R.id.layout_add)?.visibility = View.VISIBLE
        presenter.loadProblemTypes()

        /**
         *
         * 提交成功跳转
         */
        RouteUtil.jump("/errand/addSuccessActivity", Bundle().apply {
            // The success screen receives the thank-you text under the "content" key.
            putString(
                "content",
                "感谢您的宝贵反馈，您的反馈非常重要，我们将认真查看并持续提升用户的体验。"
            )
        })
    }

    override fun onNetError(code: String, msg: String?) {
        // super<FeedbackContract.View> picks the contract's default implementation.
        super<FeedbackContract.View>.onNetError(code, msg)
    }

    /**
     * Returns "" when no type was chosen, and onClick refuses to submit in that case.
     */
    override fun getProblemType() = selectedProblemType!!

    /**
     * Read fresh from the field on every call.
     */
    override fun getInput() = findViewById<EditText>(R.id.edit_content).text.toString()

    /**
     * Created with this activity at construction, before initView first calls it.
     */
    override var presenter: FeedbackContract.Presenter = FeedbackPresenter(this)

    /**
     * Hands back the same list the screen shows and edits.
     */
    override fun getImagePaths() =
        imagePaths!!

    override fun getContext(): Context = this
}
