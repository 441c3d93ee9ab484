/*
 * Builds a community help order from a service address, delivery time, tip, remark and up to three
 * uploaded images, then asks the presenter to pay. initView sets the current time as the default
 * delivery time and asks the presenter for the fee config and the default address. The View
 * callbacks fill feeConfig, tip, address, the service hours and orderNo. feeConfig, tip and
 * address feed refreshPriceDisplay, which derives totalFee. getOrderParams exposes these fields as
 * order data, and a message with what 13 opens the success page with orderNo.
 */
package com.valmeren.errand.ui.communityHelp.common

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClickUtils
import com.valmeren.base.base.AppContext
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.bean.FeeConfigBean
import com.valmeren.base.databinding.BaseLayoutTitleBinding
import com.valmeren.base.util.DateUtils
import com.valmeren.base.util.OSSUploader
import com.valmeren.base.util.PickerUtil
import com.valmeren.base.util.RouteUtil
import com.valmeren.base.util.UIHelper
import com.valmeren.errand.R
import com.valmeren.errand.adapter.ImagesAdapter
import com.valmeren.errand.bean.AddressBean
import com.valmeren.errand.enumType.ServiceType
import com.valmeren.base.config.ActivityConfig
import app.ext.formatTwoDecimals
import app.ext.hide
import app.ext.show
import app.ext.showSimpleToast
import kotlinx.android.synthetic.main.activity_common_help.*
import java.text.SimpleDateFormat
import java.util.Date

@SuppressLint("SetTextI18n")
@Route(path = "/errand/CommonHelpActivity")
class CommonHelpActivity: BaseActivity(), CommonHelpContract.View {

    /**
     * Constructed with this activity as its view when the activity object is created, before any
     * layout exists.
     */
    override var presenter: CommonHelpContract.Presenter = CommonHelpPresenter(this)
    /**
     * The activity must be started with a ServiceType extra under "type". It is read on first use,
     * by the title or by initView.
     */
    private val serviceType: ServiceType by lazy {
        intent.getSerializableExtra("type") as ServiceType
    }

    private var feeConfig: FeeConfigBean? = null
    //订单号
    private var orderNo: String = ""
    /**
     * Zero until setTip runs; added to the base fee in refreshPriceDisplay.
     */
    private var tip: Double = 0.0
    /**
     * Written only by refreshPriceDisplay. It stays 0.0 until both feeConfig and address are set.
     */
    var totalFee: Double = 0.0
    /**
     * Matches the address list result in onActivityResult.
     */
    private val addressRequestCode = 1001
    var address: AddressBean? = null
    //是否是次日超期
    var isOverDue: Boolean = false
    //服务时间
    var deliveryTime: String = ""
    /**
     * Created on the first upload click, so serviceImages in getOrderParams is null until then.
     */
    var imagesAdapter: ImagesAdapter? = null

    override fun createPageConfig(): ActivityConfig {
        return ActivityConfig(R.layout.activity_common_help)
    }

    override fun configTitleLayout(appbarBinding: BaseLayoutTitleBinding) {
        appbarBinding.tvTitle.text = serviceType.title
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The default delivery time is now, stored in the stampToData3 format. The label uses the
        // picker's format.
        deliveryTime = DateUtils.stampToData3(Date().time)
        tvTime.text = PickerUtil.getTimeStr(Date())
        bindClickListeners()
        presenter.loadFeeConfig(serviceType)
        presenter.getDefaultAddress()
    }

    private fun bindClickListeners() {
        ClickUtils.applySingleDebouncing(tvUpload) { onUploadClick() }
        ClickUtils.applySingleDebouncing(clSend) { onSendAddressClick() }
        ClickUtils.applySingleDebouncing(clTime) { onTimeClick() }
        ClickUtils.applySingleDebouncing(clTip) { onTipClick() }
        // A zero interval lets the three detail toggles respond to every tap.
        ClickUtils.applySingleDebouncing(tvDetail, 0L) { onDetailClick() }
        ClickUtils.applySingleDebouncing(rlBDetail, 0L) { onBDetailLayoutClick() }
        ClickUtils.applySingleDebouncing(ivBX, 0L) { onBxClick() }
        ClickUtils.applySingleDebouncing(btnConfirm) { onConfirmClick() }
    }

