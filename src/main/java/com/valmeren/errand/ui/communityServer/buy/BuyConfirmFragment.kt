/*
 * Builds the confirmation screen for a buy order. It collects a goods description, an optional
 * pickup shop, a delivery address and time, an estimated cost and up to three uploaded images, and
 * it shows the amount to pay. On start it asks the presenter for the service type and the default
 * address. The overridden view callbacks then fill the shared fields mCurrAddress, mFee and mTip,
 * and each change recomputes mPayAmount. Confirm checks the input before passing the total to the
 * presenter, which can read the full order through getOrderParams. Shop and address picks return
 * through onActivityResult, and a message with what 13 opens the success screen with the stored
 * order number.
 */
package com.valmeren.errand.ui.communityServer.buy

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.View

import com.blankj.utilcode.util.ClickUtils
import com.valmeren.base.base.AppContext
import com.valmeren.base.base.BaseFragment
import com.valmeren.base.util.DateUtils
import com.valmeren.base.util.OSSUploader
import com.valmeren.base.util.PickerUtil
import com.valmeren.base.util.RouteUtil
import com.valmeren.base.util.UIHelper
import com.valmeren.base.widget.DecimalInputFilter
import com.valmeren.errand.R
import com.valmeren.errand.adapter.ImagesAdapter
import com.valmeren.errand.bean.AddressBean
import com.valmeren.errand.bean.GaodeShopBean
import com.valmeren.errand.enumType.ServiceType
import com.valmeren.errand.ui.address.AddressListActivity
import com.valmeren.errand.ui.communityServer.SelectShopActivity

import java.text.SimpleDateFormat
import java.util.Date

import app.ext.formatTwoDecimals
import app.ext.hide
import app.ext.show
import app.ext.showSimpleToast

import kotlinx.android.synthetic.main.fragment_buy_confirm.*

@SuppressLint("SetTextI18n")
class BuyConfirmFragment : BaseFragment(), BuyConfirmContract.View {

    override var presenter: BuyConfirmContract.Presenter = BuyConfirmPresenter(this)
    private val mType = ServiceType.BUY

    private var mCurrAddress: AddressBean? = null
    private var mShopAddress: GaodeShopBean? = null

    // Holds fee plus tip. Only calculate sets it, and only once an address exists, so it stays 0.0
    // until then.
    private var mPayAmount = 0.0
    private var mFee = 0.00
    private var mTip = 0.00
    // Set by setServerTime to whether the current time is past the service end time. It is handed
    // to the time picker.
    private var mOverServiceTime = false
    // Filled by setOrderNo and read when message 13 arrives. It stays empty if setOrderNo never
    // ran.
    private var mOrderNo: String = ""
    // The two request codes let onActivityResult tell a shop pick from an address pick.
    private val codeShop = 1002
    private val codeAddress = 1003

    // Holds the delivery time in DateUtils.stampToData3 form. getData sets it to now, so the
    // empty-time check on confirm only fails if it is cleared elsewhere.
    private var mTime = ""

    // Internal so ImageUploadCallback can append uploaded URLs. It is created on the first upload
    // tap, so until then getOrderParams sends null for serviceImages.
    internal var mImageAdapter: ImagesAdapter? = null

    override fun getData() {
        mTime = DateUtils.stampToData3(Date().time)
        tvTime.text = PickerUtil.getTimeStr(Date())
        setSpan()
        // Limits the estimated cost field to six characters, alongside DecimalInputFilter(0).
        etMoneyHint.filters = arrayOf(DecimalInputFilter(0), InputFilter.LengthFilter(6))

        presenter.selectServiceType(mType)
        presenter.getDefaultAddress()

        setClick()
    }

    private fun setSpan() {
        val string = SpannableString("  禁止购买法律法规明确禁止销售的物品，未成年人禁止买酒。")
        val imageSpan = ImageSpan(requireContext(), R.mipmap.ic_buy_hint, DynamicDrawableSpan.ALIGN_BASELINE)
        // The icon replaces the first of the two leading spaces (range 0 to 1), so it sits just
        // before the text.
        string.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvBuyHint.text = string
    }

