/*
 * Shows one row per transfer point, with its logo, a name-plus-address label and a nested editable
 * list of that point's codes. Each row gets an inner adapter over the point's own codes list.
 * Typing and deleting in that inner list change the codes and then fire the outer callback, so the
 * owner can re-check its state. Adding a row only appends an empty code.
 */
package com.valmeren.errand.ui.expressCode

import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.ext.loadRounded as loadImage
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmeren.base.callback.CusTextWatcher
import com.valmeren.errand.R
import com.valmeren.errand.bean.SelectExpressPointBean

/**
 * 代收点条码编辑Adapter
 */
class EditCodeAdapter(val callback: OnCodeChangeCallback) :
    BaseQuickAdapter<SelectExpressPointBean.TransferPoint, BaseViewHolder>(R.layout.item_list_edit_express_code) {
    /**
     * A new inner adapter is built on every bind, so the inner code list always reflects
     * item.codes as it is at bind time.
     */
    override fun convert(holder: BaseViewHolder, item: SelectExpressPointBean.TransferPoint) {
        holder.getView<ImageView>(R.id.ivLogo)
            .loadImage(item.pictureUrl, 5)
        holder.setText(R.id.tvName, "${item.transferName}(${item.address}${item.detailAddress})")

        val codeListRv = holder.getView<RecyclerView>(R.id.rvCode)
        // item.codes is handed to the inner adapter as its data, so writes through data, removeAt
        // and addData act on the list the activity later reads.
        val codeAda = object :
            BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_list_item_code, item.codes) {
            override fun convert(holder: BaseViewHolder, itemChild: String) {
                val code = holder.getView<EditText>(R.id.etCode)
                code.setText(itemChild)
                code.addTextChangedListener(object : CusTextWatcher {
                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        s?.let {
                            // layoutPosition selects the entry being edited, and the trimmed text
                            // replaces it; for example, typing " 123 " stores "123".
                            data[holder.layoutPosition] = it.trim().toString() // 实时更新集合中的值
                            callback.onCodeChanged()
                        }
                    }
                })
            }
        }
        // Only the delete icon is registered, so only it reaches the child-click handler below.
        codeAda.addChildClickViewIds(R.id.ivDelete)
        codeAda.setOnItemChildClickListener { _, _, position ->
            codeAda.removeAt(position)
            callback.onCodeChanged()
        }
        codeListRv.adapter = codeAda

        // The appended empty code does not call onCodeChanged; the owner's count ignores empty
        // codes, so it would not change anyway.
        holder.getView<LinearLayout>(R.id.llAdd).setOnClickListener {
            codeAda.addData("")
        }


    }

    /**
     * Implemented by the owner so it can react to code edits and deletions.
     */
    interface OnCodeChangeCallback {
        fun onCodeChanged()
    }

}
