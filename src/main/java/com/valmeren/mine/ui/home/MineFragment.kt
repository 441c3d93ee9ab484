/*
 * Runs the user home tab: the profile header, an unlock/bind button, a fixed centre menu and a
 * bottom menu whose customer-service entry shows an unread badge. The presenter reports user info
 * and the bound device back through refreshUserInfo and myDevice. myDevice sets mDevice, which
 * decides what the unlock button does. With no device, a tap goes through camera permission, the
 * QR scan, onActivityResult and a bind check. With a device, it queries unlock permission instead.
 * IM events registered in getData and removed in onDestroy open the customer-service chat and keep
 * its badge count current.
 */
package com.valmeren.mine.ui.home

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ext.hide
import app.ext.loadCircle
import app.ext.show
import app.ext.showSimpleToast
import app.im.ImSocketManager
import chat.ImMessageSender
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belletor.kulaims.bean.AppMessage
import com.belletor.kulaims.bean.MsgContentBody
import com.belletor.kulaims.config.IMSConnectStatus
import com.belletor.kulaims.database.ConversationInfo
import com.belletor.kulaims.event.I_CEventListener
import com.belletor.kulaims.listener.IMSMsgSentStatusListener
import com.belletor.kulaims.protobuf.RequestMessageProtobuf
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.valmeren.mine.R
import com.valmeren.base.base.BaseFragment
import com.valmeren.base.bean.DeviceBean
import com.valmeren.base.bean.UserInfoBean
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseApi
import com.valmeren.base.net.RxRequest
import com.valmeren.base.util.DataManager
import com.valmeren.base.util.PosterHandler
import com.valmeren.base.util.RouteUtil
import com.valmeren.base.util.UIHelper
import com.valmeren.base.widget.ADialog
import com.valmeren.base.widget.CircleImageView
import com.valmeren.message.ui.chat.ChatActivity
import com.valmeren.mine.bean.MineMenuBottomBean
import com.yzq.zxinglibrary.android.CaptureActivity
import app.event.EventTracker
import java.net.URLDecoder

@Route(path = "/mine/mineFragment")
class MineFragment : BaseFragment(),MineContract.View, I_CEventListener {

    override fun getLayoutId(): Int = R.layout.fragment_mine
    override var presenter: MineContract.Presenter = MinePresenter(this)
    /**
     * The unlock button's click handler reads this to choose between scanning a new device and
     * unlocking the stored one.
     */
    private var mDevice:DeviceBean? = null  //绑定有设备就是有值的，反之为空
    /**
     * Kept so that setCustomerServiceTip can update the badge once initBottomMenu has built the
     * adapter. While it is null, that update does nothing.
     */
    private var mBottomMenuAdapter:BaseQuickAdapter<MineMenuBottomBean,BaseViewHolder>? = null

    /**
     * onActivityResult matches this code to recognise the QR scanner's result.
     */
    private var requestCodeScan = 1002
    //权限获取
    private fun checkCameraPermission(){
        // If the permission is already granted, the explanation dialog is skipped and the scan
        // starts at once.
        if(XXPermissions.isGranted(requireContext(), Manifest.permission.CAMERA)){
            scanDevice()
            return
        }

        // Otherwise the dialog explains why the camera is needed. Only confirming goes on to
        // scanDevice, which makes the real system request. Refusing just closes the dialog.
        with(UIHelper.getCommonDialog(requireContext())){
            window?.let { it ->
                it.decorView?.let { decorView->
                    decorView.findViewById<TextView>(com.valmeren.base.R.id.tvTitle).text = "获取权限"
                    decorView.findViewById<TextView>(com.valmeren.base.R.id.tvContent).text = "我们将获取相机权限以扫描设备二维码获取设备信息"
                    decorView.findViewById<Button>(com.valmeren.base.R.id.btnCancel).apply {
                        show(this)
                        text="拒绝"
                        setOnClickListener { dismiss() }
                    }
                    decorView.findViewById<Button>(com.valmeren.base.R.id.btnOk).apply {
                        show(this)
                        text="确定"
                        setOnClickListener {
                            dismiss()
                            scanDevice()
                        }
                    }
                }
            }
        }
    }

    //判断设备是否绑定
    private fun checkDeviceBind(code:String){
        // CheckDeviceBindObserver receives the result and either warns that the device is bound or
        // opens binding with this code.
        RxRequest.get(ApiManager.create(BaseApi::class.java).checkDeviceBind(code), this)
            .subscribe(CheckDeviceBindObserver(code))
    }


