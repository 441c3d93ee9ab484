/*
 * Wraps the activity so each invocation returns its ViewModel store, looked up at call time.
 */
package com.valmeren.message.ui.chat

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ChatActivityViewModelStore(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