    private fun onUploadClick() {
        onAddImageClick()
    }

    private fun onSendAddressClick() {
        val bundle = Bundle()
        bundle.putBoolean("isSelect", true)
        // Passes the current address id, or an empty string when no address is chosen yet.
        bundle.putString("addressId", address?.addressId ?: "")
        RouteUtil.jump("/errand/addressListActivity", addressRequestCode, bundle)
    }

    private fun onTimeClick() {
        // isOverDue comes from setServerTime and is false until that runs.
        PickerUtil.showTimePicker(this, isOverDue, object : PickerUtil.TimeSelectCallback {
            override fun callback(date: Date) {
                tvTime.text = PickerUtil.getTimeStr(date)
                // Updates the label and the stored value together so the order uses what is shown.
                deliveryTime = DateUtils.stampToData3(date.time)
            }
        })
    }

    private fun onTipClick() {
        presenter.showTipDialog()
    }

    private fun onDetailClick() {
        toggleBDetail()
    }

    private fun onBDetailLayoutClick() {
        toggleBDetail()
    }

    private fun onBxClick() {
        toggleBDetail()
    }

    private fun onConfirmClick() {
        // Payment needs an address and a non-empty deliveryTime. Each missing one shows a toast
        // and stops.
        address ?: run {
            "请选择服务地址！".showSimpleToast()
            return
        }

        if (deliveryTime.isEmpty()) {
            "请选择送达时间！".showSimpleToast()
            return
        }
        presenter.payOrder(totalFee)
    }

    @SuppressLint("SimpleDateFormat")
    override fun setServerTime(time: String) {
        tvHint.show()
        tvHint.text = "社区助理服务时间为：$time"

        // Expects a range such as "08:00-20:00", which splits into "08:00" and "20:00". With fewer
        // than two parts, the time checks are skipped and isOverDue keeps its value.
        val split = time.split("-")
        if (split.size < 2) return

        val dateFormat = SimpleDateFormat("HH:mm")
        val startTime = dateFormat.parse(split[0])
        val endTime = dateFormat.parse(split[1])
        // The current time is formatted and parsed back with the same HH:mm pattern, so all three
        // values share one base day and compare by clock time alone.
        val currentTime = dateFormat.parse(DateUtils.stampToData7(Date().time))

        // When now falls outside the window, the presenter is asked to check the service time.
        if (!DateUtils.isEffectiveDate(currentTime, startTime, endTime)) {
            presenter.checkServiceTime(time)
        }

        // Set whether or not now is inside the window. The time picker reads it.
        isOverDue = DateUtils.isOverDate(currentTime, endTime)
    }

    override fun setFeeConfig(feeConfigBean: FeeConfigBean) {
        feeConfig = feeConfigBean
        refreshPriceDisplay()
    }

    override fun setTip(tip: Double) {
        this.tip = tip
        tvTip.text = "¥" + tip.formatTwoDecimals()
        refreshPriceDisplay()
    }

    /**
     * Address fields are null when no address is chosen. orderFee and payFee both carry totalFee.
     */
    override fun getOrderParams(): HashMap<String, Any?> {
        return hashMapOf(
            "addressId" to address?.addressId,
            "deliveryTime" to deliveryTime,
            "remark" to etRemark.text.toString(),
            "isEquipment" to address?.equipmentAddress,
            "orderFee" to totalFee,
            "payFee" to totalFee,
            "tip" to tip,
            "type" to serviceType.typeInt,
            "serviceImages" to imagesAdapter?.getImagesString()
        )
    }

