/*
 * Collects an errand pickup order: a pickup shop, a delivery address, an item category with weight
 * band, a delivery time, a remark and a tip, and keeps a payable total up to date. getData fills
 * the default time, asks the presenter for service settings and the default address, and wires the
 * clicks. Picker screens return through onActivityResult, keyed by request code, and the presenter
 * answers through the overridden view callbacks. Each of these paths ends in calculate, which sums
 * fee, tip and weight surcharge into mPayAmount. The confirm button checks the required fields
 * before handing that total to the presenter, and getOrderParams builds the order map from the
 * same state.
 */
package com.valmeren.errand.ui.communityServer.fetch

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import app.ext.formatTwoDecimals
import app.ext.hide
import app.ext.show
import app.ext.showSimpleToast
import com.blankj.utilcode.util.ClickUtils
import com.valmeren.base.base.AppContext
import com.valmeren.base.base.BaseFragment
import com.valmeren.base.bean.FeeConfigBean
import com.valmeren.base.util.DateUtils
import com.valmeren.base.util.PickerUtil
import com.valmeren.base.util.RouteUtil
import com.valmeren.errand.R
import com.valmeren.errand.bean.AddressBean
import com.valmeren.errand.bean.GaodeShopBean
import com.valmeren.errand.enumType.ServiceType
import com.valmeren.errand.ui.address.AddressListActivity
import com.valmeren.errand.ui.communityServer.SelectShopActivity
import com.valmeren.errand.ui.communityServer.selectCategory.SelectCategoryActivity
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.android.synthetic.main.fragment_fetch_confirm.*

@SuppressLint("SetTextI18n")
class FetchConfirmFragment : BaseFragment(), FetchConfirmContract.View {

    // The presenter is built with this fragment as its view when the fragment is constructed, so
    // it exists before getData runs.
    override var presenter: FetchConfirmContract.Presenter = FetchConfirmPresenter(this)

    override fun getLayoutId(): Int = R.layout.fragment_fetch_confirm

    private val mType: ServiceType = ServiceType.FETCH

    private var mOrderNo: String = ""

    // These request codes tell the three picker results apart in onActivityResult.
    private val codeCategory = 1001
    private val codeShop = 1002
    private val codeAddress = 1003

    // Stays null until the default address or a picked address arrives, and calculate does nothing
    // while it is null.
    private var mCurrAddress: AddressBean? = null

    // mFee comes from errandPriceCallback, mTip from setTip and mWeight from the category picker,
    // while mPayAmount is only ever rewritten by calculate.
    private var mFee: Double = 0.0
    private var mWeight: FeeConfigBean.WeightAddition? = null
    private var mItemType: String? = null
    private var mTip = 0.0
    private var mPayAmount: Double = 0.0
    // Holds the stampToData3 form sent as deliveryTime, while tvTime shows the PickerUtil form of
    // the same moment, so both are set together.
    private var mTime = ""
    private var mShopAddress: GaodeShopBean? = null
    // Set by setServerTime once the current time is past the service end, and passed to the time
    // picker.
    private var mOverServiceTime = false

    override fun getData() {
        // The delivery time defaults to now, so a time is in place before the user opens the
        // picker.
        mTime = DateUtils.stampToData3(Date().time)
        tvTime.text = PickerUtil.getTimeStr(Date())
        presenter.selectServiceType(mType)
        presenter.getDefaultAddress()
        setClick()
    }

