/*
 * Runs the confirm screen for an express pickup errand order. It gathers a delivery address,
 * pickup codes from an editor screen, an item count, a weight tier, a delivery time, a remark and
 * coupons, and recomputes the price whenever one of these changes. Data loaded at start arrives
 * through the contract View callbacks (showFeeConfig, onDefaultAddressCallback, setServerTime,
 * setRemark). Child screens are opened with RouteUtil.jump and a request code, and their results
 * come back through onActivityResult. Confirm validates the inputs and passes payFee to
 * presenter.requestFee, getOrderParams packs the order fields, and event 13 opens the success
 * screen with the number stored by setOrderNo.
 */
package com.valmeren.errand.ui.orderConfirm

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClickUtils
import com.google.gson.Gson
import com.valmeren.base.base.AppContext
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.bean.CouponBean
import com.valmeren.base.bean.FeeConfigBean
import com.valmeren.base.databinding.BaseLayoutTitleBinding
import com.valmeren.base.util.DateUtils
import com.valmeren.base.util.PickerUtil
import com.valmeren.base.util.RouteUtil
import com.valmeren.errand.R
import com.valmeren.errand.bean.AddressBean
import com.valmeren.errand.bean.OrderCouponBean
import com.valmeren.errand.bean.OrderExpressCodeBean
import com.valmeren.errand.bean.SelectExpressPointBean
import com.valmeren.errand.enumType.ServiceType
import com.valmeren.base.config.ActivityConfig
import app.ext.formatTwoDecimals
import app.ext.hide
import app.ext.show
import app.ext.showSimpleToast
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date

@SuppressLint("SetTextI18n")
@Route(path = "/errand/errandOrderConfirmActivity")
class ErrandOrderConfirmActivity : BaseActivity(), ErrandOrderConfirmContract.View {

    /**
     * Per-item fee copied from the fee config's fee field; it stays 0.0 until showFeeConfig runs.
     */
    private var unitFee = 0.0
    override var presenter: ErrandOrderConfirmContract.Presenter = OrderConfirmPresenter(this)
    private val serviceType = ServiceType.EXPRESS
    private var orderNo: String = ""
    private val expressCodeRequestCode = 1001
    /**
     * Number of codes reported by the pickup code editor; changeNum uses it as the lowest count
     * the user may reduce to.
     */
    private var codeCount = 0
    /**
     * Same list is sent to the code editor, shown by the adapter and serialized into pickUpInfo;
     * it is cleared whenever a different address is chosen.
     */
    private val transferPoints = mutableListOf<SelectExpressPointBean.TransferPoint>()
    private var expressCodeAdapter: OrderExpressCodeAdapter? = null
    private val addressRequestCode = 1002
    private var address: AddressBean? = null
    private val couponRequestCode = 1003
    private val selectedCoupons = mutableListOf<CouponBean>()
    private var deliveryTime = ""
    private var weightAddition: FeeConfigBean.WeightAddition? = null
    private var feeConfig: FeeConfigBean? = null
    /**
     * Set by setServerTime from the service end time and handed to the time picker.
     */
    private var overDate = false
    /**
     * orderFee is count times unitFee plus the weight surcharge; payFee is orderFee minus
     * couponAmount, never below zero.
     */
    private var orderFee = 0.0
    private var couponAmount = 0.0
    private var payFee = 0.0

    override fun createPageConfig(): ActivityConfig {
        return ActivityConfig(R.layout.activity_errand_order_confirm, true)
    }

