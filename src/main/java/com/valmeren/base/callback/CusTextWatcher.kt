/*
 * Text watcher with empty before and after hooks, so implementers supply only onTextChanged.
 */
package com.valmeren.base.callback

import android.text.Editable
import android.text.TextWatcher

interface CusTextWatcher : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable?) {}
}