    private fun setClick() {
        ClickUtils.applySingleDebouncing(clFetch) {
            startActivityForResult(Intent(requireContext(), SelectShopActivity::class.java), codeShop)
        }
        ClickUtils.applySingleDebouncing(clSend) {
            startActivityForResult(Intent(requireContext(), AddressListActivity::class.java)
                .putExtra("isSelect", true).putExtra("addressId", mCurrAddress?.addressId ?: ""), codeAddress)
        }
        ClickUtils.applySingleDebouncing(clInfo) {
            startActivityForResult(Intent(requireContext(), SelectCategoryActivity::class.java)
                .putExtra("serviceType", mType.type), codeCategory)
        }
        ClickUtils.applySingleDebouncing(clTime) {
            PickerUtil.showTimePicker(requireContext(), mOverServiceTime, object : PickerUtil.TimeSelectCallback {
                override fun callback(date: Date) {
                    tvTime.text = PickerUtil.getTimeStr(date)
                    mTime = DateUtils.stampToData3(date.time)
                }
            })
        }
        ClickUtils.applySingleDebouncing(clRemark) {
            presenter.inputRemark(tvRemark.text.toString())
        }
        ClickUtils.applySingleDebouncing(clTip) {
            presenter.submitOrder()
        }
        // A zero debounce lets the detail toggle react to every tap on any of its three views.
        ClickUtils.applySingleDebouncing(tvDetail, 0L) {
            toggleDetail()
        }
        ClickUtils.applySingleDebouncing(rlBDetail, 0L) {
            toggleDetail()
        }
        ClickUtils.applySingleDebouncing(ivBX, 0L) {
            toggleDetail()
        }
        // The checks run in a fixed order (shop, address, weight, time), and the first missing
        // field shows a toast and stops the click. Only when all four pass is the total passed to
        // the presenter.
        ClickUtils.applySingleDebouncing(btnConfirm) {
            if (mShopAddress == null) {
                showSimpleToast("请选择取货地址！")
                return@applySingleDebouncing
            }
            if (mCurrAddress == null) {
                showSimpleToast("请选择送达地址！")
                return@applySingleDebouncing
            }
            if (mWeight == null) {
                showSimpleToast("请选择物品重量！")
                return@applySingleDebouncing
            }
            if (mTime.isEmpty()) {
                showSimpleToast("请选择送达时间！")
                return@applySingleDebouncing
            }
            presenter.setPayAmount(mPayAmount)
        }
    }

    private fun toggleDetail() {
        if (rlBDetail.visibility == View.VISIBLE) {
            rlBDetail.hide()
        } else {
            rlBDetail.show()
        }
    }

    override fun onEventRefresh(message: Message) {
        when (message.what) {
            13 -> {
                // The event is ignored unless the foreground activity recorded in AppContext is
                // this fragment's host, so a background instance neither navigates nor finishes.
                if (AppContext.currentActivityName != requireActivity().localClassName) return
                RouteUtil.jump("/errand/orderSuccessActivity", Bundle().apply {
                    putString("orderNo", mOrderNo)
                })
                requireActivity().finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                codeCategory -> {
                    mWeight = data.getSerializableExtra("weight") as FeeConfigBean.WeightAddition
                    mItemType = data.getStringExtra("type")
                    // For example, a type "Food" with weights 0 and 5 shows "Food/0-5KG".
                    tvInfo.text = mItemType + "/" + mWeight!!.startWeight + "-" + mWeight!!.endWeight + "KG"
                    // The weight surcharge changes the total, so it is recalculated here.
                    calculate()
                }

                codeShop -> {
                    tvFetchArrow.text = ""
                    tvFetchAddress.show()
                    // The shop is only stored and shown, because no price input depends on it.
                    val shopAddress = data.getSerializableExtra("shopAddress") as GaodeShopBean
                    mShopAddress = shopAddress
                    tvFetchName.text = shopAddress.name
                    tvFetchAddress.text = shopAddress.detailAddress
                }

                codeAddress -> {
                    val bean = data.getSerializableExtra("address") as AddressBean
                    // Same address as before: only refresh the UI, no new price request
                    if (mCurrAddress != null) {
                        if (mCurrAddress == null || mCurrAddress!!.addressId == bean.addressId) {
                            setAddress(bean, onlyUpdateUI = true)
                            return
                        }
                    }
                    // A first address, or one with a different id, goes through setAddress with a
                    // new price request.
                    setAddress(bean)
                }
            }
        }
    }

    @SuppressLint("SimpleDateFormat")
    override fun setServerTime(time: String) {
        tvHint.show()
        tvHint.text = "社区助理服务时间为：" + time
        // The time is expected as two HH:mm parts, such as "08:00-20:00". With fewer than two
        // parts only the hint is shown, and mOverServiceTime keeps its old value.
        val split = time.split("-")
        if (split.size < 2) {
            return
        }
        val begin = SimpleDateFormat("HH:mm").parse(split[0])
        val end = SimpleDateFormat("HH:mm").parse(split[1])
        // Now is reformatted and parsed through the same HH:mm pattern, so the comparison uses the
        // time of day only.
        val now = SimpleDateFormat("HH:mm").parse(DateUtils.stampToData7(Date().time))
        if (!DateUtils.isEffectiveDate(now, begin, end)) {
            // Outside the service window, the presenter is told to handle time selection with this
            // range.
            presenter.selectTime(time)
        }
        mOverServiceTime = DateUtils.isOverDate(now, end)
    }

