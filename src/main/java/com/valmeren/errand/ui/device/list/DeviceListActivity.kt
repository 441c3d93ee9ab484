/*
 * Shows the user's devices in a pull-to-refresh list, reloading it on every resume and on each
 * pull, and opens a device's detail page when its row is tapped. The add button runs a
 * camera-permission flow: an explanation dialog when the permission is missing, then the
 * XXPermissions request, then the scanner activity started for a result. The scanned text goes to
 * a bind check, and DeviceBindCheckObserver either shows a toast or routes to the bind page with
 * that code. The adapter is created once in initRv and is filled by the list request's success
 * callback.
 */
package com.valmeren.errand.ui.device.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import com.valmeren.base.config.ActivityConfig
import app.ext.getColor
import app.ext.show
import app.ext.showSimpleToast
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.bean.DeviceBean
import com.valmeren.base.databinding.BaseLayoutTitleBinding
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseApi
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.base.util.RouteUtil
import com.valmeren.base.util.UIHelper
import com.valmeren.base.widget.ADialog
import com.valmeren.errand.R
import com.valmeren.errand.net.ErrandApi
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.yzq.zxinglibrary.android.CaptureActivity
import kotlinx.android.synthetic.main.activity_device_list.*

@Route(path = "/errand/deviceListActivity")
class DeviceListActivity : BaseActivity() {

    // Assigned in initRv. loadDeviceList writes into it through a safe call, so a response that
    // arrives while it is still null is dropped.
    private var adapter: BaseQuickAdapter<DeviceBean, BaseViewHolder>? = null

    override fun createPageConfig(): ActivityConfig {
        return ActivityConfig(R.layout.activity_device_list)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Both the success and error callbacks of loadDeviceList call finishRefresh, so the
        // refresh spinner stops either way.
        refreshView.setOnRefreshListener { onRefresh(it) }
        btnAdd.setOnClickListener { onAddButtonClick(it) }
        initRv()
    }

    override fun configTitleLayout(appbarBinding: BaseLayoutTitleBinding) {
        val tvAction = appbarBinding.tvAction
        tvAction.show()
        tvAction.text = "操作记录"
        tvAction.setTextColor(getColor(this, com.valmeren.base.R.color.text_33))
        // Clicking the title-bar action routes to the operation-record page.
        tvAction.setOnClickListener { onOperateRecordClick(it) }
    }

    override fun onResume() {
        super.onResume()
        // initView does not load data, so this call makes the first load and also refreshes the
        // list after returning from the bind or detail pages.
        loadDeviceList()
    }

    private fun initRv() {
        val deviceAdapter = DeviceAdapter(R.layout.item_list_device).apply {
            // Inside apply, this is the DeviceAdapter itself, so onDeviceItemClick can read a
            // typed DeviceBean from it.
            setOnItemClickListener { quickAdapter, view, position ->
                onDeviceItemClick(this, quickAdapter, view, position)
            }
        }
        UIHelper.setEmptyView(deviceAdapter)
        rvDevice.adapter = deviceAdapter
        adapter = deviceAdapter
    }

    private fun onOperateRecordClick(view: View?) {
        RouteUtil.jump("/errand/operateRecordActivity")
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        loadDeviceList()
    }

    private fun onAddButtonClick(view: View?) {
        checkCameraAndScan()
    }

    private fun onDeviceItemClick(adapter: DeviceAdapter, quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The bean is looked up by its row position, and its code is passed under the key "code".
        val deviceBean = adapter.getItem(position)
        val bundle = Bundle().apply {
            putString("code", deviceBean.code)
        }
        RouteUtil.jump("/errand/deviceDetailActivity", bundle)
    }

    // onActivityResult matches this value to recognise the scanner's result.
    private var scanRequestCode: Int = 1002
    private fun checkCameraAndScan() {
        // If the camera permission is already granted, the explanation dialog is skipped.
        if (XXPermissions.isGranted(this, Permission.CAMERA)) {
            requestCameraAndScan()
        } else {
            val dialog = UIHelper.getCommonDialog(this)
            // If the dialog has no window, the method returns before its texts and buttons are
            // set.
            val decorView = dialog.window?.decorView ?: return
            val tvTitle = decorView.findViewById<TextView>(com.valmeren.base.R.id.tvTitle)
            tvTitle.text = "获取权限"
            val tvContent = decorView.findViewById<TextView>(com.valmeren.base.R.id.tvContent)
            tvContent.text = "我们将获取相机权限以扫描设备二维码获取设备信息"
            val btnCancel = decorView.findViewById<AppCompatButton>(com.valmeren.base.R.id.btnCancel)
            btnCancel.show()
            btnCancel.text = "拒绝"
            btnCancel.setOnClickListener { onCancelPermissionClick(dialog, it) }
            val btnOk = decorView.findViewById<AppCompatButton>(com.valmeren.base.R.id.btnOk)
            btnOk.show()
            btnOk.text = "确定"
            // Confirm dismisses the dialog and then starts the permission request; cancel only
            // dismisses it.
            btnOk.setOnClickListener { onConfirmPermissionClick(dialog, it) }
        }
    }

