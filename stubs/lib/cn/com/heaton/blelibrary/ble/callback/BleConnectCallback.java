// Stand-in for the heaton BLE library 3.x (cn.com.heaton.blelibrary.ble), written from the app's calls.
package cn.com.heaton.blelibrary.ble.callback;

import android.bluetooth.BluetoothGatt;

public abstract class BleConnectCallback<T> {

    /** The device's state changed; see its isConnected / isConnecting / isDisconnected. */
    public abstract void onConnectionChanged(T device);

    /** The connection failed (errorCode 2523: no such device answered before the timeout). */
    public void onConnectFailed(T device, int errorCode) {
    }

    /** The device's services were found. */
    public void onServicesDiscovered(T device, BluetoothGatt gatt) {
    }

    /** The device is connected and its services known: data can flow. */
    public void onReady(T device) {
    }
}
