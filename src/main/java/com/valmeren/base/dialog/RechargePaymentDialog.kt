package com.valmeren.base.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.ext.formatTwoDecimals
import app.ext.loadCenterCrop
import app.ext.showSimpleToast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import androidx.fragment.app.DialogFragment
import com.valmeren.base.R
import com.valmeren.base.bean.PaymentMethodBean
import com.valmeren.base.databinding.DialogPaymentBinding
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseApi
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest

/**
 * The payment sheet of every order: shows the amount and the pay ways the server offers
 * (payment/channel/pay/way); "立即支付" hands the chosen one to the listener.
 */
class RechargePaymentDialog() : DialogFragment() {

    /** The price goes in the arguments, which Android keeps when it re-creates the dialog. */
    constructor(price: Double) : this() {
        arguments = Bundle().apply { putDouble("price", price) }
    }

    private val price: Double get() = requireArguments().getDouble("price")

    interface OnSelectTypeListener {
        fun onTypeSelected(data: PaymentMethodBean?)
    }

    private var listener: OnSelectTypeListener? = null

    private val adapter = object : BaseQuickAdapter<PaymentMethodBean, BaseViewHolder>(R.layout.item_recharge_pay_type) {
        override fun convert(holder: BaseViewHolder, item: PaymentMethodBean) {
            holder.setText(R.id.text_title, item.payName)
            holder.getView<androidx.appcompat.widget.AppCompatCheckBox>(R.id.cbHint).isChecked = item.checked
            item.payIcon?.let { holder.getView<androidx.appcompat.widget.AppCompatImageView>(R.id.icon).loadCenterCrop(it) }
        }
    }

    fun setOnSelectTypeListener(listener: OnSelectTypeListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by Android with its screen: the order that set the listener went with the old screen.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogPaymentBinding.inflate(inflater, container, false)
        binding.textPrice.text = "¥" + price.formatTwoDecimals()
        binding.imgClose.setOnClickListener { dismiss() }
        binding.recyclerViewPay.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerViewPay.adapter = adapter
        adapter.setOnItemClickListener { _, _, position -> select(position) }
        binding.btnPay.setOnClickListener {
            val chosen = adapter.data.firstOrNull { it.checked }
            if (chosen == null) {
                showSimpleToast("请选择支付方式")
                return@setOnClickListener
            }
            dismiss()
            listener?.onTypeSelected(chosen)
        }
        RxRequest.get(ApiManager.create(BaseApi::class.java).queryPaymentType())
            .subscribe(object : HttpObserver<ArrayList<PaymentMethodBean>>(false) {
                override fun onSuccess(response: BaseResponse<ArrayList<PaymentMethodBean>>?) {
                    response?.resultObj?.let {
                        adapter.setNewInstance(it)
                        if (it.isNotEmpty() && it.none { m -> m.checked }) select(0)
                    }
                }
            })
        return binding.root
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun select(position: Int) {
        adapter.data.forEachIndexed { i, m -> m.checked = i == position }
        adapter.notifyDataSetChanged()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }
}
