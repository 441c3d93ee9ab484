/*
 * Ad event callback: only onClose must be implemented, other events default to no-ops.
 */
package com.valmeren.base.callback

abstract class AdPlatformCallback {

    open fun onError(msg: String?) {}

    abstract fun onClose()

    open fun onShow() {}

    open fun onClick() {}
}
