/*
 * Receives events for the notification subscription enabled in the activity's onReady. It logs
 * when registration succeeds and logs each incoming value as a debug string, without parsing or
 * forwarding it.
 */
package com.valmeren.base.bluetooth

import android.bluetooth.BluetoothGattCharacteristic

import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback
import cn.com.heaton.blelibrary.ble.model.BleDevice

import com.blankj.utilcode.util.LogUtils

import protocol.ByteUtils

class NotifyCallback : BleNotifyCallback<BleDevice>()
{
    override fun onNotifySuccess(device: BleDevice?)
    {
        super.onNotifySuccess(device)
        LogUtils.i("设置通知成功:" + device?.bleName)
    }

    override fun onChanged(device: BleDevice?, characteristic: BluetoothGattCharacteristic?)
    {
        LogUtils.i("收到硬件数据>>>>>onChanged:", ByteUtils.toDebugString(characteristic?.value))
    }
}
