/*
 * Drives the order confirmation screen for a send errand. Pickup shop, destination address and
 * item category come back from activities started for a result, each routed by its own request
 * code. The presenter pushes fees, tip, default address, service hours, order number and remark
 * into this view, and each money change funnels through calculate(). Confirmation runs its guard
 * checks, then hands mPayAmount to the presenter. A refresh message then opens the success screen
 * with the stored order number.
 */
package com.valmeren.errand.ui.communityServer.send

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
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
import app.ext.formatTwoDecimals
import app.ext.hide
import app.ext.show
import app.ext.showSimpleToast
import kotlinx.android.synthetic.main.fragment_send_confirm.*
import java.text.SimpleDateFormat
import java.util.Date

@SuppressLint("SetTextI18n")
class SendConfirmFragment : BaseFragment(), SendConfirmContract.View {

    /**
     * Created together with the fragment, and handed this view so that it can call back into it.
     */
    override var presenter: SendConfirmContract.Presenter = SendConfirmPresenter(this)

    // 跑腿费（不定）、打赏费用
    private var mFee = 0.0
    /**
     * Tip amount, set only through setTip from the presenter.
     */
    private var mTip = 0.0

    // 总费用
    private var mPayAmount = 0.0

    // 取货、接货地址
    private var mShopAddress: GaodeShopBean? = null
    private var mCurrAddress: AddressBean? = null

    /**
     * Fixed service type; it selects the fee config, is passed to the category picker and is sent
     * as the order's type.
     */
    private val mType = ServiceType.SEND

    // 重量加价、物品类型
    private var mWeight: FeeConfigBean.WeightAddition? = null
    private var mItemType: String? = null

    private var mOrderNo = ""

    // 是否是超时服务
    private var mOverServiceTime = false

    /**
     * Request codes passed to startActivityForResult, so that onActivityResult can tell the three
     * pickers' results apart.
     */
    private val codeCategory: Int = 1001
    private val codeShop: Int = 1002
    private val codeAddress: Int = 1003

    /**
     * Formatted delivery time. getData fills it with the current time, so the empty check on
     * confirm passes unless it is cleared.
     */
    private var mTime: String = ""

    /**
     * Does nothing until a destination address exists, so a fee or tip that arrives earlier is
     * only shown once setAddress calls this again.
     */
    private fun calculate() {
        if (mCurrAddress == null) {
            return
        }
        // Total is base fee plus tip plus the weight surcharge, or zero surcharge if no category
        // is chosen yet. For example, a fee of 8.0, a tip of 2.0 and a surcharge of 3.0 gives
        // ¥13.00.
        mPayAmount = mFee + mTip + (mWeight?.additionFee ?: 0.0)
        tvPayPrice.text = "¥${mPayAmount.formatTwoDecimals()}"
        tvBPrice.text = "¥${mFee.formatTwoDecimals()}"
        tvBWeight.text = "¥${mWeight?.additionFee?.formatTwoDecimals() ?: 0.0}"
        tvBTip.text = "¥${mTip.formatTwoDecimals()}"
    }

    /**
     * With onlyUpdateUI set to true, the presenter is not told about the address, and only the
     * labels and total are refreshed.
     */
    private fun setAddress(address: AddressBean?, onlyUpdateUI: Boolean = false) {
        mCurrAddress = address
        if (!onlyUpdateUI)
            presenter.updateAddress(mCurrAddress?.address, mCurrAddress?.village)

        // A null address leaves the previous labels in place, but calculate() still runs and then
        // returns early.
        mCurrAddress?.let {
            tvFetchArrow.text = ""
            tvFetchName.text = "${it.village} ${it.houseNumber}"
            tvFetchAddress.show()
            tvFetchAddress.text = "${it.name} ${it.phone}"
            // The device code line is shown only for equipment addresses.
            if (it.equipmentAddress) {
                tvFetchCode.show()
                tvFetchCode.text = "(设备编号：${it.code})"
            } else {
                tvFetchCode.hide()
            }
        }

        calculate()
    }

