/*
 * Lists unlock applications from getApplyUnlockRecord and lets the user agree to or refuse each
 * one. Rows use item_list_apply_unlock and show the avatar, name, grant, phone, device code and
 * name, and creation time. Tapping btnAgree or btnRefuse sends the matching request with the row's
 * equipmentApplyId. On success the fragment calls refreshData, so the list is fetched again
 * through getNetData.
 */
package com.valmeren.errand.ui.operateRecord

import android.widget.ImageView
import app.ext.loadCircle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmeren.base.base.BaseListFragment
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.errand.R
import com.valmeren.errand.bean.UnlockRecordBean
import com.valmeren.errand.net.ErrandApi

class ApplyUnlockFragment : BaseListFragment<UnlockRecordBean>() {

    override fun setItemLayout(): Int {
        return R.layout.item_list_apply_unlock
    }

    override fun configAdapter(adapter: BaseQuickAdapter<UnlockRecordBean, BaseViewHolder>) {
        // The fetch in getNetData passes no page argument, so there is no further page to load.
        mSwipe.setEnableLoadMore(false)
        // The buttons must be registered as child click views, or the listener below is never
        // called for them.
        adapter.addChildClickViewIds(R.id.btnAgree, R.id.btnRefuse)
        adapter.setOnItemChildClickListener { _, view, i ->
            val item = adapter.getItem(i)
            // The application id, not the device code, identifies the request for both agree and
            // refuse.
            val id = item.equipmentApplyId
            when (view.id) {
                R.id.btnAgree -> {
                    RxRequest.get(
                        ApiManager.create(ErrandApi::class.java).agreeApplyUnlock(id), this
                    ).subscribe(object : HttpObserver<Any>() {
                        override fun onSuccess(response: BaseResponse<Any>?) {
                            // The list reloads only after the server accepts the decision; a
                            // failed request triggers no reload.
                            refreshData()
                        }
                    })
                }
                R.id.btnRefuse -> {
                    RxRequest.get(
                        ApiManager.create(ErrandApi::class.java).refuseApplyUnlock(id), this
                    ).subscribe(object : HttpObserver<Any>() {
                        override fun onSuccess(response: BaseResponse<Any>?) {
                            refreshData()
                        }
                    })
                }
            }
        }
    }

    override fun getNetData() {
        RxRequest.get(ApiManager.create(ErrandApi::class.java).getApplyUnlockRecord(), this)
            .subscribe(object : HttpObserver<List<UnlockRecordBean>>(false) {
                override fun onSuccess(response: BaseResponse<List<UnlockRecordBean>>?) {
                    // A null response or null resultObj adds nothing, and a non-null list is
                    // handed to addData whole.
                    response?.resultObj?.let {
                        addData(it)
                    }
                }

                // No data reaches addData on this path, so both swipe indicators are stopped here
                // after the base error handling.
                override fun onError(code: String, message: String?) {
                    super.onError(code, message)
                    mSwipe.finishRefresh()
                    mSwipe.finishLoadMore()
                }
            })
    }

    override fun onConvert(holder: BaseViewHolder, item: UnlockRecordBean) {
        holder.getView<ImageView>(R.id.ivHead).loadCircle(item.portrait)
        holder.setText(R.id.tvName, item.name)
            .setText(R.id.tvTag, item.grant)
            .setText(R.id.tvPhone, item.phone)
            .setText(R.id.tvRecord, "使用了设备\"${item.code}\",设备名\"${item.equipmentName}\"")
            .setText(R.id.tvTime, item.createTime)
    }
}
