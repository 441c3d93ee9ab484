// Stand-in for the heaton BLE library 3.x (cn.com.heaton.blelibrary.ble), written from the app's calls.
package cn.com.heaton.blelibrary.ble.callback;

import android.bluetooth.BluetoothGattCharacteristic;

public abstract class BleNotifyCallback<T> {

    /** The device sent a notification; the data is the characteristic's value. */
    public abstract void onChanged(T device, BluetoothGattCharacteristic characteristic);

    public void onNotifySuccess(T device) {
    }
}