    //查询开锁权限
    private fun checkOpenLockPermission(code:String?){
        // mDevice is only stored with a non-empty code, so a call from the unlock button always
        // passes a code. The observer forwards it together with the MAC that comes back.
        RxRequest.get(ApiManager.create(BaseApi::class.java).queryOpenLockPermission(code), this)
            .subscribe(OpenLockPermissionObserver(code))
    }



    override fun onNetError(type: String, message: String?) {
        super.onNetError(type, message)
    }

    override fun getData() {
        UIHelper.setStatusBarPadding(requireView().findViewById<ConstraintLayout>(R.id.clRoot))

        // cEvents is already set here because property initialisers run at construction, before
        // getData is called.
        EventTracker.registerListener(this, cEvents)

        // Debounced so that a quick double tap opens the screen only once. Logged-out users get
        // the login dialog instead.
        ClickUtils.applySingleDebouncing(requireView().findViewById<ConstraintLayout>(R.id.clPersonal)){
            if(!DataManager.IS_LOGIN()){UIHelper.showLoginDialog(requireContext());return@applySingleDebouncing}
            RouteUtil.jump("/mine/personalActivity")
        }

        ClickUtils.applySingleDebouncing(requireView().findViewById<AppCompatButton>(R.id.btnUnlock)){
            if(!DataManager.IS_LOGIN()){UIHelper.showLoginDialog(requireContext());return@applySingleDebouncing}
            // Copied to a local so that the null check and the later read see the same value.
            val TempDevice = mDevice

            if(TempDevice==null){
                checkCameraPermission()
            }else {
                checkOpenLockPermission(TempDevice.code)
            }
        }

        initCenterMenu()
        initBottomMenu()
    }

    /**
     * Topics that onCEvent handles. A topic added here has no effect unless onCEvent also gets a
     * branch for it.
     */
    private val cEvents = arrayOf(
        "CHAT_CUSTOMER_SERVICE_CREATE_CONVERSATION",
        "CHAT_CONVERSATION",
        "connect_event",
        "CHAT_PUSH"
    )

