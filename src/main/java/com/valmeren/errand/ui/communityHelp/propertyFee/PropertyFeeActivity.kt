/*
 * Collects a property-fee order: one or more of five fixed fee items, a service address, a time,
 * an optional tip and an optional remark. The presenter answers through the View callbacks (fee
 * config, default address, tip, remark, service hours, order number), and each one stores its
 * value in a field. updatePrice redraws the totals once both the fee config and the address are
 * known. The confirm button checks the inputs and calls calculateFee. getOrderParams packs the
 * fields into the order. Event 13 then opens the success page with the stored order number.
 */
package com.valmeren.errand.ui.communityHelp.propertyFee

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import app.ext.formatTwoDecimals
import app.ext.hide
import app.ext.show
import app.ext.showSimpleToast
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClickUtils
import com.valmeren.base.base.AppContext
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.bean.FeeConfigBean
import com.valmeren.base.config.ActivityConfig
import com.valmeren.base.databinding.BaseLayoutTitleBinding
import com.valmeren.base.util.DateUtils
import com.valmeren.base.util.PickerUtil
import com.valmeren.base.util.RouteUtil
import com.valmeren.errand.R
import com.valmeren.errand.adapter.PetCategoryAdapter
import com.valmeren.errand.bean.AddressBean
import com.valmeren.errand.bean.PetCategoryBean
import com.valmeren.errand.enumType.ServiceType
import kotlinx.android.synthetic.main.activity_property_fee.*
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 物业缴费：选缴费项目、服务地址与时间，可加小费与备注，确认下单后选择支付方式
 */
@SuppressLint("SetTextI18n")
@Route(path = "/errand/PropertyFeeActivity")
class PropertyFeeActivity : BaseActivity(), PropertyFeeContract.View {

    override var presenter: PropertyFeeContract.Presenter = PropertyFeePresenter(this)

    private val serviceType = ServiceType.PROPERTY_FEE
    private var categoryAdapter: PetCategoryAdapter? = null
    /**
     * Null until showFeeConfig runs; updatePrice does nothing while it is null.
     */
    private var feeConfig: FeeConfigBean? = null
    /**
     * Empty until setOrderNo; it is passed to the success page when event 13 arrives.
     */
    private var orderNo = ""
    private var tip = 0.0
    /**
     * Base fee plus tip, and 0.0 until both the fee config and the address have arrived.
     */
    private var totalPrice = 0.0
    private var remark = ""
    private var address: AddressBean? = null
    /**
     * Set by setServerTime from the end of the service hours and handed to the time picker.
     */
    private var overDate = false
    private val addressRequestCode = 1001
    private var deliveryTime = ""

    override fun createPageConfig(): ActivityConfig {
        return ActivityConfig(R.layout.activity_property_fee)
    }

    override fun configTitleLayout(appbarBinding: BaseLayoutTitleBinding) {
        appbarBinding.tvTitle.text = serviceType.title
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The service time starts as "now", both as the stored value and as the shown text.
        deliveryTime = DateUtils.stampToData3(Date().time)
        tvTime.text = PickerUtil.getTimeStr(Date())
        categoryAdapter = PetCategoryAdapter().apply {
            setNewInstance(
                mutableListOf(
                    PetCategoryBean(name = "物业费", type = 1),
                    PetCategoryBean(name = "水费", type = 2),
                    PetCategoryBean(name = "电费", type = 3),
                    PetCategoryBean(name = "燃气费", type = 4),
                    PetCategoryBean(name = "停车费", type = 5)
                )
            )
            // Selection lives in the adapter; getSelectedNames later drives both the confirm check
            // and "payItem".
            setOnItemClickListener { _, _, position -> toggleCheckStatus(position, null) }
        }
        rvCategory.adapter = categoryAdapter
        ClickUtils.applySingleDebouncing(clSend) {
            // The request code lets onActivityResult pick out this result, and the current
            // addressId is sent (an empty string when none is set).
            RouteUtil.jump("/errand/addressListActivity", addressRequestCode, Bundle().apply {
                putBoolean("isSelect", true)
                putString("addressId", address?.addressId ?: "")
            })
        }
        ClickUtils.applySingleDebouncing(clTime) {
            PickerUtil.showTimePicker(this, overDate, object : PickerUtil.TimeSelectCallback {
                override fun callback(date: Date) {
                    tvTime.text = PickerUtil.getTimeStr(date)
                    deliveryTime = DateUtils.stampToData3(date.time)
                }
            })
        }
        ClickUtils.applySingleDebouncing(clTip) { presenter.showTipDialog() }
        ClickUtils.applySingleDebouncing(clRemark) { presenter.saveRemark(remark) }
        // These three views toggle the same detail panel; a zero debounce window lets fast repeat
        // taps toggle each time.
        ClickUtils.applySingleDebouncing(tvDetail, 0L) { toggleBDetail() }
        ClickUtils.applySingleDebouncing(rlBDetail, 0L) { toggleBDetail() }
        ClickUtils.applySingleDebouncing(ivBX, 0L) { toggleBDetail() }
        ClickUtils.applySingleDebouncing(btnConfirm) {
            // The when yields the toast text for the first failed check, in the order fee item,
            // address, time; the else branch starts the fee calculation and returns so no toast is
            // shown.
            when {
                categoryAdapter!!.getSelectedNames().isEmpty() -> "请选择缴费项目！"
                address == null -> "请选择服务地址！"
                deliveryTime.isEmpty() -> "请选择服务时间！"
                else -> {
                    presenter.calculateFee(totalPrice)
                    return@applySingleDebouncing
                }
            }.showSimpleToast()
        }
        // Their results come back through the View callbacks in any order, and updatePrice waits
        // until both the fee config and the address are present.
        presenter.selectServiceType(serviceType)
        presenter.getDefaultAddress()
    }

