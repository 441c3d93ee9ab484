/*
 * Collects a pet-care errand order (pet categories, feeding and/or walking service, pet count,
 * address, service time, up to three photos, tip), shows a running price and hands the order to
 * the presenter. The presenter pushes fee config, tip, server hours, default address and order
 * number back through the View callbacks, and each price-affecting callback ends in updatePrice,
 * which stays silent until both fee config and address are known. Confirm validates the form
 * locally, then calls calculateFee; the presenter pulls the final payload from getOrderParams. The
 * order number saved by setOrderNo is used when event 13 arrives to open the success page.
 */
package com.valmeren.errand.ui.communityHelp.pet

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ext.hide
import app.ext.formatTwoDecimals
import app.ext.show
import app.ext.showSimpleToast
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClickUtils
import com.valmeren.base.base.AppContext
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.bean.FeeConfigBean
import com.valmeren.base.callback.CusTextWatcher
import com.valmeren.base.util.DateUtils
import com.valmeren.base.util.OSSUploader
import com.valmeren.base.util.PickerUtil
import com.valmeren.base.util.RouteUtil
import com.valmeren.base.util.UIHelper
import com.valmeren.errand.R
import com.valmeren.errand.adapter.ImagesAdapter
import com.valmeren.errand.adapter.PetCategoryAdapter
import com.valmeren.errand.adapter.PetServiceTypeAdapter
import com.valmeren.errand.bean.AddressBean
import com.valmeren.errand.bean.PetCategoryBean
import com.valmeren.errand.bean.PetServiceTypeBean
import com.valmeren.errand.enumType.ServiceType
import com.valmeren.base.config.ActivityConfig
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

@SuppressLint("SetTextI18n")
@Route(path = "/errand/PetConfirmActivity")
class PetConfirmActivity : BaseActivity(), PetConfirmContract.View {
    /**
     * Null until the first upload tap; chooseImages creates it and attaches it to rvImg at that
     * point, so getOrderParams may send a null image list.
     */
    private var imagesAdapter: ImagesAdapter? = null
    private var categoryAdapter: PetCategoryAdapter? = null
    private var serviceTypeAdapter: PetServiceTypeAdapter? = null

    override var presenter: PetConfirmContract.Presenter = PetConfirmPresenter(this)
    /**
     * Read from the launching intent on first access; the cast fails if the caller did not put a
     * ServiceType under "type".
     */
    private val mType: ServiceType by lazy { intent.getSerializableExtra("type") as ServiceType }
    /**
     * Stays empty until the presenter calls setOrderNo, and is only read when event 13 opens the
     * success page.
     */
    private var orderNo = ""

    /**
     * Null until showFeeConfig runs; while null, updatePrice shows nothing and totalPrice keeps
     * its last value.
     */
    private var feeConfig: FeeConfigBean? = null // 标准费用
    private var tip = 0.0
    private var totalPrice = 0.0
    private var address: AddressBean? = null
    /**
     * Set by setServerTime from the service window's end time and passed to the time picker as its
     * overDate flag.
     */
    private var overDate = false
    /**
     * Request code for the address list screen; onActivityResult only handles results tagged with
     * it.
     */
    private val addressRequestCode = 1001
    private var deliveryTime = ""

    override fun initView(savedInstanceState: Bundle?) {
        // Defaults the service time to now, so the empty-time check on confirm only fails if this
        // value is cleared.
        deliveryTime = DateUtils.stampToData3(Date().time)
        findViewById<AppCompatTextView>(R.id.tvTime).text = PickerUtil.getTimeStr(Date())
        // Adapters are built before the presenter calls below because their callbacks reach
        // updatePrice and getOrderParams, which dereference serviceTypeAdapter with !!.
        initCategory()
        initServiceType()
        bindClickListeners()
        presenter.selectServiceType(mType)
        presenter.getDefaultAddress()
    }

