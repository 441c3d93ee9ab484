/*
 * Unlocks a BLE lock whose MAC address comes from the intent, then reports the battery level and
 * the unlock to the server. Control passes through a chain of callbacks: location permission,
 * BLUETOOTH_ADMIN, initBle, the Bluetooth-enable check, the location-services check, and then
 * connect plus a polling loop that gives up after 15 one-second ticks. Discovered services collect
 * in gattServices. After an MTU request, findCharacteristics picks the fff4 read and fff5 write
 * characteristics. Reading fff4 uploads a battery percentage, and a successful write of an
 * encrypted frame to fff5 uploads the unlock and closes the screen. The lateinit ble exists only
 * after both permissions are granted.
 */
package com.valmeren.base.bluetooth

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.app.ActivityCompat

import cn.com.heaton.blelibrary.ble.Ble
import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback
import cn.com.heaton.blelibrary.ble.callback.BleReadCallback
import cn.com.heaton.blelibrary.ble.callback.BleWriteCallback
import cn.com.heaton.blelibrary.ble.model.BleDevice

import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.valmeren.base.R
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseApi
import com.valmeren.base.net.RxRequest
import com.valmeren.base.util.PosterHandler
import com.valmeren.base.util.UIHelper

import config.BleOptionsConfig

import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

import app.ext.show
import app.ext.showSimpleToast

import protocol.ByteUtils
import protocol.CommandFrame
import protocol.LocationUtil
import protocol.UuidUtil

@Route(path = "/base/bluetooth")
class BluetoothActivity : AppCompatActivity()
{
    /**
     * Target device address from the "mac" extra, null if the extra is absent; it is used both to
     * connect and as the input to the encrypted unlock frame.
     */
    private val macAddress by lazy {
        intent.getStringExtra("mac")
    }
    /**
     * Identifier from the "device" extra, passed to both server uploads.
     */
    private val deviceCode by lazy {
        intent.getStringExtra("device")
    }

    /**
     * Request code for the location settings screen opened by checkGpsAndScan; onActivityResult
     * matches on it.
     */
    private val requestLocationCode = 1001 //gps权限申请
    /**
     * Request code for the BLUETOOTH_ADMIN request; a granted result under this code is what leads
     * to initBle.
     */
    private val requestPermissionCode = 1002
    /**
     * Assigned only in initBle, after both permission steps succeed; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var ble: Ble<BleDevice> //蓝牙核心类
    /**
     * Filled by onServicesDiscovered and scanned by findCharacteristics. It is never cleared, so a
     * repeated discovery appends the same services again and their characteristics are matched
     * once per copy.
     */
    val gattServices = mutableListOf<BluetoothGattService>()
    /**
     * Set to the fff5 characteristic by findCharacteristics; the unlock frame is written to it.
     */
    var writeCharacteristic: BluetoothGattCharacteristic? = null
    /**
     * Set to the fff4 characteristic by findCharacteristics; readBattery reads from it and
     * dereferences it with !!.
     */
    var readCharacteristic: BluetoothGattCharacteristic? = null
    /**
     * Created in onCreate and cancelled on connection, on timeout or in onDestroy; a cancelled
     * scope does not start later launches, so polling cannot restart once it is cancelled.
     */
    var coroutineScope: CoroutineScope? = null;
    /**
     * The timeout branch runs when the counter reaches this value, about 15 seconds after polling
     * starts.
     */
    private val maxConnectSeconds = 15 //最大轮询时间
    /**
     * Counted up once per pass by waitForConnection and never reset.
     */
    var connectElapsedSeconds = 0;

    override fun onBackPressed()
    {
        // Safe call, because findViewById yields null when the layout has no loadingView.
        findViewById<LottieAnimationView>(R.id.loadingView)?.visibility =
            View.GONE
        exitActivity()
    }