    override fun configTitleLayout(appbarBinding: BaseLayoutTitleBinding) {
        appbarBinding.tvAction.apply {
            show()
            text = "取件攻略"
            ClickUtils.applySingleDebouncing(this) { onTitleClick() }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Delivery time starts as the current moment, so a user who never opens the picker submits
        // with now.
        deliveryTime = DateUtils.stampToData3(Date().time)
        findViewById<TextView>(R.id.tvTime).text = PickerUtil.getTimeStr(Date())
        ClickUtils.applySingleDebouncing(findViewById<LinearLayout>(R.id.llCodeEmpty)) { onExpressCodeClick() }
        ClickUtils.applySingleDebouncing(findViewById<RelativeLayout>(R.id.rlChangeExpressCode)) { onChangeExpressCodeClick() }
        ClickUtils.applySingleDebouncing(findViewById<ConstraintLayout>(R.id.clSend)) { onSendClick() }
        ClickUtils.applySingleDebouncing(findViewById<ConstraintLayout>(R.id.clCoupon)) { onCouponClick() }
        // Count buttons use plain listeners rather than debouncing, so quick repeated taps each
        // change the number.
        findViewById<View>(R.id.ivReduceNum).setOnClickListener { onReduceNumClick() }
        findViewById<View>(R.id.ivAddNum).setOnClickListener { onAddNumClick() }
        ClickUtils.applySingleDebouncing(findViewById<ConstraintLayout>(R.id.clWeight)) { onWeightClick() }
        ClickUtils.applySingleDebouncing(findViewById<ConstraintLayout>(R.id.clTime)) { onTimeClick() }
        ClickUtils.applySingleDebouncing(findViewById<ConstraintLayout>(R.id.clRemark)) { onRemarkClick() }
        // A zero debounce window lets these detail toggles react to every tap.
        ClickUtils.applySingleDebouncing(findViewById<AppCompatTextView>(R.id.tvDetail), 0L) { onDetailClick() }
        ClickUtils.applySingleDebouncing(findViewById<RelativeLayout>(R.id.rlBDetail), 0L) { onBDetailClick() }
        ClickUtils.applySingleDebouncing(findViewById<AppCompatImageView>(R.id.ivBX), 0L) { onInsuranceClick() }
        ClickUtils.applySingleDebouncing(findViewById<AppCompatButton>(R.id.btnConfirm)) { onConfirmClick() }
        // false means no weight picker is opened; once the config arrives, showFeeConfig
        // preselects the first weight tier.
        presenter.loadFeeConfig(serviceType, false)
        presenter.breachOrder()
        presenter.getDefaultAddress()
    }

    //取件攻略
    private fun onTitleClick(){
        presenter.getStrategy()
    }

    //点击取件码编辑
    private fun onExpressCodeClick() {
        // The editor receives the address and village, so an address has to exist first.
        if (address == null) {
            showSimpleToast("请先选择送达地址！")
            return
        }
        RouteUtil.jump("/errand/EditExpressCodeActivity", expressCodeRequestCode, Bundle().apply {
            putString("address", address!!.address)
            putString("uptown", address!!.village)
            // The cast works because mutableListOf builds an ArrayList, which is Serializable.
            putSerializable("expressCode", transferPoints as Serializable)
        })
    }

    //点击编辑取件码
    private fun onChangeExpressCodeClick() {
        if (address == null) {
            showSimpleToast("请先选择送达地址！")
            return
        }
        RouteUtil.jump("/errand/EditExpressCodeActivity", expressCodeRequestCode, Bundle().apply {
            putString("address", address!!.address)
            putString("uptown", address!!.village)
            putSerializable("expressCode", transferPoints as Serializable)
        })
    }

    //点击送达地址
    private fun onSendClick() {
        RouteUtil.jump("/errand/addressListActivity", addressRequestCode, Bundle().apply {
            putBoolean("isSelect", true)
            // An empty string is sent when no address has been chosen yet.
            putString("addressId", address?.addressId ?: "")
        })
    }

    override fun onDefaultAddressCallback(address: AddressBean) {
        updateAddress(address)
    }

    //点击选择跑腿券
    private fun onCouponClick() {
        RouteUtil.jump("/errand/selectCouponActivity", couponRequestCode, Bundle().apply {
            putSerializable("coupon", selectedCoupons as Serializable)
        })
    }

    //点击数量减少
    private fun onReduceNumClick() {
        changeNum(false)
    }

    private fun onAddNumClick() {
        changeNum(true)
    }

    //点击选择物品重量
    private fun onWeightClick() {
        // With no config loaded, the click reloads it with showDialog true, and showFeeConfig then
        // opens the picker after the load.
        if (null == feeConfig) {
            presenter.loadFeeConfig(serviceType, true)
            return
        }
        val bean = feeConfig ?: return
        if (bean.weightAddition == null) {
            showSimpleToast("无超重补价配置！")
            return
        }
        PickerUtil.showWeightPicker(this, bean.weightAddition!!, object : PickerUtil.WeightSelectCallback {
            override fun callback(config: FeeConfigBean.WeightAddition) {
                findViewById<TextView>(R.id.tvWeight).text =
                    "${config.startWeight}-${config.endWeight}KG"
                weightAddition = config
                updatePrice()
            }
        })
    }

    //点击选择送达时间
    private fun onTimeClick() {
        PickerUtil.showTimePicker(this, overDate, object : PickerUtil.TimeSelectCallback {
            override fun callback(date: Date) {
                findViewById<TextView>(R.id.tvTime).text =
                    PickerUtil.getTimeStr(date)
                deliveryTime = DateUtils.stampToData3(date.time)
            }
        })
    }

    //点击填写备注
    private fun onRemarkClick() {
        // Editing is delegated to the presenter; setRemark is the View callback that writes the
        // text back into tvRemark.
        presenter.submitRemark(findViewById<TextView>(R.id.tvRemark).text.toString())
    }

    override fun setRemark(remark: String) {
        findViewById<TextView>(R.id.tvRemark).text = remark
    }

    //点击收起、展开费用详情
    private fun onDetailClick() {
        toggleBDetail()
    }

    //点击费用详情
    private fun onBDetailClick() {
        toggleBDetail()
    }

    private fun onInsuranceClick() {
        toggleBDetail()
    }

    private fun toggleBDetail() {
        val rlBDetail = findViewById<View>(R.id.rlBDetail)
        if (rlBDetail.visibility == View.VISIBLE) {
            rlBDetail.hide()
        } else {
            rlBDetail.show()
        }
    }

    //点击提交订单
    private fun onConfirmClick() {
        // Checks run in order and stop at the first gap, each with its own toast; weightAddition
        // is non-null past this point, which getOrderParams relies on.
        if (null == address) {
            showSimpleToast("请选择送达地址！")
            return
        }
        if (transferPoints.isEmpty()) {
            showSimpleToast("请完善取件码！")
            return
        }
        if (deliveryTime.isEmpty()) {
            showSimpleToast("请选择送达时间！")
            return
        }
        if (weightAddition == null) {
            showSimpleToast("请选择物品重量！")
            return
        }
        presenter.requestFee(payFee)
    }

    override fun isAgreementChecked(): Boolean {
        // Reports true only when the payable fee is exactly zero.
        return payFee == 0.0
    }

    override fun getOrderParams(): HashMap<String, Any?> {
        val orderExpressCodes = mutableListOf<OrderExpressCodeBean>()
        // Each transfer point becomes a label in the form name(address+detail); for example, name
        // A, address B and detail C give "A(BC)".
        transferPoints.forEachIndexed { index, transferPoint ->
            orderExpressCodes.add(
                OrderExpressCodeBean(
                    transferPoint.pictureUrl,
                    transferPoint.transferName + "(" + transferPoint.address + transferPoint.detailAddress + ")",
                    transferPoint.codes
                )
            )
        }
        val couponBeans = mutableListOf<OrderCouponBean>()
        // Only each coupon's detailId and orderId are sent, as a JSON array.
        selectedCoupons.forEachIndexed { index, couponBean -> couponBeans.add(OrderCouponBean(couponBean.detailId,couponBean.orderId)) }
        return hashMapOf<String, Any?>().apply {
            put("addressId", address?.addressId)
            put("isEquipment", address?.equipmentAddress)
            // The count is read back from the tvNum text, so that text must stay an integer
            // string.
            put("amount", findViewById<TextView>(R.id.tvNum).text.toString().toInt())
            put("coupons", Gson().toJson(couponBeans))
            put("couponsDeduction", formatTwoDecimals(couponAmount))
            put("deliveryTime", deliveryTime)
            put("orderFee", orderFee)
            put("payFee", payFee)
            put("pickUpInfo", Gson().toJson(orderExpressCodes))
            put("remark", findViewById<TextView>(R.id.tvRemark).text.toString().trim())
            put("type", serviceType.typeInt)
            // Non-null assertion depends on onConfirmClick having rejected a missing weight.
            weightAddition!!.run {
                put("newWeight", "${this.startWeight}-${this.endWeight}")
                put("excessCharge", this.additionFee)
            }
        }
    }

    override fun setOrderNo(orderNo: String) {
        this.orderNo = orderNo
    }

    override fun onEventRefresh(message: Message) {
        when (message.what) {
            13 -> {
                // Code 13 is ignored unless this screen is the current activity; it opens the
                // success screen with the saved orderNo and closes this one.
                if (AppContext.currentActivityName != localClassName) return
                RouteUtil.jump("/errand/orderSuccessActivity", Bundle().apply {
                    putString("orderNo", orderNo)
                })
                finish()
            }
            14 -> {
                // Code 14 opens the success screen without an order number and leaves this screen
                // open.
                RouteUtil.jump("/errand/orderSuccessActivity")
            }
        }
    }

    override fun showFeeConfig(config: FeeConfigBean,showDialog : Boolean) {
        // The config is stored before the branch, so the early return on a missing weight table
        // still keeps it.
        unitFee = config.fee
        feeConfig = config
        if (showDialog){
            if (config.weightAddition == null) {
                showSimpleToast("无超重补价配置！")
                return
            }
            // Mirrors onWeightClick's picker so that a reload triggered by a weight click ends
            // with the picker open.
            PickerUtil.showWeightPicker(this, feeConfig!!.weightAddition!!, object : PickerUtil.WeightSelectCallback {
                override fun callback(config: FeeConfigBean.WeightAddition) {
                    findViewById<TextView>(R.id.tvWeight).text =
                        "${config.startWeight}-${config.endWeight}KG"
                    weightAddition = config
                    updatePrice()
                }
            })
        }else{
            // Preselects the first tier silently; the price is not recomputed here.
            if(!config.weightAddition.isNullOrEmpty()){
                weightAddition = config.weightAddition!![0]
                findViewById<TextView>(R.id.tvWeight).text =
                    "${weightAddition!!.startWeight}-${weightAddition!!.endWeight}KG"
            }
        }
    }

    private fun updatePrice() {
        // No price is computed until both an address and pickup codes exist, so earlier choices
        // only take effect once these are set.
        if (null == address) return
        if (transferPoints.isEmpty()) return
        val num = findViewById<TextView>(R.id.tvNum).text.toString().toInt()
        // Example: 3 items at unitFee 2.0 with a 1.5 surcharge give orderFee 7.5; a coupon worth
        // 8.0 then makes payFee 0.0 through the clamp.
        orderFee = num * unitFee + (weightAddition?.additionFee ?: 0.0)
        payFee = (orderFee - couponAmount).coerceAtLeast(0.0)
        findViewById<TextView>(R.id.tvPayPrice).text = "¥${formatTwoDecimals(payFee)}"
        if(selectedCoupons.isEmpty()){
            findViewById<TextView>(R.id.tvCouponHint).hide()
        }else{
            findViewById<TextView>(R.id.tvCouponHint).show()
            findViewById<TextView>(R.id.tvCouponHint).text = "已使用${selectedCoupons.size}张跑腿券抵扣 ¥${formatTwoDecimals(couponAmount) }"
        }
        //bDetail
        findViewById<TextView>(R.id.tvBPrice).text = "¥${formatTwoDecimals(num * unitFee)}"
        findViewById<TextView>(R.id.tvBWeightPrice).text = "¥${if (weightAddition == null) 0.0 else formatTwoDecimals(weightAddition!!.additionFee)}"
        // The minus sign appears only when a coupon amount is applied.
        findViewById<TextView>(R.id.tvBCoupon).text = "${if(couponAmount == 0.0) "" else "-"}¥${formatTwoDecimals(couponAmount)}"
    }

    @SuppressLint("SimpleDateFormat", "SetTextI18n")
    override fun setServerTime(time: String) {
        findViewById<TextView>(R.id.tvHint).show()
        findViewById<TextView>(R.id.tvHint).text = "社区助理服务时间为：$time"
        // Expects "start-end" in HH:mm; with fewer than two parts, only the hint text is shown.
        val times = time.split("-")
        val format = SimpleDateFormat("HH:mm")
        if (times.size < 2) return
        val start = format.parse(times[0])
        val end = format.parse(times[1])
        val now = format.parse(DateUtils.stampToData7(Date().time))
        // Outside the service window, the presenter is asked to handle time selection for this
        // range.
        if (!DateUtils.isEffectiveDate(now, start, end)) {
            presenter.selectTime(time)
        }
        overDate = DateUtils.isOverDate(now, end)
    }

    private fun changeNum(isAdd: Boolean) {
        var count = findViewById<TextView>(R.id.tvNum).text.toString().toInt()
        // A count of zero blocks both buttons, so the count only becomes changeable after the code
        // editor sets a positive number.
        if (count == 0) return
        if (isAdd) findViewById<TextView>(R.id.tvNum).text = "${++count}"
        if (!isAdd) {
            // The floor is codeCount, or 1 when there are no codes; for example, with codeCount 3,
            // reducing from 3 keeps 3 and shows a toast, and reducing from 4 gives 3.
            val minCount = if (codeCount > 1) codeCount else 1
            if (count == minCount) {
                findViewById<TextView>(R.id.tvNum).text = "$minCount"
                showSimpleToast("当前数量不应小于${minCount}")
            } else {
                findViewById<TextView>(R.id.tvNum).text = "${--count}"
            }
        }
        updatePrice()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results or results without data leave all state unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) return
        when (requestCode) {
            expressCodeRequestCode -> {
                // Returning from the editor resets the count to the number of codes, discarding
                // any manual count change.
                codeCount = data.getIntExtra("codeCount", 0)
                findViewById<TextView>(R.id.tvNum).text = "$codeCount"
                transferPoints.clear()
                transferPoints.addAll(data.getSerializableExtra("expressCode") as MutableList<SelectExpressPointBean.TransferPoint>)
                refreshExpressCodeList()
                updatePrice()
            }
            addressRequestCode -> {
                val newAddress = data.getSerializableExtra("address") as AddressBean
                // A new or different address resets the pickup codes and the presenter's area;
                // reselecting the same address only refreshes its labels and keeps the codes.
                if (this.address == null || this.address?.addressId != newAddress.addressId){
                    updateAddress(newAddress)
                }else{
                    updateAddress(newAddress, true)
                }
            }
            couponRequestCode -> {
                selectedCoupons.clear()
                selectedCoupons.addAll(data.getSerializableExtra("coupon") as MutableList<CouponBean>)
                // The coupon amount comes from the selection screen rather than being summed here,
                // with 0.0 when it is absent.
                couponAmount = data.getDoubleExtra("couponAmount", 0.0)
                findViewById<TextView>(R.id.tvCouponPrice).text = "-¥" + formatTwoDecimals(couponAmount)
                findViewById<TextView>(R.id.tvCouponNum).show()
                findViewById<TextView>(R.id.tvCouponNum).text = "已选${selectedCoupons.size}张"
                updatePrice()
            }
        }
    }

