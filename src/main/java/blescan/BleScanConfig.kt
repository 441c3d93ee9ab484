package blescan

import android.content.Context

import com.blankj.utilcode.util.Utils

/**
 * The context the Ble library is set up with: the application's.
 */
object BleScanConfig
{
    @JvmStatic
    val defaultConfig: Context
        get() = Utils.getApp()
}
