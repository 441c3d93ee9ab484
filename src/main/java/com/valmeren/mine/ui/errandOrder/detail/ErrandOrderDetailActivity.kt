/*
 * Shows one errand order's details as a vertical stack of sections that is rebuilt from scratch
 * whenever an order is delivered. The order number from the launching intent is sent to the
 * presenter on every resume and on pull-to-refresh. The contract callback showOrder stores the
 * OrderBean and calls refreshOrderViews. That method empties the llContent container and appends
 * sections in a fixed order, each builder deciding from order.type, order.state or the order's
 * data whether to add itself. Buttons inside sections call back into the presenter to cancel, pay
 * or contact the deliverer, and image taps open one shared full-screen viewer. Chat-creation
 * events arriving on two topics open ChatActivity.
 */
package com.valmeren.mine.ui.errandOrder.detail

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.LogUtils
import com.belletor.kulaims.bean.AppMessage
import com.belletor.kulaims.database.ConversationInfo
import com.belletor.kulaims.event.I_CEventListener
import com.hitomi.tilibrary.transfer.Transferee
import com.hitomi.tilibrary.transfer.TransferConfig
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.util.DateUtils
import com.valmeren.base.util.UIHelper
import com.valmeren.message.ui.chat.ChatActivity
import com.valmeren.mine.R
import com.valmeren.mine.bean.OrderBean
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.valmeren.base.config.ActivityConfig
import app.event.EventTracker
import app.ext.formatTwoDecimals
import app.ext.getColor
import app.ext.hide
import app.ext.loadCircle
import app.ext.show
import app.ext.showSimpleToast
import com.vansz.glideimageloader.GlideImageLoader

/**
 * Implements the contract View so the presenter can push orders in through showOrder, and
 * I_CEventListener so chat events registered with EventTracker reach onCEvent. The route path lets
 * other modules open this screen, with the order number passed as the "orderNo" extra.
 */
