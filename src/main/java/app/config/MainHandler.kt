package app.config

import android.os.Handler
import android.os.Looper

class MainHandler : Handler(Looper.getMainLooper()) {
    companion object {
        private var instance: MainHandler? = null

        /**
         * Lazily creates one shared instance, which always posts to the main thread's looper.
         */
        fun getOrCreate(): MainHandler? {
            if (instance == null) {
                synchronized(MainHandler::class.java) {
                    if (instance == null) {
                        instance = MainHandler()
                    }
                }
            }
            return instance
        }
    }

}
