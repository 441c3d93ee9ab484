/*
 * Main-thread LiveData helpers that wrap a lambda in an Observer, register it, and return that
 * Observer for a later removeObserver call.
 */
package com.valmeren.message.topfun

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

@MainThread
fun <T> LiveData<T>.observeForever(onChanged: (T) -> Unit): Observer<T> {
    val observer = Observer<T> {
        onChanged(it)
    }

    // Stays subscribed with no lifecycle bound until removed.
    observeForever(observer)
    return observer
}

@MainThread
fun <T> LiveData<T>.observeWithOwner(owner: LifecycleOwner, onChanged: (T) -> Unit): Observer<T> {
    val observer = Observer<T> {
        onChanged(it)
    }
    observe(owner, observer)
    return observer
}
