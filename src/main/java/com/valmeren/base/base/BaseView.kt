/*
 * Views expose a mutable presenter of type P; onNetError does nothing unless overridden.
 */
package com.valmeren.base.base

interface BaseView<P> {

    fun onNetError(code: String, message: String?) {
    }

    var presenter: P
}