    override fun myDevice(device: DeviceBean) {
        // A null or empty code means no device is bound, so mDevice is cleared and the button
        // shows the bind label with the add icon.
        if (device.code.isNullOrEmpty()) {
            mDevice = null
            requireView().findViewById<AppCompatButton>(R.id.btnUnlock).apply {
                text = "绑定"
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, R.mipmap.ic_add_device_mine, 0, 0
                )
            }
        } else {
            // The same code as before means nothing changed, so the button is left as it is.
            if (mDevice?.code == device.code)return
            mDevice = device
            requireView().findViewById<AppCompatButton>(R.id.btnUnlock).apply {
                text = "开锁"
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, R.mipmap.ic_unlock_device, 0, 0
                )
            }
        }
    }

    override fun onCEvent(topic: String?, msgCode: Int, resultCode: Int, obj: Any?) {
        LogUtils.d("onCEvent topic:$topic  , msg:$obj");
        when(topic){
            "CHAT_CUSTOMER_SERVICE_CREATE_CONVERSATION"->{
                // A successful creation carries a ConversationInfo. It is passed to ChatActivity
                // as a serializable extra under "conversation".
                if(resultCode== AppMessage.ResponseState.SUCCESS.value){
                    val conversationInfo = obj as ConversationInfo
                    LogUtils.d("创建客服会话成功：$conversationInfo");
                    val intent = Intent(requireContext(), ChatActivity::class.java)
                    val bundle = Bundle()
                    bundle.putSerializable("conversation", conversationInfo)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }

            "CHAT_PUSH"->{
                LogUtils.d("CHAT_PUSH")
                // A push triggers a conversation query. Its reply arrives as CHAT_CONVERSATION and
                // refreshes the badge.
                ImMessageSender.queryConversations()
            }

            "CHAT_CONVERSATION"->{
                val mMmessage = obj as AppMessage
                // An empty payload or a literal "[]" is skipped, which leaves the badge unchanged.
                if("${mMmessage.content}".isNotEmpty()){
                    val content = URLDecoder.decode("${mMmessage.content}")
                    if(content!="[]"){
                        try {
                            // Unread counts are summed only for sessions whose type equals the
                            // customer-service type. For example, two such sessions with 2 and 3
                            // unread give a badge of 5. A missing sessionVOS or bad JSON ends in
                            // the catch block and leaves the badge as it was.
                            val msgBody = GsonUtils.fromJson(content, MsgContentBody::class.java)
                            var count = 0 // Customer Service Count;客服会话数
                            msgBody.sessionVOS!!.forEach {
                                if(it.type?.toInt()==AppMessage.SessionType.CUSTOMER_SERVICE.value){
                                    it.unreadCount?.let { unreadCount->
                                        count += unreadCount.toInt()
                                    }
                                }
                            }
                            // The badge is updated through PosterHandler rather than directly
                            // inside the event callback.
                            PosterHandler.getInstance()?.post { setCustomerServiceTip(count) }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            LogUtils.d("error:${ex.message}")
                        }
                    }
                }
            }

            "connect_event"->{
                // Only an active channel triggers a conversation query. The connecting and failed
                // states do nothing.
                PosterHandler.getInstance()?.post {
                    when (resultCode) {
                        IMSConnectStatus.Connecting.errCode -> {
                        }
                        IMSConnectStatus.ChannelActive.errCode -> {
                            ImMessageSender.queryConversations()
                        }
                        IMSConnectStatus.ConnectFailed.errCode -> {
                        }
                    }
                }
            }
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Removes the same topic array that getData registered, so the destroyed fragment stops
        // receiving events.
        EventTracker.unregisterListener(this, cEvents);
    }

    /**
     * Runs each time the tab becomes visible. User info and device state are reloaded through the
     * presenter callbacks, and the IM connection is requested again.
     */
    override fun onVisible() {
        presenter.getUserInfo()
        presenter.loadDevice()

        ImSocketManager.fetchTicketAndConnect(requireContext(), this as com.trello.rxlifecycle2.LifecycleProvider<Any>)
    }

    private fun initCenterMenu() {
        // Each Triple holds a title, a top icon and a route.
        requireView().findViewById<RecyclerView>(R.id.rvCenterMenu).adapter =
            object:
            BaseQuickAdapter<Triple<String,Int,String>, BaseViewHolder>(R.layout.item_list_center_menu){
                override fun convert(holder: BaseViewHolder, item: Triple<String, Int, String>) {
                    holder.getView<TextView>(R.id.tv).apply {
                        text = item.first
                        setCompoundDrawablesRelativeWithIntrinsicBounds(0,item.second,0,0)
                    }
                }
            }.apply {
                setNewInstance(mutableListOf(
                    Triple("订单中心",R.mipmap.img_menu_order,"/mine/orderCenterActivity"),
                    Triple("我的设备",R.mipmap.img_menu_device, "/errand/deviceListActivity"),
                    Triple("我的好友",R.mipmap.img_menu_team,"/mine/teamActivity"),
                    Triple("邀请好友",R.mipmap.img_menu_invite,"/mine/preInviteActivity")
                ))
                setOnItemClickListener { adapter, view, position ->
                    if(!DataManager.IS_LOGIN()){UIHelper.showLoginDialog(requireContext());return@setOnItemClickListener}
                    // An entry with an empty route does nothing when tapped.
                    if(getItem(position).third.isNotEmpty()){
                        RouteUtil.jump(getItem(position).third)
                    }
                }
            }
    }

    @SuppressLint("SetTextI18n")
    private fun initBottomMenu() {
        mBottomMenuAdapter = object:
            BaseQuickAdapter<MineMenuBottomBean, BaseViewHolder>(R.layout.item_list_bottom_menu){
            override fun convert(holder: BaseViewHolder, item: MineMenuBottomBean) {
                holder.getView<TextView>(R.id.tv).apply {
                    val tvTip = holder.getView<TextView>(R.id.tvTip)
                    // A zero count hides the badge, and any other value is shown as text; a count
                    // of 5 shows "5".
                    if (item.count == 0) {
                        hide(tvTip)
                    } else {
                        show(tvTip)
                        tvTip.text = item.count.toString()
                    }
                    text = item.title
                    setCompoundDrawablesRelativeWithIntrinsicBounds(0,item.resTop,0,0)
                }
            }
        }.also {
            // The customer-service entry has an empty route, so the click handler opens a chat for
            // it instead of navigating. setCustomerServiceTip finds this entry by its title, so
            // renaming it breaks the badge.
            it.setNewInstance(mutableListOf(
                MineMenuBottomBean("卡券中心",0,R.mipmap.img_menu_coupon,"/mine/couponActivity"),
                MineMenuBottomBean("地址管理",0,R.mipmap.img_menu_address,"/errand/addressListActivity"),
                MineMenuBottomBean("合作加盟",0,R.mipmap.img_menu_agency,"/mine/applyAgentActivity"),
                MineMenuBottomBean("联系客服",0,R.mipmap.img_menu_service,""),
                MineMenuBottomBean("常见问题",0,R.mipmap.img_menu_question, "/mine/commonProblemActivity"),
                MineMenuBottomBean("设置",0,R.mipmap.img_menu_setting, "/mine/settingActivity")
            ))
            it.setOnItemClickListener { adapter, view, position ->
                if(!DataManager.IS_LOGIN()){
                    UIHelper.showLoginDialog(requireContext())
                }else {
                    if(it.getItem(position).route.isNotEmpty()){
                        RouteUtil.jump(it.getItem(position).route)
                    } else {
                        // Without a live IM socket the request cannot be sent, so the user is told
                        // to try later.
                        if(!ImSocketManager.isConnected()){
                            showSimpleToast("网络繁忙，请稍后")
                            return@setOnItemClickListener
                        }
                        // Success needs no action here, because the new conversation comes back as
                        // CHAT_CUSTOMER_SERVICE_CREATE_CONVERSATION and onCEvent opens the chat. A
                        // send failure only shows the busy toast.
                        ImMessageSender.sendCreateCustomerServiceConversation(object:
                            IMSMsgSentStatusListener {
                            override fun onSendSuccess(msg: RequestMessageProtobuf.RequestMessageModel?) {
                            }
                            override fun onSendFailed(
                                msg: RequestMessageProtobuf.RequestMessageModel?,
                                errMsg: String?
                            ) {
                                showSimpleToast("网络繁忙，请稍后")
                            }
                        })
                    }
                }
            }
            requireView().findViewById<RecyclerView>(R.id.rvBottomMenu).adapter = it
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only a successful result for the scan request code that carries data. The
        // scanner returns its text under "codedContent".
        if(resultCode == Activity.RESULT_OK && requestCode == requestCodeScan && data != null){
            data.getStringExtra("codedContent").let{ resultStr ->
                LogUtils.d("扫描结果为：" + resultStr)
                // A missing or empty scan result is ignored.
                if(!resultStr.isNullOrEmpty()){
                    checkDeviceBind(resultStr)
                }
            }
        }
    }

    override fun refreshUserInfo(userInfoBean: UserInfoBean) {
        // Login state decides between two headers. Logged out shows the offline portrait and hides
        // the phone line. Logged in shows the avatar, name and phone held by DataManager.
        if (!DataManager.IS_LOGIN()) {
            requireView().findViewById<CircleImageView>(R.id.ivHead)
                .loadCircle(R.mipmap.ic_mine_portrait_offline)
            requireView().findViewById<TextView>(R.id.tvName).text = "未登录"
            hide(requireView().findViewById<TextView>(R.id.tvPhone))
        } else {
            requireView().findViewById<CircleImageView>(R.id.ivHead)
                .loadCircle(DataManager.USER_AVATAR())
            requireView().findViewById<TextView>(R.id.tvName).text = DataManager.USER_NAME()
            show(requireView().findViewById<TextView>(R.id.tvPhone))
            requireView().findViewById<TextView>(R.id.tvPhone).text = DataManager.USER_PHONE()
        }
    }


    /**
     * Makes the system camera request through XXPermissions. A full grant opens the zxing
     * CaptureActivity, whose result comes back to onActivityResult.
     */
    private fun scanDevice() {
        XXPermissions.with(this).permission(Manifest.permission.CAMERA)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // Only the camera is requested, so a partial grant means the camera was not
                    // granted and no scanner opens.
                    if (!all) {
                        return
                    }
                    startActivityForResult(
                        Intent(requireContext(), CaptureActivity::class.java),
                        requestCodeScan
                    )
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    // Only a permanent denial shows the settings prompt. An ordinary denial
                    // returns silently, and the next tap asks again.
                    if (never) {
                        ADialog.Builder(this@MineFragment.activity)
                            .hideTitle()
                            .setContent("该功能需要使用摄像头，请在应用设置>权限中开启相机权限")
                            .setButtonListener(ScanPermissionDialogListener(this@MineFragment))
                            .show()
                    }
                }
            })
    }

    /**
     * Sets the count on every item whose title matches the customer-service label, then redraws
     * only that row.
     */
    private fun setCustomerServiceTip(count:Int){
        mBottomMenuAdapter?.let { bottomMenuAdapter->
            for(index in 0 until bottomMenuAdapter.data.size){
                if(bottomMenuAdapter.data[index].title=="联系客服"){
                    bottomMenuAdapter.data[index].count = count
                    bottomMenuAdapter.notifyItemChanged(index)
                }
            }
        }

    }
}
