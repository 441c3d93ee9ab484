/*
 * Drives a BLE unlock exchange through one lazily created instance of the Ble library. open asks
 * for coarse location permission and checks BLE support, that Bluetooth is on and that location is
 * enabled. It then connects to the address in deviceCode.second. After services are discovered it
 * stores them, requests a 500-byte MTU, and getCharacteristics writes an encrypted frame to the
 * fff5 characteristic through write and writeChar, whose success reports deviceCode.first to the
 * server via updateOpenLock. openAndConnect runs the same checks but leaves connection events to
 * the caller's callback, and gattServices and mWriteCharacteristics are shared state overwritten
 * on each connection.
 */
package com.valmeren.base.util

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.ext.showSimpleToast
import config.BleOptionsConfig
import blescan.BleScanConfig
import cn.com.heaton.blelibrary.ble.Ble
import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback
import cn.com.heaton.blelibrary.ble.callback.BleMtuCallback
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback
import cn.com.heaton.blelibrary.ble.callback.BleWriteCallback
import cn.com.heaton.blelibrary.ble.callback.BleWriteDescCallback
import cn.com.heaton.blelibrary.ble.model.BleDevice
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ActivityUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.valmeren.base.base.AppContext
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseApi
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import protocol.ByteUtils
import protocol.CommandFrame
import protocol.LocationUtil
import protocol.UuidUtil
import java.util.UUID

/**
 * Kept as a Kotlin object, so one service list and one Ble instance serve every caller and every
 * connection in the process.
 */
object BluetoothUtil {
    /**
     * Replaced rather than appended on each service discovery (cleared, then filled from the
     * GATT), so it only holds the services of the most recent connection to report them.
     */
    private var gattServices = mutableListOf<BluetoothGattService>() // 通信service集合
    /**
     * Set to the last fff5 characteristic found by getCharacteristics; each match also triggers a
     * write at once, so a device exposing fff5 in two services receives two frames.
     */
    private var mWriteCharacteristics: BluetoothGattCharacteristic? = null //写特征
    private var mReadCharacteristics: BluetoothGattCharacteristic? = null // 读特征

    @SuppressLint("StaticFieldLeak")
    private var mBle: Ble<BleDevice>? = null

