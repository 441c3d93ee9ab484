/*
 * Visibility contract: implementers must report visibility; every other hook defaults to doing
 * nothing.
 */
package com.valmeren.base.callback

interface IFragmentVisibility {

    fun isVisibleToUser(): Boolean

    fun onVisibleFirst() {}

    fun onVisibleExceptFirst() {}

    fun onVisible() {}

    fun onInvisible() {}
}
