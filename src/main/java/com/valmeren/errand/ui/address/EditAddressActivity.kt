/*
 * Shows a form that either creates a new address or edits an existing one, depending on whether
 * the launching intent carries an "addressBean" extra. The uptown is picked on a separate screen,
 * and its result comes back through onActivityResult, which updates uptownBean. The villageId of
 * uptownBean is then sent by both the add and the edit request. The three text watchers and the
 * uptown result all call updateCommitButton, so submit is enabled only while every field is
 * filled. In edit mode the title bar also offers deletion behind a confirm dialog, and each
 * successful request closes the screen.
 */
package com.valmeren.errand.ui.address

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import com.valmeren.base.config.ActivityConfig
import app.ext.getColor
import app.ext.hide
import app.ext.show
import app.ext.showSimpleToast
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClickUtils
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.databinding.BaseLayoutTitleBinding
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.base.util.RouteUtil
import com.valmeren.base.util.UIHelper
import com.valmeren.errand.R
import com.valmeren.errand.bean.AddressBean
import com.valmeren.errand.bean.UptownBean
import com.valmeren.errand.net.ErrandApi
import kotlinx.android.synthetic.main.activity_edit_address.*

@SuppressLint("SetTextI18n")
@Route(path = "/errand/editAddressActivity")
class EditAddressActivity : BaseActivity() {

    // Read from the intent on first access only. A null value means add mode, and it decides the
    // title, which request submit sends and whether delete is offered.
    private val addressBean by lazy {
        intent.getSerializableExtra("addressBean") as AddressBean?
    }
    // Set from the "uptown" extra at startup and replaced by each result from the picker. Only its
    // villageId is sent to the server.
    private var uptownBean: UptownBean? = null

