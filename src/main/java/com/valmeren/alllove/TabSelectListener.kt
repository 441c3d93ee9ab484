package com.valmeren.alllove

import com.flyco.tablayout.listener.OnTabSelectListener

/**
 * The bodies are empty, so selecting a tab does nothing more here.
 */
class TabSelectListener :OnTabSelectListener{

    override fun onTabSelect(position: Int) {
    }

    override fun onTabReselect(position: Int) {
    }

    fun c(position: Int) {
    }
}
