/*
 * Fragment base that calls the subclass's createObserver once in onCreate, after BaseFragment's
 * onCreate has run.
 */
package com.valmeren.message.base

import android.os.Bundle
import com.valmeren.base.base.BaseFragment

abstract class BaseVmFragment: BaseFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createObserver()
    }

    abstract fun createObserver()
}
