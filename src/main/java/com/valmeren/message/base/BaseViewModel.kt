/*
 * Empty open ViewModel subclass that view models extend.
 */
package com.valmeren.message.base

import androidx.lifecycle.ViewModel

open class BaseViewModel: ViewModel() {
}