    private fun bindClickListeners() {
        findViewById<AppCompatEditText>(R.id.etOther).addTextChangedListener(object : CusTextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Shows the typed length against an eight-character cap, for example "3/8" after
                // three characters.
                findViewById<TextView>(R.id.tvOtherHint).text = "${s.toString().length}/8"
            }
        })
        // Fee config arrives later through showFeeConfig, which reprices the order.
        ClickUtils.applySingleDebouncing(findViewById<TextView>(R.id.tvPetHint)) { presenter.fetchFeeConfig() }
        ClickUtils.applySingleDebouncing(findViewById<AppCompatTextView>(R.id.tvUpload)) { chooseImages() }                // 0-3 张图片
        findViewById<AppCompatImageView>(R.id.ivReduceNum).setOnClickListener { changeNum(false) } // 【减】宠物数量
        findViewById<AppCompatImageView>(R.id.ivAddNum).setOnClickListener { changeNum(true) }     // 【+】宠物数量
        ClickUtils.applySingleDebouncing(findViewById<ConstraintLayout>(R.id.clSend)) {
            // Opens the address list in select mode with the current id; the chosen address
            // returns through onActivityResult under addressRequestCode.
            RouteUtil.jump(
                "/errand/addressListActivity",
                addressRequestCode,
                Bundle().apply {
                    putBoolean("isSelect", true)
                    putString("addressId", address?.addressId ?: "")
                }
            )
        }
        ClickUtils.applySingleDebouncing(findViewById<ConstraintLayout>(R.id.clTime)) {
            PickerUtil.showTimePicker(this@PetConfirmActivity, overDate, object : PickerUtil.TimeSelectCallback {
                override fun callback(date: Date) {
                    findViewById<AppCompatTextView>(R.id.tvTime).text = PickerUtil.getTimeStr(date)
                    // The label and the submitted deliveryTime are updated together so the order
                    // matches what the user sees.
                    deliveryTime = DateUtils.stampToData3(date.time)
                }
            })
        }
        ClickUtils.applySingleDebouncing(findViewById<ConstraintLayout>(R.id.clTip)) { presenter.submitOrder() } // 小费
        // A zero debounce on the three breakdown toggles lets every tap register, so quick
        // open/close taps are not swallowed.
        ClickUtils.applySingleDebouncing(findViewById<AppCompatTextView>(R.id.tvDetail), 0L) { toggleBDetail() }
        ClickUtils.applySingleDebouncing(findViewById<RelativeLayout>(R.id.rlBDetail), 0L) { toggleBDetail() }
        ClickUtils.applySingleDebouncing(findViewById<AppCompatImageView>(R.id.ivBX), 0L) { toggleBDetail() }
        ClickUtils.applySingleDebouncing(findViewById<AppCompatButton>(R.id.btnConfirm)) {
            // Checks run in order and only the first failure is toasted; for example, with no
            // category and no address only the category message appears.
            when {
                categoryAdapter!!.getSelectedNames().isEmpty() -> "请选择宠物类型！"
                categoryAdapter!!.getSelectedNames().contains("其他") &&
                        findViewById<AppCompatEditText>(R.id.etOther).text.toString().isEmpty() -> "请输入其他宠物类型名称！"
                // Expects exactly two service-type rows, feeding at index 0 and walking at index
                // 1, as built in initServiceType.
                !serviceTypeAdapter!!.getItem(0).check && !serviceTypeAdapter!!.getItem(1).check -> "请选择服务类型！"
                address == null -> "请选择服务地址！"
                deliveryTime.isEmpty() -> "请选择服务时间！"
                else -> {
                    // The explicit return skips showSimpleToast, since this branch yields no
                    // message string.
                    presenter.calculateFee(totalPrice)
                    return@applySingleDebouncing
                }
            }.showSimpleToast()
        }
    }

    private fun initCategory() {
        // Every category starts with type 0; the last entry is the "other" option that reveals the
        // free-text field.
        val dataList = mutableListOf(
            PetCategoryBean(name = "猫", type = 0),
            PetCategoryBean(name = "狗", type = 0),
            PetCategoryBean(name = "宠物鸟", type = 0),
            PetCategoryBean(name = "仓鼠", type = 0),
            PetCategoryBean(name = "金鱼", type = 0),
            PetCategoryBean(name = "爬行动物", type = 0),
            PetCategoryBean(name = "其他", type = 0),
        )
        categoryAdapter = PetCategoryAdapter().apply {
            setNewInstance(dataList)
            setOnItemClickListener { _, _, position ->
                toggleCheckStatus(position, object : PetCategoryAdapter.OtherCallBack {
                    override fun onCheckedChanged(check: Boolean) {
                        // The callback reports the check state of the "other" entry so its name
                        // field is shown only while it is selected.
                        if (check) findViewById<RelativeLayout>(R.id.rlOther).show()
                        else findViewById<RelativeLayout>(R.id.rlOther).hide()
                    }
                })
            }
        }.also {
            // The guard keeps repeated calls from stacking decorations on the same RecyclerView.
            if (findViewById<RecyclerView>(R.id.rvCategory).itemDecorationCount <= 0) findViewById<RecyclerView>(R.id.rvCategory).addItemDecoration(
                object : RecyclerView.ItemDecoration() {}
            )
            findViewById<RecyclerView>(R.id.rvCategory).adapter = it
        }
    }

    private fun initServiceType() {
        serviceTypeAdapter = PetServiceTypeAdapter().apply {
            setNewInstance(
                mutableListOf(
                    PetServiceTypeBean(name = "宠物喂养", img = R.mipmap.ic_pet_feed),
                    PetServiceTypeBean(name = "宠物帮遛", img = R.mipmap.ic_pet_walk)
                )
            )
            // Toggling a service changes which fees count, so the price is recomputed right away.
            setOnItemClickListener { _, _, position ->
                this.toggleCheckStatus(position)
                updatePrice()
            }
        }.also {
            findViewById<RecyclerView>(R.id.rvServiceType).adapter = it
        }
    }

    private fun toggleBDetail() {
        if (findViewById<RelativeLayout>(R.id.rlBDetail).visibility == View.VISIBLE) {
            findViewById<RelativeLayout>(R.id.rlBDetail).hide()
        } else {
            findViewById<RelativeLayout>(R.id.rlBDetail).show()
        }
    }

    /**
     * Derives the displayed price from the service checks, pet count and tip, for example fee 20,
     * walkFee 15, count 2, both services checked, tip 5 gives 20 + 15 × 2 + 5 = 55.
     */
    private fun updatePrice() {
        // Without fee config or an address nothing is priced, and totalPrice keeps its previous
        // value.
        if (feeConfig == null) return
        if (address == null) return

        val count = findViewById<AppCompatTextView>(R.id.tvNum).text.toString().toInt()
        val feedFee = if (serviceTypeAdapter!!.getItem(0).check) {
            feeConfig!!.fee
        } else {
            0.0
        }
        val walkFee = if (serviceTypeAdapter!!.getItem(1).check) {
            // Only walking scales with the pet count; feeding is a flat fee.
            feeConfig!!.walkFee * count
        } else {
            0.0
        }

        totalPrice = feedFee + walkFee + tip

        findViewById<TextView>(R.id.tvPayPrice).text = "¥${totalPrice.formatTwoDecimals()}"
        findViewById<TextView>(R.id.tv1).text = "宠物喂养"
        findViewById<TextView>(R.id.tvBPrice).text = "¥${feedFee.formatTwoDecimals()}"
        findViewById<TextView>(R.id.tv2).text = "宠物帮遛（数量: $count）"
        findViewById<TextView>(R.id.tvBWeight).text = "¥${walkFee.formatTwoDecimals()}"
        findViewById<TextView>(R.id.tvBTip).text = "¥${tip.formatTwoDecimals()}"
    }

    private fun changeNum(isAdd: Boolean) {
        // The count is read back from the label, so the label is the only store of the pet count.
        val num = findViewById<AppCompatTextView>(R.id.tvNum).text.toString().toInt()
        // A zero count blocks both buttons, so the counter can only move from values of one or
        // more.
        if (num == 0) return
        if (isAdd) {
            findViewById<AppCompatTextView>(R.id.tvNum).text = "${num + 1}"
        } else if (!isAdd) {
            // Decrement stops at one: the label is reset to 1 and a toast explains the floor.
            if ((num == 1)) {
                findViewById<AppCompatTextView>(R.id.tvNum).text = "1"
                "当前数量不应小于1".showSimpleToast()
            } else {
                findViewById<AppCompatTextView>(R.id.tvNum).text = "${num - 1}"
            }
        }
        // Walking fee depends on the count, so each change reprices the order.
        updatePrice()
    }

    private fun chooseImages() {
        if (imagesAdapter == null) {
            imagesAdapter = ImagesAdapter().apply {
                addChildClickViewIds(R.id.ivX)
                setOnItemChildClickListener { _, view, position ->
                    if (view.id == R.id.ivX) removeAt(position)
                }
            }.also {
                findViewById<RecyclerView>(R.id.rvImg)?.adapter = it
            }
        }
        // Caps the list at three URLs; the check uses only uploaded images, so a pick still
        // uploading is not counted.
        if (imagesAdapter!!.data.size >= 3) {
            "最多上传3张图片！".showSimpleToast()
            return
        }
        UIHelper.selectSingleImgWithCompress(this, object : UIHelper.SelectImgCallback {
            override fun imgCallback(filePath: String) {
                OSSUploader.uploadImg(
                    this@PetConfirmActivity,
                    filePath,
                    object : OSSUploader.CallBack {
                        override fun onSuccess(url: String) {
                            // Only URLs from successful uploads enter the list; no callback for
                            // failed uploads is registered here.
                            imagesAdapter?.addData(url)
                        }
                    }
                )
            }
        })
    }

    override fun showFeeConfig(feeConfigBean: FeeConfigBean) {
        this.feeConfig = feeConfigBean
        updatePrice()
    }

    @SuppressLint("SimpleDateFormat")
    override fun setServerTime(time: String) {
        // The hint is shown before parsing, so even a malformed range is still displayed as text.
        findViewById<TextView>(R.id.tvHint).show()
        findViewById<TextView>(R.id.tvHint).text = "社区助理服务时间为：$time"

        // Expects "HH:mm-HH:mm"; with fewer than two parts the method returns early and overDate
        // keeps its old value.
        val split = time.split("-")
        if (split.size < 2) return
        val startData = SimpleDateFormat("HH:mm").parse(split[0])
        val endData = SimpleDateFormat("HH:mm").parse(split[1])
        val nowData = SimpleDateFormat("HH:mm").parse(DateUtils.stampToData7(Date().time))

        // When the current time falls outside the service window, the presenter is asked to pick a
        // time for that window.
        if (!DateUtils.isEffectiveDate(nowData, startData, endData)) {
            presenter.selectTime(time)
        }
        overDate = DateUtils.isOverDate(nowData, endData)
    }

    /**
     * Stores the tip, shows it on its own label and folds it into the total.
     */
    override fun setTip(tip: Double) {
        this.tip = tip
        findViewById<AppCompatTextView>(R.id.tvTip).text = "¥${this.tip.formatTwoDecimals()}"
        updatePrice()
    }

    override fun onDefaultAddressCallback(address: AddressBean) {
        setAddress(address)
    }

    override fun createPageConfig(): ActivityConfig {
        return ActivityConfig(R.layout.activity_pet_confirm)
    }

    @SuppressLint("SetTextI18n")
    private fun setAddress(address: AddressBean?, onlyUpdateUI: Boolean = false) {
        this.address = address
        if (!onlyUpdateUI) presenter.saveAddress(this.address?.address, this.address?.village)
        // A null address leaves the earlier labels unchanged, and updatePrice then returns early.
        if (this.address != null) {
            findViewById<AppCompatTextView>(R.id.tvSendArrow).text = ""
            findViewById<AppCompatTextView>(R.id.tvSendName).show()
            findViewById<AppCompatTextView>(R.id.tvSendName).text =
                "${this.address!!.village} ${this.address!!.houseNumber}"
            findViewById<AppCompatTextView>(R.id.tvPhone).show()
            findViewById<AppCompatTextView>(R.id.tvPhone).text =
                "${this.address!!.name} ${this.address!!.phone}"
            // Equipment addresses also show their device code; other addresses hide that label.
            if (this.address!!.equipmentAddress) {
                findViewById<AppCompatTextView>(R.id.tvEquipmentCode).show()
                findViewById<AppCompatTextView>(R.id.tvEquipmentCode).text =
                    "(设备编号：${this.address!!.code})"
            } else {
                findViewById<AppCompatTextView>(R.id.tvEquipmentCode).hide()
            }

        }
        updatePrice()
    }

    /**
     * Builds the order payload from the screen state; orderFee and payFee both carry the last
     * computed totalPrice.
     */
    override fun getOrderParams(): HashMap<String, Any?> {
        val params = hashMapOf<String, Any?>()
        params["addressId"] = address?.addressId
        params["isEquipment"] = address?.equipmentAddress
        params["deliveryTime"] = deliveryTime
        params["orderFee"] = totalPrice
        params["payFee"] = totalPrice
        params["petNum"] = findViewById<AppCompatTextView>(R.id.tvNum).text.toString().toInt()
        // Service types are sent as the selected row indexes, matching feeding at 0 and walking at
        // 1.
        params["petServiceType"] = serviceTypeAdapter!!.getSelectedIndexes()
        params["serviceImages"] = imagesAdapter?.getImagesString()
        params["tip"] = tip
        params["remark"] = findViewById<AppCompatEditText>(R.id.etRemark).text.toString()
        params["type"] = mType.typeInt

        // When "other" is selected, its label inside the joined category names is replaced by the
        // typed name; if that name is empty, petType is left out.
        if (categoryAdapter!!.getSelectedNames().contains("其他")) {
            val otherName = findViewById<AppCompatEditText>(R.id.etOther).text.toString()
            if (otherName.isNotEmpty()) {
                params["petType"] = categoryAdapter!!.getSelectedNames()
                    .replace("其他", otherName)
            }
        } else {
            params["petType"] = categoryAdapter!!.getSelectedNames()
        }

        // Feeding and walking fees are worked out again with the same rules as updatePrice, so the
        // itemised fees agree with the displayed breakdown.
        val feedFee =
            if (serviceTypeAdapter!!.getItem(0).check) feeConfig!!.fee else 0.0
        params["petFeedFee"] = feedFee

        val walkFee =
            if (serviceTypeAdapter!!.getItem(1).check) feeConfig!!.walkFee * findViewById<AppCompatTextView>(
                R.id.tvNum
            ).text.toString().toInt() else 0.0
        params["petWalkFee"] = walkFee

        return params
    }

    override fun setOrderNo(orderNo: String) {
        this.orderNo = orderNo
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == addressRequestCode) {
                // Picking the same address again only refreshes the UI; a first or different
                // address is also saved through the presenter.
                val address = data.getSerializableExtra("address") as AddressBean
                if ((this.address == null) || (this.address?.addressId != address.addressId)) setAddress(
                    address
                )
                else setAddress(address, true)
            }
        }
    }

    override fun onEventRefresh(message: Message) {
        when (message.what) {
            // Event 13 opens the success page with the saved orderNo and closes this screen.
            13 -> { // 下单成功
                // The event may reach other open screens, so only the screen currently in front
                // acts on it.
                if (AppContext.currentActivityName != localClassName) return // 保证是在当前界面回调
                RouteUtil.jump("/errand/orderSuccessActivity", Bundle().apply {
                    putString("orderNo", orderNo)
                })
                finish()
            }
        }
    }
}