    private fun toggleBDetail() {
        if (rlBDetail.visibility == View.VISIBLE) rlBDetail.hide() else rlBDetail.show()
    }

    /**
     * 基础服务费加小费；费用配置与地址都有了才计算
     */
    private fun updatePrice() {
        val config = feeConfig ?: return
        address ?: return
        // Example: fee 5.0 and tip 2.0 give 7.0, shown as "¥7.00".
        totalPrice = config.fee + tip
        tvPayPrice.text = "¥" + totalPrice.formatTwoDecimals()
        // The shared detail panel is relabelled for a base fee, and its weight row is hidden
        // because this order has no weight.
        tv1.text = "基础服务费"
        tvBPrice.text = "¥" + config.fee.formatTwoDecimals()
        tv2.hide()
        tvBWeight.hide()
        tvBTip.text = "¥" + tip.formatTwoDecimals()
    }

    override fun getOrderParams(): HashMap<String, Any?> {
        // orderFee and payFee are the same total; the confirm checks make sure that address and
        // payItem are filled.
        return hashMapOf(
            "addressId" to address?.addressId,
            "isEquipment" to address?.equipmentAddress,
            "deliveryTime" to deliveryTime,
            "orderFee" to totalPrice,
            "payFee" to totalPrice,
            "payItem" to categoryAdapter!!.getSelectedNames(),
            "remark" to remark,
            "tip" to tip,
            "type" to serviceType.typeInt
        )
    }

    override fun setOrderNo(orderNo: String) {
        this.orderNo = orderNo
    }

    override fun setTip(tip: Double) {
        // A new tip changes the total, so the price is recomputed at once.
        this.tip = tip
        tvTip.text = "¥" + tip.formatTwoDecimals()
        updatePrice()
    }

    @SuppressLint("SimpleDateFormat")
    override fun setServerTime(time: String) {
        tvHint.show()
        tvHint.text = "社区助理服务时间为：$time"
        val split = time.split("-")
        if (split.size < 2) return
        val format = SimpleDateFormat("HH:mm")
        val now = format.parse(DateUtils.stampToData7(Date().time))
        if (!DateUtils.isEffectiveDate(now, format.parse(split[0]), format.parse(split[1]))) {
            presenter.selectTime(time)
        }
        overDate = DateUtils.isOverDate(now, format.parse(split[1]))
    }

    override fun setRemark(remark: String) {
        this.remark = remark
        tvRemark.text = remark
    }

    override fun onDefaultAddressCallback(address: AddressBean) {
        setAddress(address)
    }

    override fun showFeeConfig(feeConfigBean: FeeConfigBean) {
        feeConfig = feeConfigBean
        updatePrice()
    }

    private fun setAddress(address: AddressBean, onlyUpdateUI: Boolean = false) {
        this.address = address
        // onlyUpdateUI skips saving to the presenter and is used when the picked address has the
        // same id as the current one.
        if (!onlyUpdateUI) presenter.saveAddress(address.address, address.village)
        // Clears the placeholder text once a real address is shown.
        tvSendArrow.text = ""
        tvSendName.show()
        tvSendName.text = "${address.village} ${address.houseNumber}"
        tvPhone.show()
        tvPhone.text = "${address.name} ${address.phone}"
        if (address.equipmentAddress) {
            tvEquipmentCode.show()
            tvEquipmentCode.text = "(设备编号：${address.code})"
        } else {
            tvEquipmentCode.hide()
        }
        updatePrice()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && data != null && requestCode == addressRequestCode) {
            val bean = data.getSerializableExtra("address") as AddressBean
            // Picking the same addressId again only refreshes the view.
            setAddress(bean, address?.addressId == bean.addressId)
        }
    }

    override fun onEventRefresh(message: Message) {
        if (message.what == 13) {
            // 下单支付成功：只由前台的本界面跳转
            if (AppContext.currentActivityName != localClassName) return
            // Uses the number from setOrderNo, then closes this form so it is not left on the back
            // stack.
            RouteUtil.jump("/errand/orderSuccessActivity", Bundle().apply { putString("orderNo", orderNo) })
            finish()
        }
    }
}
