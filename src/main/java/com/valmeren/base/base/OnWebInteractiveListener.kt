/*
 * Callbacks through which a web fragment reports colour, toolbar, fullscreen, load and close
 * events.
 */
package com.valmeren.base.base

interface OnWebInteractiveListener {

    fun onStatusBarColorChanged(color: String)
    fun onToolbarVisibilityChanged(isVisible: Boolean)
    fun onFullscreenChanged(isVisible: Boolean)
    fun onPageLoad()
    fun onClose()
}