    /**
     * 刷新价格显示
     */
    fun refreshPriceDisplay() {
        // Needs both the fee config and an address. It returns without touching totals or views
        // otherwise. It is called from setFeeConfig, setTip and applyAddress.
        val config = feeConfig ?: return
        address ?: return

        // For example, a fee of 10.00 with a tip of 2.50 gives 12.50.
        totalFee = config.fee + tip

        tvPayPrice.text = "¥" + totalFee.formatTwoDecimals()
        tv1.text = "基础服务费"
        tv2.hide()
        tvBWeight.hide()
        tvBPrice.text = "¥" + config.fee.formatTwoDecimals()
        tvBTip.text = "¥" + tip.formatTwoDecimals()
    }

    /**
     * Shared by the detail text, the detail layout and its close icon.
     */
    fun toggleBDetail() {
        if (rlBDetail.visibility == View.VISIBLE) {
            rlBDetail.hide()
        } else {
            rlBDetail.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results from the address list with data are handled.
        if (resultCode == RESULT_OK && data != null && requestCode == addressRequestCode) {
            // An address picked again with the same id refreshes the views without calling
            // updateAddress. Any other pick also calls updateAddress.
            val bean = data.getSerializableExtra("address") as AddressBean
            // Re-selecting the current address only refreshes the views
            if (address != null && address!!.addressId == bean.addressId) {
                applyAddress(bean, true)
                return
            }
            applyAddress(bean)
        }
    }

    override fun onDefaultAddressCallback(address: AddressBean) {
        applyAddress(address)
    }

    override fun setOrderNo(orderNo: String) {
        this.orderNo = orderNo
    }

    override fun onEventRefresh(message: Message) {
        // Other message codes are ignored.
        if (message.what == 13) {
            // Returns unless AppContext records this activity as the current one.
            if (AppContext.currentActivityName != localClassName) return
            val bundle = Bundle()
            bundle.putString("orderNo", orderNo)
            RouteUtil.jump("/errand/orderSuccessActivity", bundle)
            finish()
        }
    }

    fun onAddImageClick() {
        if (imagesAdapter == null) {
            // The adapter is built once. Tapping an image's ivX removes that image at its
            // position.
            imagesAdapter = ImagesAdapter().apply {
                addChildClickViewIds(R.id.ivX)
                setOnItemChildClickListener { adapter, view, position ->
                    if (view.id == R.id.ivX) {
                        removeAt(position)
                    }
                }
            }
            rvImg?.adapter = imagesAdapter
        }

        // The limit is checked before picking, so at most three images are added through this
        // button.
        if (imagesAdapter!!.data.size >= 3) {
            "最多上传3张图片！".showSimpleToast()
            return
        }
        UIHelper.selectSingleImgWithCompress(this, object : UIHelper.SelectImgCallback {
            override fun imgCallback(filePath: String) {
                // ImageUploadCallback adds the uploaded URL to imagesAdapter.
                OSSUploader.uploadImg(this@CommonHelpActivity, filePath, ImageUploadCallback(this@CommonHelpActivity))
            }
        })
    }

    /**
     * With onlyUpdateUI true, only the fields and views change and the presenter is not told.
     */
    fun applyAddress(address: AddressBean, onlyUpdateUI: Boolean = false) {
        this.address = address
        if (!onlyUpdateUI) {
            presenter.updateAddress(address.address, address.village)
        }
        address.let {
            tvSendArrow.text = ""
            tvSendName.show()
            tvSendName.text = "${it.village} ${it.houseNumber}"
            tvPhone.show()
            tvPhone.text = "${it.name} ${it.phone}"
            if (it.equipmentAddress) {
                tvEquipmentCode.show()
                tvEquipmentCode.text = "(设备编号：${it.code})"
            } else {
                tvEquipmentCode.hide()
            }
        }
        // The price is recalculated with the new address.
        refreshPriceDisplay()
    }
}
