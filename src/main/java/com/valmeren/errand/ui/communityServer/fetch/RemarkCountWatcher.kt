package com.valmeren.errand.ui.communityServer.fetch

import android.annotation.SuppressLint
import android.widget.TextView
import com.valmeren.base.callback.CusTextWatcher

/**
 * Keeps the remark counter ("12/50") of the remark dialogs up to date.
 */
class RemarkCountWatcher(private val tvCount: TextView) : CusTextWatcher {
    @SuppressLint("SetTextI18n")
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        tvCount.text = "${s?.length ?: 0}/50"
    }
}