    private fun setClick() {
        ClickUtils.applySingleDebouncing(tvUpload) { selectImg() }

        // rb1 hides the pickup shop row and rb2 shows it. getOrderParams derives buyType and the
        // shop fields from the same checked button.
        rg.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == rb1.id) {
                clFetch.hide()
            } else if (checkedId == rb2.id) {
                clFetch.show()
            }
        }

        ClickUtils.applySingleDebouncing(clFetch) {
            startActivityForResult(Intent(requireContext(), SelectShopActivity::class.java), codeShop)
        }

        ClickUtils.applySingleDebouncing(clSend) {
            val intent = Intent(requireContext(), AddressListActivity::class.java).putExtra("isSelect", true)
            val addressIdP = mCurrAddress?.addressId ?: ""
            // Passes the current addressId, or an empty string if there is none, along with
            // isSelect.
            startActivityForResult(intent.putExtra("addressId", addressIdP), codeAddress)
        }

        ClickUtils.applySingleDebouncing(clTime) {
            PickerUtil.showTimePicker(requireContext(), mOverServiceTime, object : PickerUtil.TimeSelectCallback {
                override fun callback(date: Date) {
                    tvTime.text = PickerUtil.getTimeStr(date)
                    mTime = DateUtils.stampToData3(date.time)
                }
            })
        }

        ClickUtils.applySingleDebouncing(clTip) { presenter.submitOrder() }

        // A zero debounce interval on all three views lets the detail panel toggle on every tap.
        ClickUtils.applySingleDebouncing(tvDetail, 0L) { toggleDetail() }
        ClickUtils.applySingleDebouncing(rlBDetail, 0L) { toggleDetail() }
        ClickUtils.applySingleDebouncing(ivBX, 0L) { toggleDetail() }

        // The checks run in order and stop at the first failure with a toast. A pickup shop is
        // only required when rb2 is checked.
        ClickUtils.applySingleDebouncing(btnConfirm) {
            if (etGoods.text.toString().isEmpty()) {
                showSimpleToast("请输入物品描述！")
                return@applySingleDebouncing
            }
            if (rg.checkedRadioButtonId == R.id.rb2 && mShopAddress == null) {
                showSimpleToast("请选择取货地址！")
                return@applySingleDebouncing
            }
            if (mCurrAddress == null) {
                showSimpleToast("请选择送达地址！")
                return@applySingleDebouncing
            }
            if (mTime.isEmpty()) {
                showSimpleToast("请选择送达时间！")
                return@applySingleDebouncing
            }

            // Reached only when every check passes. The presenter gets the total computed by
            // calculate.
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

    private fun selectImg() {
        if (mImageAdapter == null) {
            mImageAdapter = ImagesAdapter()
            mImageAdapter!!.addChildClickViewIds(R.id.ivX)
            mImageAdapter!!.setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.ivX) {
                    mImageAdapter!!.removeAt(position)
                }
            }
            rvImg?.adapter = mImageAdapter
        }

        // The limit counts only URLs already in the adapter. An upload still in progress is not
        // counted.
        if (mImageAdapter!!.data.size >= 3) {
            showSimpleToast("最多上传3张图片！")
            return
        }
        UIHelper.selectSingleImgWithCompress(requireActivity(), object : UIHelper.SelectImgCallback {
            override fun imgCallback(filePath: String) {
                // The URL returned by the upload reaches ImageUploadCallback, which adds it to
                // mImageAdapter.
                OSSUploader.uploadImg(requireContext(), filePath, ImageUploadCallback(this@BuyConfirmFragment))
            }
        })
    }

    override fun getOrderParams(): HashMap<String, Any?> {
        val map = HashMap<String, Any?>()
        map["addressId"] = mCurrAddress?.addressId
        // rb1 maps to 0 and any other choice to 1.
        map["buyType"] = if (rg.checkedRadioButtonId == R.id.rb1) 0 else 1
        map["deliveryTime"] = mTime
        map["remark"] = etGoods.text.toString()
        // An empty field becomes 0.0. For example, "12" becomes 12.0.
        map["estimatedCost"] = etMoneyHint.text.toString().let { if (it.isEmpty()) 0.0 else it.toDouble() }
        map["isEquipment"] = mCurrAddress?.equipmentAddress
        map["orderFee"] = mPayAmount
        // orderFee and payFee both carry the same mPayAmount.
        map["payFee"] = mPayAmount
        map["serviceImages"] = mImageAdapter?.getImagesString()

        // Shop fields are only sent for rb2. For shopAddress, a missing city or district becomes
        // an empty string before the detail address is appended.
        if (rg.checkedRadioButtonId == R.id.rb2) {
            map["shopName"] = mShopAddress?.name
            map["shopImage"] = mShopAddress?.photoUrl
            map["shopAddress"] = (mShopAddress?.cityname ?: "") + (mShopAddress?.adname ?: "") + mShopAddress?.detailAddress
            map["shopType"] = mShopAddress?.type
        }

        map["tip"] = mTip
        map["type"] = mType.typeInt

        return map
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is Activity.RESULT_OK. Cancelled results and results without data are ignored.
        if (resultCode == -1 && data != null) {
            if (requestCode == codeShop) {
                //商圈
                tvFetchArrow.text = ""
                tvFetchArrow.show()
                mShopAddress = data.getSerializableExtra("shopAddress") as GaodeShopBean
                tvFetchName.text = mShopAddress!!.name
                tvFetchAddress.show()
                tvFetchAddress.text = mShopAddress!!.detailAddress

            } else if (requestCode == codeAddress) {
                //送达地址
                val bean = data.getSerializableExtra("address") as AddressBean
                //有新选择的，或者是有修改当前地址
                if (mCurrAddress != null && (mCurrAddress == null || mCurrAddress!!.addressId == bean.addressId)) {
                    setAddress(bean, true)
                } else {
                    setAddress(bean)
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_buy_confirm

    override fun onEventRefresh(message: Message) {
        when (message.what) {
            13 -> {
                // The event is ignored unless this fragment's activity is the one named as
                // current, so the jump and finish only happen on the visible screen.
                if (AppContext.currentActivityName != requireActivity().localClassName) return
                RouteUtil.jump("/errand/orderSuccessActivity", Bundle().also { it.putString("orderNo", mOrderNo) })
                requireActivity().finish()
            }
        }
    }

    @SuppressLint("SimpleDateFormat")
    override fun setServerTime(time: String) {
        tvHint.show()
        tvHint.text = "社区助理服务时间为：$time"
        // Expects the form "HH:mm-HH:mm". For example, "08:00-20:00" gives a start of 08:00 and an
        // end of 20:00. With fewer than two parts, only the hint is shown.
        val strs = time.split("-")
        if (strs.size < 2) return
        val format = SimpleDateFormat("HH:mm")
        val startTime = format.parse(strs[0])
        val endTime = format.parse(strs[1])
        // Now is reduced to HH:mm through the same format, so all three times compare on the same
        // date basis.
        val now = format.parse(DateUtils.stampToData7(Date().time))
        // When now falls outside the window, the raw range string goes to presenter.selectTime.
        if (!DateUtils.isEffectiveDate(now, startTime, endTime)) {
            presenter.selectTime(time)
        }
        mOverServiceTime = DateUtils.isOverDate(now, endTime)
    }

    override fun setTip(tip: Double) {
        mTip = tip
        tvTip.text = "¥" + mTip.formatTwoDecimals()
        calculate()
    }

    override fun errandPriceCallback(errandPrice: Double) {
        mFee = errandPrice
        calculate()
    }

    private fun calculate() {
        // Without an address, the fee and tip are kept but not applied. The next setAddress runs
        // calculate again.
        if (mCurrAddress == null) {
            return
        }
        // For example, a fee of 8.00 and a tip of 2.00 give 10.00.
        mPayAmount = mFee + mTip
        tvPayPrice.text = "¥" + mPayAmount.formatTwoDecimals()

        // The second fee row and the weight row are always hidden.
        tv2.hide()
        tvBWeight.hide()

        tvBPrice.text = "¥" + mFee.formatTwoDecimals()
        tvBTip.text = "¥" + mTip.formatTwoDecimals()
    }

    override fun setOrderNo(orderNo: String) {
        mOrderNo = orderNo
    }

    private fun setAddress(address: AddressBean, onlyUpdateUI: Boolean = false) {
        mCurrAddress = address
        // onlyUpdateUI is true when the same address comes back edited, which skips a new price
        // request.
        if (!onlyUpdateUI) {
            presenter.requestErrandPrice(mCurrAddress?.address, mCurrAddress?.village)
        }
        if (mCurrAddress != null) {

            llSendAddress.show()
            tvSendArrow.text = ""
            tvSendName.text = mCurrAddress?.village + " " + mCurrAddress?.houseNumber
            tvPhone.text = mCurrAddress?.name + " " + mCurrAddress?.phone

            if (mCurrAddress!!.equipmentAddress) {
                tvEquipmentCode.show()
                tvEquipmentCode.text = "(设备编号：" + mCurrAddress!!.code + ")"
            } else {
                tvEquipmentCode.hide()
            }
        }
        // Recomputes at once with the current fee. When a new price arrives, errandPriceCallback
        // stores it and recomputes again.
        calculate()
    }

    override fun onDefaultAddressCallback(address: AddressBean) {
        setAddress(address)
    }
}
