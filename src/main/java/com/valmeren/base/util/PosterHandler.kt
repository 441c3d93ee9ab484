/*
 * Provides one Handler bound to the main looper, created on the first getInstance call behind a
 * double-checked lock, so anything posted through it runs on the main thread.
 */
package com.valmeren.base.util

import android.os.Handler
import android.os.Looper

class PosterHandler : Handler(Looper.getMainLooper()) {
    companion object {
        private var instance: PosterHandler? = null

        fun getInstance(): PosterHandler {
            if (instance == null) {
                synchronized(PosterHandler::class.java) {
                    if (instance == null) {
                        instance = PosterHandler()
                    }
                }
            }
            return instance!!
        }
    }

}
