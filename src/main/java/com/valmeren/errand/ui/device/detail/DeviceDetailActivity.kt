/*
 * Shows the details of one device, identified by the required code extra, and offers unlocking,
 * granting access, managing grants, editing and unbinding. The device bean is fetched on every
 * onResume and stored by showDevice. The grant, manage and edit actions read that stored bean and
 * do nothing until the first fetch has succeeded. Unlocking asks the server for permission and
 * hands the reply to BluetoothObserver, which opens the bluetooth screen. Unbinding is confirmed
 * through a dialog; on success it opens a success screen and closes this one.
 */
package com.valmeren.errand.ui.device.detail

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClickUtils
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.bean.DeviceBean
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseApi
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.base.util.RouteUtil
import com.valmeren.base.util.UIHelper
import com.valmeren.errand.R
import com.valmeren.errand.net.ErrandApi

import com.valmeren.base.config.ActivityConfig

import app.ext.hide
import app.ext.show

@SuppressLint("SetTextI18n")
@Route(path = "/errand/deviceDetailActivity")
class DeviceDetailActivity : BaseActivity() {

    /**
     * The !! makes the code extra mandatory: without it, the first access, which sets the title in
     * initView, throws a NullPointerException.
     */
    private val code by lazy { intent.getStringExtra("code")!! }
    /**
     * Null until loadDeviceDetail succeeds; the click handlers that need it check for null before
     * using it.
     */
    private var device: DeviceBean? = null

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<AppCompatTextView>(R.id.tvTitle).text = code
        // applySingleDebouncing ignores rapid repeated clicks on a view, so a double tap does not
        // send two requests or open a screen twice.
        ClickUtils.applySingleDebouncing(findViewById<AppCompatImageView>(R.id.ivBack)) { finish() }
        ClickUtils.applySingleDebouncing(findViewById<AppCompatTextView>(R.id.tvUnlock)) {
            loadLockPermission(code)
        }
        ClickUtils.applySingleDebouncing(findViewById<AppCompatTextView>(R.id.tvAuthorization)) {
            val bundle = Bundle()
            // Ignores the tap while the detail has not loaded yet, because the deviceName extra
            // comes from the fetched bean.
            if (device==null) return@applySingleDebouncing
            bundle.putString("code", code)
            bundle.putString("deviceName", device!!.equipmentName)
            RouteUtil.jump("/errand/addDeviceMemberActivity", bundle)
        }
        ClickUtils.applySingleDebouncing(findViewById<AppCompatTextView>(R.id.tvAuthorizationManage)) {
            val bundle = Bundle()
            if (device==null) return@applySingleDebouncing
            bundle.putString("code", code)
            bundle.putString("deviceName", device!!.equipmentName)
            RouteUtil.jump("/errand/deviceMemberActivity", bundle)
        }
        ClickUtils.applySingleDebouncing(findViewById<AppCompatTextView>(R.id.tvEdit)) {
            if (device==null) return@applySingleDebouncing
            val bundle = Bundle()
            // The edit screen receives the whole fetched bean under deviceBean rather than just
            // the code.
            bundle.putSerializable("deviceBean", device)
            RouteUtil.jump("/errand/bindDeviceActivity", bundle)
        }
        ClickUtils.applySingleDebouncing(findViewById<AppCompatButton>(R.id.btnUnbind)) {
            showUnbindDialog()
        }
    }

    private fun loadLockPermission(code: String) {
        // The reply goes to BluetoothObserver, which navigates only when the server returns a
        // non-null value.
        RxRequest.get(ApiManager.create(BaseApi::class.java).queryOpenLockPermission(code), this)
            .subscribe(BluetoothObserver(code))
    }

    /**
     * Cancel only closes the dialog; confirm calls unbindDevice for this activity's code.
     */
    private fun showUnbindDialog() {
        val dialog = UIHelper.getCommonDialog(this)
        dialog.window?.decorView?.let {
            it.findViewById<TextView>(com.valmeren.base.R.id.tvTitle).text = "重要提示"
            it.findViewById<TextView>(com.valmeren.base.R.id.tvContent).text = "确定要解绑设备吗？"
            //取消
            it.findViewById<AppCompatButton>(com.valmeren.base.R.id.btnCancel).apply {
                show()
                text = "取消"
                setOnClickListener { dialog.dismiss() }
            }
            //确定
            it.findViewById<AppCompatButton>(com.valmeren.base.R.id.btnOk).apply {
                show()
                text = "确定"
                setOnClickListener {
                    RxRequest.get(
                        ApiManager.create(ErrandApi::class.java)
                            .unbindDevice(code),
                        this@DeviceDetailActivity
                    ).subscribe(object : HttpObserver<Any>() {
                        @SuppressLint("SetTextI18n")
                        override fun onSuccess(response: BaseResponse<Any>?) {
                            // After a successful unbind, the success screen is opened with its
                            // message and this screen is finished, so going back does not return
                            // to the detail page of the unbound device.
                            val bundle = Bundle()
                            bundle.putString("content", "设备解绑成功！")
                            RouteUtil.jump("/errand/addSuccessActivity", bundle)
                            dialog.dismiss()
                            finish()
                        }
                    })
                }
            }
        }
    }

    private fun loadDeviceDetail() {
        RxRequest.get(
            ApiManager.create(ErrandApi::class.java)
                .getDeviceDetail(code),
            this
        ).subscribe(object : HttpObserver<DeviceBean>(false) {
            @SuppressLint("SetTextI18n")
            override fun onSuccess(response: BaseResponse<DeviceBean>?) {
                response?.resultObj?.let {
                    showDevice(it)
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Fetching on each resume is also the first load, because initView does not fetch; it
        // makes edits and grant changes made on other screens visible on return.
        loadDeviceDetail()
    }

    private fun showDevice(deviceBean: DeviceBean) {
        // Storing the bean here is what enables the grant, manage and edit clicks in initView.
        this.device = deviceBean
        findViewById<TextView>(R.id.tvNo).text =
            "设备编号：${deviceBean.code}"
        findViewById<TextView>(R.id.tvName).text =
            "设备名称：${deviceBean.equipmentName}"
        findViewById<TextView>(R.id.tvPower).text =
            "电      量：${deviceBean.electricity ?: 0}%"
        findViewById<TextView>(R.id.tvPermission).text =
            "权      限：${deviceBean.getGrantName()}"
        findViewById<TextView>(R.id.tvPhone).text =
            "手机号码：${deviceBean.phone}"
        findViewById<TextView>(R.id.tvArea).text =
            "安装位置：${deviceBean.installAddress}"
        findViewById<TextView>(R.id.tvUptown).text =
            "村镇/小区：${deviceBean.installVillage}"
        findViewById<TextView>(R.id.tvFloor).text =
            "门 牌 号：${deviceBean.houseNumber}"
        findViewById<TextView>(R.id.tvTime).text =
            "上次使用时间：${deviceBean.recentUseTime ?: "暂未使用"}"
        // Only a grant equal to ADMIN shows the grant button and the management row; any other
        // value, including null, hides them, and each reload applies this again.
        if (deviceBean.grant == "ADMIN") {
            findViewById<AppCompatTextView>(R.id.tvAuthorization).show()
            findViewById<LinearLayout>(R.id.llManage).show()
        } else {
            findViewById<AppCompatTextView>(R.id.tvAuthorization).hide()
            findViewById<LinearLayout>(R.id.llManage).hide()
        }
    }

    override fun createPageConfig(): ActivityConfig {
        return ActivityConfig(R.layout.activity_device_detail, false, false)
    }
}
