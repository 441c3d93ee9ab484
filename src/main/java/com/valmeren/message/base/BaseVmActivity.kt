/*
 * Activity base that calls initViews right after the platform onCreate, and memoizes findViewById
 * results by id in viewCache until clearViewCache empties it.
 */
package com.valmeren.message.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity

abstract class BaseVmActivity : AppCompatActivity() {

    @JvmField
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
    }

    abstract fun initViews()

    fun clearViewCache() {
        viewCache.clear()
    }

    fun findCachedView(id: Int): View? {
        val cache = viewCache
        var view: View? = cache[id]
        // Only found views are cached, so a missing id is looked up again on every call.
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                cache[id] = view
            } else {
                view = null
            }
        }
        return view
    }
}