    private fun setClick() {
        ClickUtils.applySingleDebouncing(clFetch) {
            // Passes the current address id to the list, or an empty string when none is chosen.
            startActivityForResult(
                Intent(requireContext(), AddressListActivity::class.java)
                    .putExtra("isSelect", true)
                    .putExtra("addressId", mCurrAddress?.addressId ?: ""),
                codeAddress
            )
        }

        ClickUtils.applySingleDebouncing(clSend) {
            startActivityForResult(
                Intent(requireContext(), SelectShopActivity::class.java),
                codeShop
            )
        }

        ClickUtils.applySingleDebouncing(clInfo) {
            startActivityForResult(
                Intent(requireContext(), SelectCategoryActivity::class.java)
                    .putExtra("serviceType", mType.type),
                codeCategory
            )
        }

        ClickUtils.applySingleDebouncing(clTime) {
            // The picker is told whether the service window has already ended. The chosen date
            // sets both the shown label and the mTime value that is submitted.
            PickerUtil.showTimePicker(requireContext(), mOverServiceTime, object : PickerUtil.TimeSelectCallback {
                override fun callback(date: Date) {
                    tvTime.text = PickerUtil.getTimeStr(date)
                    mTime = DateUtils.stampToData3(date.time)
                }
            })
        }

        ClickUtils.applySingleDebouncing(clRemark) {
            presenter.updateRemark(tvRemark.text.toString())
        }

        ClickUtils.applySingleDebouncing(clTip) {
            presenter.chooseTip()
        }

        // These three views all toggle the price breakdown, with a zero debounce interval so
        // repeated taps respond at once.
        ClickUtils.applySingleDebouncing(tvDetail, 0L) {
            toggleDetail()
        }

        ClickUtils.applySingleDebouncing(rlBDetail, 0L) {
            toggleDetail()
        }

        ClickUtils.applySingleDebouncing(ivBX, 0L) {
            toggleDetail()
        }

        // The checks run in a fixed order: shop, address, weight, then time. Only the first
        // missing item is reported, and submission is skipped.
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
            presenter.submitOrder(mPayAmount)
        }
    }

    private fun toggleDetail() {
        if (rlBDetail.visibility == View.VISIBLE) {
            rlBDetail.hide()
        } else {
            rlBDetail.show()
        }
    }

    /**
     * Sets now as the default delivery time, requests the fee config and default address for this
     * service type, then wires the click handlers.
     */
    override fun getData() {
        mTime = DateUtils.stampToData3(Date().time)
        tvTime.text = PickerUtil.getTimeStr(Date())
        presenter.loadFeeConfig(mType)
        presenter.getDefaultAddress()
        setClick()
    }

    /**
     * Requires mWeight to be non-null, because the weight fields dereference it with !!. The
     * confirm button checks this before calling submitOrder.
     */
    override fun getOrderParams(): HashMap<String, Any?> {
        val map = hashMapOf<String, Any?>()
        map["addressId"] = mCurrAddress?.addressId
        map["isEquipment"] = mCurrAddress?.equipmentAddress // 是否是设备地址
        map["shopName"] = mShopAddress?.name
        map["shopImage"] = mShopAddress?.photoUrl
        // City and district fall back to empty strings when null, and are joined to the detail
        // address with no separator.
        map["shopAddress"] = "${mShopAddress?.cityname ?: ""}${mShopAddress?.adname ?: ""}${mShopAddress?.detailAddress}"
        map["shopType"] = mShopAddress?.type
        map["deliveryTime"] = mTime // 期望送达时间
        // Both the order fee and the pay fee carry the same computed total.
        map["orderFee"] = mPayAmount
        map["payFee"] = mPayAmount
        map["remark"] = tvRemark.text.toString()
        map["type"] = mType.typeInt
        map["itemTypes"] = mItemType // 物品类型
        map["tip"] = mTip
        map["weight"] = "${mWeight!!.startWeight}-${mWeight!!.endWeight}"
        map["excessCharge"] = mWeight!!.additionFee
        return map
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results, and results with no data, are ignored for all three request codes.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == codeShop) {
                tvSendArrow.text = ""
                tvSendArrow.show()
                mShopAddress = data.getSerializableExtra("shopAddress") as GaodeShopBean
                tvSendName.text = mShopAddress?.name
                tvPhone.show()
                tvPhone.text = mShopAddress?.detailAddress
            } else if (requestCode == codeAddress) {
                val newAd = (data.getSerializableExtra("address") as AddressBean)
                // 之前已经选择过地址
                if (mCurrAddress != null) {
                    // 同一地址：onlyUpdateUI -> true，只更新界面
                    if (mCurrAddress!!.addressId == newAd.addressId) {
                        setAddress(newAd, true)
                    } else {
                        setAddress(newAd) // onlyUpdateUI -> false：定义方法默认不传时则false
                    }
                } else {
                    setAddress(newAd) // 还未选择过地址（为null）
                }
            } else if (requestCode == codeCategory) {
                // Stores the chosen weight bracket and item type, shows them as
                // "type/start-endKG", and recomputes the total with the new surcharge.
                mWeight = data.getSerializableExtra("weight") as FeeConfigBean.WeightAddition
                mItemType = data.getStringExtra("type")
                tvInfo.text = "${mItemType}/${mWeight!!.startWeight}-${mWeight!!.endWeight}KG"
                calculate()
            }
        }
    }

    override fun onEventRefresh(message: Message) {
        when (message.what) {
            // For message 13, the jump happens only if this fragment's activity is the current
            // one, so other screens that receive the event ignore it.
            13 -> {
                if (AppContext.currentActivityName != requireActivity().localClassName)
                    return
                RouteUtil.jump("/errand/orderSuccessActivity",
                    Bundle().apply { putString("orderNo", mOrderNo) })
                requireActivity().finish()
            }
        }
    }

    @SuppressLint("SimpleDateFormat")
    override fun setServerTime(time: String) {
        tvHint.show()
        tvHint.text = "社区助理服务时间为：$time"

        val times = time.split("-")

        if (times.size < 2) return

        val dateFormat = SimpleDateFormat("HH:mm")
        val startTime = dateFormat.parse(times[0]) // 获取指定时间段下限时间
        val endTime = dateFormat.parse(times[1]) // 获取指定时间段上限时间

        // The current time of day is parsed with the same HH:mm format, so it is compared with the
        // window bounds on the same day basis.
        val currAd = dateFormat.parse(DateUtils.stampToData7(Date().time))
        // A time outside the window is reported to the presenter. The over-time flag tracks only
        // whether the end has been passed.
        if (!DateUtils.isEffectiveDate(currAd, startTime, endTime))
            presenter.notifyOutOfServiceTime(time)

        mOverServiceTime = DateUtils.isOverDate(currAd, endTime)
    }

    override fun setTip(tip: Double) {
        mTip = tip
        tvTip.text = "¥${mTip.formatTwoDecimals()}"
        calculate()
    }

    override fun errandPriceCallback(errandPrice: Double) {
        mFee = errandPrice
        calculate()
    }

    override fun getLayoutId() = R.layout.fragment_send_confirm

    /**
     * Treated as a new selection, so the presenter is also told about the address.
     */
    override fun onDefaultAddressCallback(address: AddressBean) {
        setAddress(address)
    }

    override fun setOrderNo(orderNo: String) {
        mOrderNo = orderNo
    }

    override fun setRemark(remark: String) {
        tvRemark.text = remark
    }

}
