package com.valmeren.base.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.ext.formatTwoDecimals
import app.ext.showSimpleToast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmeren.base.R
import com.valmeren.base.bean.PaymentMethodBean
import com.valmeren.base.databinding.DialogPaymentBinding
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseApi
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest

/**
 * The pay sheet of every order: shows the amount, the pay methods the server offers
 * (payment/channel/pay/way) and hands the chosen one to the listener when "支付" is tapped.
 */
class RechargePaymentDialog(private val price: Double) : DialogFragment() {

    interface OnSelectTypeListener {
        fun onTypeSelected(data: PaymentMethodBean?)
    }

    private var listener: OnSelectTypeListener? = null
    private val adapter = PayTypeAdapter()

    fun setOnSelectTypeListener(listener: OnSelectTypeListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogPaymentBinding.inflate(inflater, container, false)
        binding.textPrice.text = "¥${formatTwoDecimals(price)}"
        binding.imgClose.setOnClickListener { dismiss() }
        binding.recyclerViewPay.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            adapter.data.forEachIndexed { index, bean -> bean.checked = index == position }
            adapter.notifyDataSetChanged()
        }
        binding.btnPay.setOnClickListener {
            val selected = adapter.data.firstOrNull { it.checked }
            if (selected == null) {
                showSimpleToast("请选择支付方式")
                return@setOnClickListener
            }
            listener?.onTypeSelected(selected)
            dismiss()
        }
        RxRequest.get(ApiManager.create(BaseApi::class.java).queryPaymentType())
            .subscribe(object : HttpObserver<ArrayList<PaymentMethodBean>>(false) {
                override fun onSuccess(response: BaseResponse<ArrayList<PaymentMethodBean>>?) {
                    response?.resultObj?.let {
                        it.firstOrNull()?.checked = true
                        adapter.setNewInstance(it)
                    }
                }
            })
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            setGravity(Gravity.BOTTOM)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    class PayTypeAdapter : BaseQuickAdapter<PaymentMethodBean, BaseViewHolder>(R.layout.item_recharge_pay_type) {
        override fun convert(holder: BaseViewHolder, item: PaymentMethodBean) {
            holder.setText(R.id.text_title, item.payName)
            holder.getView<android.widget.CheckBox>(R.id.cbHint).isChecked = item.checked
        }
    }
}