    private fun requestCameraAndScan() {
        XXPermissions.with(this)
            .permission(Permission.CAMERA)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // The scanner starts only when every requested permission is granted, which
                    // here means just the camera.
                    if (all) {
                        val intent = Intent(this@DeviceListActivity, CaptureActivity::class.java)
                        startActivityForResult(intent, scanRequestCode)
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    // Only a permanent denial leads to the settings dialog. An ordinary denial
                    // does nothing, so the user can tap add again and be asked again.
                    if (never) {
                        ADialog.Builder(this@DeviceListActivity)
                            .hideTitle()
                            .setContent("该功能需要使用摄像头，请在应用设置>权限中开启相机权限")
                            .setButtonListener(PermissionSettingsListener(this@DeviceListActivity))
                            .show()
                    }
                }
            })
    }

    private fun onConfirmPermissionClick(dialog: AlertDialog, view: View?) {
        dialog.dismiss()
        requestCameraAndScan()
    }

    private fun onCancelPermissionClick(dialog: AlertDialog, view: View?) {
        dialog.dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the result code and the request code must match. Null data returns early, and a
        // null or empty scan string is ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == scanRequestCode) {
                data ?: return
                val stringExtra = data.getStringExtra("codedContent")
                LogUtils.d("扫描结果为：$stringExtra")
                if (!stringExtra.isNullOrEmpty()) {
                    checkDeviceBind2(stringExtra)
                }
            }
        }
    }

    /**
     * 检查是否已经绑定，若没绑定，则显示绑定界面
     */
    private fun checkDeviceBind2(code: String) {
        // The observer keeps the scanned code so it can forward it to the bind page when the
        // device is not bound.
        RxRequest.get(ApiManager.create(BaseApi::class.java).checkDeviceBind(code), this)
            .subscribe(DeviceBindCheckObserver(code))
    }

    private fun loadDeviceList() {
        RxRequest.get(ApiManager.create(ErrandApi::class.java).getDeviceList(), this)
            .subscribe(object : HttpObserver<List<DeviceBean>>(false) {
                override fun onSuccess(response: BaseResponse<List<DeviceBean>>?) {
                    // finishRefresh runs before the null checks, so the spinner stops even when
                    // the response or its resultObj is null.
                    refreshView.finishRefresh()
                    if (response == null) return
                    val result = response.resultObj ?: return
                    // setNewInstance replaces the whole list with a mutable copy of the result
                    // instead of appending to it.
                    adapter?.setNewInstance(result.toMutableList())
                }

                override fun onError(code: String, message: String?) {
                    super.onError(code, message)
                    refreshView.finishRefresh()
                }
            })
    }

    /**
     * 跳转到绑定设备页面
     */
    class DeviceBindCheckObserver(private val code: String) : HttpObserver<Boolean>(false) {
        /**
         * A true result shows an already-bound toast, and false routes to the bind page with the
         * code. A null response or a null resultObj does nothing.
         */
        override fun onSuccess(response: BaseResponse<Boolean>?) {
            if (response == null) return
            val result = response.resultObj ?: return
            if (result) {
                showSimpleToast("该设备已被绑定！")
            } else {
                val bundle = Bundle().apply {
                    putString("code", code)
                }
                RouteUtil.jump("/errand/bindDeviceActivity", bundle)
            }
        }
    }

    private class PermissionSettingsListener(private val activity: DeviceListActivity) : ADialog.Builder.DialogListener {
        /**
         * The right button opens the app's permission settings for the camera; the left button
         * only closes the dialog.
         */
        override fun onRightClick(dialog: ADialog?) {
            dialog?.dismiss()
            XXPermissions.startPermissionActivity(activity, arrayOf(Permission.CAMERA))
        }

        override fun onLeftClick(dialog: ADialog?) {
            dialog?.dismiss()
        }
    }

    private class DeviceAdapter(layoutResId: Int) : BaseQuickAdapter<DeviceBean, BaseViewHolder>(layoutResId) {
        /**
         * Each row fills three text views with a label followed by the device code, the equipment
         * name and the value from getGrantName.
         */
        override fun convert(holder: BaseViewHolder, item: DeviceBean) {
            holder.setText(R.id.tvNo, "设备编号：${item.code}")
            holder.setText(R.id.tvName, "设备名称：${item.equipmentName}")
            holder.setText(R.id.tvLimit, "权限：${item.getGrantName()}")
        }
    }
}
