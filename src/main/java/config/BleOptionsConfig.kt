/*
 * Gives the BLE library one wrapper callback that only logs: connection changes, readiness and
 * characteristic notifications each go to the debug log with the device address and trigger no
 * other action. Each access is null-safe, so a null device logs its fields as null instead of
 * throwing.
 */
package config

import android.bluetooth.BluetoothGattCharacteristic

import cn.com.heaton.blelibrary.ble.callback.wrapper.BleWrapperCallback
import cn.com.heaton.blelibrary.ble.model.BleDevice

import com.blankj.utilcode.util.LogUtils

import protocol.ByteUtils

/**
 * The Ble options' app-wide callback: logs every connection change and notification.
 */
class BleOptionsConfig : BleWrapperCallback<BleDevice>()
{
    override fun onConnectionChanged(device: BleDevice?)
    {
        LogUtils.d("ble ${device?.bleAddress} connected=${device?.isConnected} connecting=${device?.isConnecting}")
    }

    override fun onReady(device: BleDevice?)
    {
        LogUtils.d("ble ${device?.bleAddress} ready")
    }

    override fun onChanged(device: BleDevice?, characteristic: BluetoothGattCharacteristic?)
    {
        LogUtils.d("ble ${device?.bleAddress} notify ${ByteUtils.toDebugString(characteristic?.value)}")
    }
}
