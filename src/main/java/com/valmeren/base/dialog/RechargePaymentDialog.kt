package com.valmeren.base.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.DialogFragment
import app.ext.formatTwoDecimals
import app.ext.loadCenterCrop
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
 * 支付方式选择弹窗：显示待付金额，列出服务端的支付渠道，确认后把选中的渠道交给监听者
 */
class RechargePaymentDialog(private val price: Double) : DialogFragment() {

    interface OnSelectTypeListener {
        fun onTypeSelected(data: PaymentMethodBean?)
    }

    private var listener: OnSelectTypeListener? = null

    private val adapter = object : BaseQuickAdapter<PaymentMethodBean, BaseViewHolder>(R.layout.item_recharge_pay_type) {
        override fun convert(holder: BaseViewHolder, item: PaymentMethodBean) {
            holder.setText(R.id.text_title, item.payName)
            holder.getView<ImageView>(R.id.icon).loadCenterCrop(item.payIcon)
            holder.getView<AppCompatCheckBox>(R.id.cbHint).isChecked = item.checked
        }
    }

    fun setOnSelectTypeListener(listener: OnSelectTypeListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogPaymentBinding.inflate(inflater, container, false)
        binding.textPrice.text = "¥" + price.formatTwoDecimals()
        binding.imgClose.setOnClickListener { dismiss() }
        binding.recyclerViewPay.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            adapter.data.forEachIndexed { i, bean -> bean.checked = i == position }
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
                    response?.resultObj?.let { adapter.setList(it) }
                }
            })
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }
}
