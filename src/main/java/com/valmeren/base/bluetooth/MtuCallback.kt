/*
 * Continues the connection flow after MTU negotiation: once the library reports the new MTU, it
 * logs the value and calls findCharacteristics on the activity that requested it.
 */
package com.valmeren.base.bluetooth

import cn.com.heaton.blelibrary.ble.callback.BleMtuCallback
import cn.com.heaton.blelibrary.ble.model.BleDevice

import com.blankj.utilcode.util.LogUtils

class MtuCallback(private val activity: BluetoothActivity) : BleMtuCallback<BleDevice>()
{
    override fun onMtuChanged(device: BleDevice, mtu: Int, status: Int)
    {
        super.onMtuChanged(device, mtu, status)
        LogUtils.d("设置MTU：$mtu")
        activity.findCharacteristics()
    }
}
