/*
 * Provides one screen for two modes: binding a new device when no DeviceBean extra arrives, and
 * editing an existing device when one does. That mode is read lazily from the intent and decides
 * the title, which fields are editable, the button label and which request the commit button
 * sends. Bind mode gets a village from a picker started with request code 1001, then asks for
 * confirmation in a dialog before posting all fields. Edit mode sends only the code, device name
 * and admin name. Text watchers and the picker result keep the commit button enabled only while
 * every displayed field is non-empty, and each request's success is handled by its own observer.
 */
package com.valmeren.errand.ui.bind

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClickUtils
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.bean.DeviceBean
import com.valmeren.base.databinding.BaseLayoutTitleBinding
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.RxRequest
import com.valmeren.base.util.DataManager
import com.valmeren.base.util.RouteUtil
import com.valmeren.base.util.UIHelper
import com.valmeren.errand.R
import com.valmeren.errand.bean.UptownBean
import com.valmeren.errand.net.ErrandApi

import com.valmeren.base.config.ActivityConfig

import app.ext.show

import kotlinx.android.synthetic.main.activity_bind_device.*

/**
 * 绑定设备
 *
 */
@SuppressLint("SetTextI18n")
@Route(path = "/errand/bindDeviceActivity")
class BindDeviceActivity : BaseActivity() {


    // Set only by a successful picker result; its villageId goes into the bind request and stays
    // null until a village is picked.
    private var selectedUptown: UptownBean? = null

    // Null when the extra is absent, which selects bind mode; every mode check in this class tests
    // it against null.
    private val deviceBean by lazy {
        if (intent.getSerializableExtra("deviceBean") != null) {
            intent.getSerializableExtra("deviceBean") as DeviceBean
        } else {
            null
        }
    }

    // Fills the device number field of a new binding. Edit mode shows and sends the bean's own code.
    private val code by lazy {
        intent.getStringExtra("code")
    }

    override fun createPageConfig(): ActivityConfig {
        return ActivityConfig(R.layout.activity_bind_device, true)
    }

    override fun configTitleLayout(appbarBinding: BaseLayoutTitleBinding) {
        if (deviceBean == null) {
            appbarBinding.tvTitle.text = "绑定设备"
        } else {
            appbarBinding.tvTitle.text = "修改设备信息"
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        // Edit mode locks the device number; the edit request takes the code from deviceBean, not
        // from this field.
        if (deviceBean == null) {
            etNo.isEnabled = true
            btnCommit.text = "确定绑定"
        } else {
            etNo.isEnabled = false
            btnCommit.text = "保存"
        }
        tvPhone.text = DataManager.USER_PHONE()
        // Only the device name, admin name and floor fields get watchers, so typing in the device
        // number field does not re-run the button check.
        etDeviceName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateCommitButton()
            }

        })
        etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateCommitButton()
            }

        })
        etFloor.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateCommitButton()
            }

        })
        // Address fields stay editable only for a new binding; in edit mode the village and floor
        // are shown but never sent.
        if (deviceBean == null) {
            etNo.setText(code)

            tvUptown.isEnabled = true
            etFloor.isEnabled = true
        } else {
            tvUptown.isEnabled = false
            etFloor.isEnabled = false
            deviceBean?.let {
                etNo.setText(it.code)
                etDeviceName.setText(it.equipmentName)
                etName.setText(it.adminName)
                tvPhone.text = it.phone
                tvUptown.text = it.installVillage
                etFloor.setText(it.houseNumber)
                updateCommitButton()
            }
        }
        ClickUtils.applySingleDebouncing(tvUptown) {
            openUptownPicker(it)
        }
        // Bind mode goes through the warning dialog first, while edit mode sends its request at
        // once.
        ClickUtils.applySingleDebouncing(btnCommit) {
            if (deviceBean == null) {
                showBindWarning()
            } else {
                editDevice()
            }
        }

    }

    // Only the confirm button leads to bindDevice2; cancelling just closes the dialog and sends
    // nothing.
    fun showBindWarning() {
        UIHelper.getCommonDialog(this).apply {
            window?.decorView?.run {
                findViewById<TextView>(com.valmeren.base.R.id.tvTitle).text = "重要提示"
                findViewById<TextView>(com.valmeren.base.R.id.tvContent).text =
                    "绑定设备后地址将无法修改，请在绑定前仔细确认地址信息。如有特殊需求，请联系客服处理"
                findViewById<AppCompatButton>(com.valmeren.base.R.id.btnCancel).run {
                    show()
                    text = "取消绑定"
                    setOnClickListener {
                        dismiss()
                    }
                }
                findViewById<AppCompatButton>(com.valmeren.base.R.id.btnOk).run {
                    show()
                    text = "确定绑定"
                    setOnClickListener {
                        dismiss()
                        bindDevice2()
                    }
                }
            }
        }
    }

    // Values are sent untrimmed, unlike the edit request, and villageId comes from the picked
    // village rather than from the text shown in tvUptown.
    private fun bindDevice2() {
        val params = hashMapOf<String, Any?>(
            "code" to etNo.text.toString(),
            "equipmentName" to etDeviceName.text.toString(),
            "adminName" to etName.text.toString(),
            "villageId" to selectedUptown?.villageId,
            "houseNumber" to etFloor.text.toString()
        )
        RxRequest.get(ApiManager.create(ErrandApi::class.java).bindDevice(params), this)
            .subscribe(BindSuccessObserver())
    }

    private fun updateCommitButton() {
        // Example: with every field filled except the floor, the chain yields false and the button
        // stays disabled.
        btnCommit.isEnabled = etNo.text.toString().isNotEmpty() &&
                etDeviceName.text.toString().isNotEmpty() &&
                etName.text.toString().isNotEmpty() &&
                tvPhone.text.toString().isNotEmpty() &&
                tvUptown.text.toString().isNotEmpty() &&
                etFloor.text.toString().isNotEmpty()
    }


    // Called only when deviceBean is non-null; both it and its code are asserted non-null, and the
    // names are trimmed before sending.
    private fun editDevice() {
        RxRequest.get(
            ApiManager.create(ErrandApi::class.java).editDevice(
                deviceBean!!.code!!,
                etDeviceName.text.toString().trim(),
                etName.text.toString().trim()
            ), this
        ).subscribe(EditSuccessObserver())
    }

    private fun openUptownPicker(view: View) {
        // The request code 1001 must match the branch in onActivityResult, and the current device
        // number is passed along trimmed.
        RouteUtil.jump(
            "/errand/selectUptownActivity",
            1001,
            Bundle().apply {
                putString("code", etNo.text.toString().trim())
                putBoolean("needResult", true)
            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1001 -> {
                // A cancelled picker or missing data leaves the earlier selection and village text
                // unchanged.
                if (resultCode == RESULT_OK && null != data) {
                    selectedUptown = data.getSerializableExtra("uptown") as UptownBean
                    tvUptown.text = selectedUptown?.village
                    updateCommitButton()
                }
            }
        }
    }
}