    /**
     * 系统8.0上透明的Activity忽略方向设置
     */
    override fun setRequestedOrientation(requestedOrientation: Int)
    {
        // On API 26 exactly, requesting a fixed orientation for a translucent or floating activity
        // throws, so the request is dropped there.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentActivity()) {
            return
        }
        super.setRequestedOrientation(requestedOrientation)
    }

    /**
     * 判断是否为透明的Activity
     */
    @SuppressLint("PrivateApi")
    private fun isTranslucentActivity(): Boolean
    {
        var isTranslucentActivity = false
        // Reads the hidden Window styleable array and calls the hidden static
        // ActivityInfo.isTranslucentOrFloating with this activity's theme attributes; any
        // reflection failure leaves the result false.
        try {
            val cls = Class.forName("com.android.internal.R\$styleable")
            val windowStyleable = cls.getField("Window").get(null) as IntArray
            val ta = obtainStyledAttributes(windowStyleable)
            val m = ActivityInfo::class.java.getMethod(
                "isTranslucentOrFloating",
                TypedArray::class.java
            )
            m.setAccessible(true)
            isTranslucentActivity = m.invoke(null, ta) as Boolean
            ta.recycle()
            m.setAccessible(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isTranslucentActivity
    }

    /**
     * 解锁屏幕方向
     */
    @SuppressLint("WrongConstant", "DiscouragedPrivateApi")
    private fun unlockScreenOrientation(): Boolean
    {
        // Returns true only if the reflective write succeeds; any failure is printed and yields
        // false.
        try {
            val activity = Activity::class.java
            //获取到mActivityInfo字段
            val mActivityInfo = activity.getDeclaredField("mActivityInfo")
            mActivityInfo.isAccessible = true
            //修改这个字段的内容
            val obj = mActivityInfo.get(this) as ActivityInfo
            obj.screenOrientation = -1
            mActivityInfo.isAccessible = false
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    private fun checkBluetoothEnabled()
    {
        // Without BLE hardware support the flow ends here.
        if (!ble.isSupportBle(this)) {
            showSimpleToast("该设备不支持BLE蓝牙")
            exitActivity()
            return
        }
        //没打开系统蓝牙
        if (!ble.isBleEnable()) {
            // onActivityResult handles request code 10 and re-reads isBleEnable instead of relying
            // on the result code.
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            startActivityForResult(enableBtIntent, 10)
        } else {
            checkGpsAndScan()
        }
    }

    /*初始化蓝牙套件*/
    private fun initBle()
    {
        // ble is assigned from create below, and checkBluetoothEnabled runs right after it without
        // waiting for InitCallback, which only logs the outcome.
        val bleBuilder = Ble.options() //获取配置项
        bleBuilder.logBleEnable = true
        bleBuilder.throwBleException = true
        // The library's autoConnect, its 3 retries and its 10 s connect timeout run independently
        // of the activity's own 15-tick poll.
        bleBuilder.autoConnect = true
        bleBuilder.connectFailedRetryCount = 3
        bleBuilder.connectTimeout = 10000L
        bleBuilder.scanPeriod = 30000L
        // The write and read UUIDs are the 16-bit fff5 and fff4 expanded to 128 bits, the same
        // pair that findCharacteristics looks for in short form.
        bleBuilder.setUuidWriteCha(UUID.fromString(UuidUtil.to128BitUuid("fff5")))
        bleBuilder.setUuidReadCha(UUID.fromString(UuidUtil.to128BitUuid("fff4")))
        bleBuilder.setBleWrapperCallback(BleOptionsConfig())
        //初始化
        ble = bleBuilder.create(this.applicationContext, InitCallback())
        //检测是否打开了蓝牙
        checkBluetoothEnabled()
    }

    private fun showPermissionDialog()
    {
        // When coarse location is already granted, the explanation dialog is skipped and the
        // request runs directly.
        if (XXPermissions.isGranted(this, "android.permission.ACCESS_COARSE_LOCATION")) {
            requestLocationPermission()
        } else {
            val commonDialog = UIHelper.getCommonDialog(this)
            val window = commonDialog.window
            // If the dialog has no window or decor view, no buttons are wired up and the flow goes
            // no further from here.
            if (window != null) {
                val decorView = window.decorView
                if (decorView != null) {
                    val title = decorView.findViewById<TextView>(R.id.tvTitle)
                    title.text = "获取权限"
                    val content = decorView.findViewById<TextView>(R.id.tvContent)
                    content.text = "开锁功能需获取地理位置信息权限"
                    val cancelBtn =
                        decorView.findViewById<AppCompatButton>(R.id.btnCancel).apply {
                            show(this)
                        }
                    cancelBtn.text = "拒绝"
                    cancelBtn.setOnClickListener {
                        commonDialog.dismiss()
                        finish()
                    }
                    val okBtn = decorView.findViewById<AppCompatButton>(R.id.btnOk).apply {
                        show(this)
                    }
                    okBtn.text = "确定"
                    okBtn.setOnClickListener {
                        commonDialog.dismiss()
                        requestLocationPermission()
                    }
                }
            }
        }
    }

    private fun requestLocationPermission()
    {
        XXPermissions.with(this).permission("android.permission.ACCESS_COARSE_LOCATION")
            .request(object : OnPermissionCallback
            {
                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean)
                {
                    // A plain denial does nothing and leaves the activity open; only a permanent
                    // denial shows the hint and exits.
                    if (doNotAskAgain) {
                        try {
                            showSimpleToast("该功能需要使用位置信息，建议前往设置页面打开位置信息权限")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        exitActivity()
                    }
                }

                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean)
                {
                    // A partial grant does nothing. On a full grant, BLUETOOTH_ADMIN is requested
                    // through the platform API, so its result arrives in
                    // onRequestPermissionsResult under requestPermissionCode.
                    if (allGranted) {
                        ActivityCompat.requestPermissions(
                            this@BluetoothActivity,
                            arrayOf(Manifest.permission.BLUETOOTH_ADMIN),
                            requestPermissionCode
                        )
                    }
                }
            })
    }

    private fun exitActivity()
    {
        finish()
    }

    /**
     * 搜索蓝牙，判断是否打开了位置服务
     */
    private fun checkGpsAndScan()
    {
        // With location services off, the user is sent to settings and the flow resumes in
        // onActivityResult under requestLocationCode; cancelling the dialog exits.
        if (!LocationUtil.isLocationEnabled(this)) {
            //没有打开GPS，弹出提示
            AlertDialog.Builder(this).setTitle("提示").setMessage("为了更精确的扫描到蓝牙设备,请打开GPS定位")
                .setPositiveButton("确定") { _, _ ->
                    val locationIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    startActivityForResult(locationIntent, requestLocationCode)
                }.setNegativeButton("取消") { _, _ ->
                    exitActivity()
                }.create().show()
        } else {
            // The connect callback drives everything that follows; the coroutine below only
            // watches for a connected device.
            ble.connect(macAddress, createConnectCallback())
            //开始轮询，如果被连接，则停止轮询
            coroutineScope?.launch(Dispatchers.IO) {
                waitForConnection()
            }
        }
    }

    /**
     * Polls once a second after an initial one-second wait. For example, the counter reaches 15 at
     * roughly t = 15 s; if nothing is connected by then, the scope is cancelled, a timeout toast
     * is posted, all links are dropped and the activity finishes. Any connected device stops the
     * loop, not only macAddress.
     */
    private suspend fun waitForConnection()
    {
        delay(1000)
        while (true) {
            LogUtils.d("连接设备时间：" + ++connectElapsedSeconds)
            val devices = ble.connectedDevices
            if (devices != null && devices.isNotEmpty()) {
                // Cancelling does not end the current pass; the coroutine stops with a
                // CancellationException at the next delay.
                coroutineScope?.cancel()
            } else {
                if (connectElapsedSeconds >= maxConnectSeconds) {
                    coroutineScope?.cancel()
                    // The toast goes through PosterHandler instead of being shown from the IO
                    // thread.
                    PosterHandler.getInstance().post {
                        showConnectTimeoutToast()
                    }
                    try {
                        ble.disconnectAll()
                        exitActivity()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            delay(1000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        // Runs before super.onCreate, so the orientation is already cleared when the platform
        // checks it on API 26.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentActivity()) {
            unlockScreenOrientation()
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bluetooth)
        // The scope must exist before the chain reaches connect, because the safe call skips any
        // launch on a null scope.
        coroutineScope = MainScope()
        // Starts the permission chain; every later step is driven by callbacks.
        showPermissionDialog()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.d("onActivityResult requestCode：" + requestCode)
        // Result of the Bluetooth enable request from checkBluetoothEnabled.
        if (requestCode == 10) {//系统请求打开蓝牙
            if (ble.isBleEnable()) {
                checkGpsAndScan()
            } else {
                exitActivity()
            }
        } else if (requestCode == requestLocationCode) {//gps权限申请
            // Repeats the connect-and-poll branch of checkGpsAndScan once location services are
            // on.
            if (LocationUtil.isLocationEnabled(this)) {
                ble.connect(macAddress, createConnectCallback())
                //开始轮询，如果被连接，则停止轮询
                coroutineScope?.launch(Dispatchers.IO) {
                    waitForConnection()
                }
            } else {
                exitActivity()
            }
        }
    }

    override fun onDestroy()
    {
        super.onDestroy()
        // Stops the polling coroutine before the BLE links are torn down.
        coroutineScope?.cancel()
        // If ble was never initialized, its first access throws and the catch absorbs it, so
        // destroy still completes.
        try {
            ble.stopScan()
            ble.disconnectAll()
            ble.released()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    )
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        //蓝牙请求
        if (requestCode == requestPermissionCode) {
            // An empty result array means the request was interrupted, and it is treated as a
            // denial.
            if (grantResults.isEmpty()) {
                exitActivity()
                return
            }
            // Only the first result is checked, which matches the single permission requested.
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                LogUtils.d(
                    "shouldShowRequestPermissionRationale:" + shouldShowRequestPermissionRationale(
                        permissions[0]
                    )
                )
                try {
                    PosterHandler.getInstance().post {
                        showNearbyDevicePermissionTip()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                exitActivity()
            } else {
                // This is the only caller of initBle, so the BLE stack starts only after both
                // permission steps succeed.
                initBle()
            }
        }
    }

    /**
     * 创建连接回调
     */
    private fun createConnectCallback(): BleConnectCallback<BleDevice>
    {
        return object : BleConnectCallback<BleDevice>()
        {
            override fun onConnectionChanged(device: BleDevice?)
            {
                // Only the connected state is logged; the connecting and disconnected branches are
                // empty.
                if (device!!.isConnected) {
                    LogUtils.d(device.bleAddress + "  连接成功")
                } else if (device.isConnecting) {
                } else if (device.isDisconnected) {
                }
            }

            override fun onReady(device: BleDevice?)
            {
                super.onReady(device)
                // Device notifications go to NotifyCallback, which only logs them.
                ble.enableNotify(
                    device,
                    true,
                    createNotifyCallback()
                ) // 需要注册通知通道才能接收数据获取
            }

            @RequiresApi(Build.VERSION_CODES.O)
            override fun onServicesDiscovered(device: BleDevice?, gatt: BluetoothGatt?)
            {
                super.onServicesDiscovered(device, gatt)
                LogUtils.d("onServicesDiscovered  device:" + device?.bleAddress + " gatt " + gatt?.services)
                gattServices.addAll(gatt!!.services)
                // With at least one connected device, an MTU of 500 is requested on the first one
                // and findCharacteristics runs later from MtuCallback; otherwise the
                // characteristics are searched at once.
                if (Ble.getInstance<BleDevice>().connectedDevices.isNotEmpty()) {
                    Ble.getInstance<BleDevice>().setMTU(
                        Ble.getInstance<BleDevice>().connectedDevices[0].bleAddress, 500,
                        MtuCallback(
                            this@BluetoothActivity
                        )
                    )
                } else {
                    LogUtils.d("设备不支持MTU")
                    findCharacteristics()
                }
            }
        }
    }

    /**
     * Matching uses the short form, so only UUIDs on the Bluetooth base UUID can hit, because a
     * full 128-bit string contains no "0x". Each fff4 match triggers a read and each fff5 match
     * schedules a write, so duplicates cause repeated reads and writes.
     */
    fun findCharacteristics()
    {
        for (service in gattServices) {
            val characteristicList = service.characteristics
            for (i in characteristicList.indices) {
                LogUtils.d("characteristicList:" + toShortUuid(characteristicList[i].uuid.toString()))
                if (toShortUuid(characteristicList[i].uuid.toString()).contains("0xfff4")) {
                    readCharacteristic = characteristicList[i]
                    readBattery()
                }
                if (toShortUuid(characteristicList[i].uuid.toString()).contains("0xfff5")) {
                    writeCharacteristic = characteristicList[i]
                    LogUtils.d("写入特征")
                    // The write runs on a new thread after 200 ms, so the loop carries on and a
                    // battery read started just before is not blocked.
                    Thread {
                        Thread.sleep(200)
                        // The unlock frame is derived from macAddress.
                        val data = CommandFrame.buildEncryptedFrameDefault(macAddress)
                        sendCommand(writeCharacteristic!!, null, data)
                    }.start()
                }
            }
        }
    }

    private fun toShortUuid(uuid128: String): String
    {
        // Prefixes "0x" to the 16-bit form when the UUID lies on the base UUID; any other UUID
        // passes through unchanged.
        return if (UuidUtil.is16BitUuid(uuid128)) {
            "0x" + UuidUtil.to16BitUuid(uuid128, true)
        } else {
            uuid128
        }
    }

    private fun readBattery()
    {
        // Reads from the first connected device.
        val devices = Ble.getInstance<BleDevice>().connectedDevices //获取当前已连接的BLE设备
        Ble.getInstance<BleDevice>().readByUuid(
            devices[0],
            readCharacteristic!!.service.uuid, readCharacteristic!!.uuid,
            object : BleReadCallback<BleDevice>()
            {
                override fun onReadFailed(device: BleDevice?, failedCode: Int)
                {
                    super.onReadFailed(device, failedCode)
                    LogUtils.d("读取特征失败:$failedCode")
                }

                override fun onReadSuccess(
                    dedvice: BleDevice?,
                    characteristic: BluetoothGattCharacteristic?
                )
                {
                    super.onReadSuccess(dedvice, characteristic)
                    LogUtils.d(
                        "读取特征:" + String.format(
                            "value: %s%s",
                            "(0x)", ByteUtils.bytesToHex(characteristic!!.value)
                        )
                    )
                    LogUtils.e(
                        "读取特征:" + String.format(
                            "value: %s",
                            ByteUtils.bytesToHex(characteristic.value)
                        )
                    )
                    // The hex string of the value is parsed as one base-16 number and scaled
                    // against 255. For example, "C8" gives 200, and 200 / 255 * 100 ≈ 78.43, which
                    // rounds to 78. Values above 255 produce results above 100.
                    val hexResult = ByteUtils.bytesToHex(characteristic.value)
                    val dianliang = hexResult.toInt(16)
                    LogUtils.e("电量：${dianliang}")
                    val percent = dianliang / (255.0) * 100
                    LogUtils.e("电量百分比：${Math.round(percent)}")
                    // Math.round on a Double returns a Long, hence toInt.
                    uploadBattery(Math.round(percent).toInt())
                }
            })
    }

    /**
     * 发送命令
     */
    fun sendCommand(
        characteristic: BluetoothGattCharacteristic, desc: BluetoothGattDescriptor?,
        data: ByteArray
    )
    {
        val devices: List<BleDevice> = Ble.getInstance<BleDevice>().connectedDevices
        val suuid: UUID = characteristic.service.uuid
        val cuuid: UUID = characteristic.uuid
        // The command goes to the first connected device and is dropped silently when none is
        // connected. A null descriptor selects a plain characteristic write, which is what
        // findCharacteristics always passes.
        if (devices.isNotEmpty()) {
            val device = devices[0]
            if (desc == null) {
                writeBytes(device, data, suuid, cuuid)
            } else {
                writeDescriptor(device, data, suuid, cuuid, desc)
            }
        }
    }

    /**
     * 写入数据
     */
    private fun writeBytes(
        bleDevice: BleDevice, value: ByteArray, suuid: UUID?, cuuid: UUID?
    )
    {
        Ble.getInstance<BleDevice>().writeByUuid(
            bleDevice, value, suuid, cuuid, object : BleWriteCallback<BleDevice>()
            {
                override fun onWriteFailed(bleDevice: BleDevice?, i: Int)
                {
                    // A failed write closes the activity without a retry or a message to the user.
                    super.onWriteFailed(bleDevice, i)
                    LogUtils.d("写入特征失败:$i")
                    exitActivity()
                }

                override fun onWriteSuccess(
                    bleDevice: BleDevice?,
                    bluetoothGattCharacteristic: BluetoothGattCharacteristic?
                )
                {
                    LogUtils.d("写入特征成功")
                    try {
                        PosterHandler.getInstance().post {
                            ToastUtils.showShort("开锁成功")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // The upload is started and the activity finishes immediately, so the response
                    // is not awaited, and OpenLockObserver ignores it anyway.
                    uploadOpenLock()
                    exitActivity()
                }
            })
    }

    /**
     * 写入数据
     */
    private fun writeDescriptor(
        bleDevice: BleDevice, value: ByteArray, suuid: UUID,
        cuuid: UUID?, descriptor: BluetoothGattDescriptor
    )
    {
        // Descriptor writes only log through WriteDescCallback; unlike writeBytes, they neither
        // upload nor exit.
        Ble.getInstance<BleDevice>().writeDesByUuid(
            bleDevice, value, suuid, cuuid, descriptor.uuid,
            WriteDescCallback()
        )
    }

    private fun createNotifyCallback(): BleNotifyCallback<BleDevice>
    {
        return NotifyCallback()
    }

    private fun showConnectTimeoutToast()
    {
        ToastUtils.showShort("连接超时，请重试")
    }

    private fun showNearbyDevicePermissionTip()
    {
        showSimpleToast("缺少检测附近设备的权限，建议前往设置页面打开权限")
    }

    private fun uploadBattery(value: Int)
    {
        // Fire-and-forget, because BatteryUploadObserver discards both outcomes.
        RxRequest.get(
            ApiManager.create(BaseApi::class.java).updateBattery(deviceCode, value)
        ).subscribe(BatteryUploadObserver())
    }

    private fun uploadOpenLock()
    {
        RxRequest.get(
            ApiManager.create(BaseApi::class.java).updateOpenLock(deviceCode)
        ).subscribe(OpenLockObserver())
    }
}
