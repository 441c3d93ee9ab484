/*
 * Shows the user's saved addresses in a pull-to-refresh list, either to manage them or, when
 * started with isSelect set, to pick one and hand it back to the caller. onResume calls
 * loadAddresses each time the screen becomes visible, so changes made in the edit or device
 * screens it opens appear on return. setAddressList builds the AddressAdapter and its click
 * listeners once and afterwards only swaps data, reselecting the address whose id came in the
 * addressId extra. Confirm returns the chosen AddressBean under the "address" extra with
 * RESULT_OK, and tapping a non-default row's default control makes it the default on the server
 * and then locally.
 */
package com.valmeren.errand.ui.address

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.valmeren.base.config.ActivityConfig
import app.ext.hide
import app.ext.show
import app.ext.showSimpleToast
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClickUtils
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.bean.DeviceBean
import com.valmeren.base.databinding.BaseLayoutTitleBinding
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.base.util.RouteUtil
import com.valmeren.base.util.UIHelper
import com.valmeren.errand.R
import com.valmeren.errand.adapter.AddressAdapter
import com.valmeren.errand.bean.AddressBean
import com.valmeren.errand.net.ErrandApi
import kotlinx.android.synthetic.main.activity_address_list.*

@Route(path = "/errand/addressListActivity")
@SuppressLint("SetTextI18n")
class AddressListActivity : BaseActivity() {
    // Stays null until the first successful load, so a tap on confirm before then does nothing.
    private var adapter: AddressAdapter? = null

    // A missing extra defaults to false, which hides confirm and keeps the list in management
    // mode.
    private val isSelectMode by lazy {
        intent.getBooleanExtra("isSelect", false)
    }

    // A missing extra falls back to an empty string; setAddressList compares this value with each
    // loaded addressId to preselect a row.
    private val addressId by lazy {
        intent.getStringExtra("addressId") ?: ""
    }


    override fun createPageConfig(): ActivityConfig {
        return ActivityConfig(R.layout.activity_address_list)
    }

    override fun configTitleLayout(appbarBinding: BaseLayoutTitleBinding) {
        if(isSelectMode){
            appbarBinding.tvTitle.text = "选择地址"
        }
        appbarBinding.tvAction.show()
        appbarBinding.tvAction.text = "新增地址"
        appbarBinding.tvAction.setOnClickListener {
            RouteUtil.jump("/errand/editAddressActivity")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Sets the initial visibility only; each successful load sets it again and hides confirm
        // when the list is empty.
        if(isSelectMode){
            btnConfirm.show()
        }else{
            btnConfirm.hide()
        }
        refreshLayout?.setEnableRefresh(true)
        refreshLayout?.setOnRefreshListener {
            loadAddresses()
        }
        // Debouncing drops rapid repeat taps, so setResult and finish run once per selection.
        ClickUtils.applySingleDebouncing(btnConfirm) {
            adapter?.run {
                // -1 means nothing is selected, for example a select-mode list where no address
                // matched the addressId extra and the user has not tapped a row.
                if (selectedPosition == -1) {
                    "请选择地址！".showSimpleToast()
                    return@applySingleDebouncing
                }
                val intent = Intent().apply {
                    putExtra("address", getItem(selectedPosition))
                }
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    private fun loadAddresses() {
        RxRequest.get((ApiManager.create(ErrandApi::class.java).getAddressList()), this)
            .subscribe(object : HttpObserver<List<AddressBean>>(false) {
                override fun onSuccess(t: BaseResponse<List<AddressBean>>?) {
                    refreshLayout?.finishRefresh()
                    // A null response or a null resultObj keeps the current rows and the button
                    // state.
                    t?.resultObj?.let {
                        setAddressList(it)
                        if (isSelectMode && it.isNotEmpty()) {
                            btnConfirm.show()
                        } else {
                            btnConfirm.hide()
                        }
                    }
                }

                override fun onError(code: String, msg: String?) {
                    super.onError(code, msg)
                    refreshLayout?.finishRefresh()
                }
            })
    }

    private fun setAddressList(list: List<AddressBean>) {
        if (adapter == null) {
            // Listeners are attached only here, inside the one-time construction, so later reloads
            // do not stack duplicate handlers.
            adapter = AddressAdapter(isSelectMode).apply {
                UIHelper.setEmptyView(this)
                setOnItemClickListener { _, _, position ->
                    if (isSelectMode) {
                        changeSelectedAddress(position)
                    }
                }
                addChildClickViewIds(R.id.tvEdit, R.id.llDefault)
                setOnItemChildClickListener { _, view, position ->
                    val item = getItem(position)
                    when (view.id) {
                        findViewById<AppCompatTextView>(R.id.tvEdit).id -> {
                            // Device-bound addresses are edited through the device binding screen,
                            // so their fields are copied into a DeviceBean; ordinary addresses
                            // open the edit screen with the AddressBean itself.
                            if (item.equipmentAddress) {
                                val bundle = Bundle()
                                val bean = DeviceBean().apply {
                                    code = item.code
                                    equipmentName = item.equipmentName
                                    adminName = item.name
                                    phone = item.phone
                                    installAddress = item.address
                                    installVillage = item.village
                                    houseNumber = item.houseNumber
                                    payWay = item.payWay
                                }
                                bundle.putSerializable("deviceBean", bean)
                                RouteUtil.jump("/errand/bindDeviceActivity", bundle)
                            } else {
                                val bundle = Bundle()
                                bundle.putSerializable("addressBean", item)
                                RouteUtil.jump("/errand/editAddressActivity", bundle)
                            }
                        }

                        findViewById<LinearLayoutCompat>(R.id.llDefault).id -> {
                            // Tapping the row that is already the default sends no request.
                            if (!item.defaultAddress) {
                                makeDefaultAddress(item.addressId, item.equipmentAddress, position)
                            }
                        }

                    }

                }
            }
            rvAddress.adapter = adapter
        }
        adapter!!.run {
            // Replaces the rows wholesale; the loop below then calls changeSelectedAddress for
            // every index whose id equals the extra, in list order.
            setNewInstance(list.toMutableList())
            // Re-select the address passed in by the caller
            for (index in 0 until data.size) {
                if (data[index].addressId == addressId) {
                    changeSelectedAddress(index)
                }
            }
        }

    }

    // This also covers the first load, since onResume follows initView on start, and it reloads
    // after returning from the edit and binding screens.
    override fun onResume() {
        super.onResume()
        loadAddresses()
    }

    // position is the adapter index at the time of the tap; on success the flags are updated
    // locally instead of reloading the list.
    private fun makeDefaultAddress(addressId: String?, equipmentAddress: Boolean, position: Int) {
        RxRequest.get((ApiManager.create(ErrandApi::class.java).setDefaultAddress(addressId, equipmentAddress)), this)
            .subscribe(object : HttpObserver<Any>(true) {
                @SuppressLint("NotifyDataSetChanged")
                override fun onSuccess(t: BaseResponse<Any>?) {
                    // Clears every flag before setting one, so exactly one row shows as default;
                    // for example, flags [true, false, false] with position 2 become [false,
                    // false, true].
                    adapter?.data?.forEach {
                        it.defaultAddress = false
                    }
                    adapter?.data!![position].defaultAddress = true
                    adapter?.notifyDataSetChanged()
                }
            })
    }
}
