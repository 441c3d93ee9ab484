// Stand-in for the heaton BLE library 3.x (cn.com.heaton.blelibrary.ble), written from the app's calls.
package cn.com.heaton.blelibrary.ble.callback;

import android.bluetooth.BluetoothGattDescriptor;

public abstract class BleWriteDescCallback<T> {

    public void onDescWriteSuccess(T device, BluetoothGattDescriptor descriptor) {
    }

    public void onDescWriteFailed(T device, int failedCode) {
    }
}
