package com.valmeren.base.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.ext.formatTwoDecimals
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmeren.base.R
import com.valmeren.base.bean.PaymentMethodBean
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseApi
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest

/**
 * Pay dialog: shows the amount, lists the pay channels the server offers (payment/channel/pay/way)
 * and, on 支付, hands the checked one to the listener.
 */
class RechargePaymentDialog(private val price: Double) : DialogFragment() {

    interface OnSelectTypeListener {
        fun onTypeSelected(data: PaymentMethodBean?)
    }

    private var listener: OnSelectTypeListener? = null

    fun setOnSelectTypeListener(listener: OnSelectTypeListener) {
        this.listener = listener
    }

    private val adapter = object : BaseQuickAdapter<PaymentMethodBean, BaseViewHolder>(R.layout.item_recharge_pay_type) {
        override fun convert(holder: BaseViewHolder, item: PaymentMethodBean) {
            holder.setText(R.id.text_title, item.payName)
            holder.getView<AppCompatCheckBox>(R.id.cbHint).isChecked = item.checked
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_payment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.text_price).text = "¥${price.formatTwoDecimals()}"
        view.findViewById<RecyclerView>(R.id.recycler_view_pay).adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            adapter.data.forEachIndexed { i, method -> method.checked = i == position }
            adapter.notifyDataSetChanged()
        }
        view.findViewById<View>(R.id.img_close).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.btnPay).setOnClickListener {
            val selected = adapter.data.firstOrNull { it.checked } ?: return@setOnClickListener
            dismiss()
            listener?.onTypeSelected(selected)
        }
        RxRequest.get(ApiManager.create(BaseApi::class.java).queryPaymentType())
            .subscribe(object : HttpObserver<ArrayList<PaymentMethodBean>>(false) {
                override fun onSuccess(response: BaseResponse<ArrayList<PaymentMethodBean>>?) {
                    response?.resultObj?.let {
                        if (it.none { method -> method.checked }) it.firstOrNull()?.checked = true
                        adapter.setNewInstance(it)
                    }
                }
            })
    }
}