@SuppressLint("SetTextI18n")
@Route(path = "/mine/errandOrderDetailActivity")
class ErrandOrderDetailActivity : BaseActivity(), ErrandOrderDetailContract.View,
    I_CEventListener {

    /**
     * Assigned only in showOrder. Every section builder and click handler reads it, so none
     * of them may run before the first order arrives, or the lateinit access throws.
     */
    private lateinit var order: OrderBean
    /**
     * Built when the activity is constructed, with this activity as its view, so every lifecycle
     * callback talks to the same presenter instance.
     */
    override var presenter: ErrandOrderDetailContract.Presenter =
        ErrandOrderDetailPresenter(this)

    /**
     * Read from the launching intent's "orderNo" extra on first use and then kept. It stays null
     * if the extra is missing: refreshOrder and cancelOrder receive that null as is, while
     * payOrder asserts it non-null.
     */
    private val mOrderNo by lazy {
        intent.getStringExtra("orderNo")
    }

    /**
     * The same array is passed to registerListener in initView and to unregisterListener in
     * onDestroy. Its entries must match the when branches in onCEvent; a topic added here without
     * a branch is received but only logged.
     */
    private var chatTopics = arrayOf(
        "CHAT_CREATE_SINGLE_CONVERSATION",
        "CHAT_CUSTOMER_SERVICE_CREATE_CONVERSATION"
    )
    override fun createPageConfig(): ActivityConfig {
        return ActivityConfig(R.layout.activity_errand_order_detail)
    }

    /**
     * Pull-to-refresh reuses the same presenter.refreshOrder call as onResume; if refreshLayout is
     * null, refresh is simply not wired. Registering for the chat topics here pairs with the
     * unregister in onDestroy, so the listener lasts for the activity's whole life.
     */
    override fun initView(savedInstanceState: Bundle?) {
        refreshLayout?.setEnableRefresh(true)
        refreshLayout?.setOnRefreshListener {
            refreshOrder(it)
        }

        EventTracker.registerListener(this, chatTopics)
    }

    /**
     * Both topics open ChatActivity with the ConversationInfo passed as the Serializable extra
     * "conversation". A single conversation opens whatever the resultCode is, while a
     * customer-service conversation opens only when resultCode equals the SUCCESS value. Any other
     * topic falls through the when and is only logged.
     */
    override fun onCEvent(topic: String?, msgCode: Int, resultCode: Int, obj: Any?) {
        LogUtils.d("onCEvent topic:${topic}  , msg:${obj}")

        when (topic) {
            "CHAT_CREATE_SINGLE_CONVERSATION" -> {
                // obj is cast without a type check, so events on this topic must carry a
                // ConversationInfo.
                val conversationObj = obj as ConversationInfo
                LogUtils.d("创建会话成功：$conversationObj")
                val intent = Intent(this.baseContext, ChatActivity::class.java)
                val bundle = Bundle()
                bundle.putSerializable("conversation", conversationObj)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            "CHAT_CUSTOMER_SERVICE_CREATE_CONVERSATION" -> {
                if (resultCode == AppMessage.ResponseState.SUCCESS.value) {
                    val conversationObj = obj as ConversationInfo
                    LogUtils.d("创建客服会话成功：$conversationObj")
                    val intent = Intent(this.baseContext, ChatActivity::class.java)
                    val bundle = Bundle()
                    bundle.putSerializable("conversation", conversationObj)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventTracker.unregisterListener(this, chatTopics)
    }

    /**
     * Reloads every time the screen returns to the foreground, so changes made elsewhere, such as
     * paying or cancelling, appear when the user comes back. The first load also comes through
     * here, because initView starts no request.
     */
    override fun onResume() {
        super.onResume()
        presenter.refreshOrder(mOrderNo)
    }

    /**
     * Every section is removed first because each builder appends with inflate; without the clear,
     * each refresh would stack a second copy under the old one. The call order below is the
     * top-to-bottom order on screen. The status, progress and order-info sections always appear;
     * every other builder may return without adding anything, depending on type, state or data.
     */
    private fun refreshOrderViews() {
        findViewById<LinearLayout>(R.id.llContent).removeAllViews()

        addStatusLayout()

        addBreakPayLayout()

        addProgressLayout()

        //配送员信息
        addDeliverymanLayout()

        addExpressCodeLayout()

        //地址信息
        addAddressSection()

        addBuyInfoLayout()
        addPetInfoLayout()
        addPropertyFeeLayout()
        addCommonHelpInfoLayout()

        //订单信息
        addOrderInfoLayout()

        //支付信息
        addPayInfoLayout()

        addBreakInfoLayout()
        addWeightInfoLayout()

        //订单图片
        addOrderPictureLayout()
    }

    /**
     * 退超重补缴信息
     */
    private fun addWeightInfoLayout() {
        // Runs only when weightDefaultState is exactly 1; null and every other value skip. If
        // superheavy data is missing, the amount falls back to 0.0, the weight to 0 and the
        // channel to 无.
        if (order.weightDefaultState == null || order.weightDefaultState != 1) return
        val llContent =
            layoutInflater.inflate(R.layout.layout_order_detail_weight_info, findViewById(R.id.llContent))
        llContent.findViewById<TextView>(R.id.tvWeightTotalFee).text = "¥" + (order.superheavy?.amount ?: 0.0).toString()
        llContent.findViewById<TextView>(R.id.tvWeightNum).text = "${(order.superheavy?.actualWeight ?: 0)}KG"
        llContent.findViewById<TextView>(R.id.tvWeightPayTime).text = order.superheavy?.payTime.toString()
        llContent.findViewById<TextView>(R.id.tvWeightPayType).text = order.superheavy?.payChannel ?: "无"

    }

    private fun addBreakPayLayout() {
        // Shown when at least one of defaultState and weightDefaultState is 0; a null in either
        // counts as not 0. Each hint line below is shown only for the state that is 0, and the
        // single button pays both amounts together.
        if (order.defaultState != 0 && order.weightDefaultState != 0) return

        val llContent =
            layoutInflater.inflate(R.layout.layout_order_detail_break_pay, findViewById(R.id.llContent))
        val tvBreakPayHint = llContent.findViewById<TextView>(R.id.tvBreakPayHint)
        val tvWeightPayHint = llContent.findViewById<TextView>(R.id.tvWeightPayHint)
        // space10 separates the two hints. Either branch below may hide it, so it stays visible
        // only when both hints are shown.
        val space10 = llContent.findViewById<View>(R.id.space10)

        // applySingleDebouncing drops repeated taps that come in quick succession, so one tap
        // opens one payment dialog. Every action button on this screen uses the same wrapper.
        ClickUtils.applySingleDebouncing(llContent.findViewById<AppCompatButton>(R.id.btnPayBreak)) {
            payBreakFee(it)
        }
        if (order.defaultState != 0) {
            tvBreakPayHint.hide()
            space10.hide()
        } else {
            tvBreakPayHint.show()
            // Html.fromHtml colours the label, the amount and the note separately; the amount is
            // defaultFee formatted by formatTwoDecimals.
            tvBreakPayHint.text = Html.fromHtml(
                "<font color=\"#333333\">退款需支付:</font>" +
                        "<font color=\"#FF0000\">¥${order.defaultFee?.formatTwoDecimals()}</font>" +
                        "<font color=\"#999999\">(退款1笔订单)</font>"
            )
        }

        if (order.weightDefaultState != 0) {
            tvWeightPayHint.hide()
            space10.hide()
        } else {
            tvWeightPayHint.show()
            // The note shows actualWeight taken from the order itself, not from superheavy as
            // addWeightInfoLayout does.
            tvWeightPayHint.text = Html.fromHtml(
                "<font color=\"#333333\">超重需补缴:</font>" +
                        "<font color=\"#FF0000\">¥${(order.weightDefaultFee?.formatTwoDecimals())}</font>" +
                        "<font color=\"#999999\">(实际重量:${order.actualWeight}KG)</font>"
            )
        }
    }

    private fun addBreakInfoLayout() {
        // The counterpart of addWeightInfoLayout for the default service, shown only when
        // defaultState is exactly 1. If defaultService is missing, the fields fall back to 0.0, 0
        // and 无.
        if (order.defaultState == null || order.defaultState != 1) return
        val llContent =
            layoutInflater.inflate(R.layout.layout_order_detail_break_info, findViewById(R.id.llContent))
        llContent.findViewById<TextView>(R.id.tvBreakTotalFee).text = "¥${(order.defaultService?.amount ?: 0.0)}"
        llContent.findViewById<TextView>(R.id.tvBreakNum).text = "${(order.defaultService?.orderNum ?: 0)}"
        llContent.findViewById<TextView>(R.id.tvBreakPayTime).text = order.defaultService?.payTime.toString()
        llContent.findViewById<TextView>(R.id.tvBreakPayType).text = order.defaultService?.payChannel ?: "无"
    }


    private fun addExpressCodeLayout() {
        // Only type 0 gets this section. addAddressSection adds no address block for type 0, so
        // the consignee details shown here are that type's only address.
        if (order.type != 0) return
        val llContent =
            layoutInflater.inflate(R.layout.layout_order_detail_express_code, findViewById(R.id.llContent))

        val codeAdapter = OrderExpressCodeAdapter()
        llContent.findViewById<RecyclerView>(R.id.rvExpressCode).adapter = codeAdapter
        codeAdapter.setNewInstance(order.pickUpInfoList)

        llContent.findViewById<TextView>(R.id.tvName).text = order.consignee
        llContent.findViewById<TextView>(R.id.tvPhone).text = order.consigneePhone
        // Builds village(area + detailAddress + houseNumber), where a null houseNumber adds
        // nothing. For example, village A, area B, detailAddress C and no house number give A(BC).
        llContent.findViewById<TextView>(R.id.tvAddress).text =
            "${order.village}(${order.area}${order.detailAddress}${order.houseNumber ?: ""})"
        val tvNo = llContent.findViewById<TextView>(R.id.tvNo)
        // The device-code line is hidden when code is null or empty; otherwise it is shown with
        // the code in parentheses.
        if (order.code.isNullOrEmpty()) {
            tvNo.hide()
        } else {
            tvNo.show()
            tvNo.text = "投放设备编号：(${order.code})"
        }
    }

    private fun addPetInfoLayout() {
        if (order.type != 5) return
        val llContent =
            layoutInflater.inflate(R.layout.layout_order_detail_pet_info, findViewById(R.id.llContent))

        llContent.findViewById<TextView>(R.id.tvPetType).text = order.petType ?: "无"
        llContent.findViewById<TextView>(R.id.tvPetService).text = order.petServiceType ?: "无"
        llContent.findViewById<TextView>(R.id.tvPetNum).text = order.petNum.toString()
        llContent.findViewById<TextView>(R.id.tvRemark).text =
            if (order.remark.isNullOrEmpty()) "无" else order.remark
        // serviceImages is one comma-separated string, and each piece becomes one URL, so "a,b"
        // yields two items. A null or empty value leaves the image list at its layout default.
        // Tapping an item opens the viewer at that position over the adapter's full list.
        order.serviceImages
            ?.takeIf {
                it.isNotEmpty()
            }?.let {
                val adapter = PetImageAdapter(R.layout.item_list_order_remark_image)
                adapter.setNewInstance(it.split(",").toMutableList())
                val rvImage = llContent.findViewById<RecyclerView>(R.id.rvImage)
                rvImage.show()
                rvImage.adapter = adapter
                adapter.setOnItemClickListener { _, _, position ->
                    previewPetImage(adapter, position)
                }

            }
    }

    private fun addPropertyFeeLayout() {
        // Type 6 only. It shows payItem and the remark, each replaced by 无 when absent.
        if (order.type != 6) return
        val llContent =
            layoutInflater.inflate(R.layout.layout_order_detail_property_fee_info, findViewById(R.id.llContent))

        llContent.findViewById<TextView>(R.id.tvPropertyType).text = order.payItem ?: "无"
        llContent.findViewById<TextView>(R.id.tvRemark).text =
            if (order.remark.isNullOrEmpty()) "无" else order.remark
    }


    private fun addBuyInfoLayout() {
        // Type 4 only. Its images are split and previewed the same way as in addPetInfoLayout.
        if (order.type != 4) return
        val llContent =
            layoutInflater.inflate(R.layout.layout_order_detail_buy_info, findViewById(R.id.llContent))

        llContent.findViewById<TextView>(R.id.tvRemark).text =
            if (order.remark.isNullOrEmpty()) "无" else order.remark
        order.serviceImages
            ?.takeIf {
                it.isNotEmpty()
            }?.let {
                val adapter = BuyInfoImageAdapter(R.layout.item_list_order_remark_image)
                adapter.setNewInstance(it.split(",").toMutableList())
                llContent.findViewById<RecyclerView>(R.id.rvImage).show()
                llContent.findViewById<RecyclerView>(R.id.rvImage).adapter = adapter
                adapter.setOnItemClickListener { _, _, position ->
                    previewBuyImage(adapter, position)
                }

            }


        // The text is set before the visibility check below. When estimatedCost is null or 0.0 the
        // row is hidden, so the 0.0 fallback text is never visible.
        llContent.findViewById<TextView>(R.id.tvForecastMoney).text =
            "¥" + (order.estimatedCost?.formatTwoDecimals() ?: 0.0)
        val llForecast = llContent.findViewById<LinearLayoutCompat>(R.id.llForecast)
        if (order.estimatedCost == null || order.estimatedCost == 0.0) {
            llForecast.hide()
        } else {
            llForecast.show()
        }

        // Shows fetchAddress here; the consignee block for type 4 is added by addAddressSection.
        llContent.findViewById<TextView>(R.id.tvAddress).text = order.fetchAddress
    }

    private fun addCommonHelpInfoLayout() {
        // Any type of 7 or more gets this generic section; types 0 to 6 never do.
        if (order.type <= 6) return
        val llContent =
            layoutInflater.inflate(R.layout.layout_order_detail_common_help_info, findViewById(R.id.llContent))

        llContent.findViewById<TextView>(R.id.tvRemark).text =
            if (order.remark.isNullOrEmpty()) "无" else order.remark
        order.serviceImages
            ?.takeIf {
                it.isNotEmpty()
            }?.let {
                val adapter = CommonHelpImageAdapter(R.layout.item_list_order_remark_image)
                adapter.setNewInstance(it.split(",").toMutableList())
                llContent.findViewById<RecyclerView>(R.id.rvImage).show()
                llContent.findViewById<RecyclerView>(R.id.rvImage).adapter = adapter
                adapter.setOnItemClickListener { _, _, position ->
                    previewCommonHelpImage(adapter, position)
                }

            }
    }

    private fun addDeliverymanLayout() {
        // Shown only for states 2, 3 and 4 inclusive. The phone and online-chat actions both read
        // the current order's deliverer fields when tapped.
        if (order.state !in (2..4)) return
        val delivery =
            layoutInflater.inflate(R.layout.layout_order_detail_deliveryman, findViewById(R.id.llContent))
        delivery.findViewById<ImageView>(R.id.ivDelivery).loadCircle(
            order.delivererPortrait
        )
        delivery.findViewById<TextView>(R.id.tvDeliveryName).text = order.delivererName
        ClickUtils.applySingleDebouncing(delivery.findViewById<View>(R.id.tvDeliveryPhone)) {
            callDeliverer(it)
        }
        ClickUtils.applySingleDebouncing(delivery.findViewById<View>(R.id.tvDeliveryOnline)) {
            onlineContactDeliverer(it)
        }
    }

    private fun addProgressLayout() {
        // Always added. Filling the progress list is left to presenter.bindOrderItem, which
        // receives the progress data, the RecyclerView and the whole order.
        val progressView =
            layoutInflater.inflate(R.layout.layout_order_detail_progress, findViewById(R.id.llContent))


        presenter.bindOrderItem(
            order.orderStatusProgress,
            progressView.findViewById(R.id.rvProgress),
            order
        )
    }

    private fun addStatusLayout() {
        // As in every builder, inflate with llContent as the root attaches the new section at the
        // bottom and returns llContent itself. Each findViewById therefore searches every section
        // added so far and returns the first match. An id reused by an earlier section would
        // resolve to that earlier view instead.
        val llContent =
            layoutInflater.inflate(R.layout.layout_order_detail_status, findViewById(R.id.llContent))
        val tvStatus = llContent.findViewById<TextView>(R.id.tvStatus)
        val tvExpireTime = llContent.findViewById<TextView>(R.id.tvExpireTime)
        val btnCancel = llContent.findViewById<AppCompatButton>(R.id.btnCancel)
        val btnPay = llContent.findViewById<AppCompatButton>(R.id.btnPay)
        tvStatus.text = order.getStatusString()
        // statusColor is handed to getColor together with this context and is used as the text
        // colour.
        tvStatus.setTextColor(getColor(this, order.statusColor))
        if (order.state == 0) {
            tvExpireTime.show()
            // Countdown for state 0. createTime is parsed to milliseconds and cut to seconds,
            // expireTime (0 when null) is added as seconds, and the current time in seconds is
            // subtracted. For example, an order created 300 seconds ago with expireTime 900 leaves
            // 600 seconds, shown as 10 minutes; 599 would show 9 because the division truncates.
            // The text is fixed when the section is built and changes only on the next rebuild.
            val createSpareSecond = DateUtils.dateToTimeStamp(
                "yyyy-MM-dd HH:mm:ss",
                order.createTime
            ) / 1000
            val lastSpareSecond =
                createSpareSecond + (order.expireTime ?: 0L) - System.currentTimeMillis() / 1000

            tvExpireTime.text = "剩余" + lastSpareSecond / 60 + "分钟自动取消"
        } else {
            tvExpireTime.hide()
        }
        // Cancel stays available for states 0 and 1, and pay only for state 0. Listeners are
        // attached in every state, but a hidden button cannot be tapped.
        if (order.state != 0
            && order.state != 1
        ) {
            btnCancel.hide()
        } else {
            btnCancel.show()
        }
        ClickUtils.applySingleDebouncing(btnCancel) {
            cancelOrder(it)
        }
        if (order.state == 0) {
            btnPay.show()
        } else {
            btnPay.hide()
        }
        ClickUtils.applySingleDebouncing(btnPay) {
            payOrder(it)
        }
    }

    private fun addOrderPictureLayout() {
        // Unlike the other sections, the whole picture section is inflated only when images is
        // non-empty. The string is split on commas, the same way as serviceImages.
        order.images
            ?.takeIf {
                it.isNotEmpty()
            }?.let {
                val llContent =
                    layoutInflater.inflate(
                        R.layout.layout_order_detail_pictures,
                        findViewById(R.id.llContent)
                    )
                val adapter = OrderPictureAdapter(R.layout.item_list_picture)
                adapter.setNewInstance(it.split(",").toMutableList())
                llContent.findViewById<RecyclerView>(R.id.rvPicture).adapter = adapter
                adapter.setOnItemClickListener { _, _, position ->
                    previewOrderPicture(adapter, position)
                }
            }
    }

    /**
     * All four preview methods work the same way. The viewer receives the adapter's current URL
     * list, opens at the tapped position and reuses the single lazily created Transferee. The !!
     * requires apply to return the instance.
     */
    private fun previewOrderPicture(imageAdapter: OrderPictureAdapter, position: Int) {
        val config = TransferConfig.build()
            .setImageLoader(GlideImageLoader.with(this))
            .setSourceUrlList(imageAdapter.data)
            .setNowThumbnailIndex(position)
            .create()
        transfer.apply(config)!!.show()
    }

    private fun previewPetImage(imageAdapter: PetImageAdapter, position: Int) {
        val config = TransferConfig.build()
            .setImageLoader(GlideImageLoader.with(this))
            .setSourceUrlList(imageAdapter.data)
            .setNowThumbnailIndex(position)
            .create()
        transfer.apply(config)!!.show()
    }

    private fun previewBuyImage(imageAdapter: BuyInfoImageAdapter, position: Int) {
        val config = TransferConfig.build()
            .setImageLoader(GlideImageLoader.with(this))
            .setSourceUrlList(imageAdapter.data)
            .setNowThumbnailIndex(position)
            .create()
        transfer.apply(config)!!.show()
    }

    private fun previewCommonHelpImage(imageAdapter: CommonHelpImageAdapter, position: Int) {
        val config = TransferConfig.build()
            .setImageLoader(GlideImageLoader.with(this))
            .setSourceUrlList(imageAdapter.data)
            .setNowThumbnailIndex(position)
            .create()
        transfer.apply(config)!!.show()
    }


    /**
     * Type 0 adds nothing here because addExpressCodeLayout already shows its consignee. Types 2
     * and 3 use the same two layouts with the titles swapped. Type 2 shows fetchAddress as 取件地址
     * and the consignee as 送件地址. Type 3 shows sendAddress as 送件地址 and the consignee as 取件地址. Type
     * 4 and every other type get only the consignee block, under different titles.
     */
    private fun addAddressSection() {
        when (order.type) {
            0 -> {
            }
            2 -> {
                addSingleAddressLayout("取件地址")
                addContactAddressLayout("送件地址")
            }
            3 -> {
                addSingleAddressLayout("送件地址")
                addContactAddressLayout("取件地址")
            }
            4 -> {
                addContactAddressLayout("送件地址")
            }
            else -> {
                addContactAddressLayout("服务地址")
            }
        }

    }

    private fun addOrderInfoLayout() {
        // Types 0, 2 and 3 use the first layout, whose fees are shown separately by
        // addPayInfoLayout. Every other type uses the second layout, which carries its own fee and
        // payment rows.
        if (order.type == 0 || order.type == 2 || order.type == 3) {
            val llContent =
                layoutInflater.inflate(
                    R.layout.layout_order_detail_order_info_1,
                    findViewById(R.id.llContent)
                )
            llContent.findViewById<TextView>(R.id.tvOrderType).text = order.typeString
            llContent.findViewById<TextView>(R.id.tvOrderNo).text = order.orderNo
            ClickUtils.applySingleDebouncing(llContent.findViewById<View>(R.id.ivCopy)) {
                copyOrderNoInfo1(it)
            }


            val rlNum = llContent.findViewById<RelativeLayout>(R.id.rlNum)
            val tvNum = llContent.findViewById<TextView>(R.id.tvNum)
            val tvWeight = llContent.findViewById<TextView>(R.id.tvWeight)
            // Type 0 shows the count row and the weight alone. Types 2 and 3 hide the count and
            // put itemTypes before the weight, so itemTypes X with newWeight 2 gives X/2KG.
            if (order.type == 0) {
                rlNum.show()
                tvNum.text = "${order.amount}"
                tvWeight.text = "${order.newWeight}KG"
            } else {
                rlNum.hide()
                tvWeight.text = "${order.itemTypes}/${order.newWeight}KG"
            }
            llContent.findViewById<TextView>(R.id.tvRemark).text =
                if (order.remark.isNullOrEmpty()) "无" else order.remark
            llContent.findViewById<TextView>(R.id.tvDeliveryTime).text =
                order.deliveryTime.toString()
            llContent.findViewById<TextView>(R.id.tvOrderTime).text =
                order.createTime.toString()
        } else {
            val llContent =
                layoutInflater.inflate(
                    R.layout.layout_order_detail_order_info_2,
                    findViewById(R.id.llContent)
                )
            llContent.findViewById<TextView>(R.id.tvOrderType).text = order.typeString
            llContent.findViewById<TextView>(R.id.tvOrderNo).text = order.orderNo
            ClickUtils.applySingleDebouncing(llContent.findViewById<View>(R.id.ivCopy)) {
                copyOrderNoInfo2(it)
            }
            val rlPetFeedFee = llContent.findViewById<RelativeLayout>(R.id.rlOrderPetFeed)
            val tvPetFeedFee = llContent.findViewById<TextView>(R.id.tvPetFeedFee)
            val rlOrderPetWalk = llContent.findViewById<RelativeLayout>(R.id.rlOrderPetWalk)
            val tvOrderPetWalkFee = llContent.findViewById<TextView>(R.id.tvOrderPetWalkFee)
            val tvOrderPetNum = llContent.findViewById<TextView>(R.id.tvOrderPetNum)
            tvPetFeedFee.text = "¥${(order.petFeedFee?.formatTwoDecimals() ?: 0.0)}"
            tvOrderPetWalkFee.text = "¥${(order.petWalkFee?.formatTwoDecimals() ?: 0.0)}"
            tvOrderPetNum.text = "(数量${(order.petNum ?: 0)})"
            // Each pet fee row is shown only for type 5 with a non-zero fee, a null fee counting
            // as 0.0. The base-fee row below works the other way round and is hidden only for type
            // 5.
            if (order.type == 5 && (order.petFeedFee ?: 0.0) != 0.0) {
                rlPetFeedFee.show()
            } else {
                rlPetFeedFee.hide()
            }
            if (order.type == 5 && (order.petWalkFee ?: 0.0) != 0.0) {
                rlOrderPetWalk.show()
            } else {
                rlOrderPetWalk.hide()
            }

            val rlBaselFee2 = llContent.findViewById<RelativeLayout>(R.id.rlBaselFee2)
            val tvBaselFee2 = llContent.findViewById<TextView>(R.id.tvBaselFee2)
            tvBaselFee2.text = "¥${(order.basicServiceCharge?.formatTwoDecimals() ?: 0.0)}"
            if (order.type == 5) {
                rlBaselFee2.hide()
            } else {
                rlBaselFee2.show()
            }

            llContent.findViewById<TextView>(R.id.tvOrderTip).text =
                "¥${(order.tip?.formatTwoDecimals() ?: 0.0)}"
            llContent.findViewById<TextView>(R.id.tvOrderPayFee).text =
                "¥${(order.payFee?.formatTwoDecimals() ?: 0.0)}"
            val tvOrderPayFeeLabel = llContent.findViewById<TextView>(R.id.tvOrderPayFeeLabel)

            val rlOrderPayType = llContent.findViewById<RelativeLayout>(R.id.rlOrderPayType)
            val tvOrderPayType = llContent.findViewById<TextView>(R.id.tvOrderPayType)
            // In state 0 the channel row is hidden and the total is labelled as due; in any other
            // state the channel is shown and the total is labelled as paid. addPayInfoLayout also
            // treats state 5 as unpaid, but this layout does not.
            if (order.state == 0) {
                rlOrderPayType.hide()
                tvOrderPayFeeLabel.text = "需付金额"
            } else {
                rlOrderPayType.show()
                tvOrderPayType.text = order.payChannel
                tvOrderPayFeeLabel.text = "实付金额"
            }

            llContent.findViewById<TextView>(R.id.tvOrderDeliveryTime).text =
                order.deliveryTime.toString()
            llContent.findViewById<TextView>(R.id.tvOrderCreateTime).text =
                order.createTime.toString()
        }
    }

    private fun addPayInfoLayout() {
        // Runs only for types 0, 2 and 3, the same set that gets the first order-info layout.
        if (order.type != 0 && order.type != 2 && order.type != 3) return
        val llContent =
            layoutInflater.inflate(
                R.layout.layout_order_detail_pay_info,
                findViewById(R.id.llContent)
            )
        llContent.findViewById<TextView>(R.id.tvBaselFee).text =
            "¥${(order.basicServiceCharge?.formatTwoDecimals() ?: "0.00")}"

        val rlCoupon = llContent.findViewById<RelativeLayout>(R.id.rlCoupon)
        val tvCouponNum = llContent.findViewById<TextView>(R.id.tvCouponNum)
        val rlTip = llContent.findViewById<RelativeLayout>(R.id.rlTip)
        val tvTip = llContent.findViewById<TextView>(R.id.tvTip)
        // Type 0 shows coupons instead of a tip, and types 2 and 3 show a tip instead of coupons.
        // With couponsNum null or 0, the coupon amount is hidden and 未使用跑腿券 is shown. tvCouponFee
        // is looked up from the activity, which, like the llContent lookups, returns the first
        // match in the window.
        if (order.type == 0) {
            rlCoupon.show()
            rlTip.hide()
            if (order.couponsNum == null || order.couponsNum == 0) {
                findViewById<TextView>(R.id.tvCouponFee).hide()
                tvCouponNum.text = "未使用跑腿券"
            } else {
                findViewById<TextView>(R.id.tvCouponFee).text =
                    "¥${order.couponsDeduction?.formatTwoDecimals()}"
                tvCouponNum.text = "(使用${order.couponsNum}张)"
            }
        } else {
            rlCoupon.hide()
            rlTip.show()
            tvTip.text = "¥${order.tip?.formatTwoDecimals()}"
        }
        llContent.findViewById<TextView>(R.id.tvPayFee).text =
            "¥${(order.payFee?.formatTwoDecimals() ?: "0.00")}"
        val tvPayFeeLabel = llContent.findViewById<TextView>(R.id.tvPayFeeLabel)
        val rlPayType = llContent.findViewById<RelativeLayout>(R.id.rlPayType)
        val tvPayType = llContent.findViewById<TextView>(R.id.tvPayType)

        // States 0 and 5 both count as unpaid here: the channel row is hidden and the total is
        // labelled as due.
        if (order.state == 0 || order.state == 5) {
            rlPayType.hide()
            tvPayFeeLabel.text = "需付金额"
        } else {
            tvPayFeeLabel.text = "实付金额"
            rlPayType.show()
            tvPayType.text = order.payChannel
        }
    }

    /**
     * Fills the consignee name, phone and address in the same village(area…) format, with the same
     * device-code rule as addExpressCodeLayout, under the given title.
     */
    private fun addContactAddressLayout(title: String) {
        val llContent =
            layoutInflater.inflate(R.layout.layout_order_detail_address_2, findViewById(R.id.llContent))
        llContent.findViewById<TextView>(R.id.tvTitle2).text = title

        llContent.findViewById<TextView>(R.id.tvName2).text = order.consignee
        llContent.findViewById<TextView>(R.id.tvPhone2).text = order.consigneePhone
        llContent.findViewById<TextView>(R.id.tvAddress2).text =
            "${order.village}(${order.area}${order.detailAddress}${order.houseNumber ?: ""})"
        val tvNo2 = llContent.findViewById<TextView>(R.id.tvNo2)
        if (order.code.isNullOrEmpty()) {
            tvNo2.hide()
        } else {
            tvNo2.show()
            tvNo2.text = "投放设备编号：(${order.code})"
        }
    }

    /**
     * The title doubles as the selector: exactly 取件地址 shows fetchAddress, and any other title
     * shows sendAddress. Changing the label text therefore changes which address appears.
     */
    private fun addSingleAddressLayout(title: String) {
        val llContent =
            layoutInflater.inflate(R.layout.layout_order_detail_address_1, findViewById(R.id.llContent))
        llContent.findViewById<TextView>(R.id.tvTitle1).text = title
        llContent.findViewById<TextView>(R.id.tvAddress1).text =
            if (title == "取件地址") order.fetchAddress else order.sendAddress
    }

    /**
     * Copies orderNo to the clipboard and confirms with a toast; copyOrderNoInfo2 does the same
     * for the second order-info layout.
     */
    private fun copyOrderNoInfo1(view: View) {
        ClipboardUtils.copyText(order.orderNo)
        showSimpleToast("复制订单号成功！")
    }


    private fun copyOrderNoInfo2(view: View) {
        ClipboardUtils.copyText(order.orderNo)
        showSimpleToast("复制订单号成功！")
    }

    /**
     * Created on the first image preview and reused by every later one.
     */
    private val transfer by lazy {
        Transferee.getDefault(this)
    }

    override fun onEventRefresh(message: Message) {
        when (message.what) {
            else -> {
            }
        }
    }

    /**
     * Contract callback that supplies the order. order must be assigned before refreshOrderViews
     * runs, since every builder reads it. The title uses getStatusString(true), while the status
     * section uses the no-argument form.
     */
    override fun showOrder(orderBean: OrderBean) {
        this.order = orderBean
        titleBinding?.tvTitle?.text = orderBean.getStatusString(true)
        refreshOrderViews()
    }

    private fun cancelOrder(view: View) {
        presenter.cancelOrder(mOrderNo)
    }

    /**
     * Both the intent's order number and payFee are asserted non-null, so a missing extra or a
     * null payFee throws here. The pay button that leads here is shown only in state 0.
     */
    private fun payOrder(view: View) {
        presenter.showPaymentDialog(mOrderNo!!, order.payFee!!)
    }

    // Pays the break fee and the overweight fee together
    private fun payBreakFee(view: View) {
        // Null fees count as 0.0, so defaultFee 5.0 with no weightDefaultFee asks for 5.0. Here
        // orderNo comes from the order rather than from the intent extra, and only this path
        // passes true as the third argument.
        val weightDefaultFee = order.weightDefaultFee ?: 0.0
        val defaultFee = order.defaultFee ?: 0.0
        presenter.showPaymentDialog(order.orderNo, weightDefaultFee + defaultFee, true)
    }

    private fun refreshOrder(it: RefreshLayout) {
        presenter.refreshOrder(mOrderNo)
    }

    private fun callDeliverer(view: View) {
        // A null delivererPhone is passed on as an empty string.
        UIHelper.call(this, order.delivererPhone ?: "")
    }

    private fun onlineContactDeliverer(view: View) {
        // Passes the whole current order, not just the deliverer fields, to
        // presenter.contactDelivererOnline.
        order?.let {
            presenter.contactDelivererOnline(it)
        }
    }

}