    /**
     *  获取特征
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun getCharacteristics(deviceCode: Pair<String, String>) {
        // Walks every characteristic of every stored service; it must run after
        // onServicesDiscovered has filled gattServices, otherwise the loops do nothing and no
        // frame is written.
        for (i in 0 until gattServices.size) {
            val characteristicList = gattServices[i].characteristics
            for (c in 0 until characteristicList.size) {
                LogUtils.d("characteristicList:" + getUuid(characteristicList[c].uuid.toString()))
                // Normalized through getUuid so that a 16-bit UUID can be compared as its
                // 0x-prefixed short form.
                val characteristicUuid = getUuid(characteristicList[c].uuid.toString())

                /** fff5： 写入特征值uuid，固定实用fff5特征*/
                if (characteristicUuid.indexOf("0xfff5") > -1) {
                    // The match is a substring test on the 0x prefix, so it only hits UUIDs that
                    // getUuid turned into short form; a 128-bit string returned unchanged never
                    // contains 0x.
                    mWriteCharacteristics = characteristicList[c] // 获取写入特征
                    LogUtils.d("写入特征")
                    // Passing a null descriptor makes write take the characteristic path; the
                    // payload is the frame built from the MAC in deviceCode.second, encrypted by
                    // CommandFrame before sending.
                    write(deviceCode, mWriteCharacteristics!!, null, CommandFrame.encrypt(CommandFrame.buildFrameWithMac(deviceCode.second))) // 和锁端交互数据
                }
            }
        }
    }

    /**
     *  获取uuid
     */
    private fun getUuid(uuid128: String): String {
        // A UUID that UuidUtil reports as 16-bit becomes 0x followed by its short form from
        // to16BitUuid; any other string is returned as given, so callers can rely on the 0x prefix
        // to tell the two apart.
        return if (UuidUtil.is16BitUuid(uuid128)) {
            "0x" + UuidUtil.to16BitUuid(uuid128, true)
        } else {
            uuid128
        }

    }

    /** 初始化蓝牙*/
    private fun initBle() {
        // The null check applies the options only on the first call; later calls reuse the
        // instance, and the failed callback only logs, so it never clears mBle.
        if (mBle == null) {
            mBle = Ble.options().apply {
                logBleEnable = true
                throwBleException = true
                // autoConnect is on, a failed connection is retried up to 3 times, and each
                // attempt times out after 10000 ms.
                autoConnect = true
                connectFailedRetryCount = 3
                connectTimeout = 10000L
                // The library's default write and read characteristics are fff5 and fff4 expanded
                // to 128-bit, the same fff5 that getCharacteristics looks for.
                setUuidWriteCha(UUID.fromString(UuidUtil.to128BitUuid("fff5")))
                setUuidReadCha(UUID.fromString(UuidUtil.to128BitUuid("fff4")))
                setBleWrapperCallback(BleOptionsConfig())
            }.create(BleScanConfig.defaultConfig, object : Ble.InitCallback {
                override fun failed(failedCode: Int) {
                    LogUtils.i("init failed: $failedCode")
                }

                override fun success() {
                    LogUtils.i("init success")
                }
            })
        }

    }

    /**
     * 更新开锁
     */
    private fun updateOpenLock(code: String) {
        // Reports the unlock code to the server without waiting on it; onSuccess is empty, so the
        // response is not used here.
        RxRequest.get(
            ApiManager.create(BaseApi::class.java).updateOpenLock(code)
        ).subscribe(object : HttpObserver<Any>(false) {
            override fun onSuccess(response: BaseResponse<Any>?) {
            }
        })
    }

    /**
     * 写入特征
     *
     * @param mWriteCharacteristic 写
     * @param descriptor 描述
     * @param value        写入的数据
     */
    private fun write(deviceCode: Pair<String, String>, mWriteCharacteristic: BluetoothGattCharacteristic, descriptor: BluetoothGattDescriptor?, value: ByteArray) {
        //首先判断是否连接成功
        val devices = Ble.getInstance<BleDevice>().connectedDevices

        // Service and characteristic are passed on by UUID rather than as objects, so the library
        // resolves them again on the matched connected device.
        val serviceUuid = mWriteCharacteristic.service.uuid
        val characteristicUuid = mWriteCharacteristic.uuid

        // If no connected entry matches deviceCode the write is dropped without any callback;
        // otherwise the entry whose address matches deviceCode is written to.
        val bleDevice = devices.firstOrNull { it.bleAddress == deviceCode.second }
        // The only shown caller, getCharacteristics, passes a null descriptor, so from there the
        // characteristic branch is the one taken.
        if (bleDevice != null) {
            //写入特征Characteristic   或者描述Descriptor

            if (descriptor == null) {
                writeChar(deviceCode, bleDevice, value, serviceUuid, characteristicUuid)
            } else {
                writeDes(deviceCode, bleDevice, value, serviceUuid, characteristicUuid, descriptor)
            }
        }
    }

    /**
     * 写入特征
     * @param bleDevice 连接成功的设备
     * @param value 写入的数据
     * @param serviceUuid 服务的UUID
     * @param characteristicUuid 特征的UUID
     */
    private fun writeChar(deviceCode: Pair<String, String>, bleDevice: BleDevice, value: ByteArray, serviceUuid: UUID, characteristicUuid: UUID) {
        // Goes through Ble.getInstance, like write does; this write callback is the only place the
        // server is told about the unlock.
        Ble.getInstance<BleDevice>().writeByUuid(
            bleDevice,
            value,
            serviceUuid,
            characteristicUuid,
            object : BleWriteCallback<BleDevice>() {


                // A failed write is only logged with its code; nothing is retried here and the
                // server is not contacted.
                override fun onWriteFailed(device: BleDevice?, failedCode: Int) {
                    super.onWriteFailed(device, failedCode)
                    LogUtils.d("写入特征失败:${failedCode}")
                }

                // Only a write the library reports as successful leads to updateOpenLock with
                // deviceCode.first.
                override fun onWriteSuccess(
                    device: BleDevice?,
                    characteristic: BluetoothGattCharacteristic?
                ) {
                    LogUtils.d("写入特征成功")
                    // The try/catch covers only exceptions thrown while building and subscribing
                    // the request; errors delivered later go to the HttpObserver.
                    try {
                        updateOpenLock(deviceCode.first)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })

    }

    /**
     * 写入描述
     *  @param bleDevice 连接成功的设备
     * @param value 写入的数据
     * @param serviceUuid 服务的UUID
     * @param characteristicUuid 特征的UUID
     * @param descriptor 描述
     */
    private fun writeDes(
        deviceCode: Pair<String, String>,
        bleDevice: BleDevice,
        value: ByteArray,
        serviceUuid: UUID,
        characteristicUuid: UUID,
        descriptor: BluetoothGattDescriptor
    ) {
        // Writes to the descriptor under the given service and characteristic; success and failure
        // are only logged, and unlike writeChar no server report follows.
        Ble.getInstance<BleDevice>().writeDesByUuid(
            bleDevice,
            value,
            serviceUuid,
            characteristicUuid,
            descriptor.uuid,
            object : BleWriteDescCallback<BleDevice>() {
                override fun onDescWriteFailed(device: BleDevice?, failedCode: Int) {
                    super.onDescWriteFailed(device, failedCode)
                    LogUtils.d("写入描述失败:${failedCode}")
                }

                override fun onDescWriteSuccess(
                    device: BleDevice?,
                    descriptor: BluetoothGattDescriptor
                ) {
                    super.onDescWriteSuccess(device, descriptor)
                    LogUtils.d("写入描述成功")
                }
            })
    }

    /**
     * 蓝牙是否已经连接
     */
    fun isConnected(address: String): Boolean {
        // Calling initBle first lets isConnected run before open without hitting a null mBle.
        initBle()
        val devices = mBle!!.connectedDevices
        // Uses exact string equality on the MAC, so an address that differs only in letter case
        // returns false.
        devices.forEach {
            if (it.bleAddress == address) {
                return true
            }
        }
        return false
    }

    /**
     * 打开蓝牙连接设备流程
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun open(activity: Activity, deviceCode: Pair<String, String>) {
        // Permission is requested on the top activity from ActivityUtils; the activity passed in
        // is used only for the enable request, the settings screen and the dialog.
        XXPermissions.with(ActivityUtils.getTopActivity())
            .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // Proceeds only when every requested permission was granted; a partial grant
                    // does nothing.
                    if (all) {
                        BluetoothUtil.initBle()
                        //检查设备是否支持蓝牙
                        if (!mBle!!.isSupportBle(AppContext.context)) {
                            showSimpleToast("该设备不支持BLE蓝牙")
                            return
                        }
                        //检查手机蓝牙是否打开
                        if (!mBle!!.isBleEnable()) {
                            val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                            //默认蓝牙处于未开启状态，打开蓝牙
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ContextCompat.checkSelfPermission(
                                    AppContext.context!!, Manifest.permission.BLUETOOTH_CONNECT
                                )
                                == PackageManager.PERMISSION_GRANTED
                            ) {
                                activity.startActivityForResult(intent, 10)
                            }
                        } else if (!LocationUtil.isLocationEnabled(activity)) { //检查GPS是否开启
                            // With location services off no connection is attempted; the positive
                            // button opens location settings with request code 1001, and cancel
                            // just closes the dialog.
                            val builder = AlertDialog.Builder(activity).setTitle("提示")
                                .setMessage("为了更精确的扫描到蓝牙设备,请打开GPS定位")
                            builder.setPositiveButton("确定") { _, _ ->
                                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                                activity.startActivityForResult(intent, 1001)
                            }
                                .setNegativeButton("取消", null)
                                .create().show()
                        } else {
                            //连接蓝牙设备
                            mBle!!.connect(deviceCode.second, object : BleConnectCallback<BleDevice>() {
                                // device is force-unwrapped, so a null device here throws; only
                                // the connected state is logged, the other states are ignored.
                                override fun onConnectionChanged(device: BleDevice?) {
                                    if (device!!.isConnected) {
                                        LogUtils.d("${device.bleAddress}  连接成功")
                                    } else if (device.isConnecting) {
                                    } else if (device.isDisconnected) {
                                    }
                                }

                                /**
                                 * 设备连接成功，开始收发数据(发送、接收通知)
                                 */
                                override fun onReady(device: BleDevice?) {
                                    // Notifications are turned on as soon as the device is ready;
                                    // received bytes only reach the log through bleNotifyCallback.
                                    super.onReady(device)
                                    //接收通知
                                    mBle!!.enableNotify(device, true, bleNotifyCallback())
                                }

                                override fun onServicesDiscovered(
                                    device: BleDevice?,
                                    gatt: BluetoothGatt?
                                ) {
                                    super.onServicesDiscovered(device, gatt)
                                    LogUtils.d("onServicesDiscovered  device:${device?.bleAddress} gatt ${gatt?.services}")
//                                  发现设备
                                    gattServices.clear()
                                    // gatt is force-unwrapped; the list is refreshed before the
                                    // MTU step so that getCharacteristics sees this connection's
                                    // services.
                                    gattServices.addAll(gatt!!.services)
                                    // 设置MTU
                                    if (Ble.getInstance<BleDevice>().connectedDevices.size > 0) {
                                        // The MTU of 500 is requested for the first entry in
                                        // connectedDevices, which is the device just discovered
                                        // only when it is the sole or first connection.
                                        Ble.getInstance<BleDevice>().setMTU(
                                            Ble.getInstance<BleDevice>().connectedDevices[0].bleAddress,
                                            500,
                                            object : BleMtuCallback<BleDevice>() {
                                                override fun onMtuChanged(
                                                    device: BleDevice,
                                                    mtu: Int,
                                                    status: Int
                                                ) {
                                                    super.onMtuChanged(device, mtu, status)
                                                    LogUtils.d( "设置MTU：" + mtu)
                                                    // getCharacteristics runs whatever status the MTU
                                                    // callback reports, so the frame is sent after the
                                                    // MTU step in either branch.
                                                    getCharacteristics(deviceCode)
                                                }
                                            })
                                    } else {
                                        // With no connected device listed, the MTU request is
                                        // skipped and the characteristics are searched at once.
                                        LogUtils.d("设备不支持MTU")
                                        getCharacteristics(deviceCode)
                                    }

                                }
                            })
                        }
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    // Only a permanent denial shows the toast pointing to settings; an ordinary
                    // denial stays silent.
                    if (never) {
                        showSimpleToast("该功能需要使用位置信息，建议前往设置页面打开位置信息权限")
                    }
                }

            })
    }

    /**
     *  打开蓝牙连接设备流程
     */
    fun openAndConnect(
        activity: Activity,
        macAddress: String,
        connectCallback: BleConnectCallback<BleDevice>
    ) {
        // Same permission and state checks as open, but the caller's callback receives the
        // connection events, so no notify, MTU or unlock write happens here unless that callback
        // does it.
        XXPermissions.with(ActivityUtils.getTopActivity())
            .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (allGranted) {
                        BluetoothUtil.initBle()
                        //检查设备是否支持蓝牙
                        if (!mBle!!.isSupportBle(AppContext.context)) {
                            showSimpleToast("该设备不支持BLE蓝牙")
                        }
                        //检查手机蓝牙是否打开
                        if (!mBle!!.isBleEnable()) {
                            val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                            //默认蓝牙处于未开启状态，打开蓝牙
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ContextCompat.checkSelfPermission(
                                    AppContext.context!!, Manifest.permission.BLUETOOTH_CONNECT
                                )
                                == PackageManager.PERMISSION_GRANTED
                            ) {
                                activity.startActivityForResult(intent, 10)
                            }
                        } else if (!LocationUtil.isLocationEnabled(activity)) { //检查GPS是否开启
                            val builder = AlertDialog.Builder(activity).setTitle("提示")
                                .setMessage("为了更精确的扫描到蓝牙设备,请打开GPS定位")
                            builder.setPositiveButton("确定") { _, _ ->
                                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                                activity.startActivityForResult(intent, 1001)
                            }
                                .setNegativeButton("取消", null)
                                .create().show()
                        } else {
                            //连接蓝牙设备
                            mBle!!.connect(macAddress, connectCallback)
                        }
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    if (never) {
                        showSimpleToast("该功能需要使用位置信息，建议前往设置页面打开位置信息权限")
                    }
                }

            })
    }

    /**
     * 通知回调
     *
     * @return
     */
    private fun bleNotifyCallback(): BleNotifyCallback<BleDevice> {
        // Builds a new callback on each call; onChanged logs each notification's bytes as a debug
        // string and neither parses nor stores them.
        return object : BleNotifyCallback<BleDevice>() {
            override fun onChanged(device: BleDevice?, characteristic: BluetoothGattCharacteristic?) {
                LogUtils.i("收到硬件数据>>>>>onChanged:", ByteUtils.toDebugString(characteristic?.value))
            }

            override fun onNotifySuccess(device: BleDevice?) {
                super.onNotifySuccess(device)
                // Logs the device name once the library confirms notifications are enabled.
                LogUtils.i("设置通知成功:${device?.bleName}")
            }
        }
    }
}
