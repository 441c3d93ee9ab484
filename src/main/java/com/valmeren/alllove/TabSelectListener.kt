package com.valmeren.alllove

import com.flyco.tablayout.listener.OnTabSelectListener

/**
 * All three bodies are empty, so selecting a tab does nothing more here.
 */
class TabSelectListener :OnTabSelectListener{

    override fun a(position: Int) {
    }

    override fun b(position: Int) {
    }

    override fun c(position: Int) {
    }
}