    override fun initView(savedInstanceState: Bundle?) {
        // The uptown extra is shown first. When an addressBean is also present, its village text
        // overwrites this label.
        uptownBean = intent.getSerializableExtra("uptown") as UptownBean?

        if (uptownBean != null) {
            tvUptown.text = uptownBean!!.village
        }

        if (addressBean != null) {
            addressBean?.let {
                etName.setText(it.name)
                etPhone.setText(it.phone)
                tvUptown.text = it.village
                etFloor.setText(it.houseNumber)
                // These setText calls run before the watchers below are attached. The button state
                // has to be computed here, or it would keep its initial state until the user
                // types.
                updateCommitButton()
            }
        }

        // Each watcher recomputes the button after every edit. tvUptown has no watcher, so its
        // changes reach the button only through onActivityResult.
        etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateCommitButton()
            }
        })
        etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateCommitButton()
            }
        })
        etFloor.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateCommitButton()
            }
        })

        // The selected uptown comes back in onActivityResult with request code 1001
        ClickUtils.applySingleDebouncing(tvUptown) {
            RouteUtil.jump("/errand/selectUptownActivity", 1001, Bundle().apply {
                putBoolean("needResult", true)
            })
        }

        ClickUtils.applySingleDebouncing(btnCommit) {
            // Only the length is checked here. For example, a 10-character phone shows a toast and
            // returns without sending any request.
            if (etPhone.text.toString().length != 11) {
                showSimpleToast("请输入11位手机号码！")
                return@applySingleDebouncing
            }
            // The mode is chosen by addressBean: null sends an add request, and any other value
            // sends an edit of that record.
            if (addressBean == null) {
                this@EditAddressActivity.addAddress2()
            } else {
                this@EditAddressActivity.editAddress2()
            }
        }
    }

    // The delete action is shown only in edit mode. There addressBean is non-null, which the
    // addressId lookup in showDeleteDialog depends on.
    override fun configTitleLayout(appbarBinding: BaseLayoutTitleBinding) {
        if (addressBean == null) {
            appbarBinding.tvTitle.text = "详细地址"
            appbarBinding.tvAction.hide()
        } else {
            appbarBinding.tvTitle.text = "编辑地址"
            appbarBinding.tvAction.show()
            appbarBinding.tvAction.text = "删除"
            appbarBinding.tvAction.setTextColor(getColor(this, com.valmeren.base.R.color.main_red))
            appbarBinding.tvAction.setOnClickListener {
                showDeleteDialog()
            }
        }
    }

    private fun addAddress2() {
        val hashMap = HashMap<String, Any?>().apply {
            put("name", etName.text.toString())
            put("phone", etPhone.text.toString())
            put("villageId", uptownBean?.villageId)
            put("houseNumber", etFloor.text.toString())
        }
        // Only the success path is overridden here. It confirms with a toast and closes the
        // screen.
        RxRequest.get(
            ApiManager.create(ErrandApi::class.java).addAddress(hashMap),
            this
        ).subscribe(object : HttpObserver<Any>() {
            override fun onSuccess(response: BaseResponse<Any>?) {
                showSimpleToast("添加成功")
                finish()
            }
        })
    }

    private fun updateCommitButton() {
        // All four values must be non-empty. For example, name "A", phone "1" and an uptown with
        // an empty floor keep the button disabled. The exact 11-character phone rule is checked
        // only on click.
        btnCommit.isEnabled = etName.text.toString().length > 0
                && etPhone.text.toString().length > 0
                && tvUptown.text.toString().length > 0
                && etFloor.text.toString().length > 0
    }

    private fun editAddress2() {
        val hashMap = HashMap<String, Any?>().apply {
            // The addressId from the intent bean identifies the record being changed.
            // equipmentAddress is fixed to false, the same flag value that deleteAddress receives.
            put("addressId", addressBean!!.addressId)
            put("equipmentAddress", false)
            put("name", etName.text.toString())
            put("phone", etPhone.text.toString())
            put("villageId", uptownBean?.villageId)
            put("houseNumber", etFloor.text.toString())
        }
        RxRequest.get(
            ApiManager.create(ErrandApi::class.java).editAddress(hashMap),
            this
        ).subscribe(object : HttpObserver<Any>() {
            override fun onSuccess(response: BaseResponse<Any>?) {
                showSimpleToast("修改成功")
                finish()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request code 1001 from the uptown picker are handled. A cancel or a
        // missing intent leaves the previous selection in place.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                uptownBean = data.getSerializableExtra("uptown") as UptownBean
                // The label and the button are updated together, because the uptown label is one
                // of the four fields the button requires.
                tvUptown.text = uptownBean?.village
                updateCommitButton()
            }
        }
    }

    private fun showDeleteDialog() {
        // The dialog is built from a custom layout, and its buttons are looked up in the window's
        // decor view. Both the close icon and cancel only dismiss the dialog.
        UIHelper.getAlertDialog(this, R.layout.layout_dialog_delete_address).let { dialog ->
            dialog.window?.decorView?.apply {
                findViewById<ImageView>(R.id.ivX).setOnClickListener {
                    dialog.dismiss()
                }
                findViewById<AppCompatButton>(R.id.btnCancel).setOnClickListener {
                    dialog.dismiss()
                }
                findViewById<AppCompatButton>(R.id.btnOk).setOnClickListener {
                    // The delete request sends the record's addressId with the flag false. The
                    // dialog stays open until the request succeeds, then it is dismissed and the
                    // screen closes.
                    RxRequest.get(
                        ApiManager.create(ErrandApi::class.java).deleteAddress(addressBean!!.addressId, false),
                        this@EditAddressActivity
                    ).subscribe(object : HttpObserver<Any>() {
                        override fun onSuccess(response: BaseResponse<Any>?) {
                            dialog.dismiss()
                            finish()
                        }
                    })
                }
            }
        }
    }

    // The base class inflates this layout, and the synthetic view references used above resolve
    // against it.
    override fun createPageConfig(): ActivityConfig {
        return ActivityConfig(R.layout.activity_edit_address)
    }
}
