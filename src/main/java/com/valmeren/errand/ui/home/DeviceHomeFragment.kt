/*
 * Drives a home screen that shows a banner carousel, a fixed menu of five errand entries and the
 * user's most recent device, with pull-to-refresh reloading the banner and the device together.
 * Network calls go through RxRequest bound to the fragment, and each handler stops the refresh
 * animation before filling its part of the layout. onVisibleFirst builds the menu and first
 * banner, getData wires refresh and clicks, and onVisible refetches the device whenever the
 * fragment shows. mDevice holds the device on screen and is what the unlock button and the
 * all-devices dialog read. A QR scan passes a camera-permission step, CaptureActivity and
 * onActivityResult before the bind check.
 */
package com.valmeren.errand.ui.home

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.valmeren.base.banneradapter.HomeBannerAdapter
import com.valmeren.base.banneradapter.HomeBannerVideoHolder
import com.valmeren.base.base.BaseFragment
import com.valmeren.base.bean.BannerBean
import com.valmeren.base.bean.DeviceBean
import com.valmeren.base.bean.MediaListDTO
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseApi
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.base.util.DataManager
import com.valmeren.base.util.RouteUtil
import com.valmeren.base.util.UIHelper
import com.valmeren.base.widget.ADialog
import com.valmeren.errand.R
import com.valmeren.errand.net.ErrandApi
import com.valmeren.mine.ui.home.CheckDeviceBindObserver
import com.valmeren.mine.ui.home.OpenLockPermissionObserver
import com.valmeren.mine.ui.home.ScanPermissionDialogListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnPageChangeListener
import com.yzq.zxinglibrary.android.CaptureActivity
import widget.RoundOutlineProvider
import app.ext.getColor
import app.ext.hide
import app.ext.makeInvisible
import app.ext.show
import app.ext.showSimpleToast
import com.valmeren.base.R as BaseR

@SuppressLint("SetTextI18n")
@Route(path = "/errand/deviceHomeFragment")
class DeviceHomeFragment : BaseFragment() {

    override fun getLayoutId(): Int =
        R.layout.fragment_device_home

    /**
     * Created by the first initBanner call; once it is non-null, later calls only notify it
     * instead of configuring the Banner again.
     */
    private var mBannerAdapter: HomeBannerAdapter? = null

    /**
     * Resolved through requireView on first access, so it must not be read before the view exists;
     * after that the cached reference is reused.
     */
    private val bannerLayout: Banner<MediaListDTO, HomeBannerAdapter> by lazy {
        requireView().findViewById(R.id.bannerLayout)
    }

    /**
     * The adapter is built over this same list instance, and initBanner clears and refills it in
     * place, which is why notifyDataSetChanged is enough to show new items.
     */
    private var mBannerList: MutableList<MediaListDTO> = mutableListOf()

    /**
     * Runs once, so the menu and the first banner request happen a single time; later banner
     * reloads come only from pull-to-refresh.
     */
    override fun onVisibleFirst() {
        super.onVisibleFirst()
        initMenu()
        getBanner()
    }

    /**
     * Requests banner type 1. A failure passes an empty list so the banner hides, while a success
     * with no resultObj leaves the current banner as it was.
     */
    private fun getBanner() {
        RxRequest.get(ApiManager.create(BaseApi::class.java).getBanner(1), this)
            .subscribe(object : HttpObserver<List<BannerBean>>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    initBanner(mutableListOf())
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshView).finishRefresh()
                }