    /**
     * Besides activity results, this also runs from onDefaultAddressCallback with the address
     * loaded at start.
     */
    fun updateAddress(address: AddressBean?, onlyUpdateUI: Boolean = false) {
        this.address = address
        if (!onlyUpdateUI) {
            // Codes belong to an address's area, so a full update drops them and passes the new
            // address and village to the presenter.
            transferPoints.clear()
            refreshExpressCodeList()
            presenter.setAreaAddress(address?.address,address?.village)
        }
        this.address?.let {
            // Clearing the arrow text swaps the placeholder for the address details written below.
            findViewById<TextView>(R.id.tvSendArrow).text = ""
            findViewById<TextView>(R.id.tvSendName).text = it.village + " " + it.houseNumber
            findViewById<TextView>(R.id.tvPhone).show()
            findViewById<TextView>(R.id.tvPhone).text = it.name + " " + it.phone
            if (it.equipmentAddress) {
                findViewById<TextView>(R.id.tvEquipmentCode).show()
                findViewById<TextView>(R.id.tvEquipmentCode).text = "(设备编号：" + it.code + ")"
            } else {
                findViewById<TextView>(R.id.tvEquipmentCode).hide()
            }
        }
    }

    /**
     * Toggles between the empty prompt and the code list, then attaches a new adapter filled from
     * transferPoints on every refresh.
     */
    private fun refreshExpressCodeList() {
        if (transferPoints.isEmpty()) {
            findViewById<View>(R.id.llCodeEmpty).show()
            findViewById<View>(R.id.llExpressCode).hide()
        } else {
            findViewById<View>(R.id.llCodeEmpty).hide()
            findViewById<View>(R.id.llExpressCode).show()
        }
        expressCodeAdapter = OrderExpressCodeAdapter()
        findViewById<RecyclerView>(R.id.rvExpressCode).adapter = expressCodeAdapter
        expressCodeAdapter?.setNewInstance(transferPoints)
    }
}
