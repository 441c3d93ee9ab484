// Stand-in for the heaton BLE library 3.x (cn.com.heaton.blelibrary.ble), written from the app's calls.
// App-wide hooks: Ble tells one of these about every connection change and notification, besides
// the callback of each call. The app's own options class extends it.
package cn.com.heaton.blelibrary.ble.callback.wrapper;

import android.bluetooth.BluetoothGattCharacteristic;

public class BleWrapperCallback<T> {

    public void onConnectionChanged(T device) {
    }

    public void onReady(T device) {
    }

    public void onChanged(T device, BluetoothGattCharacteristic characteristic) {
    }
}
