/*
 * Listener told the new visibility whenever the home bottom bar is shown or hidden.
 */
package com.valmeren.base.callback

interface OnHomeBottomBarVisibleChangeListener {

    /**
     * 底部导航栏变化
     */
    fun onVisibleChanged(isVisible: Boolean)
}
