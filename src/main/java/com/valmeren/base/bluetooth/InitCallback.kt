/*
 * Logs the BLE library's initialization result; a failure logs its code and nothing else happens.
 */
package com.valmeren.base.bluetooth

import cn.com.heaton.blelibrary.ble.Ble

import com.blankj.utilcode.util.LogUtils

/**
 * 初始化的回调
 */
class InitCallback : Ble.InitCallback
{
    override fun success()
    {
        LogUtils.i("init success")
    }

    override fun failed(failedCode: Int)
    {
        LogUtils.i("init failed: $failedCode")
    }
}