                override fun onSuccess(response: BaseResponse<List<BannerBean>>?) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshView).finishRefresh()
                    response?.resultObj?.let {
                        initBanner(it)
                    }
                }
            })
    }

    /**
     * Returns early when logged out, leaving the device card in whatever state it had. Both
     * handlers stop the refresh indicator, and only a response carrying a resultObj reaches
     * setDevice.
     */
    private fun getMyDevice() {
        if (!DataManager.IS_LOGIN()) return
        RxRequest.get(ApiManager.create(BaseApi::class.java).getLastDevice(), this)
            .subscribe(object : HttpObserver<DeviceBean>(false) {
                override fun onError(code: String, message: String?) {
                    super.onError(code, message)
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshView).finishRefresh()
                }

                override fun onSuccess(response: BaseResponse<DeviceBean>?) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshView).finishRefresh()
                    response?.resultObj?.let {
                        setDevice(it)
                    }
                }
            })
    }

    /**
     * Maps each BannerBean to a MediaListDTO with mediaType 0 and jumpType parsed from jumpMethod,
     * e.g. jumpMethod "2" gives jumpType 2. An empty list hides the Banner view. The first call
     * creates the adapter with a 3000 ms auto loop, 5dp rounded corners and a centred 8dp by 8dp
     * indicator; every later call only refreshes the existing adapter.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun initBanner(data: List<BannerBean>) {
        mBannerList.clear()
        for (item in data) {
            mBannerList.add(MediaListDTO().apply {
                mediaName = item.imgName
                mediaUrl = item.img
                jumpLink = item.url
                jumpType = item.jumpMethod!!.toInt()
                mediaType = 0
            })
        }
        if (mBannerList.isEmpty()) {
            bannerLayout.hide()
        } else {
            bannerLayout.show()
        }
        if (mBannerAdapter == null) {
            mBannerAdapter = HomeBannerAdapter(requireContext(), mBannerList, bannerLayout)
            bannerLayout.apply {
                setAdapter(mBannerAdapter, false)
                isAutoLoop(true)
                setLoopTime(3000L)
                // Lets the Banner start and stop its looping with this fragment's lifecycle.
                addBannerLifecycleObserver(this@DeviceHomeFragment)
                outlineProvider = RoundOutlineProvider(SizeUtils.dp2px(5f))
                clipToOutline = true
                setIndicator(RectangleIndicator(requireContext()))
                setIndicatorSelectedColor(getColor(requireContext(), BaseR.color.white_80))
                setIndicatorNormalColor(getColor(requireContext(), BaseR.color.white_30))
                setIndicatorNormalWidth(SizeUtils.dp2px(8f))
                setIndicatorSelectedWidth(SizeUtils.dp2px(8f))
                setIndicatorHeight(SizeUtils.dp2px(8f))
                setIndicatorGravity(IndicatorConfig.Direction.CENTER)
            }
            bannerLayout.addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Every page change releases the adapter's video players and restarts the 3000 ms
                // auto loop, so a video left on the previous page stops playing.
                override fun onPageSelected(position: Int) {
                    mBannerAdapter?.releaseVideoPlayers()
                    bannerLayout.apply {
                        isAutoLoop(true)
                        setLoopTime(3000L)
                        isInfiniteLoop
                        start()
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
            bannerLayout.start()
        } else {
            mBannerAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Each Triple is label, icon and route; an empty route marks an entry that only shows a toast.
     */
    private fun initMenu() {
        val adapter = MenuAdapter(R.layout.item_list_device_home_menu)
        adapter.setList(
            mutableListOf(
                Triple("取快递", R.mipmap.ic_fetch_express, "/errand/errandOrderConfirmActivity"),
                Triple("寄快递", R.mipmap.ic_send_express, ""),
                Triple("帮取/送", R.mipmap.ic_errand_thing, "/errand/CommunityServiceActivity"),
                Triple("帮我买", R.mipmap.ic_errand_buy, "/errand/CommunityServiceActivity"),
                Triple("社区帮", R.mipmap.ic_community_help, "/errand/CommunityHomeActivity"),
            )
        )
        // Login is checked before any routing. "帮我买" shares its route with "帮取/送" and is told
        // apart only by the extra "index" of "2"; any entry with an empty route shows "敬请期待"
        // instead.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            if (!DataManager.IS_LOGIN()) {
                UIHelper.showLoginDialog(requireContext())
                return@setOnItemClickListener
            }
            if (item.third.isNotEmpty()) {
                if (item.first == "帮我买") {
                    RouteUtil.jump(
                        item.third,
                        Bundle().apply {
                            putString("index", "2")
                        })
                } else {
                    RouteUtil.jump(item.third)
                }
            } else {
                showSimpleToast("敬请期待")
            }
        }
        // Adds the decoration only when none exists, so rebuilding the menu on the same
        // RecyclerView does not stack extra spacing.
        if (requireView().findViewById<RecyclerView>(R.id.rvMenu).itemDecorationCount <= 0) {
            requireView().findViewById<RecyclerView>(R.id.rvMenu)
                .addItemDecoration(MenuItemDecoration())
        }
        requireView().findViewById<RecyclerView>(R.id.rvMenu).adapter = adapter
    }

    /**
     * Every click handler here goes through ClickUtils single debouncing, so a fast double tap
     * triggers the action once.
     */
    override fun getData() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshView).apply {
            UIHelper.setStatusBarPadding(this)
            // Refresh reloads the banner and the device in parallel; each callback stops the
            // indicator by itself, so whichever finishes first ends the animation.
            setOnRefreshListener {
                getBanner()
                getMyDevice()
            }
        }
        ClickUtils.applySingleDebouncing(requireView().findViewById<AppCompatTextView>(R.id.tvAll)) {
            RouteUtil.jump("/errand/deviceListActivity")
        }
        ClickUtils.applySingleDebouncing(requireView().findViewById<TextView>(R.id.tvToggle)) {
            showAllDevice()
        }

        // After the login check nothing happens when mDevice is null; otherwise the lock
        // permission query runs with the shown device's code.
        ClickUtils.applySingleDebouncing(requireView().findViewById<AppCompatButton>(R.id.btnUnlock)) {
            if (!DataManager.IS_LOGIN()) {
                UIHelper.showLoginDialog(requireContext())
                return@applySingleDebouncing
            }
            mDevice?.let {
                checkOpenLockPermission(it.code)
            }
        }
        ClickUtils.applySingleDebouncing(requireView().findViewById<TextView>(R.id.tvBindDevice)) {
            if (!DataManager.IS_LOGIN()) {
                UIHelper.showLoginDialog(requireContext())
                return@applySingleDebouncing
            }
            checkCameraPermission()
        }
    }

    //---------------------相机start---------------------

    private var requestCodeScan = 1002
    /**
     * With camera permission already granted the scanner path starts at once; otherwise an
     * explanation dialog comes first, and only its confirm button continues to the system request
     * in scanDevice, while the cancel button just closes it.
     */
    private fun checkCameraPermission() {
        if (XXPermissions.isGranted(requireContext(), Manifest.permission.CAMERA)) {
            scanDevice()
        } else {
            val dialog = UIHelper.getCommonDialog(requireContext())
            dialog.window?.decorView?.apply {
                findViewById<TextView>(BaseR.id.tvTitle).text = "获取权限"
                findViewById<TextView>(BaseR.id.tvContent).text =
                    "我们将获取相机权限以扫描设备二维码获取设备信息"
                findViewById<Button>(BaseR.id.btnCancel).apply {
                    show()
                    text = "拒绝"
                    setOnClickListener {
                        dialog.dismiss()
                    }
                }
                findViewById<Button>(BaseR.id.btnOk).apply {
                    show()
                    text = "确定"
                    setOnClickListener {
                        dialog.dismiss()
                        scanDevice()
                    }
                }
            }
        }
    }

    /**
     * CaptureActivity opens only when all requested permissions are granted. A permanent denial
     * shows a dialog handled by ScanPermissionDialogListener; a plain denial does nothing.
     */
    private fun scanDevice() {
        XXPermissions.with(this).permission(Permission.CAMERA)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        val intent = Intent(requireContext(), CaptureActivity::class.java)
                        startActivityForResult(intent, requestCodeScan)
                    }
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    if (doNotAskAgain) {
                        ADialog.Builder(activity)
                            .hideTitle()
                            .setContent("该功能需要使用摄像头，请在应用设置>权限中开启相机权限")
                            .setButtonListener(ScanPermissionDialogListener(this@DeviceHomeFragment))
                            .show()
                    }
                }
            })

    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both RESULT_OK and request code 1002 must match, so results from other activities
        // started by this fragment are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == requestCodeScan) {
            data?.apply {
                //返回二维码的内容
                val content = getStringExtra("codedContent")
                LogUtils.d("扫描结果为：$content")
                // 检查设备是否可绑定
                if (!content.isNullOrEmpty()) {
                    checkDeviceBind(content)
                }
            }
        }
    }

    /**
     * The scanned code goes to CheckDeviceBindObserver, which handles the response; the request is
     * tied to this fragment.
     */
    private fun checkDeviceBind(code: String) {
        RxRequest.get(ApiManager.create(BaseApi::class.java).checkDeviceBind(code), this)
            .subscribe(CheckDeviceBindObserver(code))
    }

    /**
     * The code may be null here by type and is passed both to the query and to
     * OpenLockPermissionObserver.
     */
    private fun checkOpenLockPermission(code: String?) {
        RxRequest.get(ApiManager.create(BaseApi::class.java).queryOpenLockPermission(code), this)
            .subscribe(OpenLockPermissionObserver(code))
    }

    //---------------------相机end---------------------


    private var mDevice: DeviceBean? = null

    /**
     * A device with a null or empty code counts as no device: mDevice is cleared, the card becomes
     * invisible but keeps its space, and the empty layout shows. Otherwise the texts are filled,
     * e.g. electricity 80 shows as "电量：80%", and a null recentUseTime shows "暂未使用".
     */
    @SuppressLint("SetTextI18n")
    private fun setDevice(device: DeviceBean) {
        if (device.code.isNullOrEmpty()) {
            mDevice = null
            requireView().findViewById<ConstraintLayout>(R.id.clCurDevice).makeInvisible()
            requireView().findViewById<LinearLayout>(R.id.llEmptyDevice).show()
        } else {
            mDevice = device
            requireView().findViewById<ConstraintLayout>(R.id.clCurDevice).show()
            requireView().findViewById<LinearLayout>(R.id.llEmptyDevice).makeInvisible()
            requireView().findViewById<TextView>(R.id.tvNo).text = "设备编号：${device.code}"
            requireView().findViewById<TextView>(R.id.tvName).text = "设备名称：${device.equipmentName}"
            requireView().findViewById<TextView>(R.id.tvPower).text = "电量：${device.electricity}%"
            requireView().findViewById<TextView>(R.id.tvTime).text =
                "上次使用：${device.recentUseTime ?: "暂未使用"}"

        }
    }

    /**
     * The adapter is built with the shown device's code before the list loads. Picking a row
     * replaces the shown device through setDevice and closes the dialog. The list request is tied
     * to the fragment rather than the dialog, and DeviceListObserver fills the adapter.
     */
    private fun showAllDevice() {
        val dialog = UIHelper.getAlertDialog(requireContext(), R.layout.layout_dialog_all_deivice)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.window?.decorView?.apply {
            val deviceAdapter = HomeDeviceAdapter(mDevice!!.code!!)
            deviceAdapter.setOnItemClickListener { _, _, position ->
                setDevice(deviceAdapter.getItem(position))
                dialog.dismiss()
            }
            findViewById<RecyclerView>(R.id.rvDevice).apply {
                adapter = deviceAdapter
            }
            RxRequest.get(
                ApiManager.create(ErrandApi::class.java).getDeviceList(),
                this@DeviceHomeFragment
            )
                .subscribe(DeviceListObserver(deviceAdapter))
        }
    }
    //---------------------banner视频播放---------------------

    override fun onVisible() {
        // Refetches the latest device on every visibility, so the card reflects changes made on
        // other screens.
        getMyDevice()
    }

    override fun onInvisible() {
        // Hiding the fragment stops any banner video on the current page.
        videoStop()
    }

    /**
     * Looks up the holder at the Banner's current item. Only a HomeBannerVideoHolder is touched:
     * it leaves full screen, the activity is forced to portrait, the player is released, and the
     * play icon and cover are shown again so the page looks idle.
     */
    private fun videoStop() {
        val viewHolders = mBannerAdapter?.getViewHolders()
        if (viewHolders != null) {
            val currentHolder = viewHolders[bannerLayout.currentItem]
            if (currentHolder != null && currentHolder is HomeBannerVideoHolder) {
                currentHolder.videoView.stopFullScreen()
                ScreenUtils.setPortrait(requireActivity())
                currentHolder.videoView.release()
                currentHolder.playIcon.visibility = View.VISIBLE
                currentHolder.coverImage.visibility = View.VISIBLE
            }
        }
    }
}
