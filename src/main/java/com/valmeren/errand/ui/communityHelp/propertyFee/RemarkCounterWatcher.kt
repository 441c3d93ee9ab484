package com.valmeren.errand.ui.communityHelp.propertyFee

import android.widget.TextView
import com.valmeren.base.callback.CusTextWatcher

/**
 * 备注字数：输入变化时把 "n/50" 写到计数框
 */
class RemarkCounterWatcher(private val counter: TextView) : CusTextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        counter.text = "${s?.length ?: 0}/50"
    }
}
