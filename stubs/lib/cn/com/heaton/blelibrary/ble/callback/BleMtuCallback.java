// Stand-in for the heaton BLE library 3.x (cn.com.heaton.blelibrary.ble), written from the app's calls.
package cn.com.heaton.blelibrary.ble.callback;

public abstract class BleMtuCallback<T> {

    /** status is BluetoothGatt.GATT_SUCCESS (0) when the MTU was set. */
    public void onMtuChanged(T device, int mtu, int status) {
    }
}
