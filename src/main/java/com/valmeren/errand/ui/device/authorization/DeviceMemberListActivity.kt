/*
 * Lists the people granted access to one device, identified by the code and deviceName intent
 * extras, and lets the user add, edit or revoke those grants. The base list activity drives
 * loading: it calls loadPage, gets rows back through onDataLoaded, and fills each row with
 * convertItem. The header's add link and each row's edit link go to the same add-member route;
 * only the edit link also passes a memberBean. Revoking goes through a confirmation dialog and
 * removes the row locally once the server accepts. onResume reloads the whole list, so changes
 * made on the add-member screen appear on return.
 */
package com.valmeren.errand.ui.device.authorization

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmeren.base.base.BaseListActivity
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.base.util.RouteUtil
import com.valmeren.base.util.UIHelper
import com.valmeren.errand.R
import com.valmeren.errand.bean.DeviceMemberBean
import com.valmeren.errand.net.ErrandApi

import app.ext.loadCircle
import app.ext.show

@Route(path = "/errand/deviceMemberActivity")
class DeviceMemberListActivity : BaseListActivity<DeviceMemberBean>() {

    /**
     * Both extras are read lazily and may be null; code is used for the list request, and both are
     * forwarded unchanged to the add-member screen.
     */
    private val code by lazy { intent.getStringExtra("code") }
    private val deviceName by lazy { intent.getStringExtra("deviceName") }

    override fun getItemLayoutRes(): Int {
        return R.layout.item_list_auth_member
    }

    override fun bindAdapter(adapter: BaseQuickAdapter<DeviceMemberBean, BaseViewHolder>) {
        // The member request takes no page argument and returns the whole list at once, so
        // load-more is switched off and only pull-to-refresh remains.
        refreshLayout?.setEnableLoadMore(false)
        //添加header
        val view = layoutInflater.inflate(R.layout.layout_header_device_member, findViewById(com.valmeren.base.R.id.rvList), false)
        view.findViewById<TextView>(R.id.tvAdd)
            .setOnClickListener {
                val bundle = Bundle()
                bundle.putString("code", code)
                bundle.putString("deviceName", deviceName)
                RouteUtil.jump("/errand/addDeviceMemberActivity", bundle)
            }
        adapter.addHeaderView(view)
        // Keeps the header visible while the adapter shows its empty view, so the add link stays
        // reachable when the device has no members.
        adapter.headerWithEmptyEnable = true
        // Only clicks on these two row children are delivered to the child-click listener below.
        adapter.addChildClickViewIds(R.id.tvEdit, R.id.btnCancel)
        adapter.setOnItemChildClickListener { _, childView, position ->
            when (childView.id) {
                findViewById<AppCompatTextView>(R.id.tvEdit).id -> {
                    val bundle = Bundle()
                    // Same route and extras as the header link, plus the clicked row's bean under
                    // memberBean; that extra is the only difference between the edit and add
                    // navigations here.
                    bundle.putSerializable("memberBean", adapter.getItem(position))
                    bundle.putString("code", code)
                    bundle.putString("deviceName", deviceName)
                    RouteUtil.jump("/errand/addDeviceMemberActivity", bundle)
                }
                findViewById<AppCompatButton>(R.id.btnCancel).id -> {
                    showCancelDialog(position)
                }
            }
        }
    }

    override fun loadPage() {
        RxRequest.get(
            ApiManager.create(ErrandApi::class.java)
                .getDeviceMemberList(code),
            this
        ).subscribe(object : HttpObserver<List<DeviceMemberBean>>(false) {
            @SuppressLint("SetTextI18n")
            override fun onSuccess(response: BaseResponse<List<DeviceMemberBean>>?) {
                // A null response or null resultObj skips onDataLoaded, and nothing in this method
                // finishes the refresh indicator in that case.
                response?.resultObj?.let {
                    onDataLoaded(it)
                }
            }

            override fun onError(code: String, message: String?) {
                super.onError(code, message)
                // Stops both the refresh and the load-more indicators so a failed request does not
                // leave the list spinning.
                refreshLayout?.finishRefresh()
                refreshLayout?.finishLoadMore()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Reloads from scratch each time the screen becomes visible, including the first start, so
        // grants added or edited on another screen show up on return.
        resetAndReload()
    }

    override fun convertItem(holder: BaseViewHolder, item: DeviceMemberBean) {
        holder.getView<ImageView>(R.id.ivHead).loadCircle(item.portrait)
        holder.setText(R.id.tvName, item.name)
            .setText(R.id.tvPhone, item.phone)
            .setText(R.id.tvTime, if (item.expireTime == null) "永久有效" else item.expireTime + "失效")
    }

    /**
     * Builds a confirmation on the shared common dialog layout: cancel only dismisses it, and
     * confirm sends the revoke request for the row at position.
     */
    private fun showCancelDialog(position: Int) {
        val dialog = UIHelper.getCommonDialog(this)
        dialog.window?.decorView?.let {
            it.findViewById<TextView>(com.valmeren.base.R.id.tvTitle).text = "重要提示"
            it.findViewById<TextView>(com.valmeren.base.R.id.tvContent).text = "确定要取消授权吗？"
            //取消
            it.findViewById<AppCompatButton>(com.valmeren.base.R.id.btnCancel).apply {
                show()
                text = "取消"
                setOnClickListener { dialog.dismiss() }
            }
            //确定
            it.findViewById<AppCompatButton>(com.valmeren.base.R.id.btnOk).apply {
                show()
                text = "确定"
                setOnClickListener {
                    // The grant is identified by the equipmentGrantId of the adapter item at the
                    // clicked position; the row is removed and the dialog closed only in
                    // onSuccess, so after an error the dialog stays open.
                    RxRequest.get(
                        ApiManager.create(ErrandApi::class.java)
                            .deleteDeviceMember(adapter.getItem(position).equipmentGrantId),
                        this@DeviceMemberListActivity
                    ).subscribe(object : HttpObserver<Any>() {
                        @SuppressLint("SetTextI18n")
                        override fun onSuccess(response: BaseResponse<Any>?) {
                            adapter.removeAt(position)
                            dialog.dismiss()
                        }
                    })
                }
            }
        }
    }
}