    override fun setTip(tip: Double) {
        mTip = tip
        tvTip.text = "¥" + formatTwoDecimals(mTip)
        calculate()
    }

    override fun errandPriceCallback(errandPrice: Double) {
        // Stores the fee and recalculates the totals with it.
        mFee = errandPrice
        calculate()
    }

    override fun onDefaultAddressCallback(address: AddressBean) {
        setAddress(address)
    }

    override fun setOrderNo(orderNo: String) {
        mOrderNo = orderNo
    }

    // For example, fee 5, tip 2 and surcharge 3 give mPayAmount 10, shown as "¥10.00". Without an
    // address it returns early and leaves the previous figures on screen.
    private fun calculate() {
        if (mCurrAddress == null) return
        mPayAmount = mFee + mTip + (mWeight?.additionFee ?: 0.0)
        tvPayPrice.text = "¥" + formatTwoDecimals(mPayAmount)
        tvBPrice.text = "¥" + formatTwoDecimals(mFee)
        tvBWeight.text = "¥" + (if (mWeight == null) 0.0 else formatTwoDecimals(mWeight!!.additionFee))
        tvBTip.text = "¥" + formatTwoDecimals(mTip)
    }

    // Unless onlyUpdateUI is set, a price request is made. calculate then runs at once with the
    // old fee and again when errandPriceCallback delivers the new one.
    private fun setAddress(address: AddressBean?, onlyUpdateUI: Boolean = false) {
        mCurrAddress = address
        if (!onlyUpdateUI) {
            presenter.requestErrandPrice(mCurrAddress?.address, mCurrAddress?.village)
        }
        // With a null address, calculate returns immediately, so the displayed totals are left
        // unchanged.
        if (mCurrAddress == null) {
            calculate()
            return
        }
        tvSendArrow.text = ""
        tvSendName.text = mCurrAddress!!.village + " " + mCurrAddress!!.houseNumber
        tvPhone.show()
        tvPhone.text = mCurrAddress!!.name + " " + mCurrAddress!!.phone
        // The equipment code line shows only for equipment addresses and is hidden otherwise, so
        // switching addresses never leaves a stale code.
        if (mCurrAddress!!.equipmentAddress) {
            tvEquipmentCode.show()
            tvEquipmentCode.text = "(设备编号：" + mCurrAddress!!.code + ")"
        } else {
            tvEquipmentCode.hide()
        }
        calculate()
    }

    override fun setRemark(remark: String) {
        tvRemark.text = remark
    }

    // orderFee and payFee both carry mPayAmount. The weight entries dereference mWeight, which the
    // confirm check requires to be set.
    override fun getOrderParams(): HashMap<String, Any?> {
        return hashMapOf<String, Any?>().apply {
            this["addressId"] = mCurrAddress?.addressId
            this["isEquipment"] = mCurrAddress?.equipmentAddress
            this["remark"] = tvRemark.text.toString()
            this["shopName"] = mShopAddress?.name
            this["shopImage"] = mShopAddress?.photoUrl
            // City and district fall back to empty strings before the detail address is appended.
            this["shopAddress"] = (mShopAddress?.cityname ?: "") + (mShopAddress?.adname ?: "") + mShopAddress?.detailAddress
            this["shopType"] = mShopAddress?.type
            this["deliveryTime"] = this@FetchConfirmFragment.mTime
            this["orderFee"] = this@FetchConfirmFragment.mPayAmount
            this["payFee"] = this@FetchConfirmFragment.mPayAmount
            this["type"] = this@FetchConfirmFragment.mType.typeInt
            this["itemTypes"] = this@FetchConfirmFragment.mItemType
            this["tip"] = this@FetchConfirmFragment.mTip
            this["weight"] = "${mWeight!!.startWeight}-${mWeight!!.endWeight}"
            this["excessCharge"] = mWeight!!.additionFee
        }
    }


}
