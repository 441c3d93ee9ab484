/*
 * Logs the result of descriptor writes started by the activity's writeDescriptor. Success logs a
 * message and failure logs its numeric code; neither case retries, notifies the user or changes
 * activity state.
 */
package com.valmeren.base.bluetooth

import android.bluetooth.BluetoothGattDescriptor

import cn.com.heaton.blelibrary.ble.callback.BleWriteDescCallback
import cn.com.heaton.blelibrary.ble.model.BleDevice

import com.blankj.utilcode.util.LogUtils

class WriteDescCallback: BleWriteDescCallback<BleDevice>(){
    override fun onDescWriteSuccess(bleDevice: BleDevice?, bluetoothGattDescriptor: BluetoothGattDescriptor) {
        super.onDescWriteSuccess(bleDevice, bluetoothGattDescriptor)
        LogUtils.d("写入描述成功")
    }

    override fun onDescWriteFailed(bleDevice: BleDevice?, i: Int) {
        super.onDescWriteFailed(bleDevice, i)
        LogUtils.d("写入描述失败:$i")
    }
}
