/*
 * Base Application that stores itself and its application context in static companion fields
 * during onCreate, so code without a Context can reach them through getApplication, getApp or
 * getContext. All of these return null until onCreate has run.
 */
package com.valmeren.base.base

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context

open class BaseAppContext : Application() {

    companion object {
        fun getApp(): Application? {
            return getApplication()
        }

        fun getApplication(): Application? {
            return application
        }

        fun setApplication(application: Application?) {
            BaseAppContext.application = application
        }

        fun getContext(): Context? {
            return context
        }

        fun setContext(context: Context?) {
            BaseAppContext.context = context
        }

        private var application: Application? = null

        @SuppressLint("StaticFieldLeak")
        @JvmField var context: Context? = null
    }

    override fun onCreate() {
        super.onCreate()
        application = this
        // context holds applicationContext, not the Application instance.
        context = applicationContext
    }
}
